/*
 * Carries out one popup-menu operation on a chat message: share, copy to the clipboard, read
 * aloud, send feedback, or ask again. onClick takes the message at the stored position in
 * chatAdapter.messages and routes its text to the adapter's showShareSheet, sendFeedback or
 * listener.sendQuestion, to the system clipboard, or to the speech engine shared through the
 * static ChatAdapter.tts. Every branch dismisses the popup. Codes 12 to 19 behave exactly like 20
 * to 26 plus default, so the upper range repeats itself.
 */
package app.chat.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.PopupWindow;

import app.core.AppHelper;

/**
 * Click handler for one entry of a message's popup menu. The action code picks the operation, and
 * the position picks the message in chatAdapter.messages. Codes come in pairs (0/1, 2/3, and so on)
 * whose branches are identical. Codes 0 to 11 use the message's prompt and response, while 12 and
 * above use the API prompt and API response.
 */
public final class PopupActionListener implements View.OnClickListener {
    // Selects which popup menu entry this listener handles.
    public final int action;
    /**
     * Supplies the activity, the message list, the preferences and the question listener, and
     * every branch reads from it.
     */
    public final ChatAdapter chatAdapter;
    /**
     * Index into chatAdapter.messages; the list is read only when the click arrives.
     */
    public final int position;
    /**
     * Dismissed in every branch: before the work in the share branches, after it in all others.
     */
    public final PopupWindow popupWindow;

    /**
     * Stores the four arguments as final fields; this overload takes position second, the other
     * takes popupWindow second.
     */
    public PopupActionListener(ChatAdapter chatAdapter, int position, PopupWindow popupWindow, int action) {
        this.action = action;
        this.chatAdapter = chatAdapter;
        this.position = position;
        this.popupWindow = popupWindow;
    }

    /**
     * Assigns exactly the same fields as the other overload, so behaviour never depends on which
     * constructor was used.
     */
    public PopupActionListener(ChatAdapter chatAdapter, PopupWindow popupWindow, int position, int action) {
        this.action = action;
        this.chatAdapter = chatAdapter;
        this.popupWindow = popupWindow;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The position is resolved against chatAdapter.messages at click time, not when the popup was
        // built. If the list changed in between, another message is used, or get throws
        // IndexOutOfBoundsException.
        // Any code outside 0 to 26, including negative ones, reaches default, which behaves
        // exactly like 26.
        switch (action) {
            // The whole message object is passed, and the "DEFAULT" mode string tells
            // showShareSheet which variant to share, in contrast to the "API" mode used by codes
            // 12, 13, 20 and 21.
            case 0:
                popupWindow.dismiss();
                chatAdapter.showShareSheet(chatAdapter.activity, chatAdapter.messages.get(position), "DEFAULT");
                return;
            case 1:
                popupWindow.dismiss();
                chatAdapter.showShareSheet(chatAdapter.activity, chatAdapter.messages.get(position), "DEFAULT");
                return;
            case 2:
                // The toast is shown before the clipboard write, so "Copied" appears even if the
                // write then throws. The copied text is getMessage, stored under the clip label
                // "response".
                AppHelper.showToast(chatAdapter.activity, "Copied", "", "SINGLE");
                ((ClipboardManager) chatAdapter.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("response", chatAdapter.messages.get(position).getMessage()));
                popupWindow.dismiss();
                return;
            case 3:
                AppHelper.showToast(chatAdapter.activity, "Copied", "", "SINGLE");
                ((ClipboardManager) chatAdapter.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("response", chatAdapter.messages.get(position).getMessage()));
                popupWindow.dismiss();
                return;
            case 4:
                // The shared engine is stopped whether or not speech is enabled, so tapping this
                // entry with speech turned off still silences anything already playing.
                if (ChatAdapter.tts.isSpeaking()) {
                    ChatAdapter.tts.stop();
                }
                // Speech starts only when the stored "IsSpeakable" string is exactly "Yes"; the
                // comparison is case-sensitive, so "yes" or "No" skips it.
                if (chatAdapter.preferences.readString("IsSpeakable").equals("Yes")) {
                    // The rate is reset to normal speed on every use, and QUEUE_FLUSH drops
                    // anything still queued.
                    ChatAdapter.tts.setSpeechRate(1.0f);
                    ChatAdapter.tts.speak(chatAdapter.messages.get(position).getMessage(), TextToSpeech.QUEUE_FLUSH, null, null);
                }
                popupWindow.dismiss();
                return;
            case 5:
                if (ChatAdapter.tts.isSpeaking()) {
                    ChatAdapter.tts.stop();
                }
                if (chatAdapter.preferences.readString("IsSpeakable").equals("Yes")) {
                    ChatAdapter.tts.setSpeechRate(1.0f);
                    ChatAdapter.tts.speak(chatAdapter.messages.get(position).getMessage(), TextToSpeech.QUEUE_FLUSH, null, null);
                }
                popupWindow.dismiss();
                return;
            case 6:
                // Sends the user's own prompt with the response, whereas codes 18, 19, 26 and
                // default send the API prompt with the same response.
                chatAdapter.sendFeedback(chatAdapter.messages.get(position).getUserPrompt(), chatAdapter.messages.get(position).getResponse());
                popupWindow.dismiss();
                return;
            case 7:
                chatAdapter.sendFeedback(chatAdapter.messages.get(position).getUserPrompt(), chatAdapter.messages.get(position).getResponse());
                popupWindow.dismiss();
                return;
            case 8:
                // Same toast-then-copy order as code 2, but the clip carries the user prompt under
                // the label "prompt".
                AppHelper.showToast(chatAdapter.activity, "Copied", "", "SINGLE");
                ((ClipboardManager) chatAdapter.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("prompt", chatAdapter.messages.get(position).getUserPrompt()));
                popupWindow.dismiss();
                return;
            case 9:
                AppHelper.showToast(chatAdapter.activity, "Copied", "", "SINGLE");
                ((ClipboardManager) chatAdapter.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("prompt", chatAdapter.messages.get(position).getUserPrompt()));
                popupWindow.dismiss();
                return;
            case 10:
                // Hands the user's prompt back to the adapter's listener to be asked again; the
                // popup is dismissed only after sendQuestion returns.
                chatAdapter.listener.sendQuestion(chatAdapter.messages.get(position).getUserPrompt());
                popupWindow.dismiss();
                return;
            case 11:
                chatAdapter.listener.sendQuestion(chatAdapter.messages.get(position).getUserPrompt());
                popupWindow.dismiss();
                return;
            case 12:
                popupWindow.dismiss();
                // "API" mode, again with the whole message object, is what separates this share
                // from codes 0 and 1.
                chatAdapter.showShareSheet(chatAdapter.activity, chatAdapter.messages.get(position), "API");
                return;
            case 13:
                popupWindow.dismiss();
                chatAdapter.showShareSheet(chatAdapter.activity, chatAdapter.messages.get(position), "API");
                return;
            case 14:
                // Copies getResponse instead of the getMessage used by codes 2 and 3, though both
                // pairs use the clip label "response".
                AppHelper.showToast(chatAdapter.activity, "Copied", "", "SINGLE");
                ((ClipboardManager) chatAdapter.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("response", chatAdapter.messages.get(position).getResponse()));
                popupWindow.dismiss();
                return;
            case 15:
                AppHelper.showToast(chatAdapter.activity, "Copied", "", "SINGLE");
                ((ClipboardManager) chatAdapter.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("response", chatAdapter.messages.get(position).getResponse()));
                popupWindow.dismiss();
                return;
            case 16:
                if (ChatAdapter.tts.isSpeaking()) {
                    ChatAdapter.tts.stop();
                }
                if (chatAdapter.preferences.readString("IsSpeakable").equals("Yes")) {
                    ChatAdapter.tts.setSpeechRate(1.0f);
                    // Reads getResponse aloud, where codes 4 and 5 read getMessage; the stop and
                    // preference check work the same way.
                    ChatAdapter.tts.speak(chatAdapter.messages.get(position).getResponse(), TextToSpeech.QUEUE_FLUSH, null, null);
                }
                popupWindow.dismiss();
                return;
            case 17:
                if (ChatAdapter.tts.isSpeaking()) {
                    ChatAdapter.tts.stop();
                }
                if (chatAdapter.preferences.readString("IsSpeakable").equals("Yes")) {
                    ChatAdapter.tts.setSpeechRate(1.0f);
                    ChatAdapter.tts.speak(chatAdapter.messages.get(position).getResponse(), TextToSpeech.QUEUE_FLUSH, null, null);
                }
                popupWindow.dismiss();
                return;
            case 18:
                // The API prompt is paired with the response, so the feedback carries what was
                // sent to the API rather than what the user typed.
                chatAdapter.sendFeedback(chatAdapter.messages.get(position).getApiPrompt(), chatAdapter.messages.get(position).getResponse());
                popupWindow.dismiss();
                return;
            case 19:
                chatAdapter.sendFeedback(chatAdapter.messages.get(position).getApiPrompt(), chatAdapter.messages.get(position).getResponse());
                popupWindow.dismiss();
                return;
            case 20:
                popupWindow.dismiss();
                // Codes 20 to 25 repeat 12 to 17 step for step; only the numbers differ.
                chatAdapter.showShareSheet(chatAdapter.activity, chatAdapter.messages.get(position), "API");
                return;
            case 21:
                popupWindow.dismiss();
                chatAdapter.showShareSheet(chatAdapter.activity, chatAdapter.messages.get(position), "API");
                return;
            case 22:
                AppHelper.showToast(chatAdapter.activity, "Copied", "", "SINGLE");
                ((ClipboardManager) chatAdapter.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("response", chatAdapter.messages.get(position).getResponse()));
                popupWindow.dismiss();
                return;
            case 23:
                AppHelper.showToast(chatAdapter.activity, "Copied", "", "SINGLE");
                ((ClipboardManager) chatAdapter.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("response", chatAdapter.messages.get(position).getResponse()));
                popupWindow.dismiss();
                return;
            case 24:
                if (ChatAdapter.tts.isSpeaking()) {
                    ChatAdapter.tts.stop();
                }
                if (chatAdapter.preferences.readString("IsSpeakable").equals("Yes")) {
                    ChatAdapter.tts.setSpeechRate(1.0f);
                    ChatAdapter.tts.speak(chatAdapter.messages.get(position).getResponse(), TextToSpeech.QUEUE_FLUSH, null, null);
                }
                popupWindow.dismiss();
                return;
            case 25:
                if (ChatAdapter.tts.isSpeaking()) {
                    ChatAdapter.tts.stop();
                }
                if (chatAdapter.preferences.readString("IsSpeakable").equals("Yes")) {
                    ChatAdapter.tts.setSpeechRate(1.0f);
                    ChatAdapter.tts.speak(chatAdapter.messages.get(position).getResponse(), TextToSpeech.QUEUE_FLUSH, null, null);
                }
                popupWindow.dismiss();
                return;
            case 26:
                chatAdapter.sendFeedback(chatAdapter.messages.get(position).getApiPrompt(), chatAdapter.messages.get(position).getResponse());
                popupWindow.dismiss();
                return;
            default:
                // For example, action 27 or -3 lands here and sends API-prompt feedback for the
                // message at position, the same as code 26.
                chatAdapter.sendFeedback(chatAdapter.messages.get(position).getApiPrompt(), chatAdapter.messages.get(position).getResponse());
                popupWindow.dismiss();
                return;
        }
    }
}
