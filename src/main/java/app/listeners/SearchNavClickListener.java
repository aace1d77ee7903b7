package app.listeners;

import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;

import com.rennerel.chatgpt.R;

import java.util.ArrayList;

public final class SearchNavClickListener implements View.OnClickListener {
    public final int mode;
    public final ArrayList matches;
    public final int[] position;

    public final ChatRoomActionListener chatRoomActionListener;

    public SearchNavClickListener(ChatRoomActionListener chatRoomActionListener, ArrayList matches, int[] position,int mode) {
        this.mode = mode;
        this.chatRoomActionListener = chatRoomActionListener;
        this.matches = matches;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ChatRoomActionListener actionListener = this.chatRoomActionListener;
        controlCurPosition(this.matches, (int[]) this.position,this.mode,actionListener);
    }

    // Mode 0 steps to the previous search match, any other mode to the next one.
    static void controlCurPosition(ArrayList<Integer> matches,
                                   final int[] position, int mode , ChatRoomActionListener actionListener) {
        if (matches == null || matches.isEmpty()) return;

        // scroll to the current position if needed
        if (mode == 0) {

            if (position[0] > 1 && matches.size() != 1) {

                --position[0];

            float absol = actionListener.activity.chatRoomRecyclerView.getY() + actionListener.activity.chatRoomRecyclerView.getChildAt(matches.get(position[0] - 1)).getY();
            actionListener.activity.chatScrollView.smoothScrollTo(0, (int) absol);
            if (position[0] <= 1) {
                ThreadLocal<TypedValue> tempValue = z.f_2.a;
                actionListener.activity.searchUpwardImage.setImageTintList(ColorStateList.valueOf(z.f_2.b_2.a(actionListener.activity.getResources(), R.color.hint_color, null)));
                actionListener.activity.searchDownwardImage.setImageTintList(ColorStateList.valueOf(z.f_2.b_2.a(actionListener.activity.getResources(), R.color.light_green, null)));
            } else {
                ThreadLocal<TypedValue> tempValue = z.f_2.a;
                actionListener.activity.searchDownwardImage.setImageTintList(ColorStateList.valueOf(z.f_2.b_2.a(actionListener.activity.getResources(), R.color.light_green, null)));
                actionListener.activity.searchUpwardImage.setImageTintList(ColorStateList.valueOf(z.f_2.b_2.a(actionListener.activity.getResources(), R.color.light_green, null)));
            }

            }
            actionListener.activity.positionOfSearch.setText(position[0] + " / " + matches.size());

        }
        else {

            if (matches.size() > position[0] && matches.size() != 1) {
                ++position[0];

            float absol = actionListener.activity.chatRoomRecyclerView.getY() + actionListener.activity.chatRoomRecyclerView.getChildAt(matches.get(position[0] - 1)).getY();
            actionListener.activity.chatScrollView.smoothScrollTo(0, (int) absol);
            if (matches.size() == position[0]) {
                ThreadLocal<TypedValue> tempValue = z.f_2.a;
                actionListener.activity.searchDownwardImage.setImageTintList(ColorStateList.valueOf(z.f_2.b_2.a(actionListener.activity.getResources(), R.color.hint_color, null)));
            } else {
                ThreadLocal<TypedValue> tempValue = z.f_2.a;
                actionListener.activity.searchDownwardImage.setImageTintList(ColorStateList.valueOf(z.f_2.b_2.a(actionListener.activity.getResources(), R.color.light_green, null)));
            }
            actionListener.activity.searchUpwardImage.setImageTintList(ColorStateList.valueOf(z.f_2.b_2.a(actionListener.activity.getResources(), R.color.light_green, null)));
            }
            actionListener.activity.positionOfSearch.setText(position[0] + " / " + matches.size());

        }
    }


}
