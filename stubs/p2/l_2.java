// Stands in for Play Billing's QueryPurchasesParams: a() = newBuilder(), a_2 = Builder (a = productType).
package p2;

public class l_2 {
    public final String productType;

    public l_2(String productType) {
        this.productType = productType;
    }

    public static a_2 a() {
        return new a_2();
    }

    public static class a_2 {
        public String a;

        public l_2 a() {
            if (a == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            return new l_2(a);
        }
    }
}
