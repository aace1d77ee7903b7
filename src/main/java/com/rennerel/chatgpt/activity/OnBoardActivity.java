/*
 * Intro screen that applies the saved theme, chooses one of two intro layouts from App.appConfig,
 * logs analytics events and routes onward. The animated layout slides its card up and starts a
 * DelayedDismissTask as the slide begins. The static layout schedules a ScreenUpdateRunnable 4
 * seconds later. Both continue buttons get an OnBoardClickListener, built with the indexes 0 and
 * 1. moveToNextPage picks PremiumActivity or UserGuideActivity from appConfig.obSubscription, the
 * review version and the user's premium state.
 */
package com.rennerel.chatgpt.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.config.AppConfig;
import app.core.AppHelper;
import app.core.PrefsStore;
import app.listeners.OnBoardClickListener;
import app.tasks.DelayedDismissTask;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.rennerel.chatgpt.R;
import com.rennerel.chatgpt.application.App;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import androidx.core.content.res.ResourcesCompat;

/**
 * First-run intro. App.appConfig picks the animated or the static variant. moveToNextPage then leads
 * to the paywall or the user guide.
 */
public class OnBoardActivity extends AppCompatActivity {
    public CardView continueButton, continueButtonTwo, card;
    public ConstraintLayout introLayout,introLayoutTwo;
    public LottieAnimationView lottieView, lottieViewTwo;
    public ImageView checkImage,backgroundImage,foregroundImage;
    public TextView continueText;
    public boolean finished =false;
    public FirebaseAuth auth;
    public PrefsStore prefs;

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        prefs = new PrefsStore(this);

        // Set before super.onCreate so the layout is inflated in the chosen mode. Values other
        // than the three checked keep the current mode.
        if (prefs.readString("ThemeChan").equals("System")){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }else if (prefs.readString("ThemeChan").equals("Dark")){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }else if (prefs.readString("ThemeChan").equals("Light")){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_board);

        FirebaseFirestore.getInstance();


        // App.appConfig is dereferenced without a null check here and in moveToNextPage, so it has
        // to be loaded before this activity starts.
        AppConfig appConfig = App.appConfig;
        auth = FirebaseAuth.getInstance();

        continueButton = findViewById(R.id.ob_continue_button);
        lottieView = findViewById(R.id.lottieAnim);
        checkImage = findViewById(R.id.check_image);
        introLayout = findViewById(R.id.constraint_ob_one);

        introLayoutTwo = findViewById(R.id.constraint_ob_two);
        backgroundImage = findViewById(R.id.ob_background_image);
        foregroundImage = findViewById(R.id.ob_foreground_image);
        continueButtonTwo = findViewById(R.id.ob_continue_button_two);
        continueText = findViewById(R.id.continue_text_ob_two);
        lottieViewTwo = findViewById(R.id.lottieAnim_ob);
        card = findViewById(R.id.ob_card);

        foregroundImage.setVisibility(View.GONE);

        try {
            backgroundImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ob_background_image, null));
            foregroundImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.roboy, null));
            checkImage.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.round_check_circle_outline_24, null));
        }catch (Exception e)
        {

        }



        // The animated intro needs the config flag on and reviewVersion not exactly "1.3". Version
        // "1.3" always gets the static layout.
        if (appConfig.obScreen && !appConfig.reviewVersion.equals("1.3")) {

            introLayout.setVisibility(View.GONE);
            introLayoutTwo.setVisibility(View.VISIBLE);

            Animation imageInAnim = AnimationUtils.loadAnimation(this, R.anim.ob_image_in);
            // The card starts 700 px below its laid-out position and slides to 0 over 500 ms after
            // a 100 ms delay. The task holding imageInAnim runs when the slide starts, at about
            // 100 ms.
            card.setTranslationY(700f);
            card.animate().translationY(0f).setDuration(500).setStartDelay(100)
                    .withStartAction(new DelayedDismissTask(this,11,imageInAnim));


        } else {

            // The no-argument Handler uses the main thread's looper, so the task runs there about
            // 4000 ms after onCreate. It keeps a reference to this activity until then.
            new Handler().postDelayed(new app.listeners.ScreenUpdateRunnable(29,this), 4000);
            introLayout.setVisibility(View.VISIBLE);
            introLayoutTwo.setVisibility(View.GONE);
        }

        // Logged once per onCreate in either branch, so a recreation, such as after a night mode
        // change, logs it again.
        AppHelper.logAnalyticsEvent(OnBoardActivity.this, "OB1_view");

        continueButton.setOnClickListener(new OnBoardClickListener(this,0));
        continueButtonTwo.setOnClickListener(new OnBoardClickListener(this,1));

    }

    /**
     * Called from the continue buttons. It uses its own flag and the same "1.3" version gate as the intro
     * choice.
     */
    public final void moveToNextPage(){
        Log.d("onBoardingCheck", "moveToNextPage: ");
        AppHelper.logAnalyticsEvent(OnBoardActivity.this, "OB1_continue");
        Intent intent;

        AppConfig appConfig = App.appConfig;

        // Example: obSubscription true, reviewVersion "1.2" and a non-premium user lead to
        // PremiumActivity. With reviewVersion "1.3" or obSubscription false, every user goes to
        // UserGuideActivity.
        if (appConfig.obSubscription && !appConfig.reviewVersion.equals("1.3")) {

            if (!AppHelper.isPremiumUser(this)) {
                intent = new Intent(OnBoardActivity.this, PremiumActivity.class);
                intent.putExtra("From", "Onboarding");
                // NEW_TASK with CLEAR_TASK clears the whole current task, this activity included,
                // which is why no finish() follows. The "From" extra carries "Onboarding" to
                // PremiumActivity.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
            else {
                intent = new Intent(OnBoardActivity.this, UserGuideActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                // finish() removes the intro so Back from the guide does not return to it.
                finish();
            }
        }else {
            intent = new Intent(OnBoardActivity.this, UserGuideActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            finish();
        }
    }
}
