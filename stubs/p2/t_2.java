// Stands in for Play Billing's internal table of BillingResult constants (a: service disconnected).
package p2;

public final class t_2 {
    public static final f_2 a = new f_2(-1, "Service disconnected.");
}
