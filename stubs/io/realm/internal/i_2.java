// Stands in for io.realm.internal.i_2: two marker interfaces (a_2, b_2) that other classes implement.
package io.realm.internal;

public class i_2 {
    public interface a_2 {
    }

    public interface b_2 {
    }
}
