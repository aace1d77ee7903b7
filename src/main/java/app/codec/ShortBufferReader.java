package app.codec;

import java.nio.ByteBuffer;

public class ShortBufferReader {
    public ByteBuffer buffer;
    public int index;
    public int limit;
    public int offset;
    public ShortBufferReader(){
        // Creates the shared default encoder only when no reader has done so yet; later readers
        // keep the existing instance.
        if (BsonValueEncoder.defaultInstance == null) {
            BsonValueEncoder.defaultInstance = new BsonValueEncoder();
        }
    }

    // Reads the short at offset + i, or 0 when i lies at or past the limit.
    public final int readShort(int i) {
        return i < this.limit ? this.buffer.getShort(this.offset + i) : 0;
    }
}
