// Stand-in for Firestore's com.google.firebase.firestore.model.ResourcePath: the slash-separated path of a document or collection.
package com.google.firebase.firestore.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResourcePath implements Comparable<ResourcePath> {
    public final List<String> segments;

    public ResourcePath(List<String> segments) {
        this.segments = Collections.unmodifiableList(new ArrayList<>(segments));
    }

    public static ResourcePath fromString(String path) {
        List<String> parts = new ArrayList<>();
        // Empty segments, from leading, trailing or doubled slashes, are dropped here, while
        // Firestore's fromString throws IllegalArgumentException for a path containing "//".
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return new ResourcePath(parts);
    }

    public String canonicalString() {
        return String.join("/", segments);
    }

    public String getLastSegment() {
        return segments.get(segments.size() - 1);
    }

    public int length() {
        return segments.size();
    }

    public ResourcePath popLast() {
        return new ResourcePath(segments.subList(0, segments.size() - 1));
    }

    @Override
    public int compareTo(ResourcePath o) {
        int n = Math.min(segments.size(), o.segments.size());
        for (int i = 0; i < n; i++) {
            int c = segments.get(i).compareTo(o.segments.get(i));
            if (c != 0) {
                return c;
            }
        }
        return Integer.compare(segments.size(), o.segments.size());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourcePath && segments.equals(((ResourcePath) o).segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        return canonicalString();
    }
}
