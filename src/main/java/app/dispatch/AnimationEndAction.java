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
            case 1:
            case 2:
                // Chat room, Back out of the search: the input bar and the sheet have slid back in.
            case 3:
            case 4:
                // Chat room, closing the search from its clear icon: the same slides ended.
            case 5:
            case 6:
            case 7:
                // Home, Back out of the chat search: the input bars and the sheet have slid back in.
            case 8:
            case 9:
            case 10:
                // Home, closing the chat search from its clear icon: the same slides ended.
            case 11:
            case 12:
            case 13:
            case 14:
                // Typewriter callbacks (home 11/12, chat room 13/14): 10 s after an answer was typed.
            case 15:
                // Home, a guide sub-category was used: its questions panel has slid away.
                // These end actions capture nothing; the views are already in their final state.
                break;
            default:
                break;
        }
    }
}
