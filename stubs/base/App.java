// Stand-in for com.google.firebase.FirebaseApp under the name base.App (the default app instance is of this class).
package base;

import com.google.firebase.FirebaseApp;

public class App extends FirebaseApp {
    public App() {
    }
}
