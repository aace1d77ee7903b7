// Stand-in for Glide's EncodeStrategy.
package load;

public enum EncodeStrategy {
    SOURCE, TRANSFORMED, NONE
}
