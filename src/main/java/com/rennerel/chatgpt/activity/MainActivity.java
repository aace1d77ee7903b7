/*
 * Launch screen that applies the saved theme, registers a billing connection listener, then sends
 * the user on: a signed-in Firebase user goes to HomeActivity, anyone else to OnBoardActivity.
 * From API 31 the routing happens at once in onCreate with no layout set. On older versions it
 * waits for a three-step logo animation to end. queryPremiumStatus stores a purchase query result
 * in PrefsStore under "isPremium" as the text "true" or "false".
 */
package com.rennerel.chatgpt.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import app.core.PrefsStore;
import app.listeners.PremiumStatusListener;

import com.android.billingclient.api.Purchase;
import com.google.firebase.auth.FirebaseAuth;
import com.rennerel.chatgpt.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.List;

import p2.i_2;
import p2.j_2;
import p2.l_2;

import androidx.core.content.res.ResourcesCompat;

public class MainActivity extends AppCompatActivity implements j_2 {
    public PrefsStore prefs;
    public CardView splashCard;
    public ImageView fullLogoView,dotLogoView;
    public final String logTag = "MainScreenTAG";


    @Override
    public final void n(p2.f_2 billingResult, List<Purchase> list) {
    }

    /**
     * Sends the query built with "inapp" and records the answer in the callback: a non-null,
     * non-empty list stores "true", while a null or empty list stores "false". The numbered log
     * messages tell which branch ran.
     */
    public final void queryPremiumStatus(androidx.activity.result.c billingClient, Context context) {
        // Uses its own PrefsStore for the given context, so it does not depend on the prefs field
        // set in onCreate.
        PrefsStore store = new PrefsStore(context);
        l_2.a_2 paramsBuilder = new l_2.a_2();
        paramsBuilder.a = "inapp";
        billingClient.K(paramsBuilder.a(), new i_2() {
            @Override
            public void a(List list) {
                if (list != null) {
                    if (!list.isEmpty()) {
                        if (list.size() == 0) {
                            store.writeString("isPremium","false");
                            Log.d(logTag, "onQueryPurchasesResponse: 5");
                        }else {
                            store.writeString("isPremium","true");
                            Log.d(logTag, "onQueryPurchasesResponse: 6");
                        }
                    }else {
                        store.writeString("isPremium","false");
                        Log.d(logTag, "onQueryPurchasesResponse: 7");
                    } }else {
                    store.writeString("isPremium","false");
                    Log.d(logTag, "onQueryPurchasesResponse: 8");
                }
            }


        });
    }



    @SuppressLint({"SetTextI18n", "ObsoleteSdkInt"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        prefs = new PrefsStore(this);

        // The night mode is set before super.onCreate so the first inflation already uses it. A
        // value other than "System", "Dark" or "Light" leaves the current default mode unchanged.
        if (prefs.readString("ThemeChan").equals("System")){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }else if (prefs.readString("ThemeChan").equals("Dark")){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }else if (prefs.readString("ThemeChan").equals("Light")){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        // Both system bars are painted with the background_color resource, resolved for the
        // current theme.
        getWindow().setStatusBarColor(ResourcesCompat.getColor(getResources(), R.color.background_color,null));
        getWindow().setNavigationBarColor(ResourcesCompat.getColor(getResources(), R.color.background_color,null));

        super.onCreate(savedInstanceState);

        getSharedPreferences("mypref", MODE_PRIVATE).edit();

        // Billing Client Setup for this activity
        p2.c billingClient = new p2.c(true, this, this);
        // The same client object goes to PremiumStatusListener together with this activity, and is
        // then given that listener through i0.
        PremiumStatusListener billingClientStateListener = new PremiumStatusListener(this,billingClient,this);
        billingClient.i0(billingClientStateListener);

        // Signed-in user check before launching the next activity
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From API 31 no layout is set, and the route is chosen at once.
            FirebaseAuth auth = FirebaseAuth.getInstance();
            Intent intent;
            if (auth.getCurrentUser() != null) {
                intent = new Intent(MainActivity.this, HomeActivity.class);
                // CLEAR_TOP with NEW_TASK brings back an existing HomeActivity and drops
                // activities above it instead of stacking a new copy. NO_ANIMATION skips the
                // transition from the launch screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            } else {
                intent = new Intent(MainActivity.this, OnBoardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            }
            startActivity(intent);
            // finish() drops the launch screen so Back from the next screen does not return to it.
            finish();
        } else {
            setContentView(R.layout.activity_main);

            // App Splash for below API level 31

            splashCard = findViewById(R.id.card_anim_splash);
            fullLogoView = findViewById(R.id.full_logo_image);
            dotLogoView = findViewById(R.id.dot_logo_image);

            try {
                fullLogoView.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.logo_white, null));
                dotLogoView.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.logo_white_dot, null));
            }catch (Exception e)
            {
            }

            // Splash Animation
            splashCard.setVisibility(View.VISIBLE);
            // Timeline: the full logo waits 700 ms, then scales from 0 to full size over 600 ms
            // about the default pivot, the view's top-left corner, ending near 1300 ms. The dot
            // then runs splash_animation_in twice, each pass a 60 ms delay plus 300 ms, so routing
            // starts about 2020 ms in.
            Animation animation = new ScaleAnimation(0f, 1f, 0f, 1f);
            animation.setDuration(600);
            animation.setStartOffset(700);
            fullLogoView.setAnimation(animation);
            Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.splash_animation_in);
            animation2.setDuration(300);
            animation2.setStartOffset(60);
            // A second Animation object from the same resource carries its own listener. Setting
            // animation2 again would rerun animation2's end listener and repeat the dot pass
            // without end.
            Animation animation3 = AnimationUtils.loadAnimation(this,R.anim.splash_animation_in);
            animation3.setDuration(300);
            animation3.setStartOffset(60);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The dot appears, and the full logo switches to the square variant, only
                    // after the scale has finished.
                    dotLogoView.setVisibility(View.VISIBLE);
                    try {
                        fullLogoView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.logo_white_square, null));
                    }catch (Exception e)
                    {
                    }
                    dotLogoView.setAnimation(animation2);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            animation2.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    dotLogoView.setAnimation(animation3);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            animation3.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Intent intent;

                    // Sign-in state is read again here, when the last animation ends, so it
                    // reflects the user at that moment. The targets and flags match the API 31
                    // branch.
                    if (FirebaseAuth.getInstance().getCurrentUser() != null){
                        intent = new Intent(MainActivity.this,HomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    }else{
                        Log.d(logTag, "onAnimationEnd: ");

                        intent = new Intent(MainActivity.this,OnBoardActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    }
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }
}
