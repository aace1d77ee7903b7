// Stand-in for androidx.activity.result.ActivityResultCallback (obfuscated b_2): a(result) =
// onActivityResult; for the b.c contract the result is an androidx.activity.result.a_2.
package androidx.activity.result;

public interface b_2 {
    void a(Object result);
}
