package app.chat.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.PopupWindow;

import app.core.AppHelper;
import app.listeners.ChatRoomActionListener;

/**
 * Click handler for one entry of a message's popup menu. The action code picks the operation, and
 * the position picks the message in adapter.messages. Codes come in pairs (0/1, 2/3, and so on)
 * whose branches are identical. Codes 0 to 11 use the message's prompt and response, while 12 and
 * above use the API prompt and API response.
 */
public final class PopupActionListener implements View.OnClickListener {
    // Selects which popup menu entry this listener handles.
    public final int action;
    public final ChatAdapter adapter;
    public final int position;
    public final PopupWindow popup;

    /**
     * Both constructors store the same four fields and differ only in parameter order.
     */
    public PopupActionListener(ChatAdapter chatAdapter, int i, PopupWindow popupWindow, int i2) {
        this.action = i2;
        this.adapter = chatAdapter;
        this.position = i;
        this.popup = popupWindow;
    }

    public PopupActionListener(ChatAdapter chatAdapter, PopupWindow popupWindow, int i, int i2) {
        this.action = i2;
        this.adapter = chatAdapter;
        this.popup = popupWindow;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        // The position is resolved against adapter.messages at click time, not when the popup was
        // built. If the list changed in between, another message is used, or get throws
        // IndexOutOfBoundsException.
        int i2 = this.position;
        PopupWindow popupWindow = this.popup;
        ChatAdapter chatAdapter = this.adapter;
        // Any code outside 0 to 26, including negative ones, reaches default, which behaves
        // exactly like 26.
        switch (i) {
            case 0:
                // Share entries dismiss the popup before opening the sheet, while every other
                // entry dismisses it after its work is done.
                popupWindow.dismiss();
                // "DEFAULT" and "API" select the share mode passed to showShareSheet; codes 0 and
                // 1 use DEFAULT, and 12, 13, 20 and 21 use API.
                chatAdapter.showShareSheet(chatAdapter.activity, chatAdapter.messages.get(i2), "DEFAULT");
                return;
            case 1:
                popupWindow.dismiss();
                chatAdapter.showShareSheet(chatAdapter.activity, chatAdapter.messages.get(i2), "DEFAULT");
                return;
            case 2:
                // The toast is shown before the clipboard write, so it appears even if that write
                // throws. The clip label "response" is not part of the copied text.
                AppHelper.showToast(chatAdapter.activity, "Copied", "", "SINGLE");
                ((ClipboardManager) chatAdapter.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("response", chatAdapter.messages.get(i2).getMessage()));
                popupWindow.dismiss();
                return;
            case 3:
                AppHelper.showToast(chatAdapter.activity, "Copied", "", "SINGLE");
                ((ClipboardManager) chatAdapter.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("response", chatAdapter.messages.get(i2).getMessage()));
                popupWindow.dismiss();
                return;
            case 4:
                // Ongoing speech is stopped even when speaking is turned off, so this entry can
                // silence playback without starting new speech.
                if (ChatAdapter.tts.isSpeaking()) {
                    ChatAdapter.tts.stop();
                }
                // Only the exact, case-sensitive stored value "Yes" enables speaking.
                if (chatAdapter.preferences.readString("IsSpeakable").equals("Yes")) {
                    // The rate is reset to normal speed on every use, and queue mode 0 flushes
                    // anything still queued.
                    ChatAdapter.tts.setSpeechRate(1.0f);
                    ChatAdapter.tts.speak(chatAdapter.messages.get(i2).getMessage(), 0, null, null);
                }
                popupWindow.dismiss();
                return;
            case 5:
                if (ChatAdapter.tts.isSpeaking()) {
                    ChatAdapter.tts.stop();
                }
                if (chatAdapter.preferences.readString("IsSpeakable").equals("Yes")) {
                    ChatAdapter.tts.setSpeechRate(1.0f);
                    ChatAdapter.tts.speak(chatAdapter.messages.get(i2).getMessage(), 0, null, null);
                }
                popupWindow.dismiss();
                return;
            case 6:
                // Feedback always carries the prompt and response of the same message.
                chatAdapter.sendFeedback(chatAdapter.messages.get(i2).getPrompt(), chatAdapter.messages.get(i2).getResponse());
                popupWindow.dismiss();
                return;
            case 7:
                chatAdapter.sendFeedback(chatAdapter.messages.get(i2).getPrompt(), chatAdapter.messages.get(i2).getResponse());
                popupWindow.dismiss();
                return;
            case 8:
                AppHelper.showToast(chatAdapter.activity, "Copied", "", "SINGLE");
                ((ClipboardManager) chatAdapter.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("prompt", chatAdapter.messages.get(i2).getPrompt()));
                popupWindow.dismiss();
                return;
            case 9:
                AppHelper.showToast(chatAdapter.activity, "Copied", "", "SINGLE");
                ((ClipboardManager) chatAdapter.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("prompt", chatAdapter.messages.get(i2).getPrompt()));
                popupWindow.dismiss();
                return;
            case 10:
                ((ChatRoomActionListener) chatAdapter.listener).sendQuestion(chatAdapter.messages.get(i2).getPrompt());
                popupWindow.dismiss();
                return;
            case 11:
                ((ChatRoomActionListener) chatAdapter.listener).sendQuestion(chatAdapter.messages.get(i2).getPrompt());
                popupWindow.dismiss();
                return;
            case 12:
                popupWindow.dismiss();
                chatAdapter.showShareSheet(chatAdapter.activity, chatAdapter.messages.get(i2), "API");
                return;
            case 13:
                popupWindow.dismiss();
                chatAdapter.showShareSheet(chatAdapter.activity, chatAdapter.messages.get(i2), "API");
                return;
            case 14:
                AppHelper.showToast(chatAdapter.activity, "Copied", "", "SINGLE");
                ((ClipboardManager) chatAdapter.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("response", chatAdapter.messages.get(i2).getApiResponse()));
                popupWindow.dismiss();
                return;
            case 15:
                AppHelper.showToast(chatAdapter.activity, "Copied", "", "SINGLE");
                ((ClipboardManager) chatAdapter.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("response", chatAdapter.messages.get(i2).getApiResponse()));
                popupWindow.dismiss();
                return;
            case 16:
                if (ChatAdapter.tts.isSpeaking()) {
                    ChatAdapter.tts.stop();
                }
                if (chatAdapter.preferences.readString("IsSpeakable").equals("Yes")) {
                    ChatAdapter.tts.setSpeechRate(1.0f);
                    ChatAdapter.tts.speak(chatAdapter.messages.get(i2).getApiResponse(), 0, null, null);
                }
                popupWindow.dismiss();
                return;
            case 17:
                if (ChatAdapter.tts.isSpeaking()) {
                    ChatAdapter.tts.stop();
                }
                if (chatAdapter.preferences.readString("IsSpeakable").equals("Yes")) {
                    ChatAdapter.tts.setSpeechRate(1.0f);
                    ChatAdapter.tts.speak(chatAdapter.messages.get(i2).getApiResponse(), 0, null, null);
                }
                popupWindow.dismiss();
                return;
            case 18:
                // From code 18 on, feedback pairs the API prompt with the API response.
                chatAdapter.sendFeedback(chatAdapter.messages.get(i2).getApiPrompt(), chatAdapter.messages.get(i2).getApiResponse());
                popupWindow.dismiss();
                return;
            case 19:
                chatAdapter.sendFeedback(chatAdapter.messages.get(i2).getApiPrompt(), chatAdapter.messages.get(i2).getApiResponse());
                popupWindow.dismiss();
                return;
            case 20:
                popupWindow.dismiss();
                chatAdapter.showShareSheet(chatAdapter.activity, chatAdapter.messages.get(i2), "API");
                return;
            case 21:
                popupWindow.dismiss();
                chatAdapter.showShareSheet(chatAdapter.activity, chatAdapter.messages.get(i2), "API");
                return;
            case 22:
                AppHelper.showToast(chatAdapter.activity, "Copied", "", "SINGLE");
                ((ClipboardManager) chatAdapter.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("response", chatAdapter.messages.get(i2).getApiResponse()));
                popupWindow.dismiss();
                return;
            case 23:
                AppHelper.showToast(chatAdapter.activity, "Copied", "", "SINGLE");
                ((ClipboardManager) chatAdapter.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("response", chatAdapter.messages.get(i2).getApiResponse()));
                popupWindow.dismiss();
                return;
            case 24:
                if (ChatAdapter.tts.isSpeaking()) {
                    ChatAdapter.tts.stop();
                }
                if (chatAdapter.preferences.readString("IsSpeakable").equals("Yes")) {
                    ChatAdapter.tts.setSpeechRate(1.0f);
                    ChatAdapter.tts.speak(chatAdapter.messages.get(i2).getApiResponse(), 0, null, null);
                }
                popupWindow.dismiss();
                return;
            case 25:
                if (ChatAdapter.tts.isSpeaking()) {
                    ChatAdapter.tts.stop();
                }
                if (chatAdapter.preferences.readString("IsSpeakable").equals("Yes")) {
                    ChatAdapter.tts.setSpeechRate(1.0f);
                    ChatAdapter.tts.speak(chatAdapter.messages.get(i2).getApiResponse(), 0, null, null);
                }
                popupWindow.dismiss();
                return;
            case 26:
                chatAdapter.sendFeedback(chatAdapter.messages.get(i2).getApiPrompt(), chatAdapter.messages.get(i2).getApiResponse());
                popupWindow.dismiss();
                return;
            default:
                chatAdapter.sendFeedback(chatAdapter.messages.get(i2).getApiPrompt(), chatAdapter.messages.get(i2).getApiResponse());
                popupWindow.dismiss();
                return;
        }
    }
}
