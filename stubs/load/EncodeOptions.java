// Stand-in for Glide's Options (encode options; none are read).
package load;

public final class EncodeOptions {
}
