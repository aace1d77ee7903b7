// Stand-in for datatransport's Encoding (a named payload encoding).
package transport;

public final class Encoding {
    /**
     * Drops the name, which the real Encoding keeps.
     */
    public Encoding(String name) {
    }
}
