/*
 * Completes setup of the text-to-speech engine held in HomeChatAdapter.tts by setting US English
 * once initialisation reports anything but an error.
 */
package app.chat.ui;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

/**
 * Sets the US locale on the shared text-to-speech engine once it has
 * initialised without error, and logs the status.
 */
public final class HomeTtsInitListener implements TextToSpeech.OnInitListener {

    /**
     * The engine calls this after construction; it reads the static field instead of holding its
     * own reference.
     */
    @Override
    public void onInit(int status) {
        // Any status other than ERROR counts as ready. HomeChatAdapter.tts must already be assigned
        // when this callback runs. The status is logged in both cases.
        if (status != TextToSpeech.ERROR) {
            HomeChatAdapter.tts.setLanguage(Locale.US);
        }
        Log.d("sdsscwedsd", "onInit: " + status);
    }
}
