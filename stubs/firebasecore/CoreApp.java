// Stand-in for com.google.firebase.FirebaseApp's static access under the name firebasecore.CoreApp
// (getDefault() = FirebaseApp.getInstance()).
package firebasecore;

import com.google.firebase.FirebaseApp;

public final class CoreApp {
    public static FirebaseApp getDefault() {
        return FirebaseApp.getInstance();
    }
}
