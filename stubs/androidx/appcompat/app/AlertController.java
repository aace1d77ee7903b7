// Stand-in for androidx.appcompat.app.AlertController; only its AlertParams (the builder's settings)
// is used. The code sets the settings under their real names (mIcon, mTitle, mMessage, mCancelable)
// and under their obfuscated names (c, d, f, k); the dialog reads either.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

public class AlertController {
    public static class AlertParams {
        public final Context mContext;
        public Drawable mIcon;
        public CharSequence mTitle;
        public CharSequence mMessage;
        public boolean mCancelable = true;
        public Drawable c;
        public CharSequence d;
        public CharSequence f;
        public boolean k = true;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;

        public AlertParams(Context context) {
            mContext = context;
        }

        Drawable icon() {
            return mIcon != null ? mIcon : c;
        }

        CharSequence title() {
            return mTitle != null ? mTitle : d;
        }

        CharSequence message() {
            return mMessage != null ? mMessage : f;
        }

        boolean cancelable() {
            return mCancelable && k;
        }
    }
}
