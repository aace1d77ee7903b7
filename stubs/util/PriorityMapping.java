// Stand-in for datatransport's PriorityMapping (stored int <-> Priority).
package util;

public final class PriorityMapping {
    public enum Priority {
        DEFAULT, VERY_LOW, HIGHEST
    }

    public static Priority valueOf(int value) {
        Priority[] values = Priority.values();
        if (value < 0 || value >= values.length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return values[value];
    }
}
