/*
 * Runs the app's single screen. It holds a startup splash until a release reason is recorded or a
 * timeout passes. It also gates the editor startup on a stored privacy-agreement value, and it
 * renders either the editor route or a consent screen, with an optional privacy dialog on top.
 * Consent, privacy flags, the note id, the preloaded editor WebView and the session token sit in
 * holders that the render lambdas read on each pass, so the setters are how the screen state
 * changes. onCreate sets the theme, holds the splash, reads consent, starts the consent-dependent
 * work and installs content; results from the file chooser and create-document launchers each go
 * to one stored callback; onDestroy tears everything down.
 */
package com.peltelio.android;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.xp.peltelio.R;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import unnamed.ActivityCallback;
import unnamed.ActivityCallbacks;
import unnamed.ActivityCancelHook;
import unnamed.ActivityComposables;
import unnamed.ActivityCoroutine;
import unnamed.AppTheme;
import unnamed.AssetInterceptingWebViewClient;
import unnamed.AutoLockController;
import unnamed.BackHandler;
import unnamed.CodedException;
import unnamed.ConsentFlags;
import unnamed.ConsentInit;
import unnamed.DebugLog;
import unnamed.DocumentPicker;
import unnamed.FileChooserHost;
import unnamed.FilePicker;
import unnamed.FolderMetaFactory;
import unnamed.MultiStepSuspendLambda;
import unnamed.PageState;
import unnamed.PreDrawObserver;
import unnamed.PrivacyStore;
import unnamed.ProbeContinuation;
import unnamed.RequestTimings;
import unnamed.ResultCallback;
import unnamed.ResumeHandler;
import unnamed.ShareIntentHandler;
import unnamed.ShareRepository;
import unnamed.SharedPrefsStore;
import unnamed.SplashGateRecord;
import unnamed.SplashReleaseReason;
import unnamed.StartupSplashCoroutine;
import unnamed.StartupSplashGate;
import unnamed.StartupTiming;
import unnamed.StartupTracer;
import unnamed.PelteLioContainer;
import unnamed.TaggedCallback;
import unnamed.VelocityUtils;
import unnamed.bx2;
import unnamed.d3;
import unnamed.d30;
import kotlinx.coroutines.Deferred;
import unnamed.e30;
import unnamed.ek1;
import unnamed.ez0;
import unnamed.fi3;
import unnamed.fk1;
import unnamed.g12;
import unnamed.g71;
import unnamed.gk1;
import unnamed.gs2;
import unnamed.h20;
import unnamed.h7;
import unnamed.hj1;
import unnamed.hl3;
import unnamed.hs2;
import kotlinx.coroutines.CompletableJob;
import unnamed.i00;
import unnamed.i11;
import unnamed.i21;
import unnamed.i7;
import unnamed.iq1;
import unnamed.ir1;
import unnamed.j00;
import unnamed.j30;
import unnamed.j62;
import unnamed.ji1;
import unnamed.js2;
import unnamed.jt1;
import kotlinx.coroutines.CoroutineDispatcher;
import unnamed.kq2;
import unnamed.l30;
import kotlin.ResultKt;
import unnamed.m11;
import kotlin.coroutines.Continuation;
import unnamed.n20;
import unnamed.n72;
import unnamed.oi1;
import unnamed.p3;
import unnamed.pr1;
import unnamed.rn;
import unnamed.rs;
import unnamed.t3;
import unnamed.u3;
import kotlin.collections.IntIterator;
import unnamed.ve1;
import kotlinx.coroutines.NotCompleted;
import unnamed.x01;
import kotlinx.coroutines.CoroutineScope;
import unnamed.yi2;
import unnamed.zj1;
import unnamed.zt0;
import unnamed.zv1;
import kotlinx.coroutines.Dispatchers;
import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class MainActivity extends ez0 {

    public static final int $stable = 8;
    /**
     * All background work started from this class is launched on this scope, and onDestroy hands
     * it to hl3.l before any other teardown.
     */
    private final CoroutineScope scope;
    /**
     * Built on first access, which is normally the consent read in onCreate; callers cast the
     * value to SharedPrefsStore to reach its prefs.
     */
    private final Lazy privacyStore$delegate;
    /**
     * Starts false and becomes true either in onCreate, when the stored agreement matches, or in
     * grantPrivacyConsent; it selects the rendered branch and whether the consent-dependent
     * startup does anything.
     */
    private final zv1 consentGranted$delegate;
    /**
     * Passed to the consent screen; one callback sets it true and grantPrivacyConsent clears it.
     */
    private final zv1 privacyNotice$delegate;
    /**
     * When true, the privacy dialog is composed over whichever branch is showing; callbacks below
     * set it true or false.
     */
    private final zv1 privacyVisible$delegate;
    /**
     * Holds the hold start time and the release record; releaseStartupSplash and the splash keep
     * condition both work on it.
     */
    public final StartupSplashGate startupSplashGate;
    /**
     * Keeps the release record from being handed off more than once.
     */
    private boolean startupSplashReleaseLogged;

    /**
     * The WebView the activity acts on: scripts, the first-paint follow-up and destruction in
     * onDestroy all use it. It is set from the preload or from the editor route's callback.
     */
    public WebView webView;
    /**
     * Preloaded editor view built in startConsentDependentStartup and given to the editor route;
     * it is cleared when released as unused or on destroy.
     */
    private final zv1 editorWebView$delegate;
    private final zv1 hostSettingsRequested$delegate;
    private final zv1 sessionEndedToken$delegate;
    private final zv1 currentNoteId$delegate;
    /**
     * Stays null until startup runs with consent, and is passed to the editor route as is.
     */
    private Deferred gateEvaluation;

    /**
     * At most one create-document request is in flight: awaitCreateDocument fills this, and the
     * launcher result or onDestroy takes it and clears it.
     */
    public i11 pendingCreateDocument;
    private final u3 createDocumentLauncher;
    private final DocumentPicker saveDocumentLauncher;

    /**
     * Callback waiting for the current file chooser result; set just before launching and cleared
     * before the result is delivered.
     */
    private i11 pendingFileChooser;
    private final u3 fileChooserLauncher;
    /**
     * Handed both to editor WebView creation and to the editor route.
     */
    private final FileChooserHost fileChooserHost;

    /**
     * Launchers must be registered here in the constructor, because AndroidX allows
     * registerForActivityResult only before the activity reaches STARTED.
     */
    public MainActivity() {
        CompletableJob uiContext = oi1.c();
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        scope = hl3.f(n72.L(uiContext, iq1.a.j));
        ActivityCallbacks privacyStoreInit = new ActivityCallbacks(this, (byte) 9);
        privacyStore$delegate = LazyKt.lazy(privacyStoreInit);
        Boolean falseValue = Boolean.FALSE;
        // The Boolean holders start at Boolean.FALSE; their getters unbox the value, so they must
        // never be given null.
        consentGranted$delegate = ek1.z(falseValue);
        privacyNotice$delegate = ek1.z(falseValue);
        privacyVisible$delegate = ek1.z(falseValue);
        editorWebView$delegate = ek1.z(null);
        hostSettingsRequested$delegate = ek1.z(falseValue);
        sessionEndedToken$delegate = ek1.z(0);
        startupSplashGate = new StartupSplashGate();
        // The initial note id is used by the preload and by the editor route until
        // setCurrentNoteId changes it.
        currentNoteId$delegate = ek1.z("demo");
        // Chooser results arrive here and are routed to pendingFileChooser through
        // collectChooserUris.
        fileChooserLauncher = registerForActivityResult(new t3((byte) 1), new ActivityCallback(this, (byte) 0));
        fileChooserHost = new ActivityCallback(this, (byte) 1);
        createDocumentLauncher = registerForActivityResult(new t3((byte) 2), new ActivityCallback(this, (byte) 2));
        saveDocumentLauncher = new DocumentPicker(this);
    }

    /**
     * The first call runs the lazy initializer, so the prefs store exists only once something
     * reads consent.
     */
    private final PrivacyStore getPrivacyStore() {
        return (PrivacyStore) privacyStore$delegate.getValue();
    }

    private static final SharedPrefsStore privacyStore_delegate$lambda$0(MainActivity activity) {
        return new SharedPrefsStore(activity);
    }

    private final boolean getConsentGranted() {
        return (Boolean) consentGranted$delegate.getValue();
    }

    private final void setConsentGranted(boolean value) {
        consentGranted$delegate.setValue(value);
    }

    private final boolean getPrivacyNotice() {
        return (Boolean) privacyNotice$delegate.getValue();
    }

    private final void setPrivacyNotice(boolean value) {
        privacyNotice$delegate.setValue(value);
    }

    public final boolean getPrivacyVisible() {
        return (Boolean) privacyVisible$delegate.getValue();
    }

    public final void setPrivacyVisible(boolean value) {
        privacyVisible$delegate.setValue(value);
    }

    private final WebView getEditorWebView() {
        return (WebView) editorWebView$delegate.getValue();
    }

    private final void setEditorWebView(WebView view) {
        editorWebView$delegate.setValue(view);
    }

    private final boolean getHostSettingsRequested() {
        return (Boolean) hostSettingsRequested$delegate.getValue();
    }

    public final void setHostSettingsRequested(boolean value) {
        hostSettingsRequested$delegate.setValue(value);
    }

    /**
     * The token is stored boxed and read back through Number.intValue; it starts at 0.
     */
    public final int getSessionEndedToken() {
        return ((Number) sessionEndedToken$delegate.getValue()).intValue();
    }

    public final void setSessionEndedToken(int token) {
        sessionEndedToken$delegate.setValue(token);
    }

    private final String getCurrentNoteId() {
        return (String) currentNoteId$delegate.getValue();
    }

    public final void setCurrentNoteId(String noteId) {
        currentNoteId$delegate.setValue(noteId);
    }

    /**
     * Exposes the save picker built in the constructor under its FilePicker type.
     */
    public FilePicker saveDocumentLauncher() {
        return saveDocumentLauncher;
    }

    /**
     * uiMode & 48 keeps the night bits (0x30) and 32 means night mode is on; for example uiMode
     * 0x21 gives 0x20, so isDark is true and false is passed on. API 35 and above use fi3, older
     * levels use g12, and both get !isDark.
     */
    private final void applySystemBarAppearance() {
        boolean isDark = (getResources().getConfiguration().uiMode & 48) == 32;
        Window window = getWindow();
        View view = window.getDecorView();
        (Build.VERSION.SDK_INT >= 35 ? new fi3(window) : new g12(window)).o(!isDark);
    }

    /**
     * If the gate has no record yet, the flag stays false, so a later call after a release can
     * still hand the record off once.
     */
    private final void onStartupSplashReleased() {
        if (!startupSplashReleaseLogged) {
            SplashGateRecord record = startupSplashGate.releaseRecord;
            if (record != null) {
                startupSplashReleaseLogged = true;
                // The record is captured at this moment and passed into the launched work; later
                // releases are not reported again.
                j00.T(this.scope, null, null, new MultiStepSuspendLambda(record, null, (byte) 11), 3);
            }
        }
    }

    /**
     * Registers a pre-draw observer on the decor view, giving it the same observer it is
     * registered on.
     */
    private final void observeFirstWindowDraw() {
        View decorView = getWindow().getDecorView();
        decorView.getClass();
        ViewTreeObserver viewTreeObserver = decorView.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new PreDrawObserver(viewTreeObserver));
    }

    /**
     * Acts only when the current WebView uses an AssetInterceptingWebViewClient: it drops the
     * pending value and marks the editor ready. Any failure is swallowed so that onDestroy can
     * call this unconditionally.
     */
    public final void closeEditorFirstPaintFollowUp() {
        try {
            WebView webView = this.webView;
            WebViewClient webViewClient = null;
            if (webView != null) {
                webViewClient = webView.getWebViewClient();
            }
            AssetInterceptingWebViewClient client = null;
            if (webViewClient instanceof AssetInterceptingWebViewClient) {
                client = (AssetInterceptingWebViewClient) webViewClient;
            }
            if (client != null) {
                PageState state = client.pageState;
                state.pendingValue = null;
                state.editorReady = true;
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns early when nothing was preloaded or the preloaded view is attached, because an
     * attached view is in use.
     */
    private final void releaseEditorWebViewIfUnused() {
        WebView editorWebView = getEditorWebView();
        if (editorWebView == null) {
            return;
        }
        if (editorWebView.isAttachedToWindow()) {
            return;
        }
        // Both references are cleared before destroy so that nothing in this class keeps pointing
        // at a destroyed view; this.webView is nulled only if it is the same instance.
        setEditorWebView(null);
        WebView currentWebView = this.webView;
        if (currentWebView == editorWebView) {
            this.webView = null;
        }
        try {
            // Errors from destroy are ignored, so the log line below is always written once the
            // view has been dropped.
            editorWebView.destroy();
        } catch (Throwable ignored) {
        }
        PelteLioContainer.errorSink.log("startup_webview: released reason=non_editor_route");
    }

    /**
     * The branch depends on the enum declaration order: ordinals 0, 1 and 2 map to FIRST_PAINT,
     * NATIVE_SCREEN and TIMEOUT. Any other ordinal goes to DebugLog.unreachable and returns
     * without hand-off or redraw.
     */
    public final void releaseStartupSplash(SplashReleaseReason releaseReason) {
        long uptimeMillis = SystemClock.uptimeMillis();
        int ordinal = releaseReason.ordinal();
        if (ordinal == 0) {
            StartupSplashGate gate = this.startupSplashGate;
            SplashReleaseReason reason = SplashReleaseReason.FIRST_PAINT;
            gate.getClass();
            gate.release(reason, uptimeMillis);
        } else if (ordinal == 1) {
            StartupSplashGate gate = this.startupSplashGate;
            SplashReleaseReason reason = SplashReleaseReason.NATIVE_SCREEN;
            gate.getClass();
            gate.release(reason, uptimeMillis);
        } else if (ordinal == 2) {
            StartupSplashGate gate = this.startupSplashGate;
            SplashReleaseReason reason = SplashReleaseReason.TIMEOUT;
            gate.getClass();
            gate.release(reason, uptimeMillis);
        } else {
            DebugLog.unreachable();
            return;
        }
        // Runs after the release so that the gate's record can be read; then a redraw is posted so
        // a frame follows the release even if nothing else changed.
        onStartupSplashReleased();
        try {
            View decorView = getWindow().getDecorView();
            decorView.postInvalidateOnAnimation();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Only resultCode -1 (RESULT_OK) with data yields URIs; everything else returns null.
     */
    private final List<Uri> collectChooserUris(int resultCode, Intent data) {
        if (resultCode == -1 && data != null) {
            ClipData clipData = data.getClipData();
            List result;
            // Multi-select results come in ClipData and take priority over getData; items are read
            // by index and null URIs are skipped. For example, 3 items with one null URI give a
            // list of 2.
            if (clipData != null) {
                Iterable indices = gk1.F(0, clipData.getItemCount());
                result = new ArrayList<>();
                Iterator iterator = indices.iterator();
                while (iterator.hasNext()) {
                    Uri uri = clipData.getItemAt(((IntIterator) iterator).nextInt()).getUri();
                    if (uri != null) {
                        result.add(uri);
                    }
                }
            } else if (data.getData() != null) {
                Uri uri = data.getData();
                result = j00.U(uri);
            } else {
                result = CollectionsKt.emptyList();
            }
            // An empty list is turned into null, so the chooser callback receives either null or a
            // non-empty list.
            if (result.isEmpty()) {
                return null;
            }
            return result;
        }
        return null;
    }

    /**
     * The callback is stored before launching so that the result lambda can find it; a second call
     * replaces whatever was stored.
     */
    private static final void fileChooserHost$lambda$0(MainActivity activity, Intent intent, i11 pendingFileChooser) {
        activity.pendingFileChooser = pendingFileChooser;
        try {
            activity.fileChooserLauncher.a(intent);
        } catch (Exception exception) {
            // If the launch throws, the stored callback is cleared and handed null, so the request
            // still ends.
            activity.pendingFileChooser = null;
            pendingFileChooser.k(null);
        }
    }

    /**
     * The callback is taken and cleared before delivery, so a repeated result finds nothing to
     * deliver.
     */
    private static final void fileChooserLauncher$lambda$0(MainActivity activity, p3 result) {
        i11 pendingFileChooser = activity.pendingFileChooser;
        activity.pendingFileChooser = null;
        if (pendingFileChooser != null) {
            pendingFileChooser.k(activity.collectChooserUris(result.e, result.f));
        }
    }

    /**
     * Does nothing if consent is already granted. Otherwise it writes the same version string that
     * onCreate compares against, with an asynchronous apply, so the next cold start reads consent
     * as granted.
     */
    private final void grantPrivacyConsent() {
        if (getConsentGranted()) {
            return;
        }
        PrivacyStore privacyStore = getPrivacyStore();
        privacyStore.getClass();
        ((SharedPrefsStore) privacyStore).prefs.edit()
                .putString("privacy_agreed_version", "2026-11-01")
                .apply();
        setPrivacyNotice(false);
        // Consent must be set before startConsentDependentStartup, which reads it to choose its
        // flags; the reverse order would run startup with every flag false.
        setConsentGranted(true);
        startConsentDependentStartup();
        // Share intents that arrived before consent were only kept as the activity intent, and
        // they are handled now.
        handleShareIntent(getIntent());
    }

    /**
     * Called from onCreate, where consent may still be false and nothing runs, and again from
     * grantPrivacyConsent. The flags are either all true or all false.
     */
    private final void startConsentDependentStartup() {
        ConsentFlags flags;
        if (getConsentGranted()) {
            flags = new ConsentFlags(true, true, true);
        } else {
            flags = new ConsentFlags(false, false, false);
        }
        if (flags.runConsentInit) {
            ConsentInit.run(this);
        }
        if (flags.evaluateGate) {
            CoroutineScope scope = this.scope;
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            // The evaluation is started with Dispatchers.IO as its context, and the Deferred is
            // kept for the editor route.
            this.gateEvaluation = j00.g(scope, Dispatchers.getIO(), new ProbeContinuation(2, null, (byte) 1), 2);
        }
        if (flags.preloadEditor) {
            // The preload gets the current note id, the chooser host and three activity callbacks;
            // the result becomes both the editor view and the current WebView.
            WebView created = FolderMetaFactory.createEditorWebView(
                    this,
                    getCurrentNoteId(),
                    this.fileChooserHost,
                    new ActivityCallbacks(this, (byte) 6),
                    new ActivityCallbacks(this, (byte) 7),
                    new ActivityCallbacks(this, (byte) 8),
                    8
            );
            setEditorWebView(created);
            // Pointing webView at the same instance lets releaseEditorWebViewIfUnused recognise it
            // by identity.
            this.webView = getEditorWebView();
        }
    }

    /**
     * Each of these three helpers launches ActivityCoroutine on the activity scope with its own
     * selector byte (1, 2 or 3) and returns Unit.
     */
    private static final Unit startConsentDependentStartup$lambda$0(MainActivity activity) {
        j00.T(activity.scope, null, null, new ActivityCoroutine(activity, null, (byte) 1), 3);
        return Unit.INSTANCE;
    }

    private static final Unit startConsentDependentStartup$lambda$1(MainActivity activity) {
        j00.T(activity.scope, null, null, new ActivityCoroutine(activity, null, (byte) 2), 3);
        return Unit.INSTANCE;
    }

    private static final Unit startConsentDependentStartup$lambda$2(MainActivity activity) {
        j00.T(activity.scope, null, null, new ActivityCoroutine(activity, null, (byte) 3), 3);
        return Unit.INSTANCE;
    }

    /**
     * A null intent gives a null action; only actions found in ShareRepository.ACTIONS start
     * ShareIntentHandler on the scope. Callers check consent first.
     */
    private final void handleShareIntent(Intent intent) {
        ShareRepository repository = ShareRepository.INSTANCE;
        String action = intent != null ? intent.getAction() : null;
        if (i00.k0(ShareRepository.ACTIONS, action)) {
            j00.T(this.scope, null, null, new ShareIntentHandler(this, intent, null, (byte) 1), 3);
        }
    }

    /**
     * The script calls the page hook only if the page defined it and swallows script errors; with
     * no current WebView nothing happens.
     */
    private final void refreshAccountCard() {
        WebView webView = this.webView;
        if (webView != null) {
            FolderMetaFactory.evaluateScript(
                    webView,
                    "(function(){try{if(window.__pelteLioRefreshAccountCard)window.__pelteLioRefreshAccountCard();}catch(e){}})();"
            );
        }
    }

    /**
     * Allows one request at a time: while another is pending, this request resumes at once with
     * null.
     */
    public final Object awaitCreateDocument(String suggestedName, Continuation continuation) {
        rs cancellable = new rs(1, h7.y(continuation));
        cancellable.w();
        if (this.pendingCreateDocument != null) {
            cancellable.i(null);
        } else {
            // The ResultCallback is stored and a cancel hook attached before the launcher starts,
            // so a result or a cancellation both have something to act on.
            this.pendingCreateDocument = new ResultCallback(cancellable, (byte) 0);
            cancellable.y(new ActivityCancelHook(this, (byte) 3));
            try {
                this.createDocumentLauncher.a(suggestedName);
            } catch (Exception exception) {
                // When launching throws, the pending slot is cleared, and a failure with code
                // SAF_UNAVAILABLE is delivered only if the request has not already completed.
                this.pendingCreateDocument = null;
                if (cancellable.v() instanceof NotCompleted) {
                    CodedException error = new CodedException("SAF_UNAVAILABLE", "系统「另存为」不可用");
                    cancellable.i(ResultKt.createFailure(error));
                }
            }
        }
        return cancellable.u();
    }

    /**
     * Takes and clears the pending request before handing it the URI, so the same request is never
     * resumed twice.
     */
    private static final void createDocumentLauncher$lambda$0(MainActivity activity, Uri uri) {
        i11 pendingCreateDocument = activity.pendingCreateDocument;
        activity.pendingCreateDocument = null;
        if (pendingCreateDocument != null) {
            pendingCreateDocument.k(uri);
        }
    }

    /**
     * Writes the whole array and flushes it. On any throwable, n72.o receives the stream and the
     * throwable before the throwable is rethrown; on success the stream is closed here. A null
     * stream goes to DebugLog.fail.
     */
    public final void writeDocument(Uri uri, byte[] data) throws IOException {
        OutputStream stream = getContentResolver().openOutputStream(uri);
        if (stream != null) {
            try {
                stream.write(data);
                stream.flush();
            } catch (Throwable throwable) {
                try {
                    throw throwable;
                } finally {
                    n72.o(stream, throwable);
                }
            }
            stream.close();
        } else {
            DebugLog.fail("openOutputStream returned null");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        js2 splash = new js2(this);
        g71 holder = splash.a;
        MainActivity activity = (MainActivity) holder.e;
        Resources.Theme theme = activity.getTheme();
        theme.getClass();
        TypedValue typedValue = new TypedValue();
        // Swaps in the theme named by postSplashScreenTheme before super.onCreate, so the views
        // created afterwards use it; a resource id of 0 leaves the theme unchanged.
        if (theme.resolveAttribute(R.attr.postSplashScreenTheme, typedValue, true)) {
            int themeId = typedValue.resourceId;
            if (themeId != 0) {
                activity.setTheme(themeId);
            }
        }
        // Below API 33, the decor view gets the holder's hierarchy-change listener.
        if (Build.VERSION.SDK_INT < 33) {
            View decorView = activity.getWindow().getDecorView();
            decorView.getClass();
            ((ViewGroup) decorView).setOnHierarchyChangeListener((gs2) holder.h);
        }
        super.onCreate(savedInstanceState);
        RequestTimings timings = StartupTracer.timings;
        StartupTiming startup = timings.current();
        // Both timing stamps are written only when they are unset, so an earlier stamp for the
        // current timing is kept.
        if (startup.startedAt == null) {
            startup.startedAt = (Long) timings.startClock.read();
        }
        // A non-null saved state means a restore, and holdStartupSplash then skips the hold.
        holdStartupSplash(splash, savedInstanceState != null);
        // Consent holds only when the stored agreement equals the expected version string; a
        // missing value reads as null and fails the match.
        boolean privacyAgreed = ve1.j(
                ((SharedPrefsStore) getPrivacyStore()).prefs.getString("privacy_agreed_version", null),
                "2026-11-01"
        );
        setConsentGranted(privacyAgreed);
        PelteLioContainer container = PelteLioContainer.INSTANCE;
        Context context = getApplicationContext();
        context.getClass();
        // The container is initialised with the application context, and it keeps this activity
        // only through a WeakReference, so it does not hold the activity alive.
        PelteLioContainer.init(context);
        PelteLioContainer.containerRef = new WeakReference<>(this);
        // Runs after consent is read; without consent it starts nothing, and grantPrivacyConsent
        // calls it again later.
        startConsentDependentStartup();
        observeFirstWindowDraw();
        StartupTiming startupTiming = timings.current();
        if (startupTiming.readyAt == null) {
            startupTiming.readyAt = (Long) timings.startClock.read();
        }
        ActivityComposables renderer = new ActivityComposables(this, (byte) 2);

        // The root composable wraps onCreate$lambda$0, which applies the theme and nests the
        // screen content.
        n20 content = new n20(-558397577, true, renderer);
        ViewGroup root = getWindow().getDecorView().findViewById(android.R.id.content);
        View child = root.getChildAt(0);
        e30 existing = null;
        if (child instanceof e30) {
            existing = (e30) child;
        }
        // An existing composition host under android.R.id.content is reused; otherwise a new one
        // is built.
        if (existing != null) {
            existing.setParentCompositionContext(null);
            existing.setContent(content);
        } else {
            e30 host = new e30(this);
            host.setParentCompositionContext(null);
            host.setContent(content);
            View decorView = getWindow().getDecorView();
            // Lifecycle, view-model-store and saved-state owner tags are set on the decor view
            // only when absent, before setContentView attaches the host.
            if (fk1.q(decorView) == null) {
                decorView.setTag(R.id.view_tree_lifecycle_owner, this);
            }
            if (ji1.f(decorView) == null) {
                decorView.setTag(R.id.view_tree_view_model_store_owner, this);
            }
            if (gk1.q(decorView) == null) {
                decorView.setTag(R.id.view_tree_saved_state_registry_owner, this);
            }
            setContentView(host, h20.a);
        }
        applySystemBarAppearance();
        // With consent, an intent that launched the activity as a share is handled now; without
        // it, the intent stays for grantPrivacyConsent.
        if (getConsentGranted()) {
            handleShareIntent(getIntent());
        }
        // The back handler is registered with this activity as the second argument.
        BackHandler onBack = new BackHandler((byte) 2, this, false);
        getOnBackPressedDispatcher().a(onBack, this);
    }

    /**
     * shouldRender is false only when the low two bits of changed equal 2; for example changed 2
     * gives false and changed 3 gives true. Dark mode follows the same uiMode night test as
     * applySystemBarAppearance.
     */
    private static final Unit onCreate$lambda$0(MainActivity activity, l30 composer, int changed) {
        boolean isDark = false;
        boolean shouldRender = (changed & 3) != 2;
        int forceFlag = changed & 1;
        i21 impl = (i21) composer;
        if (impl.O(forceFlag, shouldRender)) {
            AppTheme.render((((Configuration) impl.j(i7.a)).uiMode & 0x30) == 32 ? true : isDark,
                    ir1.N(8846445, new ActivityComposables(activity, (byte) 1), impl), impl, 48);
        } else {
            // When impl.O returns false, nothing is emitted and impl.R is called instead.
            impl.R();
        }
        return Unit.INSTANCE;
    }

    /**
     * Uses the same changed-bit test as the theme level and passes the root box lambda on to
     * bx2.a.
     */
    private static final Unit onCreate$lambda$0$0(MainActivity activity, l30 composer, int changed) {
        boolean shouldRender = (changed & 3) != 2;
        int forceFlag = changed & 1;
        i21 impl = (i21) composer;
        if (impl.O(forceFlag, shouldRender)) {
            bx2.a(kq2.b, null, 0L, ir1.N(-1700969166, new ActivityComposables(activity, (byte) 0), impl), impl,
                    12582918, 126);
        } else {
            impl.R();
        }
        return Unit.INSTANCE;
    }

    // Root box: editor or consent screen, with the privacy dialog layered on top when visible.
    private static final Unit onCreate$lambda$0$0$0(MainActivity activity, l30 composer, int changed) {
        boolean shouldRender = (changed & 3) != 2;
        int forceFlag = changed & 1;
        i21 impl = (i21) composer;
        boolean rendering = impl.O(forceFlag, shouldRender);
        Unit unit = Unit.INSTANCE;
        if (rendering) {
            zt0 modifier = kq2.b;
            pr1 measurePolicy = rn.c(yi2.h, false);
            int compositeKey = Long.hashCode(impl.S);
            j62 locals = impl.l();
            jt1 materialized = hl3.A(impl, modifier);
            d30.b.getClass();
            impl.Y();
            if (impl.R) {
                impl.k(zj1.V);
            } else {
                impl.i0();
            }
            hj1.B(impl, yi2.C, measurePolicy);
            hj1.B(impl, yi2.B, locals);
            Integer keyValue = compositeKey;
            hj1.B(impl, yi2.D, keyValue);
            hj1.y(impl);
            hj1.B(impl, yi2.A, materialized);
            // Each callback below is reused from impl unless impl.h(activity) is true or the
            // stored object equals j30.a; in that case a new one is built and passed to impl.f0.
            boolean consentGranted = activity.getConsentGranted();
            d3 empty = j30.a;
            if (consentGranted) {
                // With consent, the editor route receives the note id, the chooser host, the
                // preloaded view, the gate Deferred, the settings flag and the session token.
                impl.W(876205936);
                String currentNoteId = activity.getCurrentNoteId();
                FileChooserHost fileChooserHost = activity.fileChooserHost;
                boolean changedWebView = impl.h(activity);
                Object rememberedWebView = impl.L();
                if (changedWebView || rememberedWebView == empty) {
                    rememberedWebView = new TaggedCallback(activity, (byte) 16);
                    impl.f0(rememberedWebView);
                }
                i11 onWebViewCreated = (i11) rememberedWebView;
                boolean changedNative = impl.h(activity);
                Object rememberedNative = impl.L();
                if (changedNative || rememberedNative == empty) {
                    rememberedNative = new ActivityCallbacks(activity, (byte) 10);
                    impl.f0(rememberedNative);
                }
                x01 onNativeScreen = (x01) rememberedNative;
                WebView editorWebView = activity.getEditorWebView();
                Deferred gateEvaluation = activity.gateEvaluation;
                boolean hostSettingsRequested = activity.getHostSettingsRequested();
                boolean changedSettings = impl.h(activity);
                Object rememberedSettings = impl.L();
                if (changedSettings || rememberedSettings == empty) {
                    rememberedSettings = new ActivityCallbacks(activity, (byte) 0);
                    impl.f0(rememberedSettings);
                }
                x01 onHostSettingsHandled = (x01) rememberedSettings;
                boolean changedPrivacy = impl.h(activity);
                Object rememberedPrivacy = impl.L();
                if (changedPrivacy || rememberedPrivacy == empty) {
                    rememberedPrivacy = new ActivityCallbacks(activity, (byte) 1);
                    impl.f0(rememberedPrivacy);
                }
                ir1.e(currentNoteId, fileChooserHost, onWebViewCreated, onNativeScreen, editorWebView, gateEvaluation,
                        hostSettingsRequested, onHostSettingsHandled, (x01) rememberedPrivacy,
                        activity.getSessionEndedToken(), impl, 0);
                impl.q(false);
            } else {
                // Without consent, an ActivityCoroutine effect keyed on Unit is passed to n72.c,
                // and the consent screen gets privacyNotice and three callbacks.
                impl.W(877549507);
                boolean changedEffect = impl.h(activity);
                Object rememberedEffect = impl.L();
                if (changedEffect || rememberedEffect == empty) {
                    rememberedEffect = new ActivityCoroutine(activity, null, (byte) 0);
                    impl.f0(rememberedEffect);
                }
                n72.c(impl, (m11) rememberedEffect, unit);
                boolean privacyNotice = activity.getPrivacyNotice();
                boolean changedOpen = impl.h(activity);
                Object rememberedOpen = impl.L();
                if (changedOpen || rememberedOpen == empty) {
                    rememberedOpen = new ActivityCallbacks(activity, (byte) 2);
                    impl.f0(rememberedOpen);
                }
                x01 onOpenPrivacy = (x01) rememberedOpen;
                boolean changedAgree = impl.h(activity);
                Object rememberedAgree = impl.L();
                if (changedAgree || rememberedAgree == empty) {
                    rememberedAgree = new ActivityCallbacks(activity, (byte) 3);
                    impl.f0(rememberedAgree);
                }
                x01 onAgree = (x01) rememberedAgree;
                boolean changedNotice = impl.h(activity);
                Object rememberedNotice = impl.L();
                if (changedNotice || rememberedNotice == empty) {
                    rememberedNotice = new ActivityCallbacks(activity, (byte) 4);
                    impl.f0(rememberedNotice);
                }
                h7.f(privacyNotice, onOpenPrivacy, onAgree, (x01) rememberedNotice, impl, 0);
                impl.q(false);
            }
            // The dialog check runs after either branch, so the dialog layers over both the editor
            // and the consent screen.
            if (activity.getPrivacyVisible()) {
                impl.W(878303737);
                boolean changedDismiss = impl.h(activity);
                Object rememberedDismiss = impl.L();
                if (changedDismiss || rememberedDismiss == empty) {
                    rememberedDismiss = new ActivityCallbacks(activity, (byte) 5);
                    impl.f0(rememberedDismiss);
                }
                h7.g((x01) rememberedDismiss, impl, 0);
                impl.q(false);
            } else {
                impl.W(878412330);
                impl.q(false);
            }
            impl.q(true);
            return unit;
        }
        impl.R();
        return unit;
    }

    /**
     * Records the WebView reported by the editor route as the current one.
     */
    private static final Unit onCreate$lambda$0$0$0$0$0$0(MainActivity activity, WebView webView) {
        activity.webView = webView;
        return Unit.INSTANCE;
    }

    /**
     * The unused preload is released before the splash, so releaseStartupSplash sees webView
     * already cleared when that view was current.
     */
    private static final Unit onCreate$lambda$0$0$0$0$1$0(MainActivity activity) {
        activity.releaseEditorWebViewIfUnused();
        activity.releaseStartupSplash(SplashReleaseReason.NATIVE_SCREEN);
        return Unit.INSTANCE;
    }

    /**
     * Clears the host-settings request so that the editor route sees it as handled.
     */
    private static final Unit onCreate$lambda$0$0$0$0$2$0(MainActivity activity) {
        activity.setHostSettingsRequested(false);
        return Unit.INSTANCE;
    }

    /**
     * This helper and the next one both show the privacy dialog.
     */
    private static final Unit onCreate$lambda$0$0$0$0$3$0(MainActivity activity) {
        activity.setPrivacyVisible(true);
        return Unit.INSTANCE;
    }

    private static final Unit onCreate$lambda$0$0$0$0$5$0(MainActivity activity) {
        activity.setPrivacyVisible(true);
        return Unit.INSTANCE;
    }

    /**
     * Routes the agree action into grantPrivacyConsent, which ignores repeated calls.
     */
    private static final Unit onCreate$lambda$0$0$0$0$6$0(MainActivity activity) {
        activity.grantPrivacyConsent();
        return Unit.INSTANCE;
    }

    private static final Unit onCreate$lambda$0$0$0$0$7$0(MainActivity activity) {
        activity.setPrivacyNotice(true);
        return Unit.INSTANCE;
    }

    /**
     * Hides the privacy dialog.
     */
    private static final Unit onCreate$lambda$0$0$0$0$8$0(MainActivity activity) {
        activity.setPrivacyVisible(false);
        return Unit.INSTANCE;
    }

    /**
     * holdStartedAt is set only the first time, so the 6 s timeout counts from the earliest hold.
     * On a restore the method returns before any listener or coroutine is installed.
     */
    private final void holdStartupSplash(js2 splash, boolean hasSavedState) {
        StartupSplashGate gate = this.startupSplashGate;
        long coldStart = SystemClock.uptimeMillis();
        if (gate.holdStartedAt == null) {
            gate.holdStartedAt = (coldStart);
        }
        if (hasSavedState) {
            return;
        }
        ActivityCallback drawCallback = new ActivityCallback(this, (byte) 3);
        g71 holder = splash.a;
        // The holder's f slot receives ActivityCallback with selector 3 before the pre-draw
        // listener is installed.
        holder.f = drawCallback;
        View content = ((MainActivity) holder.e).findViewById(android.R.id.content);
        ViewTreeObserver observer = content.getViewTreeObserver();
        hs2 existing = (hs2) holder.g;
        // Any previous listener is removed first so only one stays registered; the isAlive check
        // matters because removing from a dead ViewTreeObserver throws IllegalStateException.
        if (existing != null && observer.isAlive()) {
            observer.removeOnPreDrawListener(existing);
        }
        hs2 listener = new hs2(holder, content);
        holder.g = listener;
        observer.addOnPreDrawListener(listener);
        // Two StartupSplashCoroutine variants, with selectors 0 and 1, start on the activity
        // scope.
        j00.T(this.scope, null, null, new StartupSplashCoroutine(this, null, (byte) 0), 3);
        j00.T(this.scope, null, null, new StartupSplashCoroutine(this, null, (byte) 1), 3);
    }

    // Keeps the splash on screen until a release is recorded or 6 s have passed since the hold began.
    private static final boolean holdStartupSplash$lambda$0(MainActivity activity) {
        StartupSplashGate gate = activity.startupSplashGate;
        long uptimeMillis = SystemClock.uptimeMillis();
        SplashGateRecord record = gate.releaseRecord;
        boolean keepOnScreen = false;
        // Example: a hold starting at 1000 ms checked at 7000 ms gives 6000 ≥ 6000, so a TIMEOUT
        // record is written directly and false is returned; at 6999 ms the splash stays. With no
        // start time it stays until a record exists.
        if (record == null) {
            Long startedAt = gate.holdStartedAt;
            if (startedAt != null && uptimeMillis - startedAt >= 6000L) {
                gate.releaseRecord = new SplashGateRecord(SplashReleaseReason.TIMEOUT, uptimeMillis, 6000L);
            } else {
                keepOnScreen = true;
            }
        }
        // Every false result calls onStartupSplashReleased, which hands the record off only once.
        if (!keepOnScreen) {
            activity.onStartupSplashReleased();
        }
        return keepOnScreen;
    }

    @Override
    public void onNewIntent(Intent intent) {
        intent.getClass();
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newest intent, so grantPrivacyConsent later
        // handles the latest share rather than the launch intent.
        setIntent(intent);
        if (getConsentGranted()) {
            handleShareIntent(intent);
        }
    }

    @Override
    public void onResume() {
        // System bars are re-applied on each resume, so a night-mode change made while paused is
        // picked up.
        super.onResume();
        applySystemBarAppearance();
        try {
            PelteLioContainer container = PelteLioContainer.INSTANCE;
            // Failures while rescheduling the auto lock are swallowed, so they cannot stop the
            // resume.
            AutoLockController controller = (AutoLockController) PelteLioContainer.autoLockController.getValue();
            controller.rescheduleLock();
        } catch (Throwable ignored) {
        }
        // VelocityUtils is attached and its current handler resumed only with consent; a null
        // handler is skipped and any error is ignored.
        if (getConsentGranted()) {
            try {
                VelocityUtils.attach(this);
                ResumeHandler handler = VelocityUtils.current;
                if (handler != null) {
                    handler.resume();
                }
            } catch (Throwable ignored) {
            }
        }
        // The account card refresh also needs consent, and it does nothing when there is no
        // WebView.
        if (getConsentGranted()) {
            refreshAccountCard();
        }
    }

    @Override
    public void onDestroy() {
        // The scope goes first, so work on it is handled before the views it might touch are
        // destroyed.
        hl3.l(this.scope, null);
        closeEditorFirstPaintFollowUp();
        PelteLioContainer container = PelteLioContainer.INSTANCE;
        Reference ref = PelteLioContainer.containerRef;
        // containerRef is cleared only if it still refers to this activity, so a reference
        // registered by a newer instance is kept.
        if ((ref != null ? (ez0) ref.get() : null) == this) {
            PelteLioContainer.containerRef = null;
        }
        // A pending create-document request is given null so its waiter resumes rather than
        // hanging.
        i11 pending = this.pendingCreateDocument;
        if (pending != null) {
            pending.k(null);
        }
        this.pendingCreateDocument = null;
        // Only the current WebView is destroyed here; the preload field is just cleared.
        WebView currentWebView = this.webView;
        if (currentWebView != null) {
            currentWebView.destroy();
        }
        this.webView = null;
        setEditorWebView(null);
        this.gateEvaluation = null;
        super.onDestroy();
    }

    /**
     * Each public static method below forwards its arguments unchanged to the matching private
     * lambda and returns its result.
     */
    public static Unit access$onCreate$lambda$0$0$0$0$0$0(MainActivity activity, WebView view) {
        return onCreate$lambda$0$0$0$0$0$0(activity, view);
    }

    public static Unit access$onCreate$lambda$0$0$0$0$7$0(MainActivity activity) {
        return onCreate$lambda$0$0$0$0$7$0(activity);
    }

    public static Unit access$onCreate$lambda$0$0$0(MainActivity activity, l30 composer, int changed) {
        return onCreate$lambda$0$0$0(activity, composer, changed);
    }

    /**
     * The TaggedCallback argument is passed where an i11 is expected, so TaggedCallback has to be
     * an i11 type.
     */
    public static void access$fileChooserHost$lambda$0(MainActivity activity, Intent intent, TaggedCallback callback) {
        fileChooserHost$lambda$0(activity, intent, callback);
    }

    public static SharedPrefsStore access$privacyStore_delegate$lambda$0(MainActivity activity) {
        return privacyStore_delegate$lambda$0(activity);
    }

    public static Unit access$onCreate$lambda$0$0$0$0$5$0(MainActivity activity) {
        return onCreate$lambda$0$0$0$0$5$0(activity);
    }

    public static Unit access$startConsentDependentStartup$lambda$2(MainActivity activity) {
        return startConsentDependentStartup$lambda$2(activity);
    }

    public static Unit access$startConsentDependentStartup$lambda$0(MainActivity activity) {
        return startConsentDependentStartup$lambda$0(activity);
    }

    public static Unit access$onCreate$lambda$0$0$0$0$1$0(MainActivity activity) {
        return onCreate$lambda$0$0$0$0$1$0(activity);
    }

    public static Unit access$onCreate$lambda$0$0$0$0$3$0(MainActivity activity) {
        return onCreate$lambda$0$0$0$0$3$0(activity);
    }

    public static Unit access$onCreate$lambda$0(MainActivity activity, l30 composer, int changed) {
        return onCreate$lambda$0(activity, composer, changed);
    }

    public static Unit access$startConsentDependentStartup$lambda$1(MainActivity activity) {
        return startConsentDependentStartup$lambda$1(activity);
    }

    public static void access$fileChooserLauncher$lambda$0(MainActivity activity, p3 result) {
        fileChooserLauncher$lambda$0(activity, result);
    }

    public static void access$createDocumentLauncher$lambda$0(MainActivity activity, Uri uri) {
        createDocumentLauncher$lambda$0(activity, uri);
    }

    public static Unit access$onCreate$lambda$0$0(MainActivity activity, l30 composer, int changed) {
        return onCreate$lambda$0$0(activity, composer, changed);
    }

    public static Unit access$onCreate$lambda$0$0$0$0$2$0(MainActivity activity) {
        return onCreate$lambda$0$0$0$0$2$0(activity);
    }

    /**
     * Returns the keep-on-screen flag of the splash condition unchanged: true keeps the splash.
     */
    public static boolean access$holdStartupSplash$lambda$0(MainActivity activity) {
        return holdStartupSplash$lambda$0(activity);
    }

    public static Unit access$onCreate$lambda$0$0$0$0$8$0(MainActivity activity) {
        return onCreate$lambda$0$0$0$0$8$0(activity);
    }

    public static Unit access$onCreate$lambda$0$0$0$0$6$0(MainActivity activity) {
        return onCreate$lambda$0$0$0$0$6$0(activity);
    }

}
