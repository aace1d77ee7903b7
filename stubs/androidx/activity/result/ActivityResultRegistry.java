// Stand-in for androidx.activity.result.ActivityResultRegistry, reached by the activity field
// mActivityResultRegistry: register(key, owner, contract, callback); the activity's onActivityResult
// hands results here.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContracts;

import java.util.HashMap;
import java.util.Map;

public final class ActivityResultRegistry {
    private final Activity activity;
    private final Map<String, Integer> codesByKey = new HashMap<>();
    private final Map<Integer, ActivityResultContracts.StartActivityForResult> contracts = new HashMap<>();
    private final Map<Integer, ActivityResultCallback> callbacks = new HashMap<>();
    private int nextCode = 0x1000;

    public ActivityResultRegistry(Activity activity) {
        this.activity = activity;
    }

    /**
     * owner is ignored: unlike the library, which requires a LifecycleOwner that has not yet
     * started and throws otherwise, this registers at any time.
     */
    public ActivityResultLauncher register(String key, Object owner, ActivityResultContracts.StartActivityForResult contract,
            ActivityResultCallback callback) {
        Integer code = codesByKey.get(key);
        if (code == null) {
            code = nextCode++;
            codesByKey.put(key, code);
        }
        contracts.put(code, contract);
        callbacks.put(code, callback);
        return new ActivityResultLauncher(activity, code, contract);
    }

    /** Hands a result to the callback registered under requestCode; false if none is. */
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        ActivityResultCallback callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        callback.onActivityResult(contracts.get(requestCode).parseResult(resultCode, data));
        return true;
    }
}
