package androidx.activity;

/** The app's own runnables posted by several screens (kept under the name the code gives them); {@code mode} picks the action. */
public class b_2 implements Runnable {
    public final int mode;
    public final Object target;

    public b_2(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            default:
                break;
        }
    }
}
