// Stand-in for firebase-encoders' DataEncoder (encode(Object, Writer)) under its obfuscated name.
package p8;

import java.io.IOException;
import java.io.Writer;

public interface c {
    void a(Object obj, Writer writer) throws IOException;
}
