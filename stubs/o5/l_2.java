// Stand-in for gms Tasks (static factory class) under its obfuscated name: e = forResult, d = forException.
package o5;

import com.google.android.gms.tasks.Task;

import tasks.Tasks;

public final class l_2 {
    public static <T> Task<T> e(T result) {
        return Tasks.forResult(result);
    }

    public static <T> Task<T> d(Exception e) {
        return Tasks.forException(e);
    }
}
