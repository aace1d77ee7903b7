package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.rennerel.chatgpt.R;
import com.rennerel.chatgpt.activity.ChatRoomActivity;

import app.core.AppHelper;

public final class ChatTabSelectionListener implements TabLayout.d_2 {
    public final ChatRoomActivity activity;

    public ChatTabSelectionListener(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c(TabLayout.f_2 tab) {
        int pos = tab.d;
        ChatRoomActivity ctx = activity;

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

        androidx.fragment.app.y_2 fragmentManager = ctx.w();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
        transaction.d(R.id.frame_layout, ctx.chatFragment);
        transaction.f = 4099;
        transaction.f();
    }

    @Override
    public final void a() {
        BottomSheetBehavior behavior = activity.bottomSheetBehavior;
        if (behavior.L == BottomSheetBehavior.STATE_COLLAPSED) behavior.E(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public final void b() {
        BottomSheetBehavior behavior = activity.bottomSheetBehavior;
        if (behavior.L == BottomSheetBehavior.STATE_COLLAPSED) behavior.E(BottomSheetBehavior.STATE_EXPANDED);
    }
}
