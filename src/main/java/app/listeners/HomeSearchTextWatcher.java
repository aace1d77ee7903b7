package app.listeners;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.chat.ui.SearchAdapter;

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
            SearchAdapter adapter = ctx.searchAdapter;
            String text = s.toString();
            if (text != null) {
                if (!text.isEmpty()) {
                    adapter.isSearching = true;
                    query = text;
                } else {
                    adapter.isSearching = false;
                }
            } else {
                adapter.isSearching = false;
            }
            adapter.searchQuery = query;
            adapter.results.clear();
            adapter.notifyDataSetChanged();
            ctx.clearSearchButton.setVisibility(View.VISIBLE);
        } else {
            ctx.clearSearchButton.setVisibility(View.GONE);
            SearchAdapter adapter = ctx.searchAdapter;
            adapter.isSearching = false;
            adapter.searchQuery = "";
            adapter.results.clear();
            adapter.notifyDataSetChanged();
            InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(ctx.searchBar.getWindowToken(), 0);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
