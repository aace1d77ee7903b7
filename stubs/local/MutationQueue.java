// Stand-in for Firestore's MutationQueue, kept in memory.
package local;

import java.util.ArrayList;
import java.util.List;

import mutation.MutationBatch;

public class MutationQueue {
    public final List<MutationBatch> queue = new ArrayList<>();

    /**
     * Does nothing in this stub; Firestore's queue records the stream token.
     */
    public void acknowledgeBatch(MutationBatch batch, com.google.protobuf.h_2 streamToken) {
    }

    public void removeBatch(MutationBatch batch) {
        queue.remove(batch);
    }

    public void checkConsistency() {
    }
}
