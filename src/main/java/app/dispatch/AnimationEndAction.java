/*
 * Runnable carrying a mode number for use as an animation end action; run reads no state, so
 * creating or running it in any order changes nothing.
 */
package app.dispatch;

/** End actions of the chat screens' animations; {@code mode} picks the action. */
public class AnimationEndAction implements Runnable {
    public final int mode;

    public AnimationEndAction(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        // Every mode (the search slides of home and chat room, the typewriter callbacks, the guide
        // panel slide) captures nothing: the views are already in their final state.
    }
}
