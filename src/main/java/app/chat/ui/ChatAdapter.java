/*
 * Binds a list of chat messages to a RecyclerView by mapping each message's type string to a
 * number in getItemViewType, which onCreateViewHolder and the ChatViewHolder constructor must map
 * to the same layout and views. onBindViewHolder fills each row, highlights the search query,
 * collects matching adapter positions in positionList and reports them or per-row tags to the host
 * through ChatListener. On its first bind, an API or regenerated answer has its stored record
 * deleted, is replaced in the list by a marked copy and is typed out, and may also be spoken
 * through the shared TextToSpeech engine. Other methods open a feedback mail chooser, show a share
 * sheet and draw a ScrollView into a bitmap.
 */
package app.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.rennerel.chatgpt.R;
import com.rennerel.chatgpt.Typewriter;
import com.rennerel.chatgpt.application.App;

import app.listeners.ContactUsClickListener;
import app.core.PrefsStore;
import database.ChatDeleteTask;
import database.ChatRepository;
import model.ChatMessage2;

import io.realm.RealmList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Chat history adapter with multiple item layouts.
 *
 * <p>Renders the conversation using the view types returned by {@link #getItemViewType(int)}:</p>
 * <ul>
 *   <li>{@code 0}: empty row.</li>
 *   <li>{@code 1}: user prompt message.</li>
 *   <li>{@code 2}: default response message.</li>
 *   <li>{@code 3}: API-generated answer rendered with a typewriter animation.</li>
 *   <li>{@code 4}: a date header row.</li>
 *   <li>{@code 5}: a row shown while waiting for the AI response.</li>
 *   <li>{@code 6}: server error state.</li>
 *   <li>{@code 7}: blocked state.</li>
 *   <li>{@code 8}: a regenerated response entry.</li>
 * </ul>
 *
 * <p>Search matches are highlighted via {@code <span>} html formatting and their positions are collected.</p>
 */
public final class ChatAdapter extends RecyclerView.Adapter {


    /**
     * Backing list. Its size is the item count, and getItemViewType and onBindViewHolder index
     * into it directly, so a position must be in range when either runs. Entries can be replaced
     * in place while animated answers are bound.
     */
    public final RealmList<ChatMessage2> messages;
    /**
     * Static, so all adapter instances share one engine, and each constructor that succeeds
     * replaces it. The bind paths for types 3 and 8 call it directly, so it must have been created
     * before such a row is bound.
     */
    public static TextToSpeech tts;
    /**
     * Search text. It is trimmed before each use, so a query of only spaces turns highlighting
     * off. A change takes effect only on rows bound after it.
     */
    public String query;
    /**
     * True while the host is searching. Bound rows then report positionList through
     * onSelectionUpdated. While it is false, most row types call onInputUpdated instead.
     */
    public boolean isSearch;
    /**
     * Host callback. Most bind paths call it without a null check, so it must be assigned before
     * the first row is bound.
     */
    public ChatListener listener;
    /**
     * Adapter positions of rows whose text contains the query, in the order the rows were bound,
     * not sorted. The same list object is passed to onSelectionUpdated, so the host also sees
     * positions added later.
     */
    public final ArrayList<Integer> positionList;
    /**
     * Reassigned on every onCreateViewHolder call. It is read for the theme choice and the
     * IsSpeakable setting.
     */
    public PrefsStore preferences;
    /**
     * Used only by sendFeedback, to read the signed-in user's id.
     */
    public final FirebaseAuth mAuth;
    /**
     * Its realm runs the delete transaction when an answer is animated for the first time.
     */
    public final ChatRepository messageRepository;



    // The activity hosting the chat list.
    public final Activity activity;


    // We pass in the array of messages and the current activity to the constructor.
    public ChatAdapter(Activity activity, RealmList<ChatMessage2> messages) {
        // Search starts with an empty query and no positions. The application context is cast to
        // App, so an app using another Application class gets a ClassCastException and no adapter.
        this.activity = activity;
        this.messages = messages;
        this.query = "";
        this.isSearch = false;
        this.positionList = new ArrayList<>();
        this.messageRepository = new ChatRepository();

        // The application context is expected to be the app's App class.
        App application = (App) activity.getApplicationContext();

        mAuth = FirebaseAuth.getInstance();
        FirebaseFirestore.getInstance();

        // Preferences wrapper built from the activity. onCreateViewHolder builds a fresh one each
        // time it runs.
        preferences = new PrefsStore(activity);
        // Errors while creating the speech engine are swallowed. The static tts then keeps its
        // earlier value, which is null if no earlier adapter set it.
        try {
            tts = new TextToSpeech(activity, new ChatRoomTtsInitListener());
        } catch (Exception ignored) {
        }

    }


    // Switch case statements to return viewHolder instance according to chat type.
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // readString may be called up to three times for the same key. setDefaultNightMode applies
        // app-wide and may recreate running activities when the mode actually changes.
        preferences = new PrefsStore(activity);
        // This reads the theme preference on every holder creation. A stored value other than
        // System, Dark or Light leaves the current mode unchanged.
        if (preferences.readString("ThemeChan").equals("System")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else if (preferences.readString("ThemeChan").equals("Dark")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (preferences.readString("ThemeChan").equals("Light")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        final ChatViewHolder chatViewHolder;
        // Every call inflates all eight layouts and keeps only the one picked below; the others
        // are discarded. attachToRoot is false because RecyclerView attaches holder views itself.
        View promptView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_prompt_layout, parent, false);
        View responseView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_response_layout, parent, false);
        View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_empty_layout, parent, false);
        View timeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_time_layout, parent, false);
        View waitView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_wait_layout, parent, false);
        View serverErrorView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_server_error_layout, parent, false);
        View blockedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_blocked_layout, parent, false);
        View regenerateView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_regenerate_response_layout, parent, false);

        // viewType comes from getItemViewType. Types 2 and 3 share the response layout and differ
        // only in how they are bound. Type 0 and any unlisted number get the empty layout.
        switch (viewType) {
            case 1:
                chatViewHolder = new ChatViewHolder(promptView, viewType);
                break;

            case 2:
            case 3:
                chatViewHolder = new ChatViewHolder(responseView, viewType);
                break;

            case 4:
                chatViewHolder = new ChatViewHolder(timeView, viewType);
                break;

            case 5:
                chatViewHolder = new ChatViewHolder(waitView, viewType);
                break;

            case 6:
                chatViewHolder = new ChatViewHolder(serverErrorView, viewType);
                break;

            case 7:
                chatViewHolder = new ChatViewHolder(blockedView, viewType);
                break;

            case 8:
                chatViewHolder = new ChatViewHolder(regenerateView, viewType);
                break;

            default:
                chatViewHolder = new ChatViewHolder(emptyView, viewType);
                break;
        }
        return chatViewHolder;
    }


    // Returns the number of objects for the recycler view.
    @Override
    public int getItemCount() {
        // One row per list entry. Date headers and wait rows count as well, because they are
        // stored as messages with their own type.
        return messages.size();
    }


    // Returns the view type at a given position in our adapter.
    @Override
    public int getItemViewType(int position) {
        // A switch on a String calls hashCode, so a message whose type is null throws
        // NullPointerException here. Example: "apiResponse" gives 3, while an unlisted string such
        // as "image" falls through to 0 and an empty row.
        String type = messages.get(position).getType();
        switch (type) {
            case "regenerate":
                return 8;

            case "blocked":
                return 7;

            case "serverError":
                return 6;

            case "guideWait":
                return 5;

            case "time":
                return 4;

            case "apiResponse":
                return 3;

            case "defaultResponse":
                return 2;

            case "userPrompt":
                return 1;

            default:
                break;
        }
        return 0;
    }


    // The core data binding method that is called by the RecyclerView to display tha data at the specified position.
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only returns ChatViewHolder. Binding switches
        // on the type stored in the holder, not on the message again, so the two match only while
        // the entry at position keeps its type.
        final ChatViewHolder viewHolder = (ChatViewHolder) holder;
        // For a null entry the method returns at once, so the recycled row keeps showing whatever
        // it was last bound to.
        if (messages.get(position) == null || messages.isEmpty()) {
            return;
        }

        switch (viewHolder.viewType) {
            case 1:
                if (messages.get(position).getUserPrompt() != null && !messages.get(position).getUserPrompt().isEmpty()) {
                    final String prompt = messages.get(position).getUserPrompt();

                    viewHolder.promptText.setText(prompt);


                    // If the searched word exists in the paragraph, highlight it
                    if (!query.trim().isEmpty() && viewHolder.promptText.getText().toString().trim().toLowerCase().contains(query.trim().toLowerCase())) {
                        // While a query is given, the whole text is lowercased before the match is
                        // wrapped, so the shown text loses its case. The match is written back with the query's own
                        // case. The text is HTML-encoded with its line breaks kept, so markup in a
                        // message shows as typed. Pattern.quote and Matcher.quoteReplacement make
                        // characters like "." or "$" in the query count literally.
                        viewHolder.promptText.setText(Html.fromHtml(TextUtils.htmlEncode(viewHolder.promptText.getText().toString().toLowerCase())
                                .replaceAll(Pattern.quote(TextUtils.htmlEncode(query.trim().toLowerCase())),
                                        "<span style=\"color: #14A27E; background-color: #FEFF48;\">"
                                                + Matcher.quoteReplacement(TextUtils.htmlEncode(query.trim())) + "</span>").replace("\n", "<br>")));
                        // A row bound again, for example after scrolling back, is counted once. The
                        // owner clears positionList when the query changes.
                        if (!positionList.contains(viewHolder.getAdapterPosition())) positionList.add(viewHolder.getAdapterPosition());
                    }

                    // While searching, report the matching positions.
                    if (isSearch) {
                        listener.onSelectionUpdated(positionList);
                    }
                }

                // The long-click listener is set even when the prompt is empty. Code 0 marks a
                // prompt row for MessageLongClickListener.
                viewHolder.promptContainer.setOnLongClickListener(new MessageLongClickListener(position, 0, viewHolder, this));
                break;


            case 2:
                if (messages.get(position).getDate() != null) {
                    // 12-hour time with English AM/PM in the device's time zone, since
                    // Calendar.getInstance uses the default zone. Example: a stored time of 14:05
                    // shows as "02:05 PM".
                    SimpleDateFormat format = new SimpleDateFormat("hh:mm aaa", Locale.ENGLISH);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(messages.get(position).getDate().getTime());
                    viewHolder.responseTime.setText(format.format(calendar.getTime()));
                }

                // With no feedback yet, both buttons are shown and clickable, and codes 2 and 3
                // tell FeedbackClickListener which button of a default response was pressed. The
                // two greeting texts get no buttons. getMessage() must be non-null here, because
                // equals is called on it.
                if (messages.get(position).getFeedback() == null || messages.get(position).getFeedback().isEmpty()) {

                    int visibility = View.VISIBLE;
                    if (messages.get(position).getMessage().equals("Hi, How may I help you?")
                            || (messages.get(position).getMessage().equals("Hi, I’m Ai Chat. An AI powered by OpenAI’s " +
                            "Chat GPT 3! Ask me a question to get started!"))) {
                        visibility = View.GONE;
                    }

                    viewHolder.thumbUpButton.setVisibility(visibility);
                    viewHolder.thumbDownButton.setVisibility(visibility);


                    viewHolder.thumbUpButton.setOnClickListener(new FeedbackClickListener(position, 2, viewHolder, this));

                    viewHolder.thumbDownButton.setOnClickListener(new FeedbackClickListener(position, 3, viewHolder, this));

                } else {
                    // Once feedback exists, only the chosen button stays visible and no new click
                    // listener is set; a recycled holder keeps any listener it already had. Values
                    // other than Like and DisLike leave visibility as the recycled view had it.
                    if (messages.get(position).getFeedback().equals("Like")) {
                        viewHolder.thumbDownButton.setVisibility(View.GONE);
                        viewHolder.thumbUpButton.setVisibility(View.VISIBLE);
                    }

                    if (messages.get(position).getFeedback().equals("DisLike")) {
                        viewHolder.thumbUpButton.setVisibility(View.GONE);
                        viewHolder.thumbDownButton.setVisibility(View.VISIBLE);

                    }

                }


                if (messages.get(position).getMessage() != null && !messages.get(position).getMessage().isEmpty()) {
                    // Trimmed before display, so leading or trailing blank lines in the stored
                    // text are not shown.
                    final String response = messages.get(position).getMessage().trim();

                    viewHolder.responseText.setText(response);


                    // If the searched word exists in the paragraph, highlight it
                    if (!query.trim().isEmpty() && viewHolder.responseText.getText().toString().trim().toLowerCase().contains(query.trim().toLowerCase())) {
                        // Example: text "Hello World" and query "World ". The query trims to
                        // "world" and the text becomes "hello world". The match is wrapped in a
                        // span holding "World", so the row shows "hello World" with the query's
                        // own casing highlighted. Because both sides are encoded, markup
                        // characters still match: the query "a&b" finds the encoded "a&amp;b".
                        viewHolder.responseText.setText(Html.fromHtml(TextUtils.htmlEncode(viewHolder.responseText.getText().toString().toLowerCase())
                                .replaceAll(Pattern.quote(TextUtils.htmlEncode(query.trim().toLowerCase())),
                                        "<span style=\"color: #14A27E; background-color: #FEFF48;\">"
                                                + Matcher.quoteReplacement(TextUtils.htmlEncode(query.trim())) + "</span>").replace("\n", "<br>")));
                        if (!positionList.contains(viewHolder.getAdapterPosition())) positionList.add(viewHolder.getAdapterPosition());

                    }

                    // While searching, report the matching positions.
                    if (isSearch) {
                        listener.onSelectionUpdated(positionList);
                    }

                    if (!isSearch) {
                        // Outside search, each bound default response sends the host its position
                        // with the tag "scroll". Other row types send their own tags.
                        listener.onInputUpdated(viewHolder.getAdapterPosition(), "", "scroll");
                    }
                }
                // Long-click code 3 marks a default response. Prompts use 0, API answers 2 and
                // regenerated answers 1.
                viewHolder.responseContainer.setOnLongClickListener(new MessageLongClickListener(position, 3, viewHolder, this));
                break;


            case 3:
                // This should only animate the api responses.
                if (messages.get(position).getResponse() != null && !messages.get(position).getResponse().isEmpty() && !messages.get(position).isTyped()) {


                    // isTyped() false marks an answer that has not been animated yet. The stored
                    // record for this id is deleted through ChatDeleteTask, with argument 1,
                    // inside a realm transaction. Any failure is ignored and the animation still
                    // runs.
                    long id = messages.get(position).getId();

                    try {
                        messageRepository.realm.executeTransaction(new ChatDeleteTask(messageRepository, id, 1));
                    } catch (Exception ignored) {
                    }

                    // The copy takes each value from the current entry, some into fields with
                    // other names: apiPrompt goes into imagePath, questionKey into chatId and
                    // userPrompt into title. status is set to true on the copy.
                    final ChatMessage2 updatedMessage = new ChatMessage2();
                    updatedMessage.feedback = messages.get(position).getFeedback();
                    updatedMessage.response = messages.get(position).getResponse();
                    updatedMessage.date = messages.get(position).getDate();
                    updatedMessage.id = messages.get(position).getId();
                    updatedMessage.imagePath = messages.get(position).getApiPrompt();
                    updatedMessage.chatId = messages.get(position).getQuestionKey();
                    updatedMessage.type = messages.get(position).getType();
                    updatedMessage.message = messages.get(position).getMessage();
                    updatedMessage.title = messages.get(position).getUserPrompt();
                    updatedMessage.status = true;

                    // From here on, messages.get(position) returns the copy, so the reads below
                    // use its values.
                    messages.set(position, updatedMessage);

                    viewHolder.responseText.setText("");
                    // The typewriter starts from an empty view with a character delay of 60.
                    viewHolder.responseText.setCharacterDelay(60L);
                    viewHolder.responseText.typeText(messages.get(position).getResponse());

                    // Typewriter.listener is a static field, so only the animation started last
                    // has a listener. Another animating row bound in the meantime replaces this
                    // one.
                    Typewriter.listener = new ChatRoomResponseTypewriterListener(this, viewHolder, position);


                    // Speech already in progress is stopped first, even when speaking is turned
                    // off. If the IsSpeakable preference is Yes, the answer is read at normal
                    // rate, and QUEUE_FLUSH drops anything still queued.
                    if (tts.isSpeaking()) {
                        tts.stop();
                    }
                    if (preferences.readString("IsSpeakable").equals("Yes")) {
                        tts.setSpeechRate(1.0f);
                        tts.speak(messages.get(position).getResponse().trim(), TextToSpeech.QUEUE_FLUSH, null, null);
                    }
                } else {

                    // Answers already animated, or with no response, are shown at once. Outside
                    // search the host first gets the tag "esdesd".
                    if (!isSearch) {
                        listener.onInputUpdated(viewHolder.getAdapterPosition(), "", "esdesd");
                    }
                    // Unlike the default response row, this text is not trimmed before display or
                    // highlighting.
                    viewHolder.responseText.setText(messages.get(position).getResponse());

                    // If the searched word exists in the paragraph, highlight it
                    if (!query.trim().isEmpty() && viewHolder.responseText.getText().toString().trim().toLowerCase().contains(query.trim().toLowerCase())) {
                        viewHolder.responseText.setText(Html.fromHtml(TextUtils.htmlEncode(viewHolder.responseText.getText().toString().toLowerCase())
                                .replaceAll(Pattern.quote(TextUtils.htmlEncode(query.trim().toLowerCase())),
                                        "<span style=\"color: #14A27E; background-color: #FEFF48;\">"
                                                + Matcher.quoteReplacement(TextUtils.htmlEncode(query.trim())) + "</span>").replace("\n", "<br>")));

                        if (!positionList.contains(viewHolder.getAdapterPosition())) positionList.add(viewHolder.getAdapterPosition());
                    }

                    // While searching, report the matching positions.
                    if (isSearch) {
                        listener.onSelectionUpdated(positionList);
                    }

                }

                // Same feedback rules as the default response row, but FeedbackClickListener gets
                // codes 0 and 1.
                if (messages.get(position).getFeedback() == null || messages.get(position).getFeedback().isEmpty()) {

                    int visibility = View.VISIBLE;
                    if (messages.get(position).getMessage().equals("Hi, How may I help you?")
                            || (messages.get(position).getMessage().equals("Hi, I’m Ai Chat. An AI powered by OpenAI’s " +
                            "Chat GPT 3! Ask me a question to get started!"))) {
                        visibility = View.GONE;
                    }

                    viewHolder.thumbUpButton.setVisibility(visibility);
                    viewHolder.thumbDownButton.setVisibility(visibility);
                    viewHolder.thumbUpButton.setOnClickListener(new FeedbackClickListener(position, 0, viewHolder, this));
                    viewHolder.thumbDownButton.setOnClickListener(new FeedbackClickListener(position, 1, viewHolder, this));

                } else {
                    if (messages.get(position).getFeedback().equals("Like")) {
                        viewHolder.thumbDownButton.setVisibility(View.GONE);
                        viewHolder.thumbUpButton.setVisibility(View.VISIBLE);
                    }

                    if (messages.get(position).getFeedback().equals("DisLike")) {
                        viewHolder.thumbDownButton.setVisibility(View.VISIBLE);
                        viewHolder.thumbUpButton.setVisibility(View.GONE);

                    }

                }

                // Same 12-hour English time format as the default response row. A null date leaves
                // the recycled time text in place.
                if (messages.get(position).getDate() != null) {
                    SimpleDateFormat format = new SimpleDateFormat("hh:mm aaa", Locale.ENGLISH);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(messages.get(position).getDate().getTime());
                    viewHolder.responseTime.setText(format.format(calendar.getTime()));
                }

                viewHolder.responseContainer.setOnLongClickListener(new MessageLongClickListener(position, 2, viewHolder, this));

                break;


            case 4:
                if (messages.get(position).getDate() != null) {
                    // The date header uses the device's default locale for the month name, unlike
                    // the English time formats, and pads the day to two digits.
                    SimpleDateFormat format = new SimpleDateFormat("MMMM dd, yyyy");
                    String result = format.format(messages.get(position).getDate());
                    viewHolder.timeText.setText(result);
                }
                break;
            case 6:

                try {

                    // If loading the icon fails, the error is ignored and the row keeps the image
                    // from its layout.
                    viewHolder.serverErrorImage.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.server_error_icon, null));
                } catch (Exception ignored) {
                }
                // Text is set only when the entry has both a date and a non-empty message;
                // otherwise the recycled text stays. Outside search the host gets the tag "scre".
                if (messages.get(position).getDate() != null &&
                        messages.get(position).getMessage() != null && !messages.get(position).getMessage().isEmpty()) {


                    if (!isSearch) {
                        listener.onInputUpdated(viewHolder.getAdapterPosition(), "", "scre");
                    }
                    final String response = messages.get(position).getMessage().trim();

                    viewHolder.serverErrorText.setText(response);

                }


                break;


            case 7:
                try {
                    viewHolder.serverImage.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.logo_white, null));
                } catch (Exception ignored) {
                }
                // Same guard as the server error row, with the tag "bloc".
                if (messages.get(position).getDate() != null &&
                        messages.get(position).getMessage() != null && !messages.get(position).getMessage().isEmpty()) {
                    if (!isSearch) {
                        listener.onInputUpdated(viewHolder.getAdapterPosition(), "", "bloc");
                    }

                    final String response = messages.get(position).getMessage().trim();

                    viewHolder.blockedText.setText(response);

                    // ContactUsClickListener gets code 11 and this adapter. The card gets its
                    // listener only when the message is shown.
                    viewHolder.contactUsCard.setOnClickListener(new ContactUsClickListener(11, this));
                }
                break;


            case 8: {

                // Regenerated rows show the API prompt rather than the user prompt.
                if (messages.get(position).getApiPrompt() != null
                        && !messages.get(position).getApiPrompt().isEmpty()) {
                    final String prompt = messages.get(position).getApiPrompt();

                    viewHolder.regeneratePrompt.setText(prompt);


                    // If the searched word exists in the paragraph, highlight it
                    if (!query.trim().isEmpty() && viewHolder.regeneratePrompt.getText().toString().trim().toLowerCase().
                            contains(query.trim().toLowerCase())) {
                        viewHolder.regeneratePrompt.setText(Html.fromHtml(TextUtils.htmlEncode(viewHolder.regeneratePrompt.getText().toString().toLowerCase())
                                .replaceAll(Pattern.quote(TextUtils.htmlEncode(query.trim().toLowerCase())),
                                        "<span style=\"color: #14A27E; background-color: #FEFF48;\">"
                                                + Matcher.quoteReplacement(TextUtils.htmlEncode(query.trim())) + "</span>").replace("\n", "<br>")));
                        if (!positionList.contains(viewHolder.getAdapterPosition())) positionList.add(viewHolder.getAdapterPosition());
                    }

                    // While searching, report the matching positions.
                    if (isSearch) {
                        listener.onSelectionUpdated(positionList);
                    }
                }


                // Codes 4 and 5 mark the buttons of a regenerated answer. The greeting and
                // stored-feedback rules are the same as for the other response rows.
                if (messages.get(position).getFeedback() == null || messages.get(position).getFeedback().isEmpty()) {

                    int visibility = View.VISIBLE;
                    if (messages.get(position).getMessage().equals("Hi, How may I help you?")
                            || (messages.get(position).getMessage().equals("Hi, I’m Ai Chat. An AI powered by OpenAI’s " +
                            "Chat GPT 3! Ask me a question to get started!"))) {
                        visibility = View.GONE;
                    }

                    viewHolder.regenerateLikeButton.setVisibility(visibility);
                    viewHolder.regenerateDislikeButton.setVisibility(visibility);
                    viewHolder.regenerateLikeButton.setOnClickListener(new FeedbackClickListener(position, 4, viewHolder, this));
                    viewHolder.regenerateDislikeButton.setOnClickListener(new FeedbackClickListener(position, 5, viewHolder, this));

                } else {

                    if (messages.get(position).getFeedback().equals("Like")) {
                        viewHolder.regenerateDislikeButton.setVisibility(View.GONE);
                        viewHolder.regenerateLikeButton.setVisibility(View.VISIBLE);


                    }

                    if (messages.get(position).getFeedback().equals("DisLike")) {
                        viewHolder.regenerateLikeButton.setVisibility(View.GONE);
                        viewHolder.regenerateDislikeButton.setVisibility(View.VISIBLE);

                    }

                }


                // Unlike the other response rows, the time here is formatted without a null check,
                // so a regenerated entry must carry a date.
                SimpleDateFormat format = new SimpleDateFormat("hh:mm aaa", Locale.ENGLISH);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(messages.get(position).getDate().getTime());
                String result = format.format(calendar.getTime());
                viewHolder.regenerateTime.setText(result);


                final String regenerateResponse = messages.get(position).getResponse();


                // Same first-bind sequence as an API answer: delete the stored record, swap in a
                // copy with status set, then type into regenerateResponse with its own typewriter
                // listener.
                if (regenerateResponse != null && !messages.get(position).getResponse().isEmpty() && !messages.get(position).isTyped()) {

                    long id = messages.get(position).getId();

                    try {
                        messageRepository.realm.executeTransaction(new ChatDeleteTask(messageRepository, id, 1));
                    } catch (Exception ignored) {
                    }


                    final ChatMessage2 updatedMessage = new ChatMessage2();
                    updatedMessage.feedback = messages.get(position).getFeedback();
                    updatedMessage.response = messages.get(position).getResponse();
                    updatedMessage.date = messages.get(position).getDate();
                    updatedMessage.id = messages.get(position).getId();
                    updatedMessage.imagePath = messages.get(position).getApiPrompt();
                    updatedMessage.chatId = messages.get(position).getQuestionKey();
                    updatedMessage.type = messages.get(position).getType();
                    updatedMessage.message = messages.get(position).getMessage();
                    updatedMessage.title = messages.get(position).getUserPrompt();
                    updatedMessage.status = true;

                    messages.set(position, updatedMessage);

                    viewHolder.regenerateResponse.setText("");
                    viewHolder.regenerateResponse.setCharacterDelay(60L);
                    viewHolder.regenerateResponse.typeText(messages.get(position).getResponse());

                    Typewriter.listener = new ChatRoomRegenerateTypewriterListener(this, viewHolder, position);


                    if (tts.isSpeaking()) {
                        tts.stop();
                    }
                    if (preferences.readString("IsSpeakable").equals("Yes")) {
                        tts.setSpeechRate(1.0f);
                        tts.speak(messages.get(position).getResponse().trim(), TextToSpeech.QUEUE_FLUSH, null, null);
                    }
                } else {
                    if (!isSearch) {
                        // Outside search, regenerated rows shown at once send the tag "sea".
                        listener.onInputUpdated(viewHolder.getAdapterPosition(), "", "sea");
                    }

                    viewHolder.regenerateResponse.setText(messages.get(position).getResponse());

                    // If the searched word exists in the paragraph, highlight it
                    if (!query.trim().isEmpty() && viewHolder.regenerateResponse.getText().toString().trim().toLowerCase().contains(query.trim().toLowerCase())) {
                        viewHolder.regenerateResponse.setText(Html.fromHtml(TextUtils.htmlEncode(viewHolder.regenerateResponse.getText().toString().toLowerCase())
                                .replaceAll(Pattern.quote(TextUtils.htmlEncode(query.trim().toLowerCase())),
                                        "<span style=\"color: #14A27E; background-color: #FEFF48;\">"
                                                + Matcher.quoteReplacement(TextUtils.htmlEncode(query.trim())) + "</span>").replace("\n", "<br>")));
                        if (!positionList.contains(viewHolder.getAdapterPosition())) positionList.add(viewHolder.getAdapterPosition());

                    }

                    // While searching, report the matching positions.
                    if (isSearch) {
                        listener.onSelectionUpdated(positionList);
                    }

                }

                // The long-click target is the regenerate layout's container, which ChatViewHolder
                // stores in responseContainer for type 8.
                viewHolder.responseContainer.setOnLongClickListener(new MessageLongClickListener(position, 1, viewHolder, this));
                break;
            }

            case 0:
            case 5:
                // Wait rows, and empty rows whose type string is non-empty, send the tag "wait"
                // outside search. For an empty row this means a type that getItemViewType does not
                // map.
                if (messages.get(position).getType() != null && !messages.get(position).getType().isEmpty()) {

                    if (!isSearch) {
                        listener.onInputUpdated(viewHolder.getAdapterPosition(), "", "wait");
                    }
                }
                break;

            default:
                break;

        }

    }


    // Opens a mail chooser with feedback about a question and its answer.
    public void sendFeedback(String prompt, String response) {


        // If no user is signed in, getCurrentUser() returns null and the call throws. The catch
        // below swallows that and no mail opens. The same catch covers a failure to start the
        // chooser.
        try {

            // Nothing is sent while mAuth.getCurrentUser().getUid() returns null. That value is also written into the
            // body as the user id.
            if (mAuth.getCurrentUser().getUid() != null) {
                String productName = activity.getResources().getString(R.string.app_name);
                // The body puts the question and answer first, then a divider, the user id, the
                // app name, fixed version fields, the Android release and the device model.
                String body = "\n\nQ: " + prompt + "\nA: " + response
                        + "\n---------------\n\n\n\n\n\nUserID: " +
                        mAuth.getCurrentUser().getUid() + "\n\nProduct Name: " + productName
                        + "\n\napp_version_code: 6"
                        + "\napp_version_name: 1.3"
                        +
                        "\nos_version : Android " + Build.VERSION.RELEASE +
                        "\nmodel : " +
                        Build.MODEL;

                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@studio.example"});
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
                sendIntent.putExtra(Intent.EXTRA_TEXT, body);
                // The intent is limited to one mail app package and wrapped in a chooser titled
                // "Send mail".
                sendIntent.setType("text/html");
                sendIntent.setPackage("com.google.android.gm");
                activity.startActivity(Intent.createChooser(sendIntent, "Send mail"));

            }
        } catch (Exception e) {
            io.realm.internal.k.o(e, new StringBuilder().append(ChatAdapter.class).append(" : layout feedback exception : "),
                    "TAG");
        }

    }


    // View holder for individual messages.
    public final class ChatViewHolder extends RecyclerView.ViewHolder {
        /**
         * Only the fields for the holder's viewType are looked up, and all others stay null, so
         * bind code may touch only its own type's fields.
         */
        public TextView promptText;
        public TextView responseTime;
        public TextView timeText;
        public TextView regeneratePrompt;
        public TextView regenerateTime;
        public Typewriter responseText;
        public Typewriter blockedText;
        public Typewriter regenerateResponse;
        public Typewriter serverErrorText;
        /**
         * The type the holder was created for. An unknown type leaves it at the int default 0, so
         * such a holder binds like an empty row.
         */
        public int viewType;
        public ImageView thumbUpButton;
        public ImageView thumbDownButton;
        public ImageView regenerateLikeButton;
        public ImageView regenerateDislikeButton;
        public ImageView serverErrorImage;
        public ImageView serverImage;
        public ConstraintLayout promptContainer;
        public ConstraintLayout responseContainer;
        public CardView contactUsCard;

        public ChatViewHolder(@NonNull View view, int viewType) {
            super(view);

            switch (viewType) {
                case 1:
                    this.promptText = view.findViewById(R.id.chat_prompt);
                    this.promptContainer = view.findViewById(R.id.prompt_constraint);
                    this.viewType = 1;
                    break;

                case 2:
                case 3:
                    // Types 2 and 3 read the same ids because they share one layout.
                    this.responseText = view.findViewById(R.id.chat_response);
                    this.responseContainer = view.findViewById(R.id.constraint_response);
                    this.responseTime = view.findViewById(R.id.chat_response_time);
                    this.thumbUpButton = view.findViewById(R.id.thumb_up);
                    this.thumbDownButton = view.findViewById(R.id.thumb_down);
                    this.viewType = viewType;
                    break;

                case 4:
                    this.timeText = view.findViewById(R.id.chat_time_text);
                    this.viewType = 4;
                    break;

                case 6:
                    this.serverErrorText = view.findViewById(R.id.chat_server_error);
                    this.serverErrorImage = view.findViewById(R.id.server_error_image);
                    this.viewType = viewType;
                    break;

                case 7:
                    this.blockedText = view.findViewById(R.id.chat_blocked);
                    this.contactUsCard = view.findViewById(R.id.contact_us_card);
                    this.serverImage = view.findViewById(R.id.server_image);
                    this.viewType = viewType;
                    break;

                case 8:
                    this.regeneratePrompt = view.findViewById(R.id.regenerate_prompt);
                    this.regenerateResponse = view.findViewById(R.id.chat_regenerate_response);
                    this.regenerateTime = view.findViewById(R.id.chat_regenerate_time);
                    // The regenerate layout reuses the thumb_up and thumb_down ids, stored here
                    // under their own fields.
                    this.regenerateLikeButton = view.findViewById(R.id.thumb_up);
                    this.regenerateDislikeButton = view.findViewById(R.id.thumb_down);
                    this.responseContainer = view.findViewById(R.id.constraint_response_regenerate);
                    this.viewType = viewType;
                    break;

                case 0:
                case 5:
                    this.viewType = viewType;
                    break;

                default:
                    break;
            }

        }
    }


    // Interface to communicate between the recyclerview and the host activity.
    public interface ChatListener {
        /**
         * Within this adapter only onSelectionUpdated and onInputUpdated are called. The other two
         * methods are part of the contract the host implements.
         */
        void deleteChatMessage(long messageId, int position);

        void sendQuestion(String questionText);

        void onSelectionUpdated(ArrayList<Integer> positions);

        /**
         * In the calls made here, start is always the row's adapter position, text is always
         * empty, and prevText holds a short tag for the row type, such as "scroll" or "wait".
         */
        void onInputUpdated(int start, CharSequence text, String prevText);
    }

    public void showShareSheet(Activity activity, ChatMessage2 message, String shareType) {
        // findViewById on the dialog resolves views only after setContentView, so that call must
        // come first.
        BottomSheetDialog sendOptionsSheet = new BottomSheetDialog(activity);
        sendOptionsSheet.setContentView(R.layout.share_layout);

        ConstraintLayout constraintPromptShare = sendOptionsSheet.findViewById(R.id.constraint_prompt_share);
        CardView textShare = sendOptionsSheet.findViewById(R.id.card_text_share);
        CardView pdfShare = sendOptionsSheet.findViewById(R.id.card_pdf_share);
        ScrollView imageScroll = sendOptionsSheet.findViewById(R.id.imageScroll);

        CardView imageShare = sendOptionsSheet.findViewById(R.id.card_image_share);
        TextView promptShareText = sendOptionsSheet.findViewById(R.id.chat_prompt_share);
        TextView appLinkShare = sendOptionsSheet.findViewById(R.id.app_link_share);
        Typewriter responseShareText = sendOptionsSheet.findViewById(R.id.chat_response_share);
        ImageView textField = sendOptionsSheet.findViewById(R.id.text_field_image);
        ImageView pdfShareImage = sendOptionsSheet.findViewById(R.id.pdf_image);
        ImageView imageShareImg = sendOptionsSheet.findViewById(R.id.image_share_img);
        ImageView shareAppIcon = sendOptionsSheet.findViewById(R.id.share_app_icon_image);
        ImageView imageShareNext = sendOptionsSheet.findViewById(R.id.image_share_next);
        ImageView pdfShareNext = sendOptionsSheet.findViewById(R.id.pdf_share_image);
        ImageView textShareNext = sendOptionsSheet.findViewById(R.id.text_share_image);
        
        // All icons are set in one try block, so the first failure, such as a view not found,
        // skips the icons after it.
        try {
            textField.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_baseline_text_fields_24, null));
            pdfShareImage.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_baseline_picture_as_pdf_24, null));
            imageShareImg.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_baseline_image_24, null));
            shareAppIcon.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.logo_sign_andorid, null));
            imageShareNext.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_round_keyboard_arrow_right_24, null));
            pdfShareNext.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_round_keyboard_arrow_right_24, null));
            textShareNext.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_round_keyboard_arrow_right_24, null));
        } catch (Exception ignored) {
        }


        // shareType calls equals itself, so it must be non-null. "API" shows the API prompt and
        // the response; "DEFAULT" hides the prompt block and shows the message. Any other value
        // leaves the layout's own texts.
        if (shareType.equals("API")) {

            promptShareText.setText(message.getApiPrompt().trim());
            String response = message.getResponse();
            responseShareText.setText(response.trim());
            appLinkShare.setText("https://play.google.com/store/apps/details?id=com.example.aichat");


        } else if (shareType.equals("DEFAULT")) {

            constraintPromptShare.setVisibility(View.GONE);
            String response = message.getMessage();
            responseShareText.setText(response.trim());
            appLinkShare.setText("https://play.google.com/store/apps/details?id=com.example.aichat");

        }


        // Text sharing gets the message and share type directly. The PDF and image cards use one
        // ShareListener class, told apart by mode 0 and 1, and each gets this adapter and the
        // sheet's scroll view.
        textShare.setOnClickListener(new ShareClickListener(sendOptionsSheet,shareType,message,
                activity
        ));

        pdfShare.setOnClickListener(new ShareListener(this,sendOptionsSheet,imageScroll,activity,0));

        imageShare.setOnClickListener(new ShareListener(this,sendOptionsSheet,imageScroll,activity,1));


        sendOptionsSheet.show();

    }

    /**
     * Both sizes must be positive, otherwise createBitmap throws IllegalArgumentException.
     * ARGB_8888 takes four bytes per pixel, so a 1080 by 5000 capture holds 21,600,000 bytes,
     * about 21.6 MB.
     */
    public final Bitmap captureScrollView(ScrollView scrollView, int totalHeight, int measuredWidth) {
        Bitmap bitmap = Bitmap.createBitmap(measuredWidth, totalHeight,
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        // The background is drawn first so the content lies on top of it. With no background, the
        // bitmap is filled white instead of left transparent. A drawable paints only inside its
        // own bounds.
        Drawable bgDrawable = scrollView.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        // The view and its children are drawn at the bitmap's origin. The caller receives the
        // bitmap and decides what to do with it.
        scrollView.draw(canvas);

        return bitmap;

    }

}
