// Stand-in for Firestore's TargetData (the code's name for it is PremiumScreenState): a plain marker type.
package local;

public final class PremiumScreenState {
}
