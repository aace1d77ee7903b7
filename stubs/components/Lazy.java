// Stand-in for com.google.firebase.components.Lazy: builds its value once, on first get().
package components;

import java.util.function.Supplier;

public final class Lazy<T> {
    private final Supplier<T> supplier;
    private volatile T value;

    public Lazy(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public T get() {
        // A null value is built again on every get, unlike Firebase's Lazy.
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = supplier.get();
                }
            }
        }
        return value;
    }
}
