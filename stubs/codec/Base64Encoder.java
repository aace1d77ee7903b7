// Stand-in for the BSON library's Base64 encoder, done with java.util.Base64.
package codec;

import java.util.Base64;

public final class Base64Encoder {
    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }
}
