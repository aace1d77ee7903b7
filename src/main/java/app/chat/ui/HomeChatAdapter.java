/*
 * Binds a list of chat messages to nine row layouts in a RecyclerView. getItemViewType picks the
 * layout from each message's type string, and ChatViewHolder keeps it as viewType. Rows report
 * back through ChatListener: showResponse when no search is running, and search hits gathered in
 * matchPositions and sent with refreshPositions while searching. A fresh response is typed out and
 * may be read aloud by the static TextToSpeech engine. Its list entry is then replaced with a copy
 * marked typed, so later binds show it at once. The adapter also offers feedback mail, a share
 * sheet and scroll-view capture.
 */
package app.chat.ui;

import android.annotation.SuppressLint;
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
import android.util.Log;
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

import database.ChatDeleteTask;
import database.ChatRepository;
import app.listeners.ContactUsClickListener;
import model.ChatMessage;
import app.listeners.DialogActionClickListener;
import app.core.AppHelper;
import app.core.PrefsStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("UseCompatLoadingForDrawables,SuspiciousIndentation")
public final class HomeChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for resources, analytics events, preferences and starting the mail chooser.
     */
    public final Activity activity;
    /**
     * The caller's list itself, not a copy. Bind replaces entries in it with set, and getItemCount
     * follows its size.
     */
    public final ArrayList<ChatMessage> messages;
    public final FirebaseAuth auth;
    public final FirebaseFirestore firestore;
    /**
     * Replaced with a fresh PrefsStore on every onCreateViewHolder. Bind reads IsSpeakable from
     * whichever store is current.
     */
    public PrefsStore settings;
    public String selectedRating = "";
    /**
     * Starts null and is called while binding most row types, so a missing listener fails there
     * with NullPointerException.
     */
    public ChatListener listener;
    /**
     * A blank value turns highlighting off. Otherwise the trimmed, lower-cased query is compared
     * with the trimmed, lower-cased row text.
     */
    public String searchQuery = "";
    /**
     * Its realm runs the ChatDeleteTask transaction when an untyped response starts its animation.
     */
    public final ChatRepository messageRepository;
    /**
     * Adapter positions of rows whose text contained searchQuery. Within this class it only grows:
     * bind adds a position once and never removes one.
     */
    public final ArrayList<Integer> matchPositions = new ArrayList<>();
    /**
     * When true, showResponse calls are withheld and matching rows report through refreshPositions
     * instead.
     */
    public boolean searching = false;

    /**
     * This is static and shared by all adapters; each new adapter replaces it.
     */
    public static TextToSpeech tts;

    /**
     * Gets the Firebase auth and Firestore instances, a preferences store and a ChatRepository,
     * and creates the speech engine. The activity is kept for resources and for starting intents.
     */
    @SuppressLint("NotifyDataSetChanged")
    public HomeChatAdapter(Activity activity, ArrayList<ChatMessage> messages) {
        App app = (App) activity.getApplicationContext();
        this.activity = activity;
        this.messages = messages;
        auth = FirebaseAuth.getInstance();
        firestore = FirebaseFirestore.getInstance();
        settings = new PrefsStore(activity);

        // A failure to create the engine is ignored, and the adapter is still built.
        try {
            tts = new TextToSpeech(activity, new HomeTtsInitListener());
        } catch (Exception e) {
        }
        messageRepository =new ChatRepository();
    }


    /**
     * Maps the message's type string to a view type from 1 to 8, with 0 for any other string.
     * onCreateViewHolder and ChatViewHolder use the same numbering.
     */
    @Override
    public final int getItemViewType(int position) {
        String type = messages.get(position).getType();

        // A switch on a null String throws NullPointerException, so every message needs a non-null
        // type.
        switch (type) {
            case "prompt":
                return 1;
            case "response":
                return 2;
            case "time":
                return 3;
            case "wait":
                return 4;
            case "server":
                return 5;
            case "blocked":
                return 6;
            case "rating":
                return 7;
            case "regenerateResponse":
                return 8;
            default:
                return 0;
        }
    }

    /**
     * Re-applies the stored theme, then wraps the layout for viewType in a ChatViewHolder, which
     * looks up only that layout's views.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The theme preference is re-read every time a holder is created, and settings is replaced
        // with a new PrefsStore. A stored value other than the three listed makes no call.
        if ((settings = new PrefsStore(activity)).readString("ThemeChan").equals("System")) {
            // The night mode is app-wide, not per row, so every holder creation applies it again
            // to the whole app.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else if (settings.readString("ThemeChan").equals("Dark")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else if (settings.readString("ThemeChan").equals("Light")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout parameters.
        View promptView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.chat_prompt_layout, parent, false);

        View responseView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.chat_response_layout, parent, false);

        View emptyView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.chat_empty_layout, parent, false);

        View timeView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.chat_time_layout, parent, false);

        View waitView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.chat_wait_layout, parent, false);

        View serverView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.chat_server_error_layout, parent, false);

        View blockedLayout = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.chat_blocked_layout, parent, false);

        View ratingLayout = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.chat_rating_layout, parent, false);

        View regenerateLayout = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.chat_regenerate_response_layout, parent, false);

        // The holder keeps this view type, and onBindViewHolder switches on holder.viewType rather
        // than on the message's type.
        switch (viewType) {
            case 1:
                return new ChatViewHolder(promptView, viewType);
            case 2:
                return new ChatViewHolder(responseView, viewType);
            case 3:
                return new ChatViewHolder(timeView, viewType);
            case 4:
                return new ChatViewHolder(waitView, viewType);
            case 5:
                return new ChatViewHolder(serverView, viewType);
            case 6:
                return new ChatViewHolder(blockedLayout, viewType);
            case 7:
                return new ChatViewHolder(ratingLayout, viewType);
            case 8:
                return new ChatViewHolder(regenerateLayout, viewType);
            default:
                return new ChatViewHolder(emptyView, viewType);
        }
    }


    /**
     * Fills the holder for the message at position according to holder.viewType. Besides setting
     * views, binding has side effects. It tells the listener about the row and records search
     * matches. For an untyped fresh response it also runs a database task, replaces the list
     * entry, logs an analytics event, starts typing and may speak the text.
     */
    @SuppressLint({"PackageManagerGetSignatures", "SetTextI18n", "RecyclerView"})
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ChatViewHolder holder = (ChatViewHolder) viewHolder;
        Log.d("chatdataentry", "onBindViewHolder: " + messages.size());
        // A null entry returns at once, so the recycled holder keeps showing whatever it showed
        // before.
        if (messages.get(position) == null || messages.isEmpty()) return;

        switch (holder.viewType) {
            case 0:
            case 4: {
                    // The listener is called whenever the adapter is not searching, so it must be
                    // set before rows bind.
                    if (messages.get(position).getType() != null && !messages.get(position).getType().isEmpty()) {
                        if (!searching) listener.showResponse(holder.getAdapterPosition(), "", "wait");
                    }
                    break;
                }
            case 1: {
                    // A row with a null or empty prompt keeps the recycled view's old text and
                    // makes no refreshPositions call.
                    if (messages.get(position).getPrompt() != null && !messages.get(position).getPrompt().isEmpty()) {
                        holder.promptText.setText(messages.get(position).getPrompt());
                        // Only a given (non-blank) query highlights and counts a row.
                        if (!searchQuery.trim().isEmpty() && holder.promptText
                                .getText()
                                .toString()
                                .trim()
                                .toLowerCase()
                                .contains(searchQuery.trim().toLowerCase())) {
                            // The span shows the trimmed query as typed, in its original case,
                            // even though the surrounding text is lower-cased.
                            String content =
                                    "<span style=\""
                                            + "color: #14A27E; background-color: #FEFF48;"
                                            + "\">"
                                            + TextUtils.htmlEncode(searchQuery.trim())
                                            + "</span>";
                            // The text is lower-cased and HTML-encoded with its line breaks kept,
                            // and every literal occurrence of the encoded, lower-cased query is
                            // wrapped in the span.
                            // When a row matches a given query, it is shown entirely in lower case.
                            // For example, "Hello World" with the query "world" becomes "hello
                            // <span ...>world</span>". Pattern.quote and Matcher.quoteReplacement
                            // keep regex characters and "$" or "\" in the query literal.
                            holder.promptText.setText(
                                    Html.fromHtml(
                                            TextUtils.htmlEncode(holder.promptText.getText().toString().toLowerCase())
                                                    .replaceAll(Pattern.quote(TextUtils.htmlEncode(searchQuery.trim().toLowerCase())),
                                                            Matcher.quoteReplacement(content)).replace("\n", "<br>")));
                            // Duplicates are skipped, so rebinding the same row while scrolling
                            // does not grow the list.
                            if (!matchPositions.contains(holder.getAdapterPosition())) matchPositions.add(holder.getAdapterPosition());
                        }
                        // While searching, the listener gets the whole match list after every bind
                        // of a row with a prompt, whether or not this row matched.
                        if (searching) listener.refreshPositions(matchPositions);
                    }

                    // The listener captures the bind-time position, not the holder's later adapter
                    // position.
                    holder.promptLayout.setOnLongClickListener(
                            new MenuLongClickListener(position, 0, holder, this));
                    break;
                }
            case 2: {
                    // Age of the message in whole seconds; the integer division truncates. If the
                    // message time is 1,700,000,000,500 ms and now is 1,700,000,002,400 ms, the
                    // result is 1900 / 1000 = 1. This requires getDate() to be non-null.
                    long ageSeconds = (new Date().getTime() - messages.get(position).getDate().getTime()) / 1000;
                    // Only a response that has not been typed yet and is under 3 seconds old gets
                    // the typewriter animation and speech. Older or already-typed responses go to
                    // the else branch and are shown in full at once.
                    if (messages.get(position).getResponse() != null && !messages.get(position).getResponse().isEmpty() && !messages.get(position).isTyped() && ageSeconds < 3) {
                        Log.d("chatUpdateTAG", "onBindViewHolder: ");
                        try {
                            // This queues a ChatDeleteTask for this message's id with 2. Any
                            // exception is dropped so the animation below still runs.
                            messageRepository.realm.executeTransaction(new ChatDeleteTask(messageRepository, messages.get(position).getId(), 2));
                        } catch (Exception ignored) {
                        }
                        // The entry is replaced with a copy marked typed = true, so a later rebind
                        // of this position shows the text directly instead of animating again. Any
                        // field added to ChatMessage must also be copied here, or it is lost from
                        // the list.
                        ChatMessage newMessage = new ChatMessage();
                        // Only these eight fields are carried over; the copy starts from a new
                        // ChatMessage for everything else.
                        newMessage.typed = true;
                        newMessage.date = messages.get(position).getDate();
                        newMessage.prompt = messages.get(position).getPrompt();
                        newMessage.response = messages.get(position).getResponse();
                        newMessage.type = messages.get(position).getType();
                        newMessage.feedback = messages.get(position).getFeedback();
                        newMessage.id = messages.get(position).getId();
                        newMessage.key = messages.get(position).getKey();
                        messages.set(position, newMessage);

                        // Logged once per animated response, because the typed copy keeps later
                        // binds out of this branch.
                        AppHelper.logAnalyticsEvent(activity, "Chat_receive");
                        // The recycled view's old text is cleared before the new response is
                        // typed.
                        holder.responseText.setText("");
                        holder.responseText.setCharacterDelay(60L);
                        holder.responseText.typeText(messages.get(position).getResponse());
                        // Typewriter.listener is static, so only the callback of the most recently
                        // started animation is held. Starting another animation, in any row,
                        // replaces it.
                        Typewriter.listener = new HomeResponseTypewriterListener(this, holder, position);
                        // Speech from any earlier row is stopped before this reply, whether or not
                        // speech is turned on. Both calls need tts to be non-null.
                        if (tts.isSpeaking()) {
                            tts.stop();
                        }
                        // Only the exact stored value "Yes" turns speech on. QUEUE_FLUSH drops
                        // anything still queued on the engine.
                        if (settings.readString("IsSpeakable").equals("Yes")) {
                            AppHelper.logAnalyticsEvent(activity, "Chat_Voice_record");
                            tts.setSpeechRate(1f);
                            tts.speak(messages.get(position).getResponse().trim(), TextToSpeech.QUEUE_FLUSH, null, null);
                        }
                    } else {
                        // This branch also takes untyped responses older than 3 seconds. They are
                        // shown in full but not replaced with a typed copy, so their entries keep
                        // typed false.
                        if (!searching) {
                            listener.showResponse(holder.getAdapterPosition(), "", messages.get(position).getResponse());
                        }
                        // The plain text is set first so that the search check below reads the
                        // response as stored.
                        holder.responseText.setText(messages.get(position).getResponse());
                        // Uses the same lower-casing, encoding and highlighting as the prompt row.
                        if (!searchQuery.trim().isEmpty() && holder.responseText
                                .getText()
                                .toString()
                                .trim()
                                .toLowerCase()
                                .contains(searchQuery.trim().toLowerCase())) {
                            String content =
                                    "<span style=\""
                                            + "color: #14A27E; background-color: #FEFF48;"
                                            + "\">"
                                            + TextUtils.htmlEncode(searchQuery.trim())
                                            + "</span>";
                            holder.responseText.setText(
                                    Html.fromHtml(
                                            TextUtils.htmlEncode(holder.responseText.getText().toString().toLowerCase())
                                                    .replaceAll(Pattern.quote(TextUtils.htmlEncode(searchQuery.trim().toLowerCase())),
                                                            Matcher.quoteReplacement(content)).replace("\n", "<br>")));
                            if (!matchPositions.contains(holder.getAdapterPosition())) matchPositions.add(holder.getAdapterPosition());
                        }
                        // Sent after every bind that reaches this branch while searching,
                        // including binds of a null or empty response.
                        if (searching) listener.refreshPositions(matchPositions);
                    }

                    // Thumbs are shown, and vote listeners attached, only while no feedback has
                    // been given yet. Votes 0 and 1 belong to response rows, and 2 and 3 to
                    // regenerated rows.
                    if (messages.get(position).getFeedback() == null || messages.get(position).getFeedback().isEmpty()) {
                        // The two fixed greeting texts get no thumbs; the match must be exact.
                        // This requires getResponse() to be non-null.
                        if (messages.get(position).getResponse().equals("Hi, How may I help you?") || messages.get(position)
                                .getResponse()
                                .equals("Hi, I’m Ai Chat. An AI powered by OpenAI’s Chat GPT 3! Ask me a question to get started!")) {
                            holder.thumbUp.setVisibility(View.GONE);
                            holder.thumbDown.setVisibility(View.GONE);
                        } else {
                            holder.thumbUp.setVisibility(View.VISIBLE);
                            holder.thumbDown.setVisibility(View.VISIBLE);
                        }
                        // The vote listeners capture the bind-time position, so a vote refers to
                        // that index even if rows move later.
                        holder.thumbUp.setOnClickListener(new VoteClickListener(position, 0, holder, this));
                        holder.thumbDown.setOnClickListener(new VoteClickListener(position, 1, holder, this));
                    } else {
                        // "Like" keeps only the up thumb and "DisLike" only the down one. Any
                        // other value leaves visibility as the recycled view had it.
                        if (messages.get(position).getFeedback().equals("Like")) {
                            holder.thumbDown.setVisibility(View.GONE);
                            holder.thumbUp.setVisibility(View.VISIBLE);
                        }
                        if (messages.get(position).getFeedback().equals("DisLike")) {
                            holder.thumbUp.setVisibility(View.GONE);
                            holder.thumbDown.setVisibility(View.VISIBLE);
                        }
                    }

                    // Uses a 12-hour clock with an AM/PM marker; for example, 14:05 becomes "02:05
                    // PM". Locale.ENGLISH keeps the marker in English whatever the device language
                    // is.
                    SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aaa", Locale.ENGLISH);
                    // The calendar only converts the stored millisecond time for the formatter;
                    // its own default time zone decides the shown hour.
                    Calendar calendar = Calendar.getInstance();
                    // Requires getDate() to be non-null.
                    calendar.setTimeInMillis(messages.get(position).getDate().getTime());
                    holder.responseTime.setText(timeFormat.format(calendar.getTime()));
                    // Long-click menu mode 1 is for responses; 0 is for prompts and 2 for
                    // regenerated rows.
                    holder.responseLayout.setOnLongClickListener(
                            new MenuLongClickListener(position, 1, holder, this));
                    break;
                }
            // A time row with a null date keeps the recycled view's old text.
            case 3:
                if (messages.get(position).getDate() != null) {
                    // Full month name, two-digit day and four-digit year, formatted in the
                    // device's default locale.
                    SimpleDateFormat simpledateFormat = new SimpleDateFormat("MMMM dd, yyyy");
                    String text = simpledateFormat.format(messages.get(position).getDate());
                    holder.dateText.setText(text);
                }
                break;
            case 5:
                try {
                    // A failure to load the icon is ignored, and the rest of the row still binds.
                    holder.serverErrorImage.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.server_error_icon, null));
                } catch (Exception ignored) {
                }

                // Server-error rows with no time, or with a null or empty response, keep only the
                // icon. The event is not logged, the listener is not told and the text is not set.
                if (messages.get(position).getDate() == null) {
                    break;
                }
                if (messages.get(position).getResponse() == null) {
                    break;
                }
                if (messages.get(position).getResponse().isEmpty()) {
                    break;
                }
                // Logged on every bind of a complete server-error row, including rebinds while
                // scrolling.
                AppHelper.logAnalyticsEvent(activity, "Response_ServerError");
                if (!searching) {
                    // Server-error rows report an empty full text to the listener.
                    listener.showResponse(holder.getAdapterPosition(), "", "");
                }
                // Leading and trailing whitespace is removed from the shown error text.
                holder.serverErrorText.setText(messages.get(position).getResponse().trim());
                break;
            case 6:
                try {
                    holder.blockedImage.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.logo_white, null));
                } catch (Exception ignored) {
                }
                // Blocked rows need a time and a non-empty response before anything beyond the
                // icon is shown.
                if (messages.get(position).getDate() != null) {
                    // A null response stops here, before isEmpty is called, so it cannot throw.
                    if (messages.get(position).getResponse() != null) {
                        if (!messages.get(position).getResponse().isEmpty()) {
                            AppHelper.logAnalyticsEvent(activity, "Response_UserBlocked");
                            if (!searching) {
                                listener.showResponse(holder.getAdapterPosition(), "", "blocked");
                            }
                            holder.blockedText.setText(messages.get(position).getResponse().trim());
                            // The contact card's listener gets action code 9 and this adapter.
                            holder.contactUsCard.setOnClickListener(new ContactUsClickListener(9, this));
                        }
                    }
                }
                break;
            // The rating row needs nothing from its message. Every bind resets the icons, reports
            // "rating" outside search and attaches new listeners.
            case 7: {
                    // If one drawable fails to load, the rest of this block is skipped, but the
                    // listeners below are still attached.
                    try {
                        // The five stars are reset to the same drawable on each bind, replacing
                        // any star drawable set earlier on these views.
                        holder.rateAppIcon.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.logo_white, null));
                        holder.rateOne.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_round_star_24, null));
                        holder.rateTwo.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_round_star_24, null));
                        holder.rateThree.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_round_star_24, null));
                        holder.rateFour.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_round_star_24, null));
                        holder.rateFive.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_round_star_24, null));
                        holder.sendRateImage.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_twotone_send_24, null));
                    } catch (Exception ignored) {
                    }
                    if (!searching) {
                        listener.showResponse(holder.getAdapterPosition(), "", "rating");
                    }

                    // Stars pass indices 0 to 4 and the submit button passes 5, all handled by one
                    // listener class.
                    holder.rateOne.setOnClickListener(new RatingStarListener(this, holder, 0));
                    holder.rateTwo.setOnClickListener(new RatingStarListener(this, holder, 1));
                    holder.rateThree.setOnClickListener(new RatingStarListener(this, holder, 2));
                    holder.rateFour.setOnClickListener(new RatingStarListener(this, holder, 3));
                    holder.rateFive.setOnClickListener(new RatingStarListener(this, holder, 4));
                    holder.ratingSubmit.setOnClickListener(new RatingStarListener(this, holder, 5));
                    break;
                }
            case 8: {
                    // The regenerated prompt follows the same rules as a prompt row: no text means
                    // no highlight and no refreshPositions call.
                    if (messages.get(position).getPrompt() != null && !messages.get(position).getPrompt().isEmpty()) {
                        holder.regeneratePrompt.setText(messages.get(position).getPrompt());
                        if (!searchQuery.trim().isEmpty() && holder.regeneratePrompt
                                .getText()
                                .toString()
                                .trim()
                                .toLowerCase()
                                .contains(searchQuery.trim().toLowerCase())) {
                            String content =
                                    "<span style=\""
                                            + "color: #14A27E; background-color: #FEFF48;"
                                            + "\">"
                                            + TextUtils.htmlEncode(searchQuery.trim())
                                            + "</span>";
                            // Encoding both sides before replacing keeps the match aligned. For
                            // example, with the text "Tom & Jerry" and the query "& jerry", the
                            // text becomes "tom &amp; jerry", the encoded query "&amp; jerry"
                            // matches it, and the span shows "&amp; Jerry", displayed as "&
                            // Jerry".
                            holder.regeneratePrompt.setText(
                                    Html.fromHtml(
                                            TextUtils.htmlEncode(holder.regeneratePrompt.getText().toString().toLowerCase())
                                                    .replaceAll(Pattern.quote(TextUtils.htmlEncode(searchQuery.trim().toLowerCase())),
                                                            Matcher.quoteReplacement(content)).replace("\n", "<br>")));
                            if (!matchPositions.contains(holder.getAdapterPosition())) matchPositions.add(holder.getAdapterPosition());
                        }
                        if (searching) listener.refreshPositions(matchPositions);
                    }
                    Log.d("checkLiTAG", "onBindViewHolder: " + messages.get(position).getFeedback());
                    if (messages.get(position).getFeedback() == null || messages.get(position).getFeedback().isEmpty()) {
                        // As in case 2, getResponse() must be non-null here, or equals throws.
                        if (messages.get(position).getResponse().equals("Hi, How may I help you?") || messages.get(position)
                                .getResponse()
                                .equals("Hi, I’m Ai Chat. An AI powered by OpenAI’s Chat GPT 3! Ask me a question to get started!")) {
                            holder.regenerateThumbUp.setVisibility(View.GONE);
                            holder.regenerateThumbDown.setVisibility(View.GONE);
                        } else {
                            holder.regenerateThumbUp.setVisibility(View.VISIBLE);
                            holder.regenerateThumbDown.setVisibility(View.VISIBLE);
                        }
                        // Regenerated rows use VoteClickListener with code 2 for up and 3 for
                        // down.
                        holder.regenerateThumbUp.setOnClickListener(new VoteClickListener(position, 2, holder, this));
                        holder.regenerateThumbDown.setOnClickListener(new VoteClickListener(position, 3, holder, this));
                    } else {
                        if (messages.get(position).getFeedback().equals("Like")) {
                            holder.regenerateThumbDown.setVisibility(View.GONE);
                            holder.regenerateThumbUp.setVisibility(View.VISIBLE);
                        }
                        if (messages.get(position).getFeedback().equals("DisLike")) {
                            holder.regenerateThumbUp.setVisibility(View.GONE);
                            holder.regenerateThumbDown.setVisibility(View.VISIBLE);
                        }
                    }
                    SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aaa", Locale.ENGLISH);
                    Calendar calendar = Calendar.getInstance();
                    // As in case 2, a null date throws here.
                    calendar.setTimeInMillis(messages.get(position).getDate().getTime());
                    holder.regenerateTime.setText(timeFormat.format(calendar.getTime()));

                    // Regenerated responses animate whenever they are untyped and non-empty.
                    // Unlike case 2, there is no 3-second age limit and no "Chat_receive" event,
                    // and they use HomeRegenerateTypewriterListener.
                    if (messages.get(position).getResponse() != null && !messages.get(position).getResponse().isEmpty() && !messages.get(position).isTyped()) {
                        // Runs the same transaction, typed copy and speech steps as case 2, and
                        // Typewriter.listener again holds only the newest callback.
                        try {
                            messageRepository.realm.executeTransaction(new ChatDeleteTask(messageRepository, messages.get(position).getId(), 2));
                        } catch (Exception ignored) {
                        }
                        ChatMessage message = new ChatMessage();
                        message.typed = true;
                        message.date = messages.get(position).getDate();
                        message.prompt = messages.get(position).getPrompt();
                        message.response = messages.get(position).getResponse();
                        message.type = messages.get(position).getType();
                        message.feedback = messages.get(position).getFeedback();
                        message.id = messages.get(position).getId();
                        message.key = messages.get(position).getKey();
                        messages.set(position, message);

                        holder.regenerateResponse.setText("");
                        holder.regenerateResponse.setCharacterDelay(60L);
                        holder.regenerateResponse.typeText(messages.get(position).getResponse());
                        // The callback compares typed steps with this row's full text at the
                        // captured position.
                        Typewriter.listener = new HomeRegenerateTypewriterListener(this, holder, position);
                        if (tts.isSpeaking()) {
                            tts.stop();
                        }
                        if (settings.readString("IsSpeakable").equals("Yes")) {
                            tts.setSpeechRate(1f);
                            tts.speak(messages.get(position).getResponse().trim(), TextToSpeech.QUEUE_FLUSH, null, null);
                        }
                    } else {
                        // Already-typed regenerated responses report their full text while no
                        // search is running.
                        if (!searching)
                            listener.showResponse(holder.getAdapterPosition(), "", messages.get(position).getResponse());
                        holder.regenerateResponse.setText(messages.get(position).getResponse());
                        if (!searchQuery.trim().isEmpty() && holder.regenerateResponse
                                .getText()
                                .toString()
                                .trim()
                                .toLowerCase()
                                .contains(searchQuery.trim().toLowerCase())) {
                            String content =
                                    "<span style=\""
                                            + "color: #14A27E; background-color: #FEFF48;"
                                            + "\">"
                                            + TextUtils.htmlEncode(searchQuery.trim())
                                            + "</span>";
                            holder.regenerateResponse.setText(
                                    Html.fromHtml(
                                            TextUtils.htmlEncode(holder.regenerateResponse.getText().toString().toLowerCase())
                                                    .replaceAll(Pattern.quote(TextUtils.htmlEncode(searchQuery.trim().toLowerCase())),
                                                            Matcher.quoteReplacement(content)).replace("\n", "<br>")));
                            if (!matchPositions.contains(holder.getAdapterPosition())) matchPositions.add(holder.getAdapterPosition());
                        }
                        if (searching) listener.refreshPositions(matchPositions);
                    }
                    // Long-click mode 2 marks a regenerated row. This is the last case of the
                    // switch, so it needs no break.
                    holder.regenerateLayout.setOnLongClickListener(new MenuLongClickListener(position, 2, holder, this));
                }
        }
    }

    /**
     * Nothing is sent when auth.getCurrentUser().getUid() returns null. Any exception while building or starting the
     * intent is logged, not thrown.
     */
    public final void sendFeedback(String question, String answer) {
        try {
            // When no user is signed in, getCurrentUser() returns null, so this line throws
            // NullPointerException, which the catch below logs.
            if (auth.getCurrentUser().getUid() != null) {
                // The body starts with the question and answer, then a divider line, the user id
                // and the app name.
                StringBuilder body = new StringBuilder();
                body
                        .append("\n\nQ: ")
                        .append(question)
                        .append("\nA: ")
                        .append(answer)
                        .append("\n---------------\n\n\n\n\n\nUserID: ")
                        .append(
                                auth.getCurrentUser().getUid());
                body
                        .append(
                                "\n\nProduct Name: ")
                        .append(activity.getResources().getString(R.string.app_name));

                // The version code and name are written as literal text, not read from the
                // package.
                body
                        .append(
                                "\n\napp_version_code: 6")
                        .append(
                                "\napp_version_name: 1.3")
                        .append(
                                "\nos_version : Android ")
                        .append(
                                Build.VERSION.RELEASE)
                        .append(
                                "\nmodel : ")
                        .append(
                                Build.MODEL);
                // A send intent carries the recipient, subject and body as extras; EXTRA_EMAIL
                // takes an array of addresses.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@support.example"});
                intent.putExtra(
                        Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, body.toString());
                // The type is text/html although the body is plain text with line breaks.
                intent.setType("text/html");
                // The intent is limited to one package, so only that app can handle it.
                intent.setPackage("com.google.android.gm");
                // The chooser, titled "Send mail", is started from the adapter's activity field.
                activity.startActivity(Intent.createChooser(intent, "Send mail"));
            }
        } catch (Exception ex) {
            // The tag is "TAG", and the message starts with the class name; the exception is
            // logged with its stack trace.
            Log.e("TAG", (HomeChatAdapter.class + " : layout feedback exception : "), ex);
        }
    }

    /**
     * The prompt and response of item must both be non-null, because they are trimmed below.
     */
    public final void showShareSheet(Activity activity, ChatMessage item) {
        // The activity parameter hides the field of the same name, so the sheet and its listeners
        // use the activity passed in.
        BottomSheetDialog shareSheet = new BottomSheetDialog(activity);
        shareSheet.setContentView(R.layout.share_layout);
        // findViewById on the dialog returns null when share_layout lacks an id, and the setText
        // or setOnClickListener calls below would then throw.
        CardView textShareCard = shareSheet.findViewById(R.id.card_text_share);
        CardView pdfShareCard = shareSheet.findViewById(R.id.card_pdf_share);
        ScrollView imageScroll = shareSheet.findViewById(R.id.imageScroll);
        CardView imageShareCard = shareSheet.findViewById(R.id.card_image_share);
        TextView promptShareText = shareSheet.findViewById(R.id.chat_prompt_share);
        TextView appLinkShare = shareSheet.findViewById(R.id.app_link_share);
        TextView responseShareText = shareSheet.findViewById(R.id.chat_response_share);
        ImageView textFieldImage = shareSheet.findViewById(R.id.text_field_image);
        ImageView pdfImage = shareSheet.findViewById(R.id.pdf_image);
        ImageView imageShareImage = shareSheet.findViewById(R.id.image_share_img);
        ImageView shareAppIcon = shareSheet.findViewById(R.id.share_app_icon_image);
        ImageView imageShareNext = shareSheet.findViewById(R.id.image_share_next);
        ImageView pdfShareNext = shareSheet.findViewById(R.id.pdf_share_image);
        ImageView textShareNext = shareSheet.findViewById(R.id.text_share_image);

        // If any icon fails to load, the icons after it in this block stay unset, but the sheet
        // still opens.
        try {
            textFieldImage.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_baseline_text_fields_24, null));
            pdfImage.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_baseline_picture_as_pdf_24, null));
            imageShareImage.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_baseline_image_24, null));
            shareAppIcon.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.logo_sign_andorid, null));
            imageShareNext.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_round_keyboard_arrow_right_24, null));
            pdfShareNext.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_round_keyboard_arrow_right_24, null));
            textShareNext.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_round_keyboard_arrow_right_24, null));
        } catch (Exception ignored) {
        }
        // Leading and trailing whitespace is dropped from both shared texts.
        promptShareText.setText(item.getPrompt().trim());
        responseShareText.setText(item.getResponse().trim());
        appLinkShare.setText("https://play.google.com/store/apps/details?id=com.example.chatapp");
        // Text sharing goes through DialogActionClickListener with code 3, which receives the
        // message itself.
        textShareCard.setOnClickListener(new DialogActionClickListener(shareSheet, activity, item, 3));
        // Mode 0 shares as PDF and mode 1 as an image. Both use the sheet's scroll view as their
        // source.
        pdfShareCard.setOnClickListener(
                new ShareClickListener(this, shareSheet, activity, imageScroll, 0));
        imageShareCard.setOnClickListener(
                new ShareClickListener(this, shareSheet, activity, imageScroll, 1));
        // Shown only after every view and listener has been set.
        shareSheet.show();
    }

    @Override
    public final int getItemCount() {
        // Every entry is one row, so time, wait, rating and error entries all count.
        return messages.size();
    }

    /**
     * Renders the scroll view into a new bitmap of width by height pixels. Both must be above
     * zero, or createBitmap throws. Content drawn beyond that height is cut off.
     */
    public final Bitmap captureScrollView(ScrollView scrollView, int height, int width) {
        // ARGB_8888 takes 4 bytes per pixel, so 1080 × 5000 needs 21,600,000 bytes, about 20.6 MB.
        Bitmap bitmap =
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        // The canvas draws straight into the new bitmap, so everything drawn below ends up in the
        // returned bitmap.
        Canvas canvas = new Canvas(bitmap);

        // The background is painted first, with white if none is set, so areas the view leaves
        // transparent come out white.
        Drawable bgDrawable = scrollView.getBackground();
        if (bgDrawable != null) {
            // A background drawable fills only its own bounds, and any area of the bitmap outside
            // them stays transparent.
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        // The scroll view and its content are drawn over the background just painted.
        scrollView.draw(canvas);

        return bitmap;
    }

    /**
     * The calls the rows make on the screen.
     */
    public interface ChatListener {
        void sendMessage(String message);

        /**
         * Bind always passes an empty typedText. The full text is either the response or a marker
         * such as "wait", "blocked" or "rating", and server errors pass an empty string.
         */
        void showResponse(int position, CharSequence typedText, String fullText);

        void deleteMessage(long id, int position);

        /**
         * Receives the adapter's own matchPositions list, not a copy, so later binds change what
         * the receiver holds.
         */
        void refreshPositions(ArrayList<Integer> positions);
    }

    /**
     * A single holder class serves all nine layouts, chosen by viewType.
     */
    public static final class ChatViewHolder extends RecyclerView.ViewHolder {
        // time layout
        public TextView dateText;
        // prompt layout
        public TextView promptText;
        /**
         * Response text views are Typewriter views so that bind can animate them with typeText.
         */
        public Typewriter responseText;
        public Typewriter regenerateResponse;
        public TextView regenerateTime;
        public TextView regeneratePrompt;
        public TextView responseTime;
        public ImageView thumbUp;
        public ImageView regenerateThumbDown;
        public ImageView thumbDown;
        public ImageView regenerateThumbUp;
        public ConstraintLayout promptLayout;
        public ConstraintLayout responseLayout;
        public ConstraintLayout ratingSubmit;
        public ConstraintLayout regenerateLayout;
        // server error layout
        public Typewriter serverErrorText;
        public ImageView serverErrorImage;
        // blocked layout
        public Typewriter blockedText;
        public CardView contactUsCard;
        public ImageView blockedImage;
        // rating layout
        public ImageView rateAppIcon;
        public ImageView rateOne;
        public ImageView rateTwo;
        public ImageView rateThree;
        public ImageView rateFour;
        public ImageView rateFive;
        public ImageView sendRateImage;
        /**
         * Mirrors the type passed to the constructor for types 0 to 8, and onBindViewHolder
         * switches on it.
         */
        public int viewType;

        /**
         * Only the views of the inflated layout are looked up, and every other field stays null.
         * Bind code must touch only the fields that belong to viewType. Types 0 and 4 have no
         * views at all.
         */
        public ChatViewHolder(View itemView, int viewType) {
            super(itemView);

            // For a type outside 0 to 8 no case matches, and this.viewType keeps its default 0,
            // which matches the empty layout that onCreateViewHolder chose. For example, 9 binds
            // as 0.
            switch (viewType) {
                case 0:

                    this.viewType = 0;

                    break;

                case 1:

                    promptText = itemView.findViewById(R.id.chat_prompt);
                    promptLayout = itemView.findViewById(R.id.prompt_constraint);
                    this.viewType = 1;

                    break;

                case 2:

                    // findViewById casts to the field's type, so chat_response must be a
                    // Typewriter, or a ClassCastException follows.
                    responseText = itemView.findViewById(R.id.chat_response);
                    responseLayout = itemView.findViewById(R.id.constraint_response);
                    responseTime = itemView.findViewById(R.id.chat_response_time);
                    thumbUp = itemView.findViewById(R.id.thumb_up);
                    thumbDown = itemView.findViewById(R.id.thumb_down);
                    this.viewType = 2;

                    break;

                case 3:

                    dateText = itemView.findViewById(R.id.chat_time_text);
                    this.viewType = 3;

                    break;

                case 4:

                    this.viewType = 4;

                    break;

                case 5:

                    serverErrorText = itemView.findViewById(R.id.chat_server_error);
                    serverErrorImage = itemView.findViewById(R.id.server_error_image);
                    this.viewType = 5;

                    break;

                case 6:

                    blockedText = itemView.findViewById(R.id.chat_blocked);
                    contactUsCard = itemView.findViewById(R.id.contact_us_card);
                    // The blocked row's image is looked up by the id server_image inside the
                    // blocked layout.
                    blockedImage = itemView.findViewById(R.id.server_image);
                    this.viewType = 6;

                    break;

                case 7:

                    // ratingSubmit takes the submit click, while sendRateImage only shows the send
                    // icon.
                    ratingSubmit = itemView.findViewById(R.id.rating_submit);
                    rateAppIcon = itemView.findViewById(R.id.rate_app_icon_image);
                    rateOne = itemView.findViewById(R.id.rate_one);
                    rateTwo = itemView.findViewById(R.id.rate_two);
                    rateThree = itemView.findViewById(R.id.rate_three);
                    rateFour = itemView.findViewById(R.id.rate_four);
                    rateFive = itemView.findViewById(R.id.rate_five);
                    sendRateImage = itemView.findViewById(R.id.send_rate_image);
                    this.viewType = 7;

                    break;

                case 8:

                    regeneratePrompt = itemView.findViewById(R.id.regenerate_prompt);
                    regenerateResponse = itemView.findViewById(R.id.chat_regenerate_response);
                    regenerateTime = itemView.findViewById(R.id.chat_regenerate_time);
                    // The same ids as in the response layout are used, but they are resolved
                    // inside the regenerate layout.
                    regenerateThumbUp = itemView.findViewById(R.id.thumb_up);
                    regenerateThumbDown = itemView.findViewById(R.id.thumb_down);
                    regenerateLayout = itemView.findViewById(R.id.constraint_response_regenerate);
                    this.viewType = 8;

                    break;
            }
        }
    }

}
