// Stand-in for androidx.fragment.app.FragmentActivity under its obfuscated name q_2 (what Fragment.M()
// returns); the implementation is FragmentActivity.
package androidx.fragment.app;

public class q_2 extends FragmentActivity {
}
