// Stand-in for the BSON library's StrictJsonWriter as a type (JsonTextWriter is the one writer).
package json;

public interface ValueWriter {
}
