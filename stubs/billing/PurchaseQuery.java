// Stands in for Play Billing's QueryPurchasesParams (p2.l_2) with its builder, under the names PremiumStatusListener uses.
package billing;

public class PurchaseQuery extends p2.l_2 {
    public PurchaseQuery(String productType) {
        super(productType);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public String productType;

        public PurchaseQuery build() {
            if (productType == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            return new PurchaseQuery(productType);
        }
    }
}
