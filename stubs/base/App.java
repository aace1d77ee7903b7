// Stand-in for com.google.firebase.FirebaseApp under the name base.App (the default app instance is of this class).
package base;

public class App extends com.google.firebase.FirebaseApp {
    public App() {
    }
}
