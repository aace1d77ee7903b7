/*
 * Launches the app under Robolectric with native graphics and follows its start-up routing.
 * MainActivity is built from a launcher intent. Each activity it starts while finishing is then
 * built from the started intent, until a screen stays open. That last screen's visible, non-empty
 * texts are collected by a depth-first walk, its decor view is drawn into a bitmap and written as
 * a PNG, and the results are printed.
 */
package com.rennerel.chatgpt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennerel.chatgpt.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.CompletionServer;

/**
 * The README's start command: `mvn -q test -Dtest=StartApp`. Starts the completions stand-in server (which
 * points the API setting at itself), launches MainActivity with the launcher intent (the manifest's App starts
 * first), follows the routing, prints the screen that shows with its visible texts and saves it as a PNG
 * under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started before any activity is built; the returned address is only used for the printout
        // at the end.
        String api = CompletionServer.start();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.rennerel.chatgpt", MainActivity.class.getName());
        // setup() runs create, start, postCreate, resume and visible, so the launch activity's own
        // routing code has run before the looper is advanced.
        Activity shown = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Three simulated seconds let work posted with a delay on the main looper fire. A shorter
        // idle could leave the launch screen as the one captured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next;
        // A hop is followed only when the current screen both started another activity and is
        // finishing. A screen that starts one but stays open is kept as the screen to capture.
        while ((next = shadowOf(shown).getNextStartedActivity()) != null && shown.isFinishing()) {
            // The class comes from the started intent's component and is loaded by reflection;
            // asSubclass throws ClassCastException if it is not an Activity.
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Each hop is built with the intent that started it, so its extras reach the next
            // screen, and it gets one simulated second for its own routing.
            shown = Robolectric.buildActivity(screen, next).setup().visible().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        View root = shown.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        File png = new File("target/start-" + shown.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        // The bitmap takes the decor view's laid-out size; createBitmap throws
        // IllegalArgumentException if either dimension is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality argument has no effect for lossless PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("API stand-in: " + api);
        System.out.println("Showing: " + shown.getClass().getSimpleName());
        System.out.println("Visible texts: " + texts);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Visits views in layout order and skips a whole subtree whose root is INVISIBLE or GONE.
     * EditText and Button extend TextView, so their text is collected as well.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
