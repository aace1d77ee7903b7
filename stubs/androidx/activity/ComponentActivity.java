// Stand-in for androidx.activity.ComponentActivity: the activity-result registry
// (mActivityResultRegistry) and its request counter (mNextLocalRequestCode), on a real
// android.app.Activity.
package androidx.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultRegistry;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Extends Activity directly: unlike the library, it provides no Lifecycle, ViewModelStore or
 * saved-state owner.
 */
public class ComponentActivity extends Activity {
    public final ActivityResultRegistry mActivityResultRegistry = new ActivityResultRegistry(this);
    public final AtomicInteger mNextLocalRequestCode = new AtomicInteger();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!mActivityResultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
