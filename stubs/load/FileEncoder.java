// Stand-in for Glide's ResourceEncoder (encode to a file, and which data it encodes).
package load;

import java.io.File;

public interface FileEncoder {
    boolean encodeGifToFile(Object resource, File file, EncodeOptions options);

    EncodeStrategy getEncodeStrategy(EncodeOptions options);
}
