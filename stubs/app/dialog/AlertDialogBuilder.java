// Stand-in for androidx.appcompat.app.AlertDialog.Builder under the name app.dialog.AlertDialogBuilder:
// params/P = its AlertController.AlertParams, setPositiveListener/setNegativeListener = the buttons'
// listeners, show()/showDialog() = show. The implementation is androidx.appcompat.app.AlertDialog.Builder.
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

public class AlertDialogBuilder extends AlertDialog.Builder {
    public final AlertController.AlertParams params = P;

    public AlertDialogBuilder(Context context) {
        super(context);
    }

    public AlertDialogBuilder setPositiveListener(DialogInterface.OnClickListener listener) {
        setPositiveButton(null, listener);
        return this;
    }

    public AlertDialogBuilder setNegativeListener(DialogInterface.OnClickListener listener) {
        setNegativeButton(null, listener);
        return this;
    }

    public android.app.AlertDialog showDialog() {
        return show();
    }
}
