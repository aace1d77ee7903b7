/*
 * Rebuilds the home search results on every keystroke from the global App.categoryList. A category
 * contributes only when one of its subcategory names contains the query; its matching prompts go
 * to one list and all of its other prompts to a second list. The two lists fill two recycler views
 * with different click listeners, and an empty query or an empty result shows the no-results view
 * instead.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.chat.ui.SuggestionAdapter;
import prompt.ChatSuggestion;
import model.Category;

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
            ctx.searchScroll.setVisibility(View.GONE);
            return;
        }

        ArrayList<ChatSuggestion> matchedPrompts = new ArrayList<>();
        ArrayList<ChatSuggestion> otherPrompts = new ArrayList<>();
        // These early returns leave whatever results are already on screen.
        if (s.toString().isEmpty()) return;
        if (App.categoryList == null || App.categoryList.isEmpty()) return;

        // Matching is a case-insensitive substring test on the trimmed query. For example, "
        // Email " becomes "email" and matches "Write Email Reply".
        String query = s.toString().trim().toLowerCase();
        for (int i = 0; i < App.categoryList.size(); i++) {
            Category category = App.categoryList.get(i);
            if (category.subCategories == null || category.subCategories.isEmpty()) continue;

            // only categories with at least one match contribute prompts
            boolean hasMatch = false;
            for (int j = 0; j < category.subCategories.size(); j++) {
                if (category.subCategories.get(j).getSubCatName().toLowerCase().contains(query)) {
                    hasMatch = true;
                }
            }
            // Example: with subcategories "Email Reply" and "Blog Post" and the query "email",
            // "Email Reply" goes to the matched list and "Blog Post" to the other list. A category
            // with no match adds nothing.
            if (hasMatch) {
                for (int j = 0; j < category.subCategories.size(); j++) {
                    ChatSuggestion prompt = category.subCategories.get(j);
                    if (prompt.getSubCatName().toLowerCase().contains(query)) {
                        // setCategoryName is called on the shared objects held in
                        // App.categoryList, not on copies made here.
                        prompt.setCategoryName(category.catName);
                        matchedPrompts.add(prompt);
                    } else {
                        prompt.setCategoryName(category.catName);
                        otherPrompts.add(prompt);
                    }
                }
            }
        }

        Log.d("addDataInRecyclerView", "addDataInRecyclerView: " + matchedPrompts.size() + "  :" + otherPrompts.size());
        if (matchedPrompts.isEmpty() && otherPrompts.isEmpty()) {
            Log.d("addDataInRecyclerView", "addDataInRecyclerView: empty ");
            ctx.noResultsView.setVisibility(View.VISIBLE);
            ctx.searchScroll.setVisibility(View.GONE);
            return;
        }
        ctx.noResultsView.setVisibility(View.GONE);
        ctx.searchScroll.setVisibility(View.VISIBLE);
        // The matched list is rebound only when it has items, so with no matches it keeps the
        // adapter from an earlier query.
        if (!matchedPrompts.isEmpty()) {
            ctx.matchedRecyclerView.setHasFixedSize(true);
            ctx.matchedRecyclerView.setLayoutManager(new LinearLayoutManager(ctx));
            SuggestionAdapter adapter = new SuggestionAdapter(ctx, matchedPrompts, false);
            ctx.matchedRecyclerView.setAdapter(adapter);
            adapter.listener = new HomeSuggestionCallback(ctx);
        }
        // The other list is always rebound, even when it is empty.
        ctx.otherRecyclerView.setHasFixedSize(true);
        ctx.otherRecyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        SuggestionAdapter adapter = new SuggestionAdapter(ctx, otherPrompts, false);
        ctx.otherRecyclerView.setAdapter(adapter);
        adapter.listener = new HomeInputCollapseListener(ctx);
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
