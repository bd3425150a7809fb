package com.peltelio.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command: launches PelteLioApp and MainActivity under Robolectric as Android does from
 * the manifest, lets the start-up finish (the splash's 6 s timeout on Robolectric's clock), prints
 * what the window shows and saves a PNG of it under target/. With -Dstart.agree=true it then taps
 * the consent screen's agree button, as a user would, and shows the editor screen.
 * Run: mvn -q -Pstart test [-Dstart.agree=true]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
            show(activity, "start.png");
            if (Boolean.getBoolean("start.agree")) {
                View agree = findByText(activity.getWindow().getDecorView(), activity.getString(com.xp.peltelio.R.string.consent_agree));
                if (agree == null) {
                    System.out.println("START no agree button on screen");
                    return;
                }
                agree.performClick();
                ShadowLooper.idleMainLooper(Duration.ofSeconds(6).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
                show(activity, "start-agreed.png");
            }
        }
    }

    static void show(MainActivity activity, String png) throws Exception {
        View decor = activity.getWindow().getDecorView();
        List<String> lines = new ArrayList<>();
        describe(decor, 0, lines);
        System.out.println("START app=" + activity.getApplication().getClass().getName()
                + " activity=" + activity.getClass().getName()
                + " splash=" + activity.startupSplashGate.releaseRecord);
        for (String line : lines) {
            System.out.println("START " + line);
        }
        System.out.println("START screenshot=" + capture(decor, png).getAbsolutePath());
    }

    static void describe(View view, int depth, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String url = view instanceof android.webkit.WebView ? " url=" + ((android.webkit.WebView) view).getUrl() : "";
        out.add("  ".repeat(depth) + view.getClass().getName() + text + url);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    static View findByText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static File capture(View decor, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screenshot.dir", "target"));
        dir.mkdirs();
        File png = new File(dir, name);
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
