// Stand-in for Firestore's MutationQueue, kept in memory.
package local;

import java.util.ArrayList;
import java.util.List;

import mutation.MutationBatch;

public class MutationQueue {
    public final List<MutationBatch> queue = new ArrayList<>();
    public com.google.protobuf.h_2 lastStreamToken;

    public void acknowledgeBatch(MutationBatch batch, com.google.protobuf.h_2 streamToken) {
        lastStreamToken = streamToken;
    }

    public void removeBatch(MutationBatch batch) {
        queue.remove(batch);
    }

    public void checkConsistency() {
    }
}
