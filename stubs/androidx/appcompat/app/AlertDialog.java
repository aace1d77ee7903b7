// Stand-in for androidx.appcompat.app.AlertDialog's Builder (field P = AlertController.AlertParams),
// building a real android.app.AlertDialog. A button given a listener but no label gets the
// platform's "OK" / "Cancel" label so that it shows.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog {
    public static class Builder {
        public final AlertController.AlertParams P;

        public Builder(Context context) {
            P = new AlertController.AlertParams(context);
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.mPositiveButtonText = text;
            P.mPositiveButtonListener = listener;
            return this;
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.mNegativeButtonText = text;
            P.mNegativeButtonListener = listener;
            return this;
        }

        public android.app.AlertDialog create() {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(P.mContext)
                    .setIcon(P.icon())
                    .setTitle(P.title())
                    .setMessage(P.message())
                    .setCancelable(P.cancelable());
            if (P.mPositiveButtonText != null || P.mPositiveButtonListener != null) {
                builder.setPositiveButton(P.mPositiveButtonText != null ? P.mPositiveButtonText
                        : P.mContext.getText(android.R.string.ok), P.mPositiveButtonListener);
            }
            if (P.mNegativeButtonText != null || P.mNegativeButtonListener != null) {
                builder.setNegativeButton(P.mNegativeButtonText != null ? P.mNegativeButtonText
                        : P.mContext.getText(android.R.string.cancel), P.mNegativeButtonListener);
            }
            return builder.create();
        }

        public android.app.AlertDialog show() {
            android.app.AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
