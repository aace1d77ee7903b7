/*
 * Switches the chat room's bottom panel between the suggestions fragment and the guide fragment as
 * tabs are picked, and logs one analytics event per tab. The chosen fragment is stored in the
 * activity's chatFragment and swapped into frame_layout with a fade. Unselecting or reselecting a
 * tab expands the bottom sheet if it is collapsed.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.rennerel.chatgpt.R;
import com.rennerel.chatgpt.activity.ChatRoomActivity;

import app.core.AppHelper;

public final class ChatTabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final ChatRoomActivity activity;

    public ChatTabSelectionListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int pos = tab.getPosition();
        ChatRoomActivity ctx = activity;

        // Only positions 0 and 1 change chatFragment. Any other position replaces frame_layout
        // with whatever fragment was stored before.
        switch (pos) {
            case 0:
                AppHelper.logAnalyticsEvent(ctx, "Convo_Suggestions_view");
                ctx.chatFragment = ctx.suggestionsFragment;
                break;
            case 1:
                AppHelper.logAnalyticsEvent(ctx, "Convo_AI_Guide_view");
                ctx.chatFragment = ctx.guideFragment;
                break;
        }

        androidx.fragment.app.FragmentManager fragmentManager = ctx.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.frame_layout, ctx.chatFragment);
        transaction.setTransition(androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // commit schedules the replace to run later on the main thread, not right away.
        transaction.commit();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        BottomSheetBehavior behavior = activity.bottomSheetBehavior;
        // When tabs are switched, the old tab is unselected, so picking a new tab also expands a
        // collapsed sheet.
        if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        BottomSheetBehavior behavior = activity.bottomSheetBehavior;
        if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
