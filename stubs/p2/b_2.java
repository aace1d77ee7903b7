// Stands in for Play Billing's AcknowledgePurchaseResponseListener (its one method, empty in the app, was dropped).
package p2;

public interface b_2 {
}
