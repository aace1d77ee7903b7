/*
 * Sets US English on the shared ChatAdapter.tts engine once it reports initialisation, so
 * ChatAdapter.tts must already be assigned when this callback runs.
 */
package app.chat.ui;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

public final class ChatRoomTtsInitListener implements TextToSpeech.OnInitListener {
    @Override
    public final void onInit(int status) {
        // The value -1 is TextToSpeech.ERROR. The language is set to US English only when
        // initialisation did not fail, and the status is logged either way.
        if (status != TextToSpeech.ERROR) {
            ChatAdapter.tts.setLanguage(Locale.US);
        }
        Log.d("sdsscwedsd", "onInit: " + status);
    }
}
