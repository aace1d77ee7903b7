// Stand-in for androidx.fragment.app.FragmentManager under its obfuscated name y_2 (what
// FragmentActivity.w() returns); the implementation is FragmentManager.
package androidx.fragment.app;

public class y_2 extends FragmentManager {
    y_2(FragmentActivity host) {
        super(host);
    }
}
