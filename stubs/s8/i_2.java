// Stand-in for com.google.firebase.firestore.FieldPath under its obfuscated name (b(...) = FieldPath.of(...)):
// each segment is taken literally (dots are not separators).
package s8;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class i_2 {
    public final List<String> segments;

    private i_2(List<String> segments) {
        this.segments = Collections.unmodifiableList(new ArrayList<>(segments));
    }

    public static i_2 b(String... fieldNames) {
        if (fieldNames.length == 0) {
            throw new IllegalArgumentException("Invalid field path. Provided path must not be empty.");
        }
        for (String name : fieldNames) {
            if (name == null || name.isEmpty()) {
                throw new IllegalArgumentException("Invalid field name at argument. Field names must not be null or empty.");
            }
        }
        return new i_2(Arrays.asList(fieldNames));
    }

    /** A dot-separated field name as update(String, ...) takes it. */
    public static i_2 fromDotSeparated(String path) {
        if (path == null || path.isEmpty() || path.startsWith(".") || path.endsWith(".") || path.contains("..")) {
            throw new IllegalArgumentException("Invalid field path (" + path + "). Paths must not be empty, begin with '.', end with '.', or contain '..'");
        }
        return new i_2(Arrays.asList(path.split("\\.")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof i_2 && segments.equals(((i_2) o).segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        return String.join(".", segments);
    }
}
