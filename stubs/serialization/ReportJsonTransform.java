// Stand-in for Crashlytics' CrashlyticsReportJsonTransform: its JSON encoder (Gson) and the parsers the code calls.
// Entries, custom attributes and frames are read as flat maps of their fields.
package serialization;

import android.util.JsonReader;
import android.util.JsonToken;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import callbacks.Handler;
import encoders.DataEncoder;
import report.ImmutableList;

public final class ReportJsonTransform {
    /**
     * Serialises the object's own fields with Gson instead of the real report encoder
     * configuration.
     */
    public static final DataEncoder JSON_ENCODER = value -> new Gson().toJson(value);

    public static Object parseEntry(JsonReader reader) throws IOException {
        return readFlatObject(reader);
    }

    public static Object parseAttribute(JsonReader reader) throws IOException {
        Map<String, Object> fields = readFlatObject(reader);
        if (!fields.containsKey("key") || !fields.containsKey("value")) {
            throw new IllegalStateException("Missing required properties:" + (fields.containsKey("key") ? "" : " key") + (fields.containsKey("value") ? "" : " value"));
        }
        return fields;
    }

    public static Object parseFrame(JsonReader reader) throws IOException {
        return readFlatObject(reader);
    }

    public static ImmutableList parseArray(JsonReader reader, Handler parser) throws IOException {
        ArrayList<Object> items = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            items.add(parser.parse(reader));
        }
        reader.endArray();
        return new ImmutableList<>(items);
    }

    /**
     * Gives a map of the object's string, number and boolean fields and skips nested values, where
     * the real parsers build typed report objects.
     */
    private static Map<String, Object> readFlatObject(JsonReader reader) throws IOException {
        Map<String, Object> fields = new LinkedHashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            JsonToken token = reader.peek();
            if (token == JsonToken.STRING) {
                fields.put(name, reader.nextString());
            } else if (token == JsonToken.NUMBER) {
                fields.put(name, reader.nextLong());
            } else if (token == JsonToken.BOOLEAN) {
                fields.put(name, reader.nextBoolean());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return fields;
    }
}
