/*
 * Run once the toast has slid in: after a 2500 ms delay it moves the view 500 px up over 500 ms.
 * The animation starts on the view's next frame, and no end action is attached to it.
 */
package ui;

import android.view.View;

/** Ends the custom toast's slide-in: the view slides back up before the toast goes. */
public final class ToastEndAction implements Runnable {
    public final View view;

    public ToastEndAction(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.animate().translationY(-500).setStartDelay(2500).setDuration(500);
    }
}
