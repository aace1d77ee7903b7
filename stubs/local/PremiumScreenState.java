// Stand-in for Firestore's TargetData (the code's name for it is PremiumScreenState): a target id and its last sequence number.
package local;

public final class PremiumScreenState {
    public final int targetId;
    public final long sequenceNumber;

    public PremiumScreenState(int targetId, long sequenceNumber) {
        this.targetId = targetId;
        this.sequenceNumber = sequenceNumber;
    }
}
