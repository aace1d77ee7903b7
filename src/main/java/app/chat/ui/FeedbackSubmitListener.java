/*
 * Sends the rating dialog's feedback to Firestore when its submit button is tapped. At least one
 * checkbox must be checked, or nothing happens and the dialog stays open; typed text alone is not
 * enough. The checked reasons, any trimmed free text, and the owner's selectedRating parsed as an
 * integer are merged into AppSetting/Feedback under the user's uid. A thank-you toast then shows
 * and the dialog closes without waiting for the write.
 */
package app.chat.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import app.core.AppHelper;
import app.listeners.TaskDispatcher;

import com.google.firebase.firestore.SetOptions;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class FeedbackSubmitListener implements View.OnClickListener {
    public final HomeChatAdapter owner;
    public final CheckBox inaccurateBox;
    public final CheckBox bugBox;
    public final CheckBox hardToUseBox;
    public final CheckBox noResponseBox;
    public final CheckBox otherBox;
    public final EditText feedbackInput;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public FeedbackSubmitListener(HomeChatAdapter owner, CheckBox inaccurateBox, CheckBox bugBox, CheckBox hardToUseBox, CheckBox noResponseBox, CheckBox otherBox, EditText feedbackInput, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.owner = owner;
        this.inaccurateBox = inaccurateBox;
        this.bugBox = bugBox;
        this.hardToUseBox = hardToUseBox;
        this.noResponseBox = noResponseBox;
        this.otherBox = otherBox;
        this.feedbackInput = feedbackInput;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if(inaccurateBox.isChecked() || bugBox.isChecked() || hardToUseBox.isChecked() || noResponseBox.isChecked() || otherBox.isChecked() ){
            ArrayList<String> reasons = new ArrayList<>();
            if(inaccurateBox.isChecked()){
                reasons.add("Inaccurate Answers");
            }if(bugBox.isChecked()){
                reasons.add("Found a bug");
            }if(hardToUseBox.isChecked()){
                reasons.add("Not easy to use");
            }if(noResponseBox.isChecked()){
                reasons.add("Didn't receive response");
            }if(otherBox.isChecked()){
                reasons.add("Other");
            }if(feedbackInput.getText().toString()!=null && !(feedbackInput.getText().toString().trim().isEmpty())){
                reasons.add(feedbackInput.getText().toString().trim());
            }

            Map<String, Object> object = new HashMap<>();
            // The key is spelled resions, and whatever reads this document must use the same
            // spelling.
            object.put("resions",reasons);
            // selectedRating must parse as an integer. Otherwise NumberFormatException is thrown before
            // anything is written or the dialog closes.
            object.put("stars",Integer.parseInt(owner.selectedRating));

            Map<String, Object> feedbackData = new HashMap<>();
            // Stored shape: Feedback, then the key from owner.auth.getUid(), then resions and stars.
            feedbackData.put(owner.auth.getUid(),object);

            Map<String, Object> ratingData = new HashMap<>();
            ratingData.put("Feedback",feedbackData);

            // SetOptions.merge keeps the other uids already stored in the Feedback map; a plain
            // set would replace the whole map on each submission.
            Task task = owner.firestore.collection("AppSetting").document("Feedback").set(ratingData, SetOptions.merge());
            task.addOnCompleteListener(new TaskDispatcher(15));
            task.addOnFailureListener(new TaskDispatcher(16));

            // Shown right away, before the write's completion or failure listeners run.
            AppHelper.showToast(owner.activity,"Thank you for your feedback.","","SINGLE");
            dialog.dismiss();
        }

    }
}
