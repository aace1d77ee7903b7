// Stand-in for androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
// (obfuscated b.c): the input intent is started as is; the result is an ActivityResult (a_2).
package b;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.a_2;

public class c {
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    public Object parseResult(int resultCode, Intent data) {
        return new a_2(resultCode, data);
    }
}
