package app.tasks;

/**
 * Runnables posted or run as animation actions by several screens; {@code mode} picks the action,
 * {@code target} is the object that posted it and {@code arg} the value it handed on.
 */
public class DelayedDismissTask implements Runnable {
    public final Object target;
    public final int mode;
    public final Object arg;

    public DelayedDismissTask(Object target, int mode, Object arg) {
        this.target = target;
        this.mode = mode;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (mode) {
            default:
                break;
        }
    }
}
