// Stand-in for androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult: the
// input intent is started as is; the result is an ActivityResult.
package androidx.activity.result.contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

/**
 * Holds only StartActivityForResult; the library also has RequestPermission, GetContent and other
 * contracts.
 */
public final class ActivityResultContracts {
    public static class StartActivityForResult {
        public Intent createIntent(Context context, Intent input) {
            return input;
        }

        public ActivityResult parseResult(int resultCode, Intent data) {
            return new ActivityResult(resultCode, data);
        }
    }
}
