// Stand-in for Firestore's SnapshotVersion (a timestamp in microseconds, ordered).
package model;

public final class SnapshotVersion implements Comparable<SnapshotVersion> {
    public final long micros;

    public SnapshotVersion(long micros) {
        this.micros = micros;
    }

    @Override
    public int compareTo(SnapshotVersion other) {
        return Long.compare(micros, other.micros);
    }
}
