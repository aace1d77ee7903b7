// Stand-in for androidx.appcompat.app.AlertDialog.Builder under the name app.ui.AlertDialogBuilder;
// the implementation is app.dialog.AlertDialogBuilder.
package app.ui;

import android.content.Context;

public class AlertDialogBuilder extends app.dialog.AlertDialogBuilder {
    public AlertDialogBuilder(Context context) {
        super(context);
    }
}
