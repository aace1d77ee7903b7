// Stand-in for gms Tasks OnFailureListener under another name.
package tasks;

public interface FailureListener {
    void onFailure(Exception e);
}
