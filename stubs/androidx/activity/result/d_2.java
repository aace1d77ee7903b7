// Stand-in for androidx.activity.result.ActivityResultLauncher (obfuscated d_2): launch(input) starts
// the contract's intent for a result; the result comes back to the registered callback.
package androidx.activity.result;

import android.app.Activity;
import android.content.Intent;

public final class d_2 {
    private final Activity activity;
    private final int requestCode;
    private final b.c contract;

    d_2(Activity activity, int requestCode, b.c contract) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
    }

    public void launch(Intent input) {
        activity.startActivityForResult(contract.createIntent(activity, input), requestCode);
    }
}
