// Stands in for Play Billing's AcknowledgePurchaseParams (its builder inlined by the optimiser): m = purchase token.
package p2;

public final class a_2 {
    public String m;
}
