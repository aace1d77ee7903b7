// Stand-in for the Google Play services Task (com.google.android.gms.tasks.Task) under its obfuscated name;
// the one implementation is com.google.android.gms.tasks.Task.
package o5;

public interface i_2<TResult> {
    /** addOnCompleteListener: takes a complete listener of either family. */
    i_2<TResult> b(Object listener);

    /** addOnFailureListener: takes a failure listener of either family. */
    i_2<TResult> e(Object listener);

    /** isSuccessful */
    boolean p();

    /** getResult */
    TResult l();

    /** getException */
    Exception k();
}
