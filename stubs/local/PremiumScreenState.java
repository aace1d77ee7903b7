// Stand-in for Firestore's TargetData (the code's name for it is PremiumScreenState): a target id and its last sequence number.
package local;

public final class PremiumScreenState {
}
