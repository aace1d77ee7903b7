// Stand-in for androidx.fragment.app.FragmentActivity: hosts fragments through its FragmentManager
// (getSupportFragmentManager); pending transactions also run at onStart, as in the library.
package androidx.fragment.app;

import androidx.activity.ComponentActivity;

public class FragmentActivity extends ComponentActivity {
    private final FragmentManager fragments = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.execPendingActions();
    }

    @Override
    protected void onDestroy() {
        // Transactions committed after this never run and raise no error; the library throws when
        // committing to a destroyed manager.
        fragments.destroyed = true;
        super.onDestroy();
    }
}
