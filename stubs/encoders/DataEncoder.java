// Stand-in for firebase-encoders' DataEncoder (object -> JSON text).
package encoders;

public interface DataEncoder {
    String encode(Object value);
}
