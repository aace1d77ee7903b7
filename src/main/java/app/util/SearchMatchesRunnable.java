/*
 * Runnable the chat room posts with the list of search match positions. In mode 5 it shows the
 * position bar at the first match, tints the two arrows and attaches SearchNavClickListeners that
 * share one position counter; other modes do nothing.
 */
package app.util;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.rennerel.chatgpt.R;

import java.util.ArrayList;

import app.listeners.ChatRoomActionListener;
import app.listeners.SearchNavClickListener;

/** Runnables the chat room posts with the search matches; {@code mode} picks the action. */
public final class SearchMatchesRunnable implements Runnable {
    public final ChatRoomActionListener listener;
    public final int mode;
    /**
     * Positions of the matches, handed unchanged to both arrow listeners.
     */
    public final ArrayList<Integer> positions;

    public SearchMatchesRunnable(ChatRoomActionListener listener, int mode, ArrayList<Integer> positions) {
        this.listener = listener;
        this.mode = mode;
        this.positions = positions;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 5: {
                // Shows "1 / n" for the first match and wires the arrows to step through the matches.
                int[] position = new int[]{positions.isEmpty() ? 0 : 1};
                listener.activity.positionOfSearch.setText(position[0] + " / " + positions.size());
                listener.activity.searchToPositionLayout.setVisibility(View.VISIBLE);
                int upColor = ResourcesCompat.getColor(listener.activity.getResources(), R.color.hint_color, null);
                // Down is green only with two or more matches; a single match shows "1 / 1" with
                // both arrows grey.
                int downColor = ResourcesCompat.getColor(listener.activity.getResources(), positions.size() > 1 ? R.color.light_green : R.color.hint_color, null);
                listener.activity.searchUpwardImage.setImageTintList(ColorStateList.valueOf(upColor));
                listener.activity.searchDownwardImage.setImageTintList(ColorStateList.valueOf(downColor));
                // The two listeners differ only in the last argument: 0 for the up image and 1 for
                // the down image.
                listener.activity.searchUpwardImage.setOnClickListener(new SearchNavClickListener(listener, positions, position, 0));
                listener.activity.searchDownwardImage.setOnClickListener(new SearchNavClickListener(listener, positions, position, 1));
                return;
            }
            default:
                break;
        }
    }
}
