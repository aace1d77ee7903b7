// Stands in for Play Billing's QueryProductDetailsParams: a_2 = Builder (a = setProductList),
// b_2 = Product (a productId, b productType), b_2.a_2 = Product.Builder.
package p2;

import java.util.ArrayList;
import java.util.List;

public final class k {
    public final List<b_2> a;

    public k(a_2 builder) {
        // Products of mixed types pass here; Play Billing's builder rejects them.
        if (builder.a == null || builder.a.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        this.a = new ArrayList<>(builder.a);
    }

    public static final class a_2 {
        public List<b_2> a;

        public a_2 a(List productList) {
            this.a = new ArrayList<b_2>(productList);
            return this;
        }
    }

    public static final class b_2 {
        public final String a;
        public final String b;

        public b_2(String productId, String productType) {
            this.a = productId;
            this.b = productType;
        }

        public static final class a_2 {
            public String a;
            public String b;

            public b_2 a() {
                if (a == null) {
                    throw new IllegalArgumentException("Product id must be provided.");
                }
                if (b == null) {
                    throw new IllegalArgumentException("Product type must be provided.");
                }
                return new b_2(a, b);
            }
        }
    }
}
