package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.chat.ui.SuggestionAdapter;
import app.entity.ChatSuggestion;
import app.model.Category;

import com.rennerel.chatgpt.activity.HomeActivity;
import com.rennerel.chatgpt.application.App;

import java.util.ArrayList;

public final class HomeSearchResultsWatcher implements TextWatcher {
    public final HomeActivity activity;

    public HomeSearchResultsWatcher(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        HomeActivity ctx = activity;
        if (s == null || s.length() <= 0) {
            ctx.noResultsView.setVisibility(View.VISIBLE);
            ctx.resultsLayout.setVisibility(View.GONE);
            return;
        }

        int homeFlag = HomeActivity.homeRequestCode;
        ArrayList<ChatSuggestion> matchedPrompts = new ArrayList<>();
        ArrayList<ChatSuggestion> otherPrompts = new ArrayList<>();
        if (s.toString().isEmpty()) return;
        if (App.categories == null || App.categories.isEmpty()) return;

        String query = s.toString().trim().toLowerCase();
        for (int i = 0; i < App.categories.size(); i++) {
            Category category = App.categories.get(i);
            if (category.prompts == null || category.prompts.isEmpty()) continue;

            // only categories with at least one match contribute prompts
            boolean hasMatch = false;
            for (int j = 0; j < category.prompts.size(); j++) {
                if (category.prompts.get(j).getTitle().toLowerCase().contains(query)) {
                    hasMatch = true;
                }
            }
            if (hasMatch) {
                for (int j = 0; j < category.prompts.size(); j++) {
                    ChatSuggestion prompt = (ChatSuggestion) category.prompts.get(j);
                    if (prompt.getTitle().toLowerCase().contains(query)) {
                        prompt.setCategoryName(category.name);
                        matchedPrompts.add(prompt);
                    } else {
                        prompt.setCategoryName(category.name);
                        otherPrompts.add(prompt);
                    }
                }
            }
        }

        Log.d("addDataInRecyclerView", "addDataInRecyclerView: " + matchedPrompts.size() + "  :" + otherPrompts.size());
        if (matchedPrompts.isEmpty() && otherPrompts.isEmpty()) {
            Log.d("addDataInRecyclerView", "addDataInRecyclerView: empty ");
            ctx.noResultsView.setVisibility(View.VISIBLE);
            ctx.resultsLayout.setVisibility(View.GONE);
            return;
        }
        ctx.noResultsView.setVisibility(View.GONE);
        ctx.resultsLayout.setVisibility(View.VISIBLE);
        if (!matchedPrompts.isEmpty()) {
            ctx.matchedRecyclerView.setHasFixedSize(true);
            ctx.matchedRecyclerView.setLayoutManager(new LinearLayoutManager(1));
            SuggestionAdapter adapter = new SuggestionAdapter(ctx, matchedPrompts, false);
            ctx.matchedRecyclerView.setAdapter(adapter);
            adapter.clickListener = new MatchedSuggestionListener(ctx);
        }
        if (!otherPrompts.isEmpty()) {
            ctx.otherRecyclerView.setHasFixedSize(true);
            ctx.otherRecyclerView.setLayoutManager(new LinearLayoutManager(1));
            SuggestionAdapter adapter = new SuggestionAdapter(ctx, otherPrompts, false);
            ctx.otherRecyclerView.setAdapter(adapter);
            adapter.clickListener = new OtherSuggestionListener(ctx);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
