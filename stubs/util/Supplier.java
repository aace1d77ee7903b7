// Stand-in for Firestore's util Supplier.
package util;

public interface Supplier {
    Object get();
}
