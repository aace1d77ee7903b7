/*
 * Writes BSON-style values as JSON text through a JsonTextWriter. The type field picks which value
 * class encodeValue expects, and it also picks which of two output forms the helpers produce.
 * encodeValue casts its argument by type and either writes it inline or hands it to encodeDouble,
 * encodeLong, encodeString, encodeBinary or encodeRegex. Each helper switches on the same type to
 * choose either a wrapped extended form or a plainer shell-style one. The class also writes GIF
 * data to files, acts as a lifecycle that starts listeners at once, and offers a main-thread
 * check; ShortBufferReader's constructor lazily creates defaultInstance.
 */
package app.codec;

import android.os.Looper;
import android.util.Log;

import bson.BinaryValue;
import bson.ChipAdapter;
import bson.MaxKeyValue;
import bson.MinKeyValue;
import bson.RegexValue;

import codec.Base64Encoder;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.o_2;

import engine.LoadedResource;

import gif.GifAnimation;

import java.io.File;
import java.io.IOException;

import json.JsonTextWriter;
import json.ValueConverter;
import json.ValueWriter;

import listener.DismissListener;

import load.EncodeOptions;
import load.EncodeStrategy;
import load.FileEncoder;

import org.bson.types.Decimal128;
import org.json.JSONException;
import org.json.JSONObject;

import util.ByteBufferFiles;

public final class BsonValueEncoder implements FileEncoder, Lifecycle, o_2, DismissListener, ValueConverter {
    // Selects which kind of value this instance encodes.
    public final int type;
    /**
     * Type 0 matches no case, so encodeValue treats the object as a MaxKeyValue and every helper
     * takes its default branch.
     */
    public BsonValueEncoder(){
        super();
        this.type=0;
    }
    public static BsonValueEncoder sharedInstance;
    public static BsonValueEncoder defaultInstance;

    /**
     * Type 17 wraps the text in an object, so 1.5 becomes {"$numberDouble": "1.5"}; every other
     * type writes the same Double.toString text as a bare JSON number.
     */
    public final void encodeDouble(Double value, ValueWriter writer) {
        switch (this.type) {
            case 17:
                JsonTextWriter jsonWriter = (JsonTextWriter) writer;
                jsonWriter.writeStartObject();
                jsonWriter.writeName("$numberDouble");
                jsonWriter.writeString(Double.toString(value.doubleValue()));
                jsonWriter.writeEndObject();
                return;
            default:
                ((JsonTextWriter) writer).writeNumber(Double.toString(value.doubleValue()));
                return;
        }
    }

    /**
     * Both branches write the value as a decimal string rather than a JSON number; for 1000, type
     * 16 nests it as {"$date": {"$numberLong": "1000"}} and any other type writes {"$numberLong":
     * "1000"}.
     */
    public final void encodeLong(Long l, ValueWriter writer) {
        switch (this.type) {
            case 16:
                JsonTextWriter dateWriter = (JsonTextWriter) writer;
                dateWriter.writeStartObject();
                dateWriter.writeStartObject("$date");
                dateWriter.writeString("$numberLong", Long.toString(l.longValue()));
                dateWriter.writeEndObject();
                dateWriter.writeEndObject();
                return;
            default:
                JsonTextWriter longWriter = (JsonTextWriter) writer;
                longWriter.writeStartObject();
                longWriter.writeName("$numberLong");
                longWriter.writeString(Long.toString(l.longValue()));
                longWriter.writeEndObject();
                return;
        }

    }

    /**
     * Type 23 wraps the string as {"$code": str}; any other type writes it as a plain JSON string.
     */
    public final void encodeString(String str, ValueWriter writer) {
        switch (this.type) {
            case 23:
                JsonTextWriter jsonWriter = (JsonTextWriter) writer;
                jsonWriter.writeStartObject();
                jsonWriter.writeString("$code", str);
                jsonWriter.writeEndObject();
                return;
            default:
                ((JsonTextWriter) writer).writeString(str);
                return;
        }

    }

    /**
     * The payload is Base64 text in both forms, but the subtype is printed differently: a subtype
     * byte of -128 appears as "80" under $type, because %02X prints a negative Byte as its
     * unsigned two-digit hex value.
     */
    public final void encodeBinary(BinaryValue value, ValueWriter writer) {
        switch (this.type) {
            case 25:
                JsonTextWriter jsonWriter = (JsonTextWriter) writer;
                jsonWriter.writeStartObject();
                jsonWriter.writeString("$binary", Base64Encoder.encode(value.data));
                jsonWriter.writeString("$type", String.format("%02X", new Object[]{Byte.valueOf(value.subtype)}));
                jsonWriter.writeEndObject();
                return;
            default:
                // Masking with 255 maps the signed subtype byte into 0 to 255 first, so -128 is
                // written as 128 inside BinData.
                String encodedData = Base64Encoder.encode(value.data);
                ((JsonTextWriter) writer).writeRaw(String.format("new BinData(%s, \"%s\")", new Object[]{Integer.toString(value.subtype & 255), encodedData}));

                return;
        }

    }

    /**
     * Type 20 nests pattern and options under $regularExpression; other types write the flat form
     * with $regex and $options as sibling keys.
     */
    public final void encodeRegex(RegexValue value, ValueWriter writer) {
        switch (this.type) {
            case 20:
                JsonTextWriter extendedWriter = (JsonTextWriter) writer;
                extendedWriter.writeStartObject();
                extendedWriter.writeStartObject("$regularExpression");
                extendedWriter.writeString("pattern", value.pattern);
                extendedWriter.writeString("options", value.options);
                extendedWriter.writeEndObject();
                extendedWriter.writeEndObject();
                return;
            default:
                JsonTextWriter legacyWriter = (JsonTextWriter) writer;
                legacyWriter.writeStartObject();
                legacyWriter.writeString("$regex", value.pattern);
                legacyWriter.writeString("$options", value.options);
                legacyWriter.writeEndObject();
                return;
        }
    }

    /**
     * Copies the GIF decoder's raw bytes to the file and returns true only when the write
     * completes; an IOException yields false and is logged at warning level (5) only if that tag
     * is loggable.
     */
    @Override
    public final boolean encodeGifToFile(Object obj, File file, EncodeOptions options) {
        boolean encoded = false;
        GifAnimation gif = (GifAnimation) ((LoadedResource) obj).get();
        try {
            // asReadOnlyBuffer gives a view with its own position, so writing it out leaves the
            // decoder buffer's position and contents unchanged.
            ByteBufferFiles.writeToFile(gif.state.loader.decoder.getData().asReadOnlyBuffer(), file);
            encoded = true;
        } catch (IOException e) {
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
        }
        return encoded;
    }

    /**
     * Ignores the options and always reports SOURCE.
     */
    @Override
    public final EncodeStrategy getEncodeStrategy(EncodeOptions options) {
        return EncodeStrategy.SOURCE;
    }

    /**
     * Calls onStart on the listener at once and keeps no reference to it, so removeListener has
     * nothing to undo.
     */
    @Override
    public final void addListener(LifecycleListener listener) {
        listener.onStart();
    }

    @Override
    public final void removeListener(LifecycleListener listener) {
    }

    @Override
    public final void run() {
    }

    /**
     * The cast follows type, so callers must pass the matching class: Long for 16 and 18, Double
     * for 17 and 22, MinKeyValue for 19, ChipAdapter for 21, String for 23 and 24, BinaryValue for
     * 25 and 27, RegexValue for 20 and 26, Decimal128 for 28, and MaxKeyValue for any other type.
     * A mismatch throws ClassCastException. Of each pair, only the lower number reaches the
     * helper's special branch.
     */
    @Override
    public final void encodeValue(Object obj, JsonTextWriter writer) {
        switch (this.type) {

            case 16:
                encodeLong((Long) obj, writer);
                break;
            case 17:
                encodeDouble((Double) obj, writer);
                break;
            case 18:
                encodeLong((Long) obj, writer);
                break;
            case 19:
                MinKeyValue minKey = (MinKeyValue) obj;
                writer.writeStartObject();
                // Writes {"$minKey": 1}, with the 1 as a number, not a string.
                writer.writeNumber("$minKey", "1");
                writer.writeEndObject();
                break;
            case 20:
                encodeRegex((RegexValue) obj, writer);
                break;
            case 21:
                ChipAdapter undefinedValue = (ChipAdapter) obj;
                writer.writeStartObject();
                writer.writeName("$undefined");
                // Writes the boolean value true
                writer.checkState(3);
                writer.preWriteValue();
                writer.write("true");
                writer.setNextState();
                writer.writeEndObject();
                break;
            case 22:
                encodeDouble((Double) obj, writer);
                break;
            case 23:
                encodeString((String) obj, writer);
                break;
            case 24:
                encodeString((String) obj, writer);
                break;
            case 25:
                encodeBinary((BinaryValue) obj, writer);
                break;
            case 26:
                encodeRegex((RegexValue) obj, writer);
                break;
            case 27:
                encodeBinary((BinaryValue) obj, writer);
                break;
            case 28:
                // Written raw, so the NumberDecimal(...) call appears unquoted, with only the
                // decimal's string form inside quotes.
                writer.writeRaw(String.format("NumberDecimal(\"%s\")", new Object[]{((Decimal128) obj).toString()}));
                break;
            default:
                MaxKeyValue maxKey = (MaxKeyValue) obj;
                // Writes the bare MaxKey token, whatever the object holds.
                writer.writeRaw("MaxKey");
                break;
        }
    }

    public BsonValueEncoder(int type) {
        this.type=type;
    }
    /**
     * The argument is ignored, and type is always 10.
     */
    public BsonValueEncoder(Object obj) {
        this.type=10;
    }
    /**
     * Only checks that maximumQuantity and remainingQuantity exist as ints, throwing JSONException
     * otherwise; the values are not kept, and type is fixed at 1.
     */
    public BsonValueEncoder(JSONObject obj) throws JSONException {
        this.type=1;
        obj.getInt("maximumQuantity");
        obj.getInt("remainingQuantity");
    }

    /**
     * True only on the thread whose Looper is the main one; a thread without a Looper gets null
     * from myLooper and so returns false.
     */
    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

}
