// Stand-in for androidx.activity.ComponentActivity: the activity-result registry (field u_2) and its
// request counter (field t), on a real android.app.Activity.
package androidx.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultRegistry;

import java.util.concurrent.atomic.AtomicInteger;

public class ComponentActivity extends Activity {
    public final ActivityResultRegistry u_2 = new ActivityResultRegistry(this);
    public final AtomicInteger t = new AtomicInteger();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!u_2.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
