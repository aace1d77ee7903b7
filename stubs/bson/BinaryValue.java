// Stand-in for a BSON binary value, handed on to org.bson.BsonBinary (data and subtype kept as fields).
package bson;

import org.bson.BsonBinary;

public class BinaryValue extends BsonBinary {
    public final byte[] data;
    public final byte subtype;

    public BinaryValue(byte subtype, byte[] data) {
        super(subtype, data);
        this.data = getData();
        this.subtype = getType();
    }
}
