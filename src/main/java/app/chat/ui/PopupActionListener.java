package app.chat.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.PopupWindow;

import app.core.AppHelper;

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
    public PopupActionListener(ChatAdapter adapter, int position, PopupWindow popup, int action) {
        this.action = action;
        this.adapter = adapter;
        this.position = position;
        this.popup = popup;
    }

    public PopupActionListener(ChatAdapter adapter, PopupWindow popup, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.popup = popup;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The position is resolved against adapter.messages at click time, not when the popup was
        // built. If the list changed in between, another message is used, or get throws
        // IndexOutOfBoundsException.
        // Any code outside 0 to 26, including negative ones, reaches default, which behaves
        // exactly like 26.
        switch (action) {
            case 0:
                // Share entries dismiss the popup before opening the sheet, while every other
                // entry dismisses it after its work is done.
                popup.dismiss();
                // "DEFAULT" and "API" select the share mode passed to showShareSheet; codes 0 and
                // 1 use DEFAULT, and 12, 13, 20 and 21 use API.
                adapter.showShareSheet(adapter.activity, adapter.messages.get(position), "DEFAULT");
                return;
            case 1:
                popup.dismiss();
                adapter.showShareSheet(adapter.activity, adapter.messages.get(position), "DEFAULT");
                return;
            case 2:
                // The toast is shown before the clipboard write, so it appears even if that write
                // throws. The clip label "response" is not part of the copied text.
                AppHelper.showToast(adapter.activity, "Copied", "", "SINGLE");
                ((ClipboardManager) adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("response", adapter.messages.get(position).getMessage()));
                popup.dismiss();
                return;
            case 3:
                AppHelper.showToast(adapter.activity, "Copied", "", "SINGLE");
                ((ClipboardManager) adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("response", adapter.messages.get(position).getMessage()));
                popup.dismiss();
                return;
            case 4:
                // Ongoing speech is stopped even when speaking is turned off, so this entry can
                // silence playback without starting new speech.
                if (ChatAdapter.tts.isSpeaking()) {
                    ChatAdapter.tts.stop();
                }
                // Only the exact, case-sensitive stored value "Yes" enables speaking.
                if (adapter.preferences.readString("IsSpeakable").equals("Yes")) {
                    // The rate is reset to normal speed on every use, and QUEUE_FLUSH drops
                    // anything still queued.
                    ChatAdapter.tts.setSpeechRate(1.0f);
                    ChatAdapter.tts.speak(adapter.messages.get(position).getMessage(), TextToSpeech.QUEUE_FLUSH, null, null);
                }
                popup.dismiss();
                return;
            case 5:
                if (ChatAdapter.tts.isSpeaking()) {
                    ChatAdapter.tts.stop();
                }
                if (adapter.preferences.readString("IsSpeakable").equals("Yes")) {
                    ChatAdapter.tts.setSpeechRate(1.0f);
                    ChatAdapter.tts.speak(adapter.messages.get(position).getMessage(), TextToSpeech.QUEUE_FLUSH, null, null);
                }
                popup.dismiss();
                return;
            case 6:
                // Feedback always carries the prompt and response of the same message.
                adapter.sendFeedback(adapter.messages.get(position).getPrompt(), adapter.messages.get(position).getResponse());
                popup.dismiss();
                return;
            case 7:
                adapter.sendFeedback(adapter.messages.get(position).getPrompt(), adapter.messages.get(position).getResponse());
                popup.dismiss();
                return;
            case 8:
                AppHelper.showToast(adapter.activity, "Copied", "", "SINGLE");
                ((ClipboardManager) adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("prompt", adapter.messages.get(position).getPrompt()));
                popup.dismiss();
                return;
            case 9:
                AppHelper.showToast(adapter.activity, "Copied", "", "SINGLE");
                ((ClipboardManager) adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("prompt", adapter.messages.get(position).getPrompt()));
                popup.dismiss();
                return;
            case 10:
                adapter.listener.sendQuestion(adapter.messages.get(position).getPrompt());
                popup.dismiss();
                return;
            case 11:
                adapter.listener.sendQuestion(adapter.messages.get(position).getPrompt());
                popup.dismiss();
                return;
            case 12:
                popup.dismiss();
                adapter.showShareSheet(adapter.activity, adapter.messages.get(position), "API");
                return;
            case 13:
                popup.dismiss();
                adapter.showShareSheet(adapter.activity, adapter.messages.get(position), "API");
                return;
            case 14:
                AppHelper.showToast(adapter.activity, "Copied", "", "SINGLE");
                ((ClipboardManager) adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("response", adapter.messages.get(position).getApiResponse()));
                popup.dismiss();
                return;
            case 15:
                AppHelper.showToast(adapter.activity, "Copied", "", "SINGLE");
                ((ClipboardManager) adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("response", adapter.messages.get(position).getApiResponse()));
                popup.dismiss();
                return;
            case 16:
                if (ChatAdapter.tts.isSpeaking()) {
                    ChatAdapter.tts.stop();
                }
                if (adapter.preferences.readString("IsSpeakable").equals("Yes")) {
                    ChatAdapter.tts.setSpeechRate(1.0f);
                    ChatAdapter.tts.speak(adapter.messages.get(position).getApiResponse(), TextToSpeech.QUEUE_FLUSH, null, null);
                }
                popup.dismiss();
                return;
            case 17:
                if (ChatAdapter.tts.isSpeaking()) {
                    ChatAdapter.tts.stop();
                }
                if (adapter.preferences.readString("IsSpeakable").equals("Yes")) {
                    ChatAdapter.tts.setSpeechRate(1.0f);
                    ChatAdapter.tts.speak(adapter.messages.get(position).getApiResponse(), TextToSpeech.QUEUE_FLUSH, null, null);
                }
                popup.dismiss();
                return;
            case 18:
                // From code 18 on, feedback pairs the API prompt with the API response.
                adapter.sendFeedback(adapter.messages.get(position).getApiPrompt(), adapter.messages.get(position).getApiResponse());
                popup.dismiss();
                return;
            case 19:
                adapter.sendFeedback(adapter.messages.get(position).getApiPrompt(), adapter.messages.get(position).getApiResponse());
                popup.dismiss();
                return;
            case 20:
                popup.dismiss();
                adapter.showShareSheet(adapter.activity, adapter.messages.get(position), "API");
                return;
            case 21:
                popup.dismiss();
                adapter.showShareSheet(adapter.activity, adapter.messages.get(position), "API");
                return;
            case 22:
                AppHelper.showToast(adapter.activity, "Copied", "", "SINGLE");
                ((ClipboardManager) adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("response", adapter.messages.get(position).getApiResponse()));
                popup.dismiss();
                return;
            case 23:
                AppHelper.showToast(adapter.activity, "Copied", "", "SINGLE");
                ((ClipboardManager) adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("response", adapter.messages.get(position).getApiResponse()));
                popup.dismiss();
                return;
            case 24:
                if (ChatAdapter.tts.isSpeaking()) {
                    ChatAdapter.tts.stop();
                }
                if (adapter.preferences.readString("IsSpeakable").equals("Yes")) {
                    ChatAdapter.tts.setSpeechRate(1.0f);
                    ChatAdapter.tts.speak(adapter.messages.get(position).getApiResponse(), TextToSpeech.QUEUE_FLUSH, null, null);
                }
                popup.dismiss();
                return;
            case 25:
                if (ChatAdapter.tts.isSpeaking()) {
                    ChatAdapter.tts.stop();
                }
                if (adapter.preferences.readString("IsSpeakable").equals("Yes")) {
                    ChatAdapter.tts.setSpeechRate(1.0f);
                    ChatAdapter.tts.speak(adapter.messages.get(position).getApiResponse(), TextToSpeech.QUEUE_FLUSH, null, null);
                }
                popup.dismiss();
                return;
            case 26:
                adapter.sendFeedback(adapter.messages.get(position).getApiPrompt(), adapter.messages.get(position).getApiResponse());
                popup.dismiss();
                return;
            default:
                adapter.sendFeedback(adapter.messages.get(position).getApiPrompt(), adapter.messages.get(position).getApiResponse());
                popup.dismiss();
                return;
        }
    }
}
