// Stands in for Retrofit's retrofit2.Callback under its obfuscated name wc.d_2: b = onResponse, a = onFailure.
package wc;

public interface d_2<T> {
    void b(b_2<T> call, a0_2<T> response);

    void a(b_2<T> call, Throwable t);
}
