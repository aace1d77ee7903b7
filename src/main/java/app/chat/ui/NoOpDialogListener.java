package app.chat.ui;

import android.content.DialogInterface;

/**
 * Dialog button listener that does nothing.
 */
public final class NoOpDialogListener implements DialogInterface.OnClickListener {

    /**
     * The int argument is ignored, so every value builds the same listener.
     */
    @SuppressWarnings("unused")
    public NoOpDialogListener(int unused) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // intentional no-op
    }
}
