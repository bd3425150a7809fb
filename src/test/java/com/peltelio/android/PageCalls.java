package com.peltelio.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;

import java.io.File;
import java.io.InputStream;
import java.net.URLConnection;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/**
 * Plays the editor page's part, which Robolectric's WebView can't (it runs no JavaScript): calls a
 * method of window.pelteLioNative, the bridge object that the editor WebView holds, off the main
 * thread as the WebView's JavaBridge thread does, and runs the main looper meanwhile. Where a call
 * opens the system "Save as", it answers as the picker does: a new file in {@link #saveAsDir}, or a
 * cancel when that is null. The scripts that native code evaluated on the page meanwhile are
 * collected in {@link #scripts}, the Save-as answers in {@link #saved}.
 */
final class PageCalls {
    final MainActivity activity;
    File saveAsDir;
    final List<String> scripts = new ArrayList<>();
    final List<String> saved = new ArrayList<>();
    private String lastScript;

    PageCalls(MainActivity activity, File saveAsDir) {
        this.activity = activity;
        this.saveAsDir = saveAsDir;
        this.lastScript = activity.webView == null ? null : shadowOf(activity.webView).getLastEvaluatedJavascript();
    }

    /** A line as the page writes it, such as {@code unlockWithPassphrase("secret", false)}. */
    String line(String line) throws Exception {
        int open = line.indexOf('(');
        if (open < 0 || !line.endsWith(")")) {
            throw new IllegalArgumentException("not a call: " + line);
        }
        JSONArray json = new JSONArray("[" + line.substring(open + 1, line.length() - 1) + "]");
        Object[] args = new Object[json.length()];
        for (int i = 0; i < args.length; i++) {
            args[i] = json.isNull(i) ? null : json.get(i);
        }
        return call(line.substring(0, open).trim(), args);
    }

    /** Calls name(args) on the bridge and returns its JSON answer. */
    String call(String name, Object... args) throws Exception {
        ShadowWebView webView = shadowOf(activity.webView);
        Object bridge = webView.getJavascriptInterface(PelteLioBridge.JS_NAME);
        Method method = null;
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length && m.isAnnotationPresent(JavascriptInterface.class)) {
                method = m;
            }
        }
        if (method == null) {
            throw new NoSuchMethodException("window." + PelteLioBridge.JS_NAME + "." + name + " with " + args.length + " arguments");
        }
        Object[] values = new Object[args.length];
        Class<?>[] types = method.getParameterTypes();
        for (int i = 0; i < args.length; i++) {
            values[i] = types[i] == int.class ? ((Number) args[i]).intValue() : args[i];
        }
        Method target = method;
        AtomicReference<Object> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        Thread javaBridge = new Thread(() -> {
            try {
                result.set(target.invoke(bridge, values));
            } catch (InvocationTargetException e) {
                error.set(e.getCause());
            } catch (Throwable e) {
                error.set(e);
            }
        }, "JavaBridge");
        javaBridge.start();
        if (!pump(() -> !javaBridge.isAlive(), 120_000L)) {
            throw new AssertionError("window." + PelteLioBridge.JS_NAME + "." + name + " did not return");
        }
        if (error.get() != null) {
            throw new AssertionError("window." + PelteLioBridge.JS_NAME + "." + name + " threw", error.get());
        }
        return (String) result.get();
    }

    /**
     * Runs the main looper, answering Save-as and collecting the scripts evaluated on the page,
     * until done holds or the time is up; false when it is.
     */
    boolean pump(java.util.function.BooleanSupplier done, long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        while (true) {
            ShadowLooper.idleMainLooper();
            answerSaveAs();
            // A native screen has no editor page, and a later editor is a new WebView.
            String script = activity.webView == null ? null : shadowOf(activity.webView).getLastEvaluatedJavascript();
            if (script != null && !script.equals(lastScript)) {
                scripts.add(script);
                lastScript = script;
            }
            if (done.getAsBoolean()) {
                ShadowLooper.idleMainLooper();
                return true;
            }
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            Thread.sleep(5);
        }
    }

    /** The editor page finished loading, as the WebView reports it (Robolectric's WebView does not). */
    void pageLoaded() {
        if (activity.webView == null) {
            return;
        }
        activity.webView.getWebViewClient().onPageFinished(activity.webView, activity.webView.getUrl());
        lastScript = shadowOf(activity.webView).getLastEvaluatedJavascript();
    }

    /**
     * Another app shares files to the running activity (onNewIntent); waits until the share is
     * handled: a script opened the note, or a Toast told of a failure.
     */
    void share(org.robolectric.android.controller.ActivityController<MainActivity> controller, List<File> files) throws Exception {
        int scriptsBefore = scripts.size();
        int toastsBefore = org.robolectric.shadows.ShadowToast.shownToastCount();
        controller.newIntent(SharedFiles.shareIntent(files));
        pump(() -> scripts.size() > scriptsBefore || org.robolectric.shadows.ShadowToast.shownToastCount() > toastsBefore, 10_000L);
    }

    /**
     * The user taps a link in a note: the editor WebView asks its client whether to load it. True
     * when the app took it; the intents that the activity started meanwhile are in started.
     */
    boolean link(String url, List<Intent> started) {
        android.webkit.WebResourceRequest request = new android.webkit.WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public java.util.Map<String, String> getRequestHeaders() {
                return java.util.Map.of();
            }
        };
        boolean taken = activity.webView.getWebViewClient().shouldOverrideUrlLoading(activity.webView, request);
        for (Intent intent = shadowOf(activity).getNextStartedActivity(); intent != null; intent = shadowOf(activity).getNextStartedActivity()) {
            started.add(intent);
        }
        return taken;
    }

    /** The value of an {"ok":true,"value":…} answer; fails on an error answer. */
    static Object value(String answer) throws Exception {
        JSONObject json = new JSONObject(answer);
        if (!json.getBoolean("ok")) {
            throw new AssertionError("bridge error: " + answer);
        }
        return json.get("value");
    }

    /** The error code of an {"ok":false,…} answer, or null for a value. */
    static String code(String answer) throws Exception {
        JSONObject json = new JSONObject(answer);
        return json.getBoolean("ok") ? null : json.getString("code");
    }

    /**
     * The page's image input is tapped: the WebView opens the system file chooser, which answers
     * with {@code files}; then the page reads each chosen file as a data URL, as its FileReader
     * does, and stores it through storeImage. Returns storeImage's answers (none when nothing was
     * chosen).
     */
    List<String> pickImages(List<File> files) throws Exception {
        AtomicReference<Uri[]> chosen = new AtomicReference<>();
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN_MULTIPLE;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[]{"image/*"};
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
            }
        };
        activity.webView.getWebChromeClient().onShowFileChooser(activity.webView, chosen::set, params);
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        Intent data = null;
        if (!files.isEmpty()) {
            ClipData clip = ClipData.newRawUri("", Uri.fromFile(files.get(0)));
            for (File file : files.subList(1, files.size())) {
                clip.addItem(new ClipData.Item(Uri.fromFile(file)));
            }
            data = new Intent();
            data.setClipData(clip);
        }
        shadow.receiveResult(request.intent, files.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        ShadowLooper.idleMainLooper();
        List<String> answers = new ArrayList<>();
        for (Uri uri : chosen.get() == null ? new Uri[0] : chosen.get()) {
            byte[] bytes;
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                bytes = in.readAllBytes();
            }
            String name = uri.getLastPathSegment();
            String type = URLConnection.guessContentTypeFromName(name);
            answers.add(call("storeImage", name, "data:" + type + ";base64," + Base64.getEncoder().encodeToString(bytes)));
        }
        return answers;
    }

    /** Answers a pending "Save as" (ACTION_CREATE_DOCUMENT) as the system picker does. */
    private void answerSaveAs() {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = shadow.peekNextStartedActivityForResult();
        if (request == null || !Intent.ACTION_CREATE_DOCUMENT.equals(request.intent.getAction())) {
            return;
        }
        shadow.getNextStartedActivityForResult();
        if (saveAsDir == null) {
            saved.add("cancelled");
            shadow.receiveResult(request.intent, Activity.RESULT_CANCELED, null);
            return;
        }
        saveAsDir.mkdirs();
        File file = new File(saveAsDir, request.intent.getStringExtra(Intent.EXTRA_TITLE));
        saved.add(file.getPath());
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }
}
