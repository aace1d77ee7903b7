/*
 * Turns a finished Firestore document read into shared static App state, with the int type given
 * at construction deciding how the document is parsed. Type 0 copies App_tag values into
 * App.appConfig and API_tag values into App.apiSettings, then scans every top-level map for
 * suggestions and act_as lists. Type 1 copies user fields into App.userData and mirrors the
 * blocked flag into preferences. Any other type builds App.categoryList with nested sub-categories
 * and questions. List results are appended to the shared App lists and sorted by priority, and the
 * matching fragment's static adapter is told to redraw when one is set.
 */
package app.remoteconfig;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.rennerel.chatgpt.application.App;

import chat.ui.AiGuideFragment;
import chat.ui.ConversationFragment;
import chat.ui.SuggestionsFragment;

import model.ActAs;
import model.Category;
import model.Suggestion;

import prompt.ChatSuggestion;
import prompt.Question;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.firestore.DocumentSnapshot;

/**
 * Handles the results of the app settings read (type 0), the user data read (type 1)
 * and the category read (any other type).
 */
public final class FetchCompleteListener implements OnCompleteListener {

    /**
     * Set once in the constructor and read on every completion: 0 selects app settings, 1 selects
     * user data, and every other value falls into the category branch.
     */
    public final int type;
    /**
     * Only the type 1 branch reads this, to reach app.preferences when storing the blocked flag;
     * the other branches write to static App fields instead.
     */
    public final App app;

    /**
     * Accepts any int without checking it, so a value such as 2 or -5 is handled as a category
     * read.
     */
    public FetchCompleteListener(App app, int type) {
        this.type = type;
        this.app = app;
    }

    /**
     * Shared App state changes only when task.isSuccessful() is true. The failure paths of types 0 and other
     * log task.getException(). Type 1 does nothing on failure.
     */
    @Override
    public final void onComplete(Task task) {
        // Shared by the type 0 and default branches; each assigns it before reading it.
        boolean hasDocument;
        // Each case ends in its own return, so control never falls from one branch into the next.
        switch (this.type) {
            case 0:
                if (task.isSuccessful()) {
                    Log.d("AppSetting", "getNewTagValue: ");
                    // A null task.getResult(), or a result that does not exist, sets hasDocument to false, and
                    // nothing further is read.
                    if (task.getResult() == null || !((DocumentSnapshot) task.getResult()).exists()) {
                        hasDocument = false;
                    } else {
                        hasDocument = true;
                    }
                    // getData() is only called once existence is confirmed, and every later value
                    // is read from that one map.
                    if (hasDocument) {
                        Log.d("App_TAG_FOREBASE", "task.getResult: ");
                        Map<String, Object> data = ((DocumentSnapshot) task.getResult()).getData();
                        // An empty or null data map stops the whole type 0 parse, including the
                        // suggestions and act_as scan further down.
                        if (data != null && !data.isEmpty()) {
                            // Keys are tested one by one with containsKey, so a document may carry
                            // any subset of them; absent keys leave the current App.appConfig
                            // values unchanged.
                            if (data.containsKey("App_tag")) {
                                HashMap appTag = (HashMap) data.get("App_tag");
                                if (appTag != null && !appTag.isEmpty()) {
                                    // Values go through String.valueOf before parsing, so only
                                    // their text matters: a Long 4000 becomes "4000" and parses,
                                    // while a Double 4000.0 becomes "4000.0" and makes
                                    // Long.parseLong throw NumberFormatException.
                                    if (appTag.containsKey("CharLimit")) {
                                        Log.d("App_TAG_FOREBASE", "App_TAG_FOREBASE: ");
                                        App.appConfig.charLimit = Long.parseLong(String.valueOf(appTag.get("CharLimit")));
                                    }
                                    if (appTag.containsKey("CloseDelay")) {
                                        Long.parseLong(String.valueOf(appTag.get("CloseDelay")));
                                    }
                                    if (appTag.containsKey("FreeInput")) {
                                        // A thrown parse error leaves onComplete at that key, so
                                        // fields assigned above it keep their new values and no
                                        // later key in this document is applied.
                                        App.appConfig.freeInput = Long.parseLong(String.valueOf(appTag.get("FreeInput")));
                                    }
                                    if (appTag.containsKey("Incentive_Share")) {
                                        Boolean.parseBoolean(String.valueOf(appTag.get("Incentive_Share")));
                                    }
                                    if (appTag.containsKey("ObScreen")) {
                                        // Boolean.parseBoolean yields true only for the text
                                        // "true" in any letter case; "yes", "1" or a null value,
                                        // whose text is "null", all give false.
                                        App.appConfig.obScreen = Boolean.parseBoolean(String.valueOf(appTag.get("ObScreen")));
                                    }
                                    if (appTag.containsKey("Incentive_Share_Count")) {
                                        Long.parseLong(String.valueOf(appTag.get("Incentive_Share_Count")));
                                    }
                                    if (appTag.containsKey("ObSubscription")) {
                                        App.appConfig.obSubscription = Boolean.parseBoolean(String.valueOf(appTag.get("ObSubscription")));
                                    }
                                    if (appTag.containsKey("Pre_Char_Limit")) {
                                        App.appConfig.preCharLimit = Long.parseLong(String.valueOf(appTag.get("Pre_Char_Limit")));
                                    }
                                    if (appTag.containsKey("PremiumScreen")) {
                                        // Parsed as a long, so a stored boolean true, whose text
                                        // is "true", makes Long.parseLong throw
                                        // NumberFormatException.
                                        App.appConfig.premiumScreen = Long.parseLong(String.valueOf(appTag.get("PremiumScreen")));
                                    }
                                    if (appTag.containsKey("Pricing")) {
                                        ArrayList pricing = (ArrayList) appTag.get("Pricing");
                                        ArrayList pricingValues = new ArrayList();
                                        if (pricing != null) {
                                            for (int i = 0; i < pricing.size(); i++) {
                                                pricingValues.add(Boolean.valueOf(Boolean.parseBoolean(String.valueOf(pricing.get(i)))));
                                            }
                                        }
                                    }
                                    // Each element's text is logged and then parsed with
                                    // parseBoolean, so a stored [true, "yes"] becomes [true,
                                    // false].
                                    if (appTag.containsKey("Rating")) {
                                        ArrayList rating = (ArrayList) appTag.get("Rating");
                                        ArrayList ratingValues = new ArrayList();
                                        if (rating != null) {
                                            for (int i = 0; i < rating.size(); i++) {
                                                Log.d("firstRatingTAG", "getNewTagValue: " + rating.get(i));
                                                ratingValues.add(Boolean.valueOf(Boolean.parseBoolean(String.valueOf(rating.get(i)))));
                                            }
                                            // The freshly built list replaces App.appConfig.rating
                                            // outright rather than merging into it.
                                            App.appConfig.rating = ratingValues;
                                        } else {
                                            // A Rating key mapped to null keeps whatever list
                                            // App.appConfig.rating already held.
                                            Log.d("firstRatingTAG", "getNewTagValue null: ");
                                        }
                                    }
                                    if (appTag.containsKey("ReviewVersion")) {
                                        // String.valueOf turns a null value into the text "null",
                                        // so a present key with no value stores that four-letter
                                        // text, not a Java null.
                                        App.appConfig.reviewVersion = String.valueOf(appTag.get("ReviewVersion"));
                                    }
                                    if (appTag.containsKey("SplitPrice")) {
                                        // Same parseBoolean rule as ObScreen: any text other than
                                        // "true" clears the flag.
                                        App.appConfig.splitPrice = Boolean.parseBoolean(String.valueOf(appTag.get("SplitPrice")));
                                    }
                                    if (appTag.containsKey("customreview")) {
                                        Boolean.parseBoolean(String.valueOf(appTag.get("customreview")));
                                    }
                                    if (appTag.containsKey("customreviewcount")) {
                                        Long.parseLong(String.valueOf(appTag.get("customreviewcount")));
                                    }
                                    if (appTag.containsKey("isForceUpdate")) {
                                        Boolean.parseBoolean(String.valueOf(appTag.get("isForceUpdate")));
                                    }
                                    if (appTag.containsKey("limitExeedErrorMsg")) {
                                        Boolean.parseBoolean(String.valueOf(appTag.get("limitExeedErrorMsg")));
                                    }
                                    Log.d("App_TAG_FOREBASE", "getNewTagValue: ");
                                }
                            }
                            // Checked whether or not App_tag was present, so a document holding
                            // only API_tag still updates App.apiSettings.
                            if (data.containsKey("API_tag")) {
                                HashMap apiTag = (HashMap) data.get("API_tag");
                                if (apiTag != null && !apiTag.isEmpty()) {
                                    if (apiTag.containsKey("OrgKey")) {
                                        String.valueOf(apiTag.get("OrgKey"));
                                    }
                                    if (apiTag.containsKey("apiKey")) {
                                        App.apiSettings.apiKey = String.valueOf(apiTag.get("apiKey"));
                                    }
                                    if (apiTag.containsKey("best_of")) {
                                        // Double.parseDouble accepts both Firestore number types:
                                        // a Long 1 becomes "1" and parses to 1.0, and a Double 0.5
                                        // parses to 0.5.
                                        App.apiSettings.bestOf = Double.parseDouble(String.valueOf(apiTag.get("best_of")));
                                    }
                                    if (apiTag.containsKey("echo")) {
                                        App.apiSettings.echo = Boolean.parseBoolean(String.valueOf(apiTag.get("echo")));
                                    }
                                    if (apiTag.containsKey("frequency_penalty")) {
                                        App.apiSettings.frequencyPenalty = Double.parseDouble(String.valueOf(apiTag.get("frequency_penalty")));
                                    }
                                    if (apiTag.containsKey("imageGenerateCount")) {
                                        Double.parseDouble(String.valueOf(apiTag.get("imageGenerateCount")));
                                    }
                                    if (apiTag.containsKey("imageGenerateSize")) {
                                        String.valueOf(apiTag.get("imageGenerateSize"));
                                    }
                                    if (apiTag.containsKey("max_token")) {
                                        Double.parseDouble(String.valueOf(apiTag.get("max_token")));
                                    }
                                    if (apiTag.containsKey("modelName")) {
                                        // String fields here follow the ReviewVersion rule: a
                                        // present key with a null value is stored as the text
                                        // "null".
                                        App.apiSettings.modelName = String.valueOf(apiTag.get("modelName"));
                                    }
                                    if (apiTag.containsKey("n_value")) {
                                        App.apiSettings.nValue = Double.parseDouble(String.valueOf(apiTag.get("n_value")));
                                    }
                                    if (apiTag.containsKey("premiumModelName")) {
                                        // premiumModelName and premiumModelName_1_8 are separate
                                        // keys feeding separate fields; setting one leaves the
                                        // other as it was.
                                        App.apiSettings.premiumModelName = String.valueOf(apiTag.get("premiumModelName"));
                                    }
                                    if (apiTag.containsKey("premiumModelName_1_8")) {
                                        App.apiSettings.premiumModelName18 = String.valueOf(apiTag.get("premiumModelName_1_8"));
                                    }
                                    if (apiTag.containsKey("premium_max_token")) {
                                        App.apiSettings.premiumMaxToken = Double.parseDouble(String.valueOf(apiTag.get("premium_max_token")));
                                    }
                                    if (apiTag.containsKey("temprature")) {
                                        // The key is matched exactly as spelled here; a document
                                        // key spelled any other way leaves
                                        // App.apiSettings.temperature unchanged.
                                        App.apiSettings.temperature = Double.parseDouble(String.valueOf(apiTag.get("temprature")));
                                    }
                                    if (apiTag.containsKey("stop")) {
                                        // A null value under "stop" makes stopValues.toArray()
                                        // throw NullPointerException on the next line.
                                        ArrayList stopValues = (ArrayList) apiTag.get("stop");
                                        Log.d("check_tag_p", "getNewTagValue: a" + Arrays.toString(stopValues.toArray()));
                                        // addAll appends to the shared App.apiSettings.stop, so
                                        // entries already there from an earlier read stay, and
                                        // repeated values are not merged.
                                        App.apiSettings.stop.addAll(stopValues);
                                        if (!stopValues.isEmpty()) {
                                            // The list inside the fetched data map is rewritten
                                            // with the combined contents of App.apiSettings.stop,
                                            // which the second log line then prints.
                                            stopValues.clear();
                                            stopValues.addAll(App.apiSettings.stop);
                                            Log.d("check_tag_p", "getNewTagValue: s" + Arrays.toString(stopValues.toArray()));
                                        }
                                    }
                                    if (apiTag.containsKey("top_p")) {
                                        App.apiSettings.topP = Double.parseDouble(String.valueOf(apiTag.get("top_p")));
                                    }
                                    if (apiTag.containsKey("trialcount")) {
                                        // trialcount is kept as a double even for whole-number
                                        // counts, e.g. a Long 3 is stored as 3.0.
                                        App.apiSettings.trialCount = Double.parseDouble(String.valueOf(apiTag.get("trialcount")));
                                    }
                                }
                            }
                            // Every top-level value, App_tag and API_tag included, is cast to Map
                            // and checked for suggestions and act_as lists; a top-level value that
                            // is not a Map makes the cast throw ClassCastException.
                            for (Map.Entry<String, Object> entry : data.entrySet()) {
                                Map section = (Map) entry.getValue();
                                if (section.containsKey("suggestions")) {
                                    ArrayList suggestions = (ArrayList) section.get("suggestions");
                                    // App.suggestionList is not cleared here, so each successful
                                    // type 0 read adds its suggestions after any already held.
                                    ArrayList suggestionList = App.suggestionList;
                                    if (suggestions != null && !suggestions.isEmpty()) {
                                        for (int i = 0; i < suggestions.size(); i++) {
                                            Suggestion suggestion = new Suggestion();
                                            // Each element is cast to HashMap at every lookup; an
                                            // element of another type throws ClassCastException
                                            // before its suggestion is added.
                                            if (((HashMap) suggestions.get(i)).containsKey("CatName")) {
                                                suggestion.catName = String.valueOf(((HashMap) suggestions.get(i)).get("CatName"));
                                            }
                                            if (((HashMap) suggestions.get(i)).containsKey("iconName")) {
                                                suggestion.iconName = String.valueOf(((HashMap) suggestions.get(i)).get("iconName"));
                                            }
                                            if (((HashMap) suggestions.get(i)).containsKey("iconUrl")) {
                                                suggestion.iconUrl = String.valueOf(((HashMap) suggestions.get(i)).get("iconUrl"));
                                            }
                                            if (((HashMap) suggestions.get(i)).containsKey("isEnable")) {
                                                // isEnable is only recorded: unlike act_as items,
                                                // every parsed suggestion is added whatever this
                                                // flag holds.
                                                suggestion.isEnable = Boolean.parseBoolean(String.valueOf(((HashMap) suggestions.get(i)).get("isEnable")));
                                            }
                                            if (((HashMap) suggestions.get(i)).containsKey("isPro")) {
                                                suggestion.isPro = Boolean.parseBoolean(String.valueOf(((HashMap) suggestions.get(i)).get("isPro")));
                                            }
                                            if (((HashMap) suggestions.get(i)).containsKey("priority")) {
                                                suggestion.priority = Long.parseLong(String.valueOf(((HashMap) suggestions.get(i)).get("priority")));
                                            }
                                            if (((HashMap) suggestions.get(i)).containsKey("Questions")) {
                                                ArrayList questions = (ArrayList) ((HashMap) suggestions.get(i)).get("Questions");
                                                ArrayList questionTexts = new ArrayList();
                                                // questions is replaced only when the list is
                                                // non-null; a null Questions value leaves the
                                                // Suggestion's own initial value in place.
                                                if (questions != null) {
                                                    for (int j = 0; j < questions.size(); j++) {
                                                        questionTexts.add(String.valueOf(questions.get(j)));
                                                    }
                                                    suggestion.questions = questionTexts;
                                                }
                                            }
                                            suggestionList.add(suggestion);
                                        }
                                    }
                                    // Sorting and the redraw run whenever the shared list has
                                    // items, even if this section's own suggestions list was
                                    // empty.
                                    if (suggestionList != null && !suggestionList.isEmpty()) {
                                        // SuggestionPriorityComparator compares priorities as
                                        // text, so order goes by character, not number: priorities
                                        // 2, 10 and 9 sort as 10, 2, 9.
                                        Collections.sort(suggestionList, new SuggestionPriorityComparator());
                                        RecyclerView.Adapter suggestionsAdapter = SuggestionsFragment.adapter;
                                        // A null static adapter means SuggestionsFragment has none
                                        // set; the list is still updated and only the redraw and
                                        // visibility update are skipped.
                                        if (suggestionsAdapter != null) {
                                            suggestionsAdapter.notifyDataSetChanged();
                                            SuggestionsFragment.updateNoSuggestionVisibility();
                                        }
                                    }
                                }
                                if (section.containsKey("act_as")) {
                                    ArrayList actAsItems = (ArrayList) section.get("act_as");
                                    // An empty or null act_as list skips both the additions and
                                    // the sort below.
                                    if (actAsItems != null && !actAsItems.isEmpty()) {
                                        for (int i = 0; i < actAsItems.size(); i++) {
                                            ActAs actAs = new ActAs();
                                            if (((HashMap) actAsItems.get(i)).containsKey("imageName")) {
                                                actAs.imageName = String.valueOf(((HashMap) actAsItems.get(i)).get("imageName"));
                                            }
                                            if (((HashMap) actAsItems.get(i)).containsKey("imageUrl")) {
                                                actAs.imageUrl = String.valueOf(((HashMap) actAsItems.get(i)).get("imageUrl"));
                                            }
                                            if (((HashMap) actAsItems.get(i)).containsKey("isEnable")) {
                                                actAs.isEnable = Boolean.parseBoolean(String.valueOf(((HashMap) actAsItems.get(i)).get("isEnable")));
                                            }
                                            if (((HashMap) actAsItems.get(i)).containsKey("isPro")) {
                                                actAs.isPro = Boolean.parseBoolean(String.valueOf(((HashMap) actAsItems.get(i)).get("isPro")));
                                            }
                                            if (((HashMap) actAsItems.get(i)).containsKey("name")) {
                                                actAs.name = String.valueOf(((HashMap) actAsItems.get(i)).get("name"));
                                            }
                                            if (((HashMap) actAsItems.get(i)).containsKey("value")) {
                                                actAs.value = String.valueOf(((HashMap) actAsItems.get(i)).get("value"));
                                            }
                                            if (((HashMap) actAsItems.get(i)).containsKey("priority")) {
                                                // Parsed as a long, which ActAsPriorityComparator
                                                // then compares numerically through BigDecimal.
                                                actAs.priority = Long.parseLong(String.valueOf(((HashMap) actAsItems.get(i)).get("priority")));
                                            }
                                            // Only items whose isEnable parsed to true reach
                                            // App.actAsList; without an isEnable key the field
                                            // keeps the value a new ActAs starts with.
                                            if (actAs.isEnable) {
                                                App.actAsList.add(actAs);
                                            }
                                        }
                                        ArrayList actAsList = App.actAsList;
                                        if (actAsList != null && !actAsList.isEmpty()) {
                                            // ActAsPriorityComparator puts higher priorities first
                                            // and reverseOrder flips that, so the list ends in
                                            // ascending priority: 3, 1, 2 becomes 1, 2, 3. Equal
                                            // priorities keep their insertion order because
                                            // Collections.sort is stable.
                                            Collections.sort(actAsList, Collections.reverseOrder(new ActAsPriorityComparator()));
                                            RecyclerView.Adapter actAsAdapter = AiGuideFragment.adapter;
                                            // Same null-adapter rule as the suggestions list,
                                            // using AiGuideFragment's static adapter.
                                            if (actAsAdapter != null) {
                                                actAsAdapter.notifyDataSetChanged();
                                                AiGuideFragment.updateNoSuggestionVisibility();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A failed read is only logged; App.appConfig, App.apiSettings and the shared
                    // lists keep their previous contents.
                    Log.d("AppSetting", "getNewTagValue: " + task.getException());
                }
                return;
            case 1:
                // Type 1 needs task.isSuccessful() true, a non-null task.getResult() that exists. Otherwise it
                // returns without logging.
                if (task.isSuccessful() && task.getResult() != null && ((DocumentSnapshot) task.getResult()).exists()) {
                    // Each field is copied only when the snapshot contains its key; absent keys
                    // keep earlier App.userData values.
                    if (((DocumentSnapshot) task.getResult()).contains("user_id")) {
                        // Direct casts expect the stored types: user_id, region, fcmtoken and
                        // AndroidAppVersion must be strings and the two counts Long values, or
                        // ClassCastException is thrown.
                        App.userData.userId = (String) ((DocumentSnapshot) task.getResult()).get("user_id");
                    }
                    if (((DocumentSnapshot) task.getResult()).contains("Blocked")) {
                        // The whole Blocked map is stored; a Blocked field holding null makes the
                        // containsKey call below throw NullPointerException.
                        Map blocked = (Map) ((DocumentSnapshot) task.getResult()).get("Blocked");
                        App.userData.blocked = blocked;
                        if (blocked.containsKey("is")) {
                            // The "is" entry must hold a Boolean; a null there fails when
                            // booleanValue() unboxes it.
                            Boolean isBlocked = (Boolean) App.userData.blocked.get("is");
                            App.blocked = isBlocked.booleanValue();
                            // The flag goes both to App.blocked for this run and to preferences as
                            // the text "true" or "false", the only two values ever written here.
                            this.app.preferences.writeString("blocked", isBlocked.booleanValue() ? "true" : "false");
                        }
                    }
                    if (((DocumentSnapshot) task.getResult()).contains("region")) {
                        App.userData.region = (String) ((DocumentSnapshot) task.getResult()).get("region");
                    }
                    if (((DocumentSnapshot) task.getResult()).contains("fcmtoken")) {
                        App.userData.fcmToken = (String) ((DocumentSnapshot) task.getResult()).get("fcmtoken");
                    }
                    if (((DocumentSnapshot) task.getResult()).contains("AndroidAppVersion")) {
                        App.userData.androidAppVersion = (String) ((DocumentSnapshot) task.getResult()).get("AndroidAppVersion");
                    }
                    if (((DocumentSnapshot) task.getResult()).contains("token_count")) {
                        // Firestore returns whole numbers as Long, which this cast relies on; a
                        // count stored as a double would throw ClassCastException.
                        App.userData.tokenCount = (Long) ((DocumentSnapshot) task.getResult()).get("token_count");
                    }
                    if (((DocumentSnapshot) task.getResult()).contains("prompts_count")) {
                        App.userData.promptsCount = (Long) ((DocumentSnapshot) task.getResult()).get("prompts_count");
                        Log.d("userPromptCount", "GetUserData: " + App.userData.promptsCount);
                    }
                }
                return;
            // Every type other than 0 and 1 lands here and reads the Categories map.
            default:
                if (task.isSuccessful()) {
                    Log.d("Categorie", "GetCategory: ");
                    if (task.getResult() != null && ((DocumentSnapshot) task.getResult()).exists()) {
                        hasDocument = true;
                    } else {
                        hasDocument = false;
                    }
                    if (hasDocument) {
                        Log.d("Categorie", "task.getResult: " + task.getResult());
                        Map<String, Object> data = ((DocumentSnapshot) task.getResult()).getData();
                        // All three conditions must hold; an empty data map or one without
                        // Categories ends the branch with App.categoryList unchanged.
                        if (data != null && !data.isEmpty() && data.containsKey("Categories")) {
                            Map categories = (Map) data.get("Categories");
                            if (categories != null) {
                                // Categories is walked in the map's own iteration order; the sort
                                // below sets the final order, and ties keep this iteration order.
                                for (Map.Entry categoryEntry : (Set<Map.Entry>) categories.entrySet()) {
                                    // Each category value must be a Map; a value of another type
                                    // throws ClassCastException and stops the category parse
                                    // part-way, after earlier categories were already added.
                                    Map categoryData = (Map) categoryEntry.getValue();
                                    Category category = new Category();
                                    if (categoryData.containsKey("Cat_Name")) {
                                        category.catName = String.valueOf(categoryData.get("Cat_Name"));
                                    }
                                    if (categoryData.containsKey("isPro")) {
                                        category.isPro = Boolean.parseBoolean(String.valueOf(categoryData.get("isPro")));
                                    }
                                    if (categoryData.containsKey("isEnable")) {
                                        category.isEnable = Boolean.parseBoolean(String.valueOf(categoryData.get("isEnable")));
                                    }
                                    if (categoryData.containsKey("priority")) {
                                        // Integer.parseInt, unlike the long parses elsewhere,
                                        // throws NumberFormatException for priorities outside the
                                        // int range, such as 3000000000.
                                        category.priority = Integer.parseInt(String.valueOf(categoryData.get("priority")));
                                    }
                                    if (categoryData.containsKey("cat_event")) {
                                        String.valueOf(categoryData.get("cat_event"));
                                    }
                                    if (categoryData.containsKey("icon_name")) {
                                        String.valueOf(categoryData.get("icon_name"));
                                    }
                                    if (categoryData.containsKey("id")) {
                                        String.valueOf(categoryData.get("id"));
                                    }
                                    if (categoryData.containsKey("imageUrl")) {
                                        category.imageUrl = String.valueOf(categoryData.get("imageUrl"));
                                    }
                                    if (categoryData.containsKey("Sub_Categorie")) {
                                        // Sub_Categorie is matched exactly as spelled; a null
                                        // value skips sub-categories but the category itself is
                                        // still kept.
                                        Map subCategories = (Map) categoryData.get("Sub_Categorie");
                                        if (subCategories != null) {
                                            // Each sub-category becomes one ChatSuggestion
                                            // appended to category.subCategories in this map's
                                            // iteration order, with no sorting.
                                            for (Map.Entry subCategoryEntry : (Set<Map.Entry>) subCategories.entrySet()) {
                                                Map subCategoryData = (Map) subCategoryEntry.getValue();
                                                ChatSuggestion chatSuggestion = new ChatSuggestion();
                                                if (subCategoryData.containsKey("sub_cat_name")) {
                                                    chatSuggestion.subCatName = String.valueOf(subCategoryData.get("sub_cat_name"));
                                                }
                                                if (subCategoryData.containsKey("prompt")) {
                                                    chatSuggestion.prompt = String.valueOf(subCategoryData.get("prompt"));
                                                }
                                                if (subCategoryData.containsKey("id")) {
                                                    chatSuggestion.subCategoryId = String.valueOf(subCategoryData.get("id"));
                                                }
                                                if (subCategoryData.containsKey("eventName")) {
                                                    chatSuggestion.eventName = String.valueOf(subCategoryData.get("eventName"));
                                                }
                                                if (subCategoryData.containsKey("Questions")) {
                                                    ArrayList questionItems = (ArrayList) subCategoryData.get("Questions");
                                                    if (questionItems != null) {
                                                        for (int i = 0; i < questionItems.size(); i++) {
                                                            // A null list element is skipped and the Question
                                                            // made for it is dropped; a non-map element throws
                                                            // ClassCastException.
                                                            HashMap questionData = (HashMap) questionItems.get(i);
                                                            Question question = new Question();
                                                            if (questionData != null) {
                                                                if (questionData.containsKey("key")) {
                                                                    question.key = String.valueOf(questionData.get("key"));
                                                                }
                                                                if (questionData.containsKey("question")) {
                                                                    question.question = String.valueOf(questionData.get("question"));
                                                                }
                                                                // Questions are appended, so this relies on each new
                                                                // ChatSuggestion starting with a non-null questions
                                                                // list.
                                                                chatSuggestion.questions.add(question);
                                                            }
                                                        }
                                                    }
                                                }
                                                // Sub-categories are added without checking any
                                                // enable flag; filtering happens only at category
                                                // level.
                                                category.subCategories.add(chatSuggestion);
                                            }
                                        }
                                    }
                                    // Only enabled categories join App.categoryList, which, like
                                    // the other shared lists, is appended to and not cleared.
                                    if (category.isEnable) {
                                        App.categoryList.add(category);
                                    }
                                }
                                // This fixed entry is inserted at index 0 every time a Categories
                                // map is read, even when no category was enabled.
                                Category requestCategory = new Category();
                                requestCategory.imageUrl = "";
                                requestCategory.catName = "Request New Categories";
                                // Priority -1 keeps it first after the ascending sort as long as
                                // every real category has priority 0 or higher.
                                requestCategory.priority = -1;
                                App.categoryList.add(0, requestCategory);
                                Log.d("Categorie", "GetCategory: " + App.categoryList.size());
                                // reverseOrder over CategoryPriorityComparator gives ascending
                                // priority: with real priorities 2 and 0, the list becomes -1, 0,
                                // 2.
                                Collections.sort(App.categoryList, Collections.reverseOrder(new CategoryPriorityComparator()));
                                RecyclerView.Adapter categoryAdapter = ConversationFragment.adapter;
                                // Without a ConversationFragment adapter the sorted list is kept
                                // and only the redraw is skipped.
                                if (categoryAdapter != null) {
                                    categoryAdapter.notifyDataSetChanged();
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                // A failed category read is only logged; App.categoryList stays as it was.
                Log.d("Categorie", "getNewTagValue: " + task.getException());
                return;
        }
    }
}
