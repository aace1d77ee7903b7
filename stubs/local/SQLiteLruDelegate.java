// Stand-in for Firestore's SQLiteLruReferenceDelegate (its persistence).
package local;

public class SQLiteLruDelegate {
    public final SQLitePersistence persistence;

    public SQLiteLruDelegate(SQLitePersistence persistence) {
        this.persistence = persistence;
    }
}
