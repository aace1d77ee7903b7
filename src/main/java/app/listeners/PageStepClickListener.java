/*
 * Moves a search-result pager one step back or forward. Each tap changes the shared page counter,
 * smooth-scrolls homeScroll to the chat item for the new page, retints the previous and next
 * arrows, and rewrites the "n / total" label. Two listeners, one per direction, can share the same
 * counter array and offset list, so either one sees the other's moves.
 */
package app.listeners;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import com.rennerel.chatgpt.R;
import com.rennerel.chatgpt.activity.HomeActivity;

import java.util.ArrayList;

/** Single parametrised class for the previous and next page-step listeners. */
public final class PageStepClickListener implements View.OnClickListener {
    public final int                direction;    // 0 = previous, anything else = next
    public final HomeChatCallbacks  state;
    /**
     * Child indexes in chatRecyclerView, one per page; the list's size is the page total shown in
     * the label.
     */
    public final ArrayList<Integer> pageOffsets;
    public final int[]              currentPage;  // shared 1-element mutable

    public PageStepClickListener(HomeChatCallbacks state, ArrayList<Integer> pageOffsets,
                                 int[] currentPage, int direction) {
        this.direction   = direction;
        this.state       = state;
        this.pageOffsets = pageOffsets;
        this.currentPage = currentPage;
    }

    @Override
    public void onClick(View v) {
        // currentPage is 1-based and is shared with the other direction's listener. Page n scrolls
        // to the chatRecyclerView child whose index is pageOffsets.get(n - 1).
        switch (direction) {
            case 0: {
                if (pageOffsets != null && !pageOffsets.isEmpty()) {
                    int page = currentPage[0];
                    HomeActivity home = state.activity;
                    // Stepping back needs a page above 1; with a single page nothing moves, but
                    // the label is still rewritten below.
                    if (page > 1 && pageOffsets.size() != 1) {
                        currentPage[0]--;
                        float y = home.chatRecyclerView.getY();
                        // The child's Y is relative to the RecyclerView, so adding the
                        // RecyclerView's own Y gives a position inside homeScroll; for example, a
                        // recycler at y=200 and a child at y=350 give a scroll target of 550.
                        float target = home.chatRecyclerView.getChildAt(pageOffsets.get(currentPage[0] - 1)).getY() + y;
                        home.homeScroll.smoothScrollTo(0, (int) target);
                        ImageView arrow;
                        // Reaching page 1 greys the previous arrow and turns the next one green;
                        // otherwise both end up green, since the next arrow is set here and
                        // searchUpIcon by the shared call after the branch.
                        if (currentPage[0] <= 1) {
                            ImageView previousArrow = home.searchUpIcon;
                            Resources resources = home.getResources();
                            previousArrow.setImageTintList(ColorStateList.valueOf(
                                    ResourcesCompat.getColor(resources, R.color.hint_color, null)));
                            arrow = home.nextArrow;
                        } else {
                            ImageView nextArrow = home.nextArrow;
                            Resources resources = home.getResources();
                            nextArrow.setImageTintList(ColorStateList.valueOf(
                                    ResourcesCompat.getColor(resources, R.color.light_green, null)));
                            arrow = home.searchUpIcon;
                        }
                        arrow.setImageTintList(ColorStateList.valueOf(
                                ResourcesCompat.getColor(home.getResources(), R.color.light_green, null)));
                    }
                    // Runs whether or not the page moved, so a tap on page 1 of 3 still shows "1 /
                    // 3".
                    home.searchPositionText.setText(currentPage[0] + " / " + pageOffsets.size());
                }
                return;
            }
            default: {
                if (pageOffsets != null && !pageOffsets.isEmpty()) {
                    int size = pageOffsets.size();
                    int page = currentPage[0];
                    HomeActivity home = state.activity;
                    // Forward moves only while the current page is below the total; for example, 3
                    // pages at page 2 goes to page 3, scrolls to child pageOffsets.get(2) and
                    // greys the next arrow.
                    if (size > page && pageOffsets.size() != 1) {
                        currentPage[0]++;
                        float y = home.chatRecyclerView.getY();
                        float target = home.chatRecyclerView.getChildAt(pageOffsets.get(currentPage[0] - 1)).getY() + y;
                        home.homeScroll.smoothScrollTo(0, (int) target);
                        ImageView arrow;
                        int color;
                        // Both branches tint the next arrow; only the colour differs, grey on the
                        // last page and green otherwise.
                        if (pageOffsets.size() == currentPage[0]) {
                            arrow = home.nextArrow;
                            Resources resources = home.getResources();
                            color = ResourcesCompat.getColor(resources, R.color.hint_color, null);
                        } else {
                            arrow = home.nextArrow;
                            Resources resources = home.getResources();
                            color = ResourcesCompat.getColor(resources, R.color.light_green, null);
                        }
                        arrow.setImageTintList(ColorStateList.valueOf(color));
                        // After a forward step there is always a page behind, so the previous
                        // arrow turns green.
                        home.searchUpIcon.setImageTintList(ColorStateList.valueOf(
                                ResourcesCompat.getColor(home.getResources(), R.color.light_green, null)));
                    }
                    home.searchPositionText.setText(currentPage[0] + " / " + pageOffsets.size());
                }
                return;
            }
        }
    }
}
