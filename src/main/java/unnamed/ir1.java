package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltelio.android.PelteLioBridge;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * R8-merged static composables of the app. Here: rememberComposableLambda (N) and the editor
 * screen (e), written against the Compose stand-in runtime (i21): its views are plain Android views.
 */
public final class ir1 {
    private static final int EDITOR_SCREEN_KEY = 1210518493;
    private static final int PENDING_KEY = 1210518494;
    private static final int EDITOR_KEY = 1210518495;
    private static final int NATIVE_KEY = 1210518496;
    private static final int HOST_SETTINGS_KEY = 1210518497;

    /** The bits of a $changed word that Compose keeps as they are (see updateChangedFlags). */
    private static final int CHANGED_LOW_BITS = 0x12492492;
    private static final int CHANGED_HIGH_BITS = CHANGED_LOW_BITS << 1;
    private static final int CHANGED_MASK = ~(CHANGED_LOW_BITS | CHANGED_HIGH_BITS);

    private ir1() {
    }

    /** rememberComposableLambda(key, tracked = true, block): the composable lambda kept in the next slot. */
    public static n20 N(int key, Function2<?, ?, ?> block, l30 composer) {
        return n20.remember(key, block, composer);
    }

    /**
     * Compose's updateChangedFlags: the $changed word that a restarted call passes on, with each
     * parameter's "same" bits turned into "unknown" so that the call checks them again.
     */
    public static int updateChangedFlags(int flags) {
        int lowBits = flags & CHANGED_LOW_BITS;
        int highBits = flags & CHANGED_HIGH_BITS;
        return (flags & CHANGED_MASK) | (lowBits | (highBits >> 1)) | ((lowBits << 1) & highBits);
    }

    /**
     * The editor screen. Until the gate evaluation is done it shows nothing (the splash is still
     * up; the preloaded editor keeps loading). Then it shows either
     * <ul>
     * <li>the editor: the preloaded WebView, or one made here if none was preloaded (for noteId,
     * with fileChooserHost), reported through onWebViewCreated; while hostSettingsRequested, the
     * native host settings panel lies over it and its back button calls onHostSettingsHandled;</li>
     * <li>or the native screen that the gate chose (cloud sign-in or device activation: a title
     * and a short explanation, and the privacy text through onOpenPrivacy), reported once through
     * onNativeScreen.</li>
     * </ul>
     * A new sessionEndedToken (the cloud session ended) evaluates the gate again.
     */
    public static void e(String noteId, FileChooserHost fileChooserHost, Function1 onWebViewCreated, Function0 onNativeScreen,
                         WebView preloaded, Deferred gateEvaluation, boolean hostSettingsRequested,
                         Function0 onHostSettingsHandled, Function0 onOpenPrivacy, int sessionEndedToken,
                         l30 composer, int changed) {
        i21 impl = (i21) composer;
        impl.W(EDITOR_SCREEN_KEY);
        ColorScheme colors = (ColorScheme) impl.j(ColorScheme.LOCAL);

        // The gate: the activity's evaluation, or a newer one after the session ended.
        Object storedGate = impl.L();
        GateHolder gate;
        if (storedGate instanceof GateHolder) {
            gate = (GateHolder) storedGate;
        } else {
            gate = new GateHolder(sessionEndedToken);
            impl.f0(gate);
        }
        gate.track(gateEvaluation, sessionEndedToken);
        if (preloaded != null) {
            gate.keepCallbacksOf(preloaded);
        }
        StartupGate decided = gate.value();

        if (decided == null) {
            impl.W(PENDING_KEY);
            impl.q(false);
        } else if (decided == StartupGate.EDITOR) {
            impl.W(EDITOR_KEY);
            Object storedEditor = impl.L();
            OwnEditor own;
            if (storedEditor instanceof OwnEditor) {
                own = (OwnEditor) storedEditor;
            } else {
                own = new OwnEditor();
                impl.f0(own);
            }
            if (preloaded != null) {
                own.dropMade();
            }
            WebView webView = preloaded != null ? preloaded : own.webView(impl.context(), noteId, fileChooserHost, gate.editorBridge);
            if (webView.getLayoutParams() == null) {
                webView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            impl.emitView(webView, context -> webView);
            if (own.reported != webView) {
                own.reported = webView;
                onWebViewCreated.invoke(webView);
            }
            if (hostSettingsRequested) {
                impl.W(HOST_SETTINGS_KEY);
                LinearLayout panel = column(impl, "host-settings", colors);
                // The panel covers the editor and takes its touches.
                panel.setClickable(true);
                text(impl, "title", "设置", 22, true, colors.onSurface);
                text(impl, "explanation", "云端账号与 WebDAV 同步", 16, false, colors.onSurfaceVariant);
                button(impl, "back", "返回编辑器", onHostSettingsHandled);
                impl.endView();
                impl.q(false);
            }
            impl.q(false);
        } else {
            impl.W(NATIVE_KEY);
            Object storedNative = impl.L();
            NativeGate screen;
            if (storedNative instanceof NativeGate && ((NativeGate) storedNative).gate == decided) {
                screen = (NativeGate) storedNative;
            } else {
                screen = new NativeGate(decided, gate);
                impl.f0(screen);
            }
            AuthResult2 status = screen.status();
            LinearLayout panel = column(impl, decided, colors);
            panel.setClickable(true);
            text(impl, "title", decided.title, 22, true, colors.onSurface);
            text(impl, "explanation", decided.explanation, 16, false, colors.onSurfaceVariant);
            text(impl, "status", NativeGate.describe(status), 16, false, colors.onSurface);
            if (decided == StartupGate.CLOUD_SIGN_IN) {
                button(impl, "sign-in", "微信登录", screen::signIn);
            } else {
                button(impl, "activate", "激活本机", screen::activate);
            }
            button(impl, "privacy", "隐私政策", onOpenPrivacy);
            impl.endView();
            Object reported = impl.L();
            if (reported != decided) {
                impl.f0(decided);
                onNativeScreen.invoke();
            }
            impl.q(false);
        }
        impl.q(false);
    }

    // ---- views -------------------------------------------------------------------------------

    private static LinearLayout column(i21 impl, Object key, ColorScheme colors) {
        LinearLayout panel = impl.startView(key, context -> {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            int padding = dp(context, 24);
            layout.setPadding(padding, padding, padding, padding);
            layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return layout;
        });
        panel.setBackgroundColor(colors.surface);
        return panel;
    }

    private static void text(i21 impl, String key, String value, int sizeSp, boolean bold, int color) {
        TextView view = impl.emitView(key, context -> {
            TextView text = new TextView(context);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            text.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = dp(context, 12);
            text.setLayoutParams(params);
            return text;
        });
        view.setText(value);
        view.setTextColor(color);
    }

    private static void button(i21 impl, String key, String label, Function0 onClick) {
        Button view = impl.emitView(key, context -> {
            Button button = new Button(context);
            button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return button;
        });
        view.setText(label);
        // The latest lambda of this pass answers the click.
        view.setOnClickListener(v -> onClick.invoke());
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    // ---- remembered state --------------------------------------------------------------------

    /**
     * The gate evaluation that the screen follows and its result, as state: a pass that reads it
     * runs again when the evaluation completes. A new sessionEndedToken starts a new evaluation
     * (ProbeContinuation tag 1 on Dispatchers.IO) in this holder's own scope, which ends when the
     * screen leaves the composition.
     */
    static final class GateHolder implements i21.Remembered {
        private final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));
        /** The gate, or null until the first evaluation is done. */
        private final zv1 state = ek1.z(null);
        private boolean started;
        private Deferred given;
        private Deferred followed;
        private DisposableHandle handle;
        private int token;

        GateHolder(int token) {
            this.token = token;
        }

        /** Follows the activity's evaluation, or a new one when the session-ended token moved on. */
        void track(Deferred gateEvaluation, int sessionEndedToken) {
            if (sessionEndedToken != token) {
                token = sessionEndedToken;
                follow(BuildersKt.async(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        new ProbeContinuation(2, null, (byte) 1)));
            } else if (!started || gateEvaluation != given) {
                started = true;
                given = gateEvaluation;
                follow(gateEvaluation);
            }
        }

        StartupGate value() {
            return (StartupGate) state.getValue();
        }

        /**
         * The bridge of the preloaded editor, kept for its editor callbacks: the activity releases
         * that WebView when a native screen shows first, and the editor made later gets them.
         */
        PelteLioBridge editorBridge;

        void keepCallbacksOf(WebView preloaded) {
            WebViewClient client = preloaded.getWebViewClient();
            if (client instanceof AssetInterceptingWebViewClient && ((AssetInterceptingWebViewClient) client).jsBridge != null) {
                editorBridge = ((AssetInterceptingWebViewClient) client).jsBridge;
            }
        }

        /** Evaluates the gate again (after a sign-in or an activation); the screen follows it. */
        void reevaluate() {
            follow(BuildersKt.async(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    new ProbeContinuation(2, null, (byte) 1)));
        }

        private void follow(Deferred evaluation) {
            followed = evaluation;
            if (handle != null) {
                handle.dispose();
                handle = null;
            }
            if (evaluation == null) {
                // Without consent there is no evaluation; this screen is not shown then.
                state.setValue(StartupGate.EDITOR);
                return;
            }
            if (evaluation.isCompleted()) {
                state.setValue(resolve(evaluation));
                return;
            }
            // A running re-evaluation keeps the last decision on screen until it is done.
            handle = evaluation.invokeOnCompletion(cause -> {
                if (followed == evaluation) {
                    state.setValue(resolve(evaluation));
                }
                return kotlin.Unit.INSTANCE;
            });
        }

        /** A failed or cancelled evaluation leaves the app usable: the editor shows, and the failure is logged. */
        private static StartupGate resolve(Deferred evaluation) {
            Throwable failure = evaluation.getCompletionExceptionOrNull();
            if (failure != null) {
                PelteLioContainer.errorSink.log("startup_gate: evaluation failed (" + failure.getClass().getSimpleName()
                        + "), showing the editor");
                return StartupGate.EDITOR;
            }
            Object value = evaluation.getCompleted();
            return value instanceof StartupGate ? (StartupGate) value : StartupGate.EDITOR;
        }

        @Override
        public void onRemembered() {
        }

        @Override
        public void onForgotten() {
            if (handle != null) {
                handle.dispose();
                handle = null;
            }
            CoroutineScopeKt.cancel(scope, null);
        }
    }

    /**
     * The native gate screen's state and tasks: the status that it shows ([status], AuthResult2)
     * and, in its own scope on the main thread, the cloud sign-in (WechatSignIn's code, then
     * CloudActivationService.login and AuthRepository.login) or the device activation
     * (AuthRepository.activate: StatusCheckJob when the screen shows, ContinuationLambda 4 for its
     * button). A READY or ERROR result evaluates the gate again.
     */
    static final class NativeGate implements i21.Remembered, CoroutineScope {
        final StartupGate gate;
        private final GateHolder holder;
        private final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(
                SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));
        /** The status on screen; a READY or ERROR status evaluates the gate again. */
        private final zv1 shown;
        private final zv1 state = new zv1() {
            @Override
            public Object getValue() {
                return shown.getValue();
            }

            @Override
            public void setValue(Object value) {
                shown.setValue(value);
                ResultCode code = ((AuthResult2) value).getCode();
                // An error may have ended the session (a disabled account): the gate says so.
                if (code == ResultCode.READY || code == ResultCode.ERROR) {
                    holder.reevaluate();
                }
            }
        };
        private final MutableStateFlow<AuthResult2> checks;

        NativeGate(StartupGate gate, GateHolder holder) {
            this.gate = gate;
            this.holder = holder;
            AuthResult2 first = new AuthResult2(gate == StartupGate.CLOUD_SIGN_IN ? ResultCode.LOGIN : ResultCode.CHECKING);
            this.shown = ek1.z(first);
            this.checks = StateFlowKt.MutableStateFlow(first);
        }

        @Override
        public kotlin.coroutines.CoroutineContext getCoroutineContext() {
            return scope.getCoroutineContext();
        }

        AuthResult2 status() {
            return (AuthResult2) state.getValue();
        }

        private static AuthRepository repository() {
            return new AuthRepository(new ApiService((CloudActivationService) PelteLioContainer.getSettings()));
        }

        /**
         * Signs in through WeChat (a cancelled sign-in changes nothing), then runs AuthRepository's
         * checks, as ActivationTask 3 runs the activation.
         */
        Object signIn() {
            String code = WechatSignIn.authorize();
            if (code != null && !status().busy) {
                CloudActivationService cloud = (CloudActivationService) PelteLioContainer.getSettings();
                state.setValue(new AuthResult2(ResultCode.CHECKING, null, true, false));
                j00.T(this, null, null, new ActivationTask((i11) cont -> cloud.signIn(code, (kotlin.coroutines.Continuation) cont),
                        state, null, (byte) 3), 3);
            }
            return kotlin.Unit.INSTANCE;
        }

        /** The activation button: ContinuationLambda 4 with AuthRepository.activate. */
        Object activate() {
            AuthRepository repository = repository();
            return new ContinuationLambda(this, state, (byte) 4).k((i11) cont -> repository.activate((kotlin.coroutines.Continuation) cont));
        }

        /** What the status line says. */
        static String describe(AuthResult2 status) {
            if (status.message != null) {
                return status.message;
            }
            switch (status.getCode()) {
                case CHECKING:
                    return "正在检查…";
                case ACTIVATING:
                    return "正在激活…";
                case READY:
                    return "已就绪";
                case ERROR:
                    return "操作失败，请重试";
                default:
                    return "";
            }
        }

        @Override
        public void onRemembered() {
            // The activation screen checks and activates at once (StatusCheckJob); its results,
            // and every later one, are shown, and READY evaluates the gate again.
            if (gate == StartupGate.DEVICE_ACTIVATION) {
                BuildersKt.launch(scope, null, CoroutineStart.DEFAULT, new StatusCheckJob(1, checks, repository()));
            }
            FlowKt.launchIn(FlowKt.onEach(checks, (value, cont) -> {
                state.setValue(value);
                return kotlin.Unit.INSTANCE;
            }), scope);
        }

        @Override
        public void onForgotten() {
            CoroutineScopeKt.cancel(scope, null);
        }
    }

    /**
     * The editor branch's own things: the WebView last reported through onWebViewCreated, and the
     * WebView made here when none was preloaded (it gets the preloaded bridge's editor callbacks,
     * and is destroyed when the branch leaves the composition).
     */
    static final class OwnEditor implements i21.Remembered {
        WebView reported;
        private WebView made;

        void dropMade() {
            if (made != null) {
                made.destroy();
                made = null;
            }
        }

        WebView webView(Context context, String noteId, FileChooserHost fileChooserHost, PelteLioBridge bridge) {
            if (made == null) {
                made = FolderMetaFactory.createEditorWebView(context, noteId, fileChooserHost,
                        bridge != null ? bridge.onSessionEnded : null, bridge != null ? bridge.onHostSettingsRequested : null,
                        bridge != null ? bridge.onPrivacyRequested : null, 8);
            }
            return made;
        }

        @Override
        public void onRemembered() {
        }

        @Override
        public void onForgotten() {
            if (made != null) {
                made.destroy();
                made = null;
            }
        }
    }
}
