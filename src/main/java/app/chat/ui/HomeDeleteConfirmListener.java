/*
 * Handles the positive button of a delete-confirmation dialog for one chat row. It logs one of two
 * analytics events, chosen by kind, then asks the adapter's listener to delete the message. The
 * message id comes from adapter.messages at the position captured when this listener was built.
 * The row index passed along is read from the view holder at click time, so the two can differ if
 * the list shifted in between.
 */
package app.chat.ui;

import android.content.DialogInterface;

import app.core.AppHelper;

/**
 * Confirms deleting a chat message: logs the analytics event for the kind of
 * message and asks the listener to delete the message at the given position.
 */
public final class HomeDeleteConfirmListener implements DialogInterface.OnClickListener {

    /**
     * kind only selects the analytics event. 0 and 3 log Prompt_Delete_done and every other value
     * logs Response_Delete_done. The delete call is identical in all cases.
     */
    public final int kind;
    /**
     * adapter supplies the activity for analytics, the messages list and the listener that
     * performs the deletion.
     */
    public final HomeChatAdapter adapter;
    /**
     * position is read when the dialog button is pressed, so it must still be a valid index into
     * adapter.messages at that moment.
     */
    public final int position;
    /**
     * viewHolder is queried on click for its current adapter position instead of reusing position.
     */
    public final HomeChatAdapter.ChatViewHolder viewHolder;

    public HomeDeleteConfirmListener(int position, int kind, HomeChatAdapter.ChatViewHolder viewHolder,
                                 HomeChatAdapter adapter) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Example: kind 3 logs Prompt_Delete_done, and kind 7 falls to default and logs
        // Response_Delete_done.
        switch (kind) {
            case 0: {
                AppHelper.logAnalyticsEvent(adapter.activity, "Prompt_Delete_done");
                // The analytics event is logged before the message lookup, so it is recorded even
                // if the lookup or deleteMessage fails.
                adapter.listener.deleteMessage(adapter.messages.get(position).getId(), viewHolder.getAdapterPosition());
                break;
            }
            case 1: {
                AppHelper.logAnalyticsEvent(adapter.activity, "Response_Delete_done");
                adapter.listener.deleteMessage(adapter.messages.get(position).getId(), viewHolder.getAdapterPosition());
                break;
            }
            case 2: {
                AppHelper.logAnalyticsEvent(adapter.activity, "Response_Delete_done");
                adapter.listener.deleteMessage(adapter.messages.get(position).getId(), viewHolder.getAdapterPosition());
                break;
            }
            case 3: {
                AppHelper.logAnalyticsEvent(adapter.activity, "Prompt_Delete_done");
                adapter.listener.deleteMessage(adapter.messages.get(position).getId(), viewHolder.getAdapterPosition());
                break;
            }
            case 4: {
                AppHelper.logAnalyticsEvent(adapter.activity, "Response_Delete_done");
                adapter.listener.deleteMessage(adapter.messages.get(position).getId(), viewHolder.getAdapterPosition());
                break;
            }
            default: {
                AppHelper.logAnalyticsEvent(adapter.activity, "Response_Delete_done");
                adapter.listener.deleteMessage(adapter.messages.get(position).getId(), viewHolder.getAdapterPosition());
                break;
            }
        }
    }
}
