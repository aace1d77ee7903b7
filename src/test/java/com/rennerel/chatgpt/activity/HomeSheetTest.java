/*
 * Exercises the home screen's bottom sheet: its three tabs, the guide categories with their
 * questions panel, the guide search, suggestion chips and act-as cards. setUp opens HomeActivity
 * for a fresh user, and every step idles the main looper for a whole second so that delayed sheet
 * and list work has run. Rows are found by their visible label through row. Checks then cover the
 * prompt field, the sheet state, sourceTag and started intents. Pro items send a free user to the
 * paywall with a From tag naming where they came from.
 */
package com.rennerel.chatgpt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rennerel.chatgpt.R;
import com.rennerel.chatgpt.application.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import chat.ui.AiGuideFragment;
import chat.ui.SuggestionsFragment;
import model.ChatMessage2;
import model.PromptItem;

/** Issue 11: the bottom sheet of HomeActivity (tabs, conversation categories, guide search, suggestions, AI guide). */
@RunWith(RobolectricTestRunner.class)
public class HomeSheetTest {
    HomeActivity home;

    @Before
    public void setUp() {
        ScreenTests.freshUser("sheet-tester");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
    }

    static void idle() {
        // A full second, rather than only the due tasks, so sheet state changes and delayed list
        // updates have settled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    void tab(int index) {
        // Selecting fires the tab listener, which swaps the fragment in frame_layout and logs a
        // view event.
        home.tabLayout.getTabAt(index).select();
        idle();
    }

    /** The item view of the first row whose text view {@code textId} reads {@code text}. */
    static View row(RecyclerView list, int textId, String text) {
        // Only bound children are scanned, so a row off screen is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(textId);
            if (label != null && label.getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        // Throwing here stops a wrong label from passing as a null view later.
        throw new AssertionError("no row " + text);
    }

    Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void tabsShowTheirFragmentAndExpandTheSheet() {
        // Tab 0 is shown on open with the guide search card.
        assertTrue(home.findViewById(R.id.frame_layout).findViewById(R.id.card_search_guide) != null);
        tab(1);
        assertTrue(home.findViewById(R.id.frame_layout).findViewById(R.id.rv_suggestion) != null);
        // leaving a tab expands the collapsed sheet, and the expanded sheet dims the chat
        assertEquals(3, home.bottomSheetBehavior.getState());
        assertEquals(View.VISIBLE, home.menuOverlay.getVisibility());
        home.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        assertEquals(View.GONE, home.menuOverlay.getVisibility());
        // Selecting the tab that is already selected while collapsed expands the sheet again.
        tab(1);
        assertEquals(3, home.bottomSheetBehavior.getState());
        tab(2);
        assertTrue(home.findViewById(R.id.frame_layout).findViewById(R.id.rv_ai_guide) != null);
        tab(0);
        List<String> events = FirebaseAnalytics.getLoggedEvents();
        // Only the last three events are compared, since setup may log others first; tab 0 logs
        // DP_view.
        assertEquals(List.of("Home_Suggestions_view", "Home_AI_Guide_view", "DP_view"), events.subList(events.size() - 3, events.size()));
    }

    /** Opens a category's questions panel and taps one of its questions. */
    void pick(RecyclerView grid, String category, String question) {
        // The category card opens the questions panel, where the question row is then found by its
        // label.
        row(grid, R.id.ai_guide_text, category).findViewById(R.id.card_ai_guide).performClick();
        idle();
        RecyclerView questions = home.findViewById(R.id.questions_guide).findViewById(R.id.rv_guide_question);
        row(questions, R.id.question, question).findViewById(R.id.constraint_question).performClick();
        idle();
    }

    @Test
    public void categoryOpensItsQuestionsAndAGuideChat() {
        RecyclerView grid = home.findViewById(R.id.frame_layout).findViewById(R.id.rv_ai_guide);
        // The first card requests new categories by mail, with the user's id in the body.
        assertEquals("Request New Categories", ((TextView) grid.getChildAt(0).findViewById(R.id.ai_guide_text)).getText().toString());
        grid.getChildAt(0).findViewById(R.id.card_ai_guide).performClick();
        Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.google.android.gm", mail.getPackage());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("UserID: sheet-tester"));
        row(grid, R.id.ai_guide_text, "Business").findViewById(R.id.card_ai_guide).performClick();
        idle();
        View panel = home.findViewById(R.id.questions_guide);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The dismiss button hides the panel.
        panel.findViewById(R.id.guide_question_dismiss).performClick();
        idle();
        assertEquals(View.GONE, panel.getVisibility());
        pick(grid, "Business", "Write a business email");
        Intent room = next();
        assertEquals(ChatRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("guide", room.getStringExtra("from"));
        // The guide chat is saved with the question as its title.
        PromptItem chat = home.chatRepository.getChats().get(0);
        assertEquals("Write a business email", chat.getTitle());
        // picked again: the unanswered chat is continued; once answered, the "already exists" dialog
        pick(grid, "Business", "Write a business email");
        assertEquals("promptHistory", next().getStringExtra("from"));
        // With a message saved to it, the same question brings up the already-exists dialog.
        home.chatRepository.saveMessage(chat.getId(), new ChatMessage2(), true);
        pick(grid, "Business", "Write a business email");
        // Preview opens the existing chat by its id as promptHistory.
        ShadowDialog.getLatestDialog().findViewById(R.id.preview_conversation).performClick();
        idle();
        room = next();
        assertEquals("promptHistory", room.getStringExtra("from"));
        assertEquals(chat.getId(), room.getLongExtra("chatId", -1));
        pick(grid, "Business", "Write a business email");
        // Create new starts another guide chat, so two chats are saved.
        ShadowDialog.getLatestDialog().findViewById(R.id.create_new).performClick();
        idle();
        assertEquals("guide", next().getStringExtra("from"));
        assertEquals(2, home.chatRepository.getChats().size());
        // a pro category's sub-category sends a free user to the paywall
        pick(grid, "Education", "Outline an essay");
        // From is Prompt when the paywall is reached from a pro question.
        assertEquals("Prompt", next().getStringExtra("From"));
    }

    @Test
    public void guideSearchListsMatchesAndEmptyState() {
        // the search card opens the panel from the expanded sheet; clear empties it, back closes it
        home.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // The sheet is set to expanded first, and the search card then opens the panel.
        home.findViewById(R.id.card_search_guide).performClick();
        idle();
        assertEquals(View.VISIBLE, home.guideSearchLayout.getVisibility());
        home.guideSearchEdit.setText("trip");
        // Clear empties the query, and the back icon hides the panel.
        home.clearGuideSearchIcon.performClick();
        assertEquals("", home.guideSearchEdit.getText().toString());
        home.backGuideSearchIcon.performClick();
        idle();
        assertEquals(View.GONE, home.guideSearchLayout.getVisibility());
        // Typing refreshes the result lists even while the panel is hidden.
        home.guideSearchEdit.setText("trip");
        idle();
        assertEquals(View.GONE, home.noResultsView.getVisibility());
        // row throws if "Plan a trip" is not among the matches.
        row(home.matchedRecyclerView, R.id.question, "Plan a trip");
        home.guideSearchEdit.setText("email");
        idle();
        // The query "email" leaves exactly one related row.
        assertEquals(1, home.otherRecyclerView.getChildCount());
        home.guideSearchEdit.setText("zzz");
        idle();
        // A query with no matches shows the empty view.
        assertEquals(View.VISIBLE, home.noResultsView.getVisibility());
        home.guideSearchEdit.setText("trip");
        idle();
        // the related list follows the query (no stale rows from "email")
        assertEquals(0, home.otherRecyclerView.getChildCount());
        row(home.matchedRecyclerView, R.id.question, "Plan a trip").findViewById(R.id.constraint_question).performClick();
        idle();
        // Opening a match starts a guide chat.
        assertEquals("guide", next().getStringExtra("from"));
        // the opened result closes the panel with its query, so Back leaves home
        assertEquals(View.GONE, home.guideSearchLayout.getVisibility());
        assertEquals("", home.guideSearchEdit.getText().toString());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void suggestionChipFillsThePrompt() {
        tab(1);
        // The list is read from the fragment's static field.
        RecyclerView list = SuggestionsFragment.suggestionList;
        RecyclerView chips = row(list, R.id.text_cat_name, "Writing").findViewById(R.id.suggestion_question);
        row(chips, R.id.question, "Write a short poem about the sea").findViewById(R.id.constraint_question).performClick();
        assertEquals("Write a short poem about the sea", home.promptEdit.getText().toString());
        // A chip tags the prompt as Suggestion and collapses the sheet; 4 is STATE_COLLAPSED.
        assertEquals("Suggestion", home.sourceTag);
        assertEquals(4, home.bottomSheetBehavior.getState());
        chips = row(list, R.id.text_cat_name, "Study").findViewById(R.id.suggestion_question);
        // The first Study chip is a pro item, so a free user goes to the paywall tagged Prompt.
        chips.getChildAt(0).findViewById(R.id.constraint_question).performClick();
        assertEquals("Prompt", next().getStringExtra("From"));
    }

    @Test
    public void emptyListsShowTheEmptyStates() {
        // The shared static lists are emptied before the tabs build, so each tab shows its empty
        // view.
        App.suggestionList.clear();
        App.actAsList.clear();
        tab(1);
        assertEquals(View.VISIBLE, home.findViewById(R.id.frame_layout).findViewById(R.id.constraint_no_suggestion).getVisibility());
        tab(2);
        assertEquals(View.VISIBLE, home.findViewById(R.id.frame_layout).findViewById(R.id.constraint_no_suggestion).getVisibility());
    }

    @Test
    public void aiGuideCardFillsThePromptAndShowsTheCard() {
        tab(2);
        RecyclerView cards = AiGuideFragment.aiGuideList;
        assertEquals(View.GONE, home.findViewById(R.id.frame_layout).findViewById(R.id.constraint_no_suggestion).getVisibility());
        row(cards, R.id.ai_guide_text, "Chef").findViewById(R.id.card_ai_guide).performClick();
        // An act-as card fills the prompt with its text, tags the source as Guide, collapses the
        // sheet and shows the selected card.
        assertTrue(home.promptEdit.getText().toString().startsWith("Act as a chef"));
        assertEquals("Guide", home.sourceTag);
        assertEquals(4, home.bottomSheetBehavior.getState());
        assertEquals(View.VISIBLE, home.selectedGuideCard.getVisibility());
        home.clearGuideIcon.performClick();
        assertEquals(View.GONE, home.selectedGuideCard.getVisibility());
        // the card also goes by itself after 5 s
        row(cards, R.id.ai_guide_text, "Chef").findViewById(R.id.card_ai_guide).performClick();
        // Six seconds is past the card's five-second auto-hide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.GONE, home.selectedGuideCard.getVisibility());
        // a card without a prompt does nothing
        home.promptEdit.setText("");
        // Index 1 is the Math Tutor card tapped next; with a blank value the tap changes nothing
        // and starts nothing.
        App.actAsList.get(1).value = "";
        row(cards, R.id.ai_guide_text, "Math Tutor").findViewById(R.id.card_ai_guide).performClick();
        assertEquals("", home.promptEdit.getText().toString());
        assertEquals(null, next());
        // Fitness Coach is a pro card, so a free user is sent to the paywall tagged Guide.
        row(cards, R.id.ai_guide_text, "Fitness Coach").findViewById(R.id.card_ai_guide).performClick();
        assertEquals("Guide", next().getStringExtra("From"));
    }
}
