/*
 * Dispatches a tap in a chat item's popup menu to one action on the message at position in
 * adapter.messages. The actions are share, copy, speak or report the response, copy the prompt, or
 * resend the prompt. Codes map in pairs: 0-1 and 8-9 share, 2-3 and 10-11 copy, 4-5 and 12-13
 * speak, 6-7 and 14-15 report, and 16-17 copy the prompt. Code 18 and any other value resend the
 * prompt. Each action logs an analytics event and dismisses the popup. Speech goes through the
 * static tts on HomeChatAdapter, which is shared by every listener.
 */
package app.chat.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.PopupWindow;

import app.core.AppHelper;
import model.ChatMessage;

import java.util.ArrayList;

public final class ResponseMenuClickListener implements View.OnClickListener {
    public final int actionType;
    public final HomeChatAdapter adapter;
	/**
	 * Read only when the tap happens, so it must still be a valid index into adapter.messages at
	 * that time, or ArrayList.get throws IndexOutOfBoundsException.
	 */
	public final int position;
	public final PopupWindow popupWindow;

	public ResponseMenuClickListener(HomeChatAdapter adapter, int position, PopupWindow popupWindow, int actionType) {
        this.actionType = actionType;
        this.adapter = adapter;
        this.position = position;
        this.popupWindow = popupWindow;
    }

	/**
	 * Same fields as the first constructor, with the popup and position arguments in swapped
	 * order.
	 */
	public ResponseMenuClickListener(HomeChatAdapter adapter, PopupWindow popupWindow, int position, int actionType) {
        this.actionType = actionType;
        this.adapter = adapter;
        this.popupWindow = popupWindow;
        this.position = position;
    }


	@Override
	public final void onClick(View view) {
        // For example, code 10 reaches copyResponse, while 19 or a negative code falls to the
        // default branch and resends the prompt.
        switch (this.actionType) {
            case 0:
                shareResponse();
                return;
            case 1:
                shareResponse();
                return;
            case 2:
                copyResponse();
                return;
            case 3:
                copyResponse();
                return;
            case 4:
                speakResponse();
                return;
            case 5:
                speakResponse();
                return;
            case 6:
                reportResponse();
                return;
            case 7:
                reportResponse();
                return;
            case 8:
                shareResponse();
                return;
            case 9:
                shareResponse();
                return;
            case 10:
                copyResponse();
                return;
            case 11:
                copyResponse();
                return;
            case 12:
                speakResponse();
                return;
            case 13:
                speakResponse();
                return;
            case 14:
                reportResponse();
                return;
            case 15:
                reportResponse();
                return;
            case 16:
                copyPrompt();
                return;
            case 17:
                copyPrompt();
                return;
            case 18:
                resendPrompt();
                return;
            default:
                resendPrompt();
        }
    }

    private void shareResponse() {
        this.popupWindow.dismiss();
        Activity activity = this.adapter.activity;
        AppHelper.logAnalyticsEvent(activity, "Response_Share_tap");
        // The share sheet receives the whole ChatMessage rather than just its response text.
        this.adapter.showShareSheet(activity, this.adapter.messages.get(this.position));
    }

    private void copyResponse() {
        Activity activity = this.adapter.activity;
        AppHelper.showToast(activity, "Copied", "", "SINGLE");
        AppHelper.logAnalyticsEvent(activity, "Response_Copy_tap");
        ((ClipboardManager) activity.getSystemService("clipboard"))
                .setPrimaryClip(ClipData.newPlainText("response", this.adapter.messages.get(this.position).getResponse()));
        this.popupWindow.dismiss();
    }

    private void speakResponse() {
        // Any speech already playing is stopped first. If IsSpeakable is not "Yes", a tap
        // therefore only silences the current speech; if it is "Yes", speech restarts with this
        // response.
        if (HomeChatAdapter.tts.isSpeaking()) {
            HomeChatAdapter.tts.stop();
        }
        if (this.adapter.settings.readString("IsSpeakable").equals("Yes")) {
            AppHelper.logAnalyticsEvent(this.adapter.activity, "Response_Speak_tap");
            // The rate is reset to normal speed on every tap, overriding any rate another caller
            // set on the shared engine.
            HomeChatAdapter.tts.setSpeechRate(1.0F);
            // QUEUE_FLUSH drops any queued utterances in favour of this response.
            HomeChatAdapter.tts.speak(this.adapter.messages.get(this.position).getResponse(), TextToSpeech.QUEUE_FLUSH, null, null);
        }
        this.popupWindow.dismiss();
    }

    private void reportResponse() {
        AppHelper.logAnalyticsEvent(this.adapter.activity, "Response_Report_tap");
        ArrayList<ChatMessage> messages = this.adapter.messages;
        // The report carries both sides of the exchange: the message's prompt and its response.
        this.adapter.sendFeedback(messages.get(this.position).getPrompt(), messages.get(this.position).getResponse());
        this.popupWindow.dismiss();
    }

    private void copyPrompt() {
        Activity activity = this.adapter.activity;
        AppHelper.showToast(activity, "Copied", "", "SINGLE");
        AppHelper.logAnalyticsEvent(activity, "Prompt_Copy_tap");
        ((ClipboardManager) activity.getSystemService("clipboard"))
                .setPrimaryClip(ClipData.newPlainText("prompt", this.adapter.messages.get(this.position).getPrompt()));
        this.popupWindow.dismiss();
    }

    private void resendPrompt() {
        AppHelper.logAnalyticsEvent(this.adapter.activity, "Prompt_Resend_tap");
        HomeChatAdapter.ChatListener listener = this.adapter.listener;
        String prompt = this.adapter.messages.get(this.position).getPrompt();
        // The stored prompt text is sent again through the adapter's listener, and the popup is
        // dismissed only after sendMessage returns.
        listener.sendMessage(prompt);
        this.popupWindow.dismiss();
    }
}
