// Stand-in for Firestore's MutationBatch (id and mutations; getKeys lists their keys).
package mutation;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class MutationBatch {
    public final int batchId;
    public final List mutations;

    public MutationBatch(int batchId, List mutations) {
        this.batchId = batchId;
        this.mutations = mutations;
    }

    public Set getKeys() {
        HashSet keys = new HashSet();
        for (Object mutation : mutations) {
            keys.add(((Mutation) mutation).key);
        }
        return keys;
    }
}
