// Stand-in for androidx.appcompat.app.AppCompatActivity: a FragmentActivity that
// applies the app-wide night mode (AppCompatDelegate) to its resources when created.
package androidx.appcompat.app;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Has no getDelegate, setSupportActionBar or action-bar support, unlike the library's
 * AppCompatActivity.
 */
public class AppCompatActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppCompatDelegate.attach(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        AppCompatDelegate.detach(this);
        super.onDestroy();
    }
}
