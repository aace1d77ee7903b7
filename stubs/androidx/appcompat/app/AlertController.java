// Stand-in for androidx.appcompat.app.AlertController; only its AlertParams (the builder's settings)
// is used. The code sets the settings directly (mIcon, mTitle, mMessage, mCancelable).
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

public class AlertController {
    /**
     * Holds fewer settings than the library: no neutral button, list items or custom view.
     */
    public static class AlertParams {
        public final Context mContext;
        public Drawable mIcon;
        public CharSequence mTitle;
        public CharSequence mMessage;
        public boolean mCancelable = true;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;

        public AlertParams(Context context) {
            mContext = context;
        }
    }
}
