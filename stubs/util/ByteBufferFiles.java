// Stand-in for Glide's ByteBufferUtil.toFile, done with the JDK.
package util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class ByteBufferFiles {
    public static void writeToFile(ByteBuffer buffer, File file) throws IOException {
        buffer.position(0);
        // FileOutputStream truncates an existing file first, while Glide's RandomAccessFile write
        // leaves any longer old tail in place.
        try (FileOutputStream out = new FileOutputStream(file); FileChannel channel = out.getChannel()) {
            channel.write(buffer);
            channel.force(false);
        }
    }
}
