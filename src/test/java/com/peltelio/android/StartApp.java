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
 * With -Dstart.calls=FILE it then plays the editor page's part (PageCalls): each line of FILE is a
 * call on window.pelteLioNative as the page writes it, printed as CALL, then its answer, the Save-as
 * answers (SAVE-AS) and the scripts that native code ran on the page (SCRIPT). A line "idle 5m"
 * lets that much time pass on Robolectric's clock; "biometric authenticate|cancel|none_enrolled"
 * sets how the user answers the fingerprint prompt. Save-as gets a new file under target/, or is
 * cancelled with -Dstart.saveAs=cancel; the lines "saveas cancel" and "saveas file" switch that.
 * A line "pick" taps the page's image input: the system file chooser answers with the files that
 * -Dstart.pick=PATH[,PATH] names ("pick PATH[,PATH]" names its own), and the page stores each
 * one through storeImage.
 * -Dstart.share=PATH[,PATH] launches the app with a share from another app (text files as
 * EXTRA_TEXT, images as content URIs); a line "share PATH[,PATH]" shares to the running app. A line
 * "link URL" taps a link in a note; "wait sync" waits for a sync's result on the page (or a Toast). The launcher prints the Toasts shown (TOAST) and the
 * activities the app starts (INTENT), and lets the WebView report the editor page as loaded.
 * -Dstart.cloud=true points the app's cloud settings at the cloud stand-in (stubs/cloud) before the
 * start, as a managed install sets them. A line "wechat ACCOUNT" sets the account that the WeChat
 * sign-in answers with ("wechat cancel" cancels); "tap LABEL" taps a button of a native screen;
 * "wait editor" (or "wait TEXT") waits until the editor (or TEXT) shows and prints the screen;
 * "account NAME STATE" sets an account's state on the stand-in, as the maker's console does.
 * Run: mvn -q -Pstart test [-Dstart.agree=true [-Dstart.calls=FILE [-Dstart.saveAs=cancel]]]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The device's keystore, which Robolectric lacks, and its network.
        device.AndroidKeyStoreProvider.install();
        TestDevice.online(true);
        List<File> shared = files(System.getProperty("start.share", ""));
        if (Boolean.getBoolean("start.cloud")) {
            String url = TestDevice.cloudServer();
            File settings = new File(new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "pelteLio"), "core-settings.json");
            settings.getParentFile().mkdirs();
            java.nio.file.Files.writeString(settings.toPath(), "{\"cloud\":{\"authBaseUrl\":\"" + url + "\",\"apiBaseUrl\":\"" + url + "\"}}");
            System.out.println("START cloud settings point at " + url);
        }
        ActivityController<MainActivity> launch = shared.isEmpty() ? Robolectric.buildActivity(MainActivity.class)
                : Robolectric.buildActivity(MainActivity.class, SharedFiles.shareIntent(shared));
        try (ActivityController<MainActivity> controller = launch.setup()) {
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
                String calls = System.getProperty("start.calls", "");
                if (!calls.isEmpty() || !shared.isEmpty()) {
                    play(controller, calls.isEmpty() ? List.of() : java.nio.file.Files.readAllLines(new File(calls).toPath()));
                }
            }
        }
    }

    static List<File> files(String paths) {
        List<File> files = new ArrayList<>();
        for (String path : paths.split(",")) {
            if (!path.isBlank()) {
                files.add(new File(path.trim()));
            }
        }
        return files;
    }

    /** Plays the lines of a calls file (see the class comment). */
    static void play(ActivityController<MainActivity> controller, List<String> lines) throws Exception {
        MainActivity activity = controller.get();
        File saveAsDir = "cancel".equals(System.getProperty("start.saveAs")) ? null
                : new File(System.getProperty("screenshot.dir", "target"));
        PageCalls page = new PageCalls(activity, saveAsDir);
        int[] toasts = {0};
        // A share from the launch is handled after agreeing; its note opens once the page loaded.
        page.pump(() -> false, 1000L);
        page.pageLoaded();
        report(page, 0, toasts);
        for (String raw : lines) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("idle ")) {
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("idle (\\d+)(ms|s|m|h)").matcher(line);
                if (!m.matches()) {
                    throw new IllegalArgumentException("not an idle line: " + line);
                }
                long amount = Long.parseLong(m.group(1));
                Duration duration = m.group(2).equals("ms") ? Duration.ofMillis(amount) : m.group(2).equals("s")
                        ? Duration.ofSeconds(amount) : m.group(2).equals("m") ? Duration.ofMinutes(amount) : Duration.ofHours(amount);
                System.out.println("IDLE " + duration);
                ShadowLooper.idleMainLooper(duration.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
                // What the time ran (the auto-lock) finishes on the app's background threads.
                for (int i = 0; i < 20; i++) {
                    Thread.sleep(10);
                    ShadowLooper.idleMainLooper();
                }
                continue;
            }
            if (line.equals("wait sync")) {
                // The page waits for window.__pelteLioSyncResult (or the user for a Toast).
                int scripts = page.scripts.size();
                int shown = org.robolectric.shadows.ShadowToast.shownToastCount();
                page.pump(() -> page.scripts.subList(scripts, page.scripts.size()).stream().anyMatch(s -> s.contains("__pelteLioSyncResult"))
                        || org.robolectric.shadows.ShadowToast.shownToastCount() > shown, 60_000L);
                System.out.println("WAIT sync");
                report(page, scripts, toasts);
                continue;
            }
            if (line.startsWith("saveas ")) {
                page.saveAsDir = line.endsWith(" cancel") ? null : new File(System.getProperty("screenshot.dir", "target"));
                System.out.println("SAVE-AS answers " + (page.saveAsDir == null ? "cancel" : "with a file"));
                continue;
            }
            if (line.startsWith("share ")) {
                List<File> files = files(line.substring(6));
                System.out.println("SHARE " + files);
                int scripts = page.scripts.size();
                page.share(controller, files);
                report(page, scripts, toasts);
                continue;
            }
            if (line.startsWith("link ")) {
                List<android.content.Intent> started = new ArrayList<>();
                boolean taken = page.link(line.substring(5).trim(), started);
                System.out.println("LINK " + line.substring(5).trim() + (taken ? " -> taken by the app" : " -> loads in the page"));
                for (android.content.Intent intent : started) {
                    System.out.println("INTENT " + intent.getAction() + " " + intent.getData());
                }
                continue;
            }
            if (line.equals("pick") || line.startsWith("pick ")) {
                List<File> files = files(line.equals("pick") ? System.getProperty("start.pick", "") : line.substring(5));
                System.out.println("PICK " + files);
                for (String answer : page.pickImages(files)) {
                    System.out.println("RETURN " + answer);
                }
                continue;
            }
            if (line.startsWith("wechat ")) {
                System.setProperty("peltelio.wechat", line.substring("wechat ".length()).trim());
                System.out.println("WECHAT answers " + System.getProperty("peltelio.wechat"));
                continue;
            }
            if (line.startsWith("tap ")) {
                View button = findByText(activity.getWindow().getDecorView(), line.substring(4).trim());
                System.out.println("TAP " + line.substring(4).trim() + (button == null ? " (not on screen)" : ""));
                if (button != null) {
                    button.performClick();
                    page.pump(() -> false, 200L);
                }
                continue;
            }
            if (line.startsWith("wait ") && !line.equals("wait sync")) {
                String what = line.substring(5).trim();
                boolean shown = page.pump(() -> what.equals("editor")
                        ? activity.webView != null && activity.webView.isAttachedToWindow()
                        : findByText(activity.getWindow().getDecorView(), what) != null, 30_000L);
                System.out.println("WAIT " + what + (shown ? "" : " (timed out)"));
                page.pageLoaded();
                show(activity, "start-screen.png");
                continue;
            }
            if (line.startsWith("account ")) {
                String[] parts = line.split("\\s+");
                java.net.HttpURLConnection admin = (java.net.HttpURLConnection) new java.net.URL(TestDevice.cloudServer() + "/admin/accounts").openConnection();
                admin.setRequestMethod("POST");
                admin.setDoOutput(true);
                admin.getOutputStream().write(("name=" + parts[1] + "&state=" + parts[2]).getBytes(java.nio.charset.StandardCharsets.UTF_8));
                System.out.println("ACCOUNT " + parts[1] + " " + parts[2] + " -> " + admin.getResponseCode());
                continue;
            }
            if (line.startsWith("biometric ")) {
                System.setProperty("peltelio.biometric", line.substring("biometric ".length()).trim());
                System.out.println("BIOMETRIC " + System.getProperty("peltelio.biometric"));
                continue;
            }
            System.out.println("CALL " + line);
            int scripts = page.scripts.size();
            int saved = page.saved.size();
            try {
                System.out.println("RETURN " + page.line(line));
            } catch (Throwable e) {
                System.out.println("ERROR " + e);
            }
            for (String file : page.saved.subList(saved, page.saved.size())) {
                System.out.println("SAVE-AS " + file);
            }
            report(page, scripts, toasts);
        }
    }

    /** Prints the scripts run on the page since the first'th, and the newest Toast if one was shown. */
    static void report(PageCalls page, int first, int[] toasts) {
        for (String script : page.scripts.subList(first, page.scripts.size())) {
            System.out.println("SCRIPT " + script);
        }
        int shown = org.robolectric.shadows.ShadowToast.shownToastCount();
        if (shown > toasts[0]) {
            System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        toasts[0] = shown;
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
