// Stands in for Retrofit's retrofit2.Response under its obfuscated name wc.a0_2: a() = isSuccessful, b = body, a.p = HTTP code.
package wc;

import retrofit2.Response;

public final class a0_2<T> {
    /** The raw HTTP response. */
    public static final class Raw {
        public final int p;

        Raw(int code, String message) {
            this.p = code;
        }
    }

    public final Raw a;
    public final T b;
    public final Response<T> response;

    public a0_2(Response<T> response) {
        this.response = response;
        this.a = new Raw(response.code(), response.message());
        this.b = response.body();
    }

    public final boolean a() {
        return response.isSuccessful();
    }
}
