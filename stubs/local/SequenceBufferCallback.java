// Stand-in for Firestore's lambda that feeds sequence numbers into the GC buffer.
package local;

public final class SequenceBufferCallback {
    public final LruGarbageCollector.SequenceBuffer buffer;

    public SequenceBufferCallback(LruGarbageCollector.SequenceBuffer buffer, int kind) {
        this.buffer = buffer;
    }

    public void accept(long sequenceNumber) {
        buffer.addElement(sequenceNumber);
    }
}
