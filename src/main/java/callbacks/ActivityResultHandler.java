/*
 * Activity result callback shared by screens; the mode picks the handling and target is the
 * screen. Only mode 29 acts: it reads a speech recognizer result and puts the first recognized
 * text into the home prompt field.
 */
package callbacks;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.rennerel.chatgpt.activity.HomeActivity;

import java.util.ArrayList;

/**
 * Results of the activities a screen launched for a result; {@code mode} picks the screen's handling.
 */
public final class ActivityResultHandler implements ActivityResultCallback {
    public final int mode;
    public final Object target;

    public ActivityResultHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (mode) {
            case 29: {
                // Home: the speech recognizer's text goes into the prompt.
                HomeActivity activity = (HomeActivity) target;
                ActivityResult activityResult = (ActivityResult) result;
                Intent data = activityResult.getData();
                // A cancelled recognizer or missing data leaves the prompt unchanged.
                if (activityResult.getResultCode() == Activity.RESULT_OK && data != null) {
                    ArrayList<String> texts = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // RecognizerIntent orders EXTRA_RESULTS by confidence, so only the first text
                    // is used, and setText replaces whatever was typed.
                    if (texts != null && !texts.isEmpty()) {
                        activity.promptEdit.setText(texts.get(0));
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
