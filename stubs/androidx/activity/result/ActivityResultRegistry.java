// Stand-in for androidx.activity.result.ActivityResultRegistry, reached by the activity field u_2:
// c(key, owner, contract, callback) = register; the activity's onActivityResult hands results here.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public final class ActivityResultRegistry {
    private final Activity activity;
    private final Map<String, Integer> codesByKey = new HashMap<>();
    private final Map<Integer, b.c> contracts = new HashMap<>();
    private final Map<Integer, b_2> callbacks = new HashMap<>();
    private int nextCode = 0x1000;

    public ActivityResultRegistry(Activity activity) {
        this.activity = activity;
    }

    public d_2 c(String key, Object owner, b.c contract, b_2 callback) {
        Integer code = codesByKey.get(key);
        if (code == null) {
            code = nextCode++;
            codesByKey.put(key, code);
        }
        contracts.put(code, contract);
        callbacks.put(code, callback);
        return new d_2(activity, code, contract);
    }

    /** Hands a result to the callback registered under requestCode; false if none is. */
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        b_2 callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        callback.a(contracts.get(requestCode).parseResult(resultCode, data));
        return true;
    }
}
