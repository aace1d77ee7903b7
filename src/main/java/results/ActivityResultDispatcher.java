/*
 * Handles activity results for the chat room: the mode given at construction picks the handling.
 * Only mode 28, speech recognition, does anything, by putting recognised text into the room's
 * input field. Every other mode ignores the result, so constructing one with another number has no
 * effect.
 */
package results;

import android.app.Activity;
import android.speech.RecognizerIntent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.rennerel.chatgpt.activity.ChatRoomActivity;

import java.util.ArrayList;

/** Activity results of the chat room; {@code mode} picks what the result is for. */
public final class ActivityResultDispatcher implements ActivityResultCallback {
    public final int mode;
    public final ChatRoomActivity activity;

    public ActivityResultDispatcher(int mode, ChatRoomActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (mode) {
            case 28: {
                // Speech input: the first recognised text goes into the chat input.
                ActivityResult activityResult = (ActivityResult) result;
                // A cancelled recognition, or one that returns no data, leaves the input
                // unchanged.
                if (activityResult.getResultCode() == Activity.RESULT_OK && activityResult.getData() != null) {
                    ArrayList<String> texts = activityResult.getData().getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // The recognizer lists candidate texts in descending confidence and only the
                    // first is used, so ["hello", "yellow"] puts "hello" in the input and replaces
                    // any text already typed there.
                    if (texts != null && !texts.isEmpty()) {
                        activity.chatResponseText.setText(texts.get(0));
                    }
                }
                return;
            }
            default:
                break;
        }
    }
}
