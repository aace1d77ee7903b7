// Stand-in for the BSON library's json Converter (value -> JSON writer).
package json;

public interface ValueConverter {
    void encodeValue(Object value, JsonTextWriter writer);
}
