// Stand-in for androidx.activity.result.ActivityResultCallback; for the StartActivityForResult
// contract the result is an ActivityResult.
package androidx.activity.result;

public interface ActivityResultCallback {
    /**
     * Takes an Object; the library's interface is generic in the result type.
     */
    void onActivityResult(Object result);
}
