// Stand-in for Firestore's Persistence transaction helper: a Section is a block run (and its value returned) under one lock.
package guard;

public final class SyncGuard {
    public interface Section {
        Object run();
    }
}
