/*
 * Shows text one character at a time in a text view: typeText resets the shared state and posts
 * this view's Ticker, which on each run shows a longer prefix, reports it to the listener and
 * reposts itself after characterDelay milliseconds. stopTyping removes every pending post on the
 * shared handler and reports the whole text at once. Text, position, delay, listener and stop flag
 * are static, so all Typewriter views share one run, one speed and one listener.
 */
package com.rennerel.chatgpt;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class Typewriter extends AppCompatTextView {
    public static long characterDelay = 150L;
    public static CharSequence fullText = "";
    public static int charIndex;
    public static final Handler handler = new Handler();
    public static Listener listener;
    public final Ticker ticker = new Ticker();
    public static boolean stopped = false;

    public Typewriter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface Listener {

        void onTextChanged(CharSequence text);
    }




    public static void stopTyping() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if(fullText != null)
        {
            if (!fullText.toString().isEmpty()) {
                listener.onTextChanged(fullText);
            }
        }


        stopped = true;
        fullText = "";
        charIndex = 0;
    }

    public final void typeText(String text) {
        stopped = false;

        fullText = text;
        charIndex = 0;

        setText("");
        handler.removeCallbacks(ticker);
        handler.postDelayed(ticker, characterDelay);

    }

    public void setCharacterDelay(long delay) {
        characterDelay = delay;
    }

    private class Ticker implements Runnable {
        @Override
        public void run() {
            if (!stopped) {
                // The test uses <= so the full text is shown before the run ends: for "hi" the
                // runs show "", "h" and "hi", and the fourth run clears the state without
                // reposting.
                if (charIndex <= fullText.length()) {
                    CharSequence text = fullText.subSequence(0, charIndex++);

                    setText(text);

                    listener.onTextChanged(Typewriter.this.getText());
                    handler.postDelayed(this, characterDelay);
                } else {
                    charIndex = 0;
                    fullText = "";
                }
            }
        }
    }

}
