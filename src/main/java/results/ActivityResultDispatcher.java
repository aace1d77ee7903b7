package results;

import android.app.Activity;
import android.speech.RecognizerIntent;

import androidx.activity.result.a_2;
import androidx.activity.result.b_2;

import com.rennerel.chatgpt.activity.ChatRoomActivity;

import java.util.ArrayList;

/** Activity results of the chat room; {@code mode} picks what the result is for. */
public final class ActivityResultDispatcher implements b_2 {
    public final int mode;
    public final ChatRoomActivity activity;

    public ActivityResultDispatcher(int mode, ChatRoomActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void a(Object result) {
        switch (mode) {
            case 28: {
                // Speech input: the first recognised text goes into the chat input.
                a_2 activityResult = (a_2) result;
                if (activityResult.a == Activity.RESULT_OK && activityResult.b != null) {
                    ArrayList<String> texts = activityResult.b.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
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
