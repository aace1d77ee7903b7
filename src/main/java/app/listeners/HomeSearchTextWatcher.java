/*
 * Drives in-chat search on the home screen. Each text change sets HomeChatAdapter's searching flag
 * and searchQuery, clears its stored match positions and rebinds every row so highlighting is
 * recomputed. Non-empty text shows the position bar; empty text hides the bar, resets the search
 * and closes the keyboard.
 */
package app.listeners;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.chat.ui.HomeChatAdapter;

import com.rennerel.chatgpt.activity.HomeActivity;

public final class HomeSearchTextWatcher implements TextWatcher {
    public final HomeActivity activity;

    public HomeSearchTextWatcher(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String query = "";
        HomeActivity ctx = activity;
        if (s != null && s.length() > 0) {
            HomeChatAdapter adapter = ctx.chatAdapter;
            String text = s.toString();
            if (text != null) {
                if (!text.isEmpty()) {
                    adapter.searching = true;
                    query = text;
                } else {
                    adapter.searching = false;
                }
            } else {
                adapter.searching = false;
            }
            adapter.searchQuery = query;
            // Positions found for the previous query are dropped before the full rebind.
            adapter.matchPositions.clear();
            adapter.notifyDataSetChanged();
            ctx.searchPositionLayout.setVisibility(View.VISIBLE);
        } else {
            ctx.searchPositionLayout.setVisibility(View.GONE);
            HomeChatAdapter adapter = ctx.chatAdapter;
            adapter.searching = false;
            adapter.searchQuery = "";
            adapter.matchPositions.clear();
            adapter.notifyDataSetChanged();
            // Clearing the field also closes the soft keyboard.
            InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(ctx.homeSearchEdit.getWindowToken(), 0);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
