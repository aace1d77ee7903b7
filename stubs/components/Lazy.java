// Stand-in for com.google.firebase.components.Lazy: builds its value once, on first get().
package components;

public final class Lazy<T> {
    private final java.util.function.Supplier<T> supplier;
    private volatile T value;

    public Lazy(java.util.function.Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public T get() {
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
