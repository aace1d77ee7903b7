package app.dispatch;

/** End actions of the chat screens' animations; {@code mode} picks the action. */
public class AnimationEndAction implements Runnable {
    public final int mode;

    public AnimationEndAction(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            default:
                break;
        }
    }
}
