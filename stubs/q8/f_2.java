// Stand-in for firebase-encoders' stream encoder (Encoder<Object, OutputStream>) under its obfuscated name.
package q8;

import java.io.IOException;
import java.io.OutputStream;

public interface f_2 {
    void a(Object obj, OutputStream stream) throws IOException;
}
