// Stands in for Retrofit's retrofit2.Call under its obfuscated name wc.b_2: O(callback) = enqueue, with the callback run on
// the main looper.
package wc;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class b_2<T> {
    public final Call<T> call;

    public b_2(Call<T> call) {
        this.call = call;
    }

    /** enqueue. */
    public final void O(d_2<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        b_2<T> self = this;
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                a0_2<T> wrapped = new a0_2<>(response);
                main.post(() -> callback.b(self, wrapped));
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                main.post(() -> callback.a(self, t));
            }
        });
    }
}
