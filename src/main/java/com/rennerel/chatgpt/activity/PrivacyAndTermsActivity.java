/*
 * Shows the privacy policy or the terms as bundled HTML pages in a WebView, chosen by the int
 * extra "type", after applying the saved theme.
 */
package com.rennerel.chatgpt.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import app.core.PrefsStore;
import app.listeners.ContactUsClickListener;

import com.rennerel.chatgpt.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import androidx.core.content.res.ResourcesCompat;

public class PrivacyAndTermsActivity extends AppCompatActivity {
    public WebView webView;
    public ImageView backButton;
    public PrefsStore prefs;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        prefs = new PrefsStore(this);

        // Here the night mode is applied after super.onCreate. Values other than the three checked
        // leave the mode unchanged.
        if (prefs.readString("ThemeChan").equals("System")){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }else if (prefs.readString("ThemeChan").equals("Dark")){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }else if (prefs.readString("ThemeChan").equals("Light")){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        setContentView(R.layout.activity_privacy_and_terms);

        backButton = findViewById(R.id.p_t_back);
        webView = findViewById(R.id.webView);

        try {
            backButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_baseline_cancel_24, null));
        }catch ( Exception e)
        {

        }

        // A missing extra defaults to 1, the privacy page, and 2 loads the terms. Any other value
        // loads nothing, so the WebView stays blank.
        int type = getIntent().getIntExtra("type",1);
        if (type==1) {
            webView.loadUrl("file:///android_asset/ChatGPT_Android_privacy.html");
        }else if (type==2){
            webView.loadUrl("file:///android_asset/ChatGPT_Android_terms.html");
        }

        backButton.setOnClickListener(new ContactUsClickListener(7,this));

    }
}
