// Stand-in for Firestore's MutationResult (commit version and transform results).
package mutation;

import java.util.List;

import model.SnapshotVersion;

public final class MutationResult {
    public final SnapshotVersion version;
    public final List transformResults;

    public MutationResult(SnapshotVersion version, List transformResults) {
        this.version = version;
        this.transformResults = transformResults;
    }
}
