package app.listeners;

import android.view.View;

/** Click listeners of several screens; {@code mode} picks the action, {@code target} is what it acts on. */
public class ContactUsClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ContactUsClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            default:
                break;
        }
    }
}
