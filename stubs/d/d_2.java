// Stand-in for androidx.appcompat.app.AppCompatActivity (obfuscated d.d_2): a FragmentActivity that
// applies the app-wide night mode (AppCompatDelegate) to its resources when created.
package d;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;

public class d_2 extends FragmentActivity {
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
