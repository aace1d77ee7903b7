/*
 * Runnable that several screens post or attach to animations. The constructor stores the creator
 * as target along with a mode and an arg, and run casts both to the types that mode expects. Mode
 * 11 starts the onboarding foreground animation, 12 closes a guide dialog and moves to home, 3
 * completes a TaskCompletionSource with a messaging token, 6 and 8 to 10 open or create a guide
 * chat for a sub-category, and 7 sets up the search position bar. Other modes do nothing, and a
 * mismatched target or arg throws ClassCastException.
 */
package app.tasks;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.Animation;

import androidx.core.content.res.ResourcesCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.rennerel.chatgpt.R;
import com.rennerel.chatgpt.activity.ChatRoomActivity;
import com.rennerel.chatgpt.activity.HomeActivity;
import com.rennerel.chatgpt.activity.OnBoardActivity;
import com.rennerel.chatgpt.activity.UserGuideActivity;

import app.listeners.DelayedViewUpdate;
import app.listeners.HomeActionListener;
import app.listeners.HomeChatCallbacks;
import app.listeners.HomeInputCollapseListener;
import app.listeners.HomeSuggestionCallback;
import app.listeners.PageStepClickListener;
import app.listeners.PromptHistoryOpener;
import io.realm.RealmList;
import model.PromptItem;
import prompt.ChatSuggestion;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;

/**
 * Runnables posted or run as animation actions by several screens; {@code mode} picks the action,
 * {@code target} is the object that posted it and {@code arg} the value it handed on.
 */
public class DelayedDismissTask implements Runnable {
    /**
     * The object that created the task; its type depends on mode.
     */
    public final Object target;
    public final int mode;
    /**
     * The value handed on by the creator: an Animation, Dialog, TaskCompletionSource,
     * ChatSuggestion or list of positions, depending on mode.
     */
    public final Object arg;

    public DelayedDismissTask(Object target, int mode, Object arg) {
        this.target = target;
        this.mode = mode;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (mode) {
            case 11: {
                // Onboarding's animated variant: the foreground image comes in as the card slides up.
                OnBoardActivity activity = (OnBoardActivity) target;
                activity.foregroundImage.setVisibility(View.VISIBLE);
                // The image is made visible before its animation starts, so the animation shows
                // from its first frame.
                activity.foregroundImage.startAnimation((Animation) arg);
                break;
            }
            case 12: {
                // User guide: the tooltip goes and the guide ends on the home screen.
                UserGuideActivity activity = (UserGuideActivity) target;
                ((Dialog) arg).dismiss();
                // Home is started before finish, so the guide screen is replaced by home rather
                // than kept underneath it.
                activity.startActivity(new Intent(activity, HomeActivity.class));
                activity.finish();
                break;
            }
            case 3: {
                // FirebaseMessaging's token fetch (run on its executor): completes the source with the token.
                TaskCompletionSource source = (TaskCompletionSource) arg;
                try {
                    // blockingGetToken blocks the calling thread, which is why this case runs on
                    // the messaging executor rather than on the main thread.
                    source.setResult(((FirebaseMessaging) target).blockingGetToken());
                } catch (Exception e) {
                    // Any failure goes into the source, so code waiting on its task always gets
                    // either a token or an error and never waits forever.
                    source.setException(e);
                }
                break;
            }
            case 6:
            case 8:
            case 9:
            case 10: {
                // Home, a guide sub-category was picked (6: "Create new" in the already-exists dialog;
                // 8/9: a guide search result; 10: a sub-category of the conversation tab).
                HomeActivity activity;
                // Tells PromptHistoryOpener how to read target: 0, 1 and 2 for modes 8, 9 and 10;
                // mode 6 takes -1 and skips the history lookup entirely.
                int openerKind;
                if (mode == 6) {
                    activity = (HomeActivity) target;
                    openerKind = -1;
                } else if (mode == 8) {
                    activity = ((HomeSuggestionCallback) target).activity;
                    openerKind = 0;
                } else if (mode == 9) {
                    activity = ((HomeInputCollapseListener) target).activity;
                    openerKind = 1;
                } else {
                    activity = ((HomeActionListener) target).activity;
                    openerKind = 2;
                }
                if (mode == 8 || mode == 9) {
                    // The search panel has slid away: it closes with its query cleared.
                    new DelayedViewUpdate(activity, 0).run();
                }
                ChatSuggestion suggestion = (ChatSuggestion) arg;
                // Mode 6 skips the lookup, so it always creates a fresh chat even when one for
                // this sub-category already exists.
                if (mode != 6) {
                    // An existing chat of this sub-category: an unfinished one is continued, a finished
                    // one offers a preview or a new start.
                    for (PromptItem chat : activity.chatRepository.getChats()) {
                        if (chat.conversation != null && chat.conversation.getSubCatName() != null
                                && chat.conversation.getSubCatName().equals(suggestion.getSubCatName())) {
                            // A matching chat with an answer shows the already-exists dialog; one
                            // without an answer is reopened as it stands.
                            if (chat.hasResponse) {
                                HomeActivity.showAlreadyExistsDialog(activity, suggestion, chat.getId());
                            } else {
                                new PromptHistoryOpener(openerKind, chat.getId(), target).run();
                            }
                            return;
                        }
                    }
                }
                // A new guide chat for this sub-category.
                ChatSuggestion conversation = new ChatSuggestion();
                // Both ids come from the repository before saving, so the conversation and the
                // chat are stored under fresh ids.
                conversation.id = activity.chatRepository.nextSuggestionId();
                conversation.subCategoryId = suggestion.subCategoryId;
                conversation.subCatName = suggestion.subCatName;
                conversation.prompt = suggestion.prompt;
                conversation.eventName = suggestion.eventName;
                conversation.categoryName = suggestion.categoryName;
                conversation.questions = suggestion.questions;
                PromptItem chat = new PromptItem();
                chat.id = activity.chatRepository.nextChatId();
                chat.title = suggestion.getSubCatName();
                chat.subtitle = suggestion.categoryName;
                chat.messages = new RealmList<>();
                // Saved before ChatRoomActivity starts, so the room can load the chat by the
                // chatId extra.
                activity.chatRepository.saveChat(chat, conversation);
                Intent intent = new Intent(activity, ChatRoomActivity.class);
                // The "guide" source and the chat id are what the chat room receives to find the
                // saved chat.
                intent.putExtra("from", "guide");
                intent.putExtra("chatId", chat.getId());
                activity.startActivity(intent);
                break;
            }
            case 7: {
                // Home chat search: the matching rows were reported; the position bar counts them and
                // its arrows step through them.
                HomeChatCallbacks callbacks = (HomeChatCallbacks) target;
                HomeActivity activity = callbacks.activity;
                ArrayList<Integer> positions = (ArrayList<Integer>) arg;
                // A one-element array, so the two arrow listeners share and change the same
                // current match. It starts at 1 with matches and 0 without, so 3 matches show "1 /
                // 3" and none show "0 / 0".
                int[] currentPage = {positions.isEmpty() ? 0 : 1};
                activity.searchPositionText.setText(currentPage[0] + " / " + positions.size());
                Resources resources = activity.getResources();
                // Up starts grey because the first match is showing; down turns green only when a
                // second match exists.
                activity.searchUpIcon.setImageTintList(ColorStateList.valueOf(
                        ResourcesCompat.getColor(resources, R.color.hint_color, null)));
                activity.nextArrow.setImageTintList(ColorStateList.valueOf(
                        ResourcesCompat.getColor(resources, positions.size() > 1 ? R.color.light_green : R.color.hint_color, null)));
                // Both listeners get the same positions list and currentPage array, so a step made
                // with one arrow is seen by the other.
                activity.searchUpIcon.setOnClickListener(new PageStepClickListener(callbacks, positions, currentPage, 0));
                activity.nextArrow.setOnClickListener(new PageStepClickListener(callbacks, positions, currentPage, 1));
                break;
            }
            default:
                break;
        }
    }
}
