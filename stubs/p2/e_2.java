// Stands in for Play Billing's BillingFlowParams: a_2 = Builder (a = productDetailsParamsList),
// b_2 = ProductDetailsParams (a productDetails, b offerToken), b_2.a_2 = its Builder (b(...) = setProductDetails,
// field b = setOfferToken).
package p2;

import java.util.ArrayList;

public final class e_2 {
    public final ArrayList<b_2> a;

    public e_2(ArrayList<b_2> productDetailsParamsList) {
        this.a = productDetailsParamsList;
    }

    public static final class a_2 {
        public ArrayList a;

        public e_2 a() {
            if (a == null || a.isEmpty()) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            return new e_2(new ArrayList<b_2>(a));
        }
    }

    public static final class b_2 {
        public final g_2 a;
        public final String b;

        public b_2(g_2 productDetails, String offerToken) {
            this.a = productDetails;
            this.b = offerToken;
        }

        @Override
        public String toString() {
            return "ProductDetailsParams{" + a.c + ", offerToken=" + b + "}";
        }

        public static final class a_2 {
            public g_2 a;
            public String b;

            public a_2 b(g_2 productDetails) {
                this.a = productDetails;
                return this;
            }

            /**
             * Only productDetails is checked here, while Play Billing's builder also throws when
             * the product has subscription offers and no offer token was set.
             */
            public b_2 a() {
                if (a == null) {
                    throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                }
                return new b_2(a, b);
            }
        }
    }
}
