// Stand-in for the BSON library's StrictCharacterStreamJsonWriter, handed on to org.bson.json.StrictCharacterStreamJsonWriter.
// checkState/preWriteValue/write/setNextState (private steps of the real writer) write one raw value together.
package json;

import java.io.Writer;

import org.bson.json.StrictCharacterStreamJsonWriter;
import org.bson.json.StrictCharacterStreamJsonWriterSettings;

public class JsonTextWriter implements ValueWriter {
    public final Writer out;
    public final StrictCharacterStreamJsonWriter writer;

    public JsonTextWriter(Writer out) {
        this.out = out;
        this.writer = new StrictCharacterStreamJsonWriter(out, StrictCharacterStreamJsonWriterSettings.builder().build());
    }

    public void writeStartObject() {
        writer.writeStartObject();
    }

    public void writeStartObject(String name) {
        writer.writeStartObject(name);
    }

    public void writeName(String name) {
        writer.writeName(name);
    }

    public void writeString(String value) {
        writer.writeString(value);
    }

    public void writeString(String name, String value) {
        writer.writeString(name, value);
    }

    public void writeNumber(String value) {
        writer.writeNumber(value);
    }

    public void writeNumber(String name, String value) {
        writer.writeNumber(name, value);
    }

    public void writeEndObject() {
        writer.writeEndObject();
    }

    public void writeRaw(String value) {
        writer.writeRaw(value);
    }

    /**
     * Empty, while the BSON writer checks its state here.
     */
    public void checkState(int state) {
    }

    public void preWriteValue() {
    }

    public void write(String value) {
        // The wrapped writer's writeRaw does its own state check, separator and state change.
        writer.writeRaw(value);
    }

    public void setNextState() {
    }

    @Override
    public String toString() {
        return out.toString();
    }
}
