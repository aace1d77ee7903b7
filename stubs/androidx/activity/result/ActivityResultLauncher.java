// Stand-in for androidx.activity.result.ActivityResultLauncher: launch(input) starts the contract's
// intent for a result; the result comes back to the registered callback.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Final, and launch is its only method; the library's launcher is abstract and generic, and also
 * has unregister().
 */
public final class ActivityResultLauncher {
    private final Activity activity;
    private final int requestCode;
    private final ActivityResultContracts.StartActivityForResult contract;

    ActivityResultLauncher(Activity activity, int requestCode, ActivityResultContracts.StartActivityForResult contract) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
    }

    public void launch(Intent input) {
        activity.startActivityForResult(contract.createIntent(activity, input), requestCode);
    }
}
