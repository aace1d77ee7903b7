// Stand-in for gms Tasks (static factory class) under its obfuscated name: e = forResult, d = forException.
package o5;

public final class l_2 {
    public static <T> com.google.android.gms.tasks.Task<T> e(T result) {
        return tasks.Tasks.forResult(result);
    }

    public static <T> com.google.android.gms.tasks.Task<T> d(Exception e) {
        return tasks.Tasks.forException(e);
    }
}
