package app.tasks;

/**
 * Runnables posted or run as animation actions by several screens; {@code mode} picks the action,
 * {@code target} is the object that posted it and {@code arg} the value it handed on.
 */
public class DelayedDismissTask implements Runnable {
    public final Object target;
    public final int mode;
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
                com.rennerel.chatgpt.activity.OnBoardActivity activity = (com.rennerel.chatgpt.activity.OnBoardActivity) target;
                activity.foregroundImage.setVisibility(android.view.View.VISIBLE);
                activity.foregroundImage.startAnimation((android.view.animation.Animation) arg);
                break;
            }
            case 12: {
                // User guide: the tooltip goes and the guide ends on the home screen.
                com.rennerel.chatgpt.activity.UserGuideActivity activity = (com.rennerel.chatgpt.activity.UserGuideActivity) target;
                ((android.app.Dialog) arg).dismiss();
                activity.startActivity(new android.content.Intent(activity, com.rennerel.chatgpt.activity.HomeActivity.class));
                activity.finish();
                break;
            }
            case 3: {
                // FirebaseMessaging's token fetch (run on its executor): completes the source with the token.
                tasks.TaskCompletionSource source = (tasks.TaskCompletionSource) arg;
                try {
                    source.setResult(((com.google.firebase.messaging.FirebaseMessaging) target).blockingGetToken());
                } catch (Exception e) {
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
                com.rennerel.chatgpt.activity.HomeActivity activity;
                int openerKind;
                if (mode == 6) {
                    activity = (com.rennerel.chatgpt.activity.HomeActivity) target;
                    openerKind = -1;
                } else if (mode == 8) {
                    activity = ((app.listeners.HomeSuggestionCallback) target).activity;
                    openerKind = 0;
                } else if (mode == 9) {
                    activity = ((app.listeners.HomeInputCollapseListener) target).activity;
                    openerKind = 1;
                } else {
                    activity = ((app.listeners.HomeActionListener) target).activity;
                    openerKind = 2;
                }
                prompt.ChatSuggestion suggestion = (prompt.ChatSuggestion) arg;
                if (mode != 6) {
                    // An existing chat of this sub-category: an unfinished one is continued, a finished
                    // one offers a preview or a new start.
                    for (model.PromptItem chat : activity.chatRepository.getChats()) {
                        if (chat.conversation != null && chat.conversation.getTitle() != null
                                && chat.conversation.getTitle().equals(suggestion.getTitle())) {
                            if (chat.hasResponse) {
                                com.rennerel.chatgpt.activity.HomeActivity.showAlreadyExistsDialog(activity, suggestion, chat.getId());
                            } else {
                                new app.listeners.PromptHistoryOpener(openerKind, chat.getId(), target).run();
                            }
                            return;
                        }
                    }
                }
                // A new guide chat for this sub-category.
                prompt.ChatSuggestion conversation = new prompt.ChatSuggestion();
                conversation.id = activity.chatRepository.nextSuggestionId();
                conversation.subCategoryId = suggestion.subCategoryId;
                conversation.subCatName = suggestion.subCatName;
                conversation.prompt = suggestion.prompt;
                conversation.eventName = suggestion.eventName;
                conversation.categoryName = suggestion.categoryName;
                conversation.questions = suggestion.questions;
                model.PromptItem chat = new model.PromptItem();
                chat.id = activity.chatRepository.nextChatId();
                chat.title = suggestion.getTitle();
                chat.subtitle = suggestion.categoryName;
                chat.messages = new io.realm.RealmList<>();
                activity.chatRepository.saveChat(chat, conversation);
                android.content.Intent intent = new android.content.Intent(activity, com.rennerel.chatgpt.activity.ChatRoomActivity.class);
                intent.putExtra("from", "guide");
                intent.putExtra("chatId", chat.getId());
                activity.startActivity(intent);
                break;
            }
            case 7: {
                // Home chat search: the matching rows were reported; the position bar counts them and
                // its arrows step through them.
                app.listeners.HomeChatCallbacks callbacks = (app.listeners.HomeChatCallbacks) target;
                com.rennerel.chatgpt.activity.HomeActivity activity = callbacks.activity;
                java.util.ArrayList<Integer> positions = (java.util.ArrayList<Integer>) arg;
                int[] currentPage = {positions.isEmpty() ? 0 : 1};
                activity.searchPositionText.setText(currentPage[0] + " / " + positions.size());
                android.content.res.Resources resources = activity.getResources();
                activity.searchUpIcon.setImageTintList(android.content.res.ColorStateList.valueOf(
                        z.f_2.b_2.a(resources, com.rennerel.chatgpt.R.color.hint_color, null)));
                activity.nextArrow.setImageTintList(android.content.res.ColorStateList.valueOf(
                        z.f_2.b_2.a(resources, positions.size() > 1 ? com.rennerel.chatgpt.R.color.light_green : com.rennerel.chatgpt.R.color.hint_color, null)));
                activity.searchUpIcon.setOnClickListener(new app.listeners.PageStepClickListener(callbacks, positions, currentPage, 0));
                activity.nextArrow.setOnClickListener(new app.listeners.PageStepClickListener(callbacks, positions, currentPage, 1));
                break;
            }
            default:
                break;
        }
    }
}
