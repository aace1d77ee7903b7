// Stand-in for Firestore's LruGarbageCollector (params, delegate, the rolling sequence-number buffer, the result).
package local;

import java.util.Collections;
import java.util.PriorityQueue;
import java.util.Queue;

public class LruGarbageCollector {
    public final Params params;
    public final Object delegate;

    public LruGarbageCollector(Object delegate, Params params) {
        this.delegate = delegate;
        this.params = params;
    }

    public static final class Params {
        public final long minBytesThreshold;

        public Params(long minBytesThreshold) {
            this.minBytesThreshold = minBytesThreshold;
        }
    }

    // Keeps the n smallest sequence numbers seen; the head of the queue is the largest of them.
    public static final class SequenceBuffer {
        public final Queue<Long> queue;
        public final int maxElements;

        public SequenceBuffer(int maxElements) {
            this.maxElements = maxElements;
            this.queue = new PriorityQueue<>(maxElements, Collections.reverseOrder());
        }

        public void addElement(long sequenceNumber) {
            if (queue.size() < maxElements) {
                queue.add(sequenceNumber);
            } else if (sequenceNumber < queue.peek()) {
                queue.poll();
                queue.add(sequenceNumber);
            }
        }
    }

    public static final class Result {
    }
}
