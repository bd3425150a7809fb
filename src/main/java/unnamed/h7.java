// Adapter and app code: the name h7 holds R8-merged statics: kotlinx BuiltinSerializersKt.getNullable and
// kotlin IntrinsicsKt.intercepted (served), and the app's consent screen and privacy dialog composables.
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.xp.peltelio.R;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * Holds the consent screen (f), the privacy dialog (g), their view helpers, three library and app
 * pass-throughs, and a depth comparator; the composables build plain Android views through the i21
 * composer that the l30 argument must be.
 */
public final class h7 {
    private static final int CONSENT_KEY = 1406823127;
    private static final int CONSENT_NOTICE_KEY = 1407016001;
    private static final int CONSENT_NO_NOTICE_KEY = 1407095440;
    private static final int PRIVACY_KEY = -1229370315;

    private h7() {
    }

    /** kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(serializer). */
    public static KSerializer u(KSerializer serializer) {
        // The returned serializer also reads and writes null, delegating non-null values to the
        // given one.
        return BuiltinSerializersKt.getNullable(serializer);
    }

    /** kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Continuation y(Continuation continuation) {
        // The result is the continuation wrapped by its context's interceptor, so resuming it goes
        // through that dispatcher.
        return IntrinsicsKt.intercepted(continuation);
    }

    /** App: NoteGateway's guarded note write (WriteGuardKt.storeNoteGuarded), called with its continuation. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object R(LocalStore store, com.peltelio.core.model.Note note, boolean initialized, boolean unlocked,
            kotlin.jvm.functions.Function1 seal, Continuation continuation) {
        // Java calls the suspend function with the continuation as an extra last argument; the
        // return is either GuardPassed or the suspension marker when the store write suspends.
        return WriteGuardKt.storeNoteGuarded(store, note, initialized, unlocked, seal, continuation);
    }

    /**
     * Consent screen: the notice, "agree" (onAgree), "privacy policy" (onOpenPrivacy) and
     * "disagree" (onShowNotice, which makes the caller pass privacyNotice = true). With
     * privacyNotice it also says that agreement is needed to use the app.
     */
    public static void f(boolean privacyNotice, Function0<?> onOpenPrivacy, Function0<?> onAgree,
            Function0<?> onShowNotice, l30 composer, int changed) {
        // The cast throws ClassCastException if the caller's composer is not an i21.
        i21 c = (i21) composer;
        c.W(CONSENT_KEY);
        ColorScheme scheme = (ColorScheme) c.j(ColorScheme.LOCAL);
        Context context = c.context();

        // Each startView opens a container that later emits fill, so the two endView calls at the
        // end must close the column first and then the scroll view, in reverse order.
        ScrollView scroll = c.startView("consent-scroll", ScrollView::new);
        scroll.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Fill-viewport stretches the column to the screen height when its content is shorter,
        // which lets CENTER_VERTICAL centre the text and buttons.
        scroll.setFillViewport(true);
        LinearLayout column = c.startView("consent-column", LinearLayout::new);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_VERTICAL);
        // At a density of 2.75, 24 dp becomes Math.round(66.0) = 66 pixels on every side.
        int padding = dp(context, 24);
        column.setPadding(padding, padding, padding, padding);
        column.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        text(c, "consent-title", R.string.consent_title, 24, scheme.onSurface, 0);
        text(c, "consent-message", R.string.consent_message, 16, scheme.onSurface, 16);
        // Both branches call W with a branch-specific key and then q(false), so the composer sees
        // a distinct pair of calls whether or not the extra line is present.
        if (privacyNotice) {
            c.W(CONSENT_NOTICE_KEY);
            text(c, "consent-required", R.string.consent_required, 15, scheme.error, 16);
            c.q(false);
        } else {
            c.W(CONSENT_NO_NOTICE_KEY);
            c.q(false);
        }
        // Only agree is filled; its 32 dp margin sets the buttons apart from the text, and the two
        // outlined buttons follow 12 dp apart.
        button(c, "consent-agree", R.string.consent_agree, onAgree, scheme, true, 32);
        button(c, "consent-privacy", R.string.consent_privacy_policy, onOpenPrivacy, scheme, false, 12);
        button(c, "consent-disagree", R.string.consent_disagree, onShowNotice, scheme, false, 12);

        c.endView();
        c.endView();
        // Pairs with the W call at the start of f.
        c.q(false);
    }

    /**
     * Privacy dialog, laid over what the host shows: a dimmed backdrop and a card with the privacy
     * text and a dismiss button. The button and a tap on the backdrop call onDismiss.
     */
    public static void g(Function0<?> onDismiss, l30 composer, int changed) {
        i21 c = (i21) composer;
        c.W(PRIVACY_KEY);
        ColorScheme scheme = (ColorScheme) c.j(ColorScheme.LOCAL);
        Context context = c.context();

        FrameLayout scrim = c.startView("privacy-scrim", FrameLayout::new);
        scrim.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        scrim.setBackgroundColor(0x99000000);
        // The lambda captures onDismiss from this pass, so a tap on the backdrop calls the
        // callback given most recently.
        scrim.setOnClickListener(view -> onDismiss.invoke());

        LinearLayout card = c.startView("privacy-card", LinearLayout::new);
        card.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(context, 20);
        card.setPadding(padding, padding, padding, padding);
        // The card fills the scrim apart from the 24 dp side and 48 dp top and bottom margins set
        // next; those margins are the backdrop area whose taps dismiss.
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        cardParams.setMargins(dp(context, 24), dp(context, 48), dp(context, 24), dp(context, 48));
        card.setLayoutParams(cardParams);
        GradientDrawable cardBackground = new GradientDrawable();
        cardBackground.setColor(scheme.surfaceContainerHigh);
        // 28 dp rounds the card corners; at density 2 that is 56 pixels.
        cardBackground.setCornerRadius(dp(context, 28));
        card.setBackground(cardBackground);
        // The card takes its own taps, so only taps on the backdrop dismiss.
        card.setClickable(true);

        text(c, "privacy-title", R.string.privacy_title, 22, scheme.onSurface, 0);
        ScrollView textScroll = c.startView("privacy-scroll", ScrollView::new);
        // Height 0 with weight 1 gives the scroll view whatever space the title and button leave,
        // so long privacy text scrolls while the dismiss button stays on screen.
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f);
        scrollParams.topMargin = dp(context, 16);
        textScroll.setLayoutParams(scrollParams);
        TextView body = c.emitView("privacy-text", TextView::new);
        body.setText(R.string.privacy_text);
        body.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        body.setTextColor(scheme.onSurfaceVariant);
        // FrameLayout parameters, because the body's parent is a ScrollView, which lays children
        // out as a FrameLayout does.
        body.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Closes the text scroll view, so the dismiss button becomes a child of the card, not of
        // the scroll view.
        c.endView();
        button(c, "privacy-dismiss", R.string.privacy_dismiss, onDismiss, scheme, true, 16);

        // Closes the card, then the scrim, in reverse order of opening.
        c.endView();
        c.endView();
        c.q(false);
    }

    /** A text line in a vertical LinearLayout. */
    private static TextView text(i21 c, String key, int textRes, int sp, int color, int topMarginDp) {
        // Emits into whichever container is open, so text must be called between a startView and
        // its endView.
        TextView view = c.emitView(key, TextView::new);
        view.setText(textRes);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A zero margin, as used for titles, converts to 0 pixels at any density.
        params.topMargin = dp(c.context(), topMarginDp);
        view.setLayoutParams(params);
        return view;
    }

    /** A full-width button in a vertical LinearLayout; filled in the primary colour, or outlined. */
    private static Button button(i21 c, String key, int textRes, Function0<?> onClick, ColorScheme scheme,
            boolean filled, int topMarginDp) {
        Context context = c.context();
        Button view = c.emitView(key, Button::new);
        view.setText(textRes);
        // Keeps the string resource's own letter case instead of the Button default of upper case.
        view.setAllCaps(false);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(context, 24));
        if (filled) {
            background.setColor(scheme.primary);
            view.setTextColor(scheme.onPrimary);
        } else {
            // A fully transparent fill plus a 1 dp primary-coloured stroke gives the outlined
            // look; the text takes the primary colour to match.
            background.setColor(0x00000000);
            background.setStroke(dp(context, 1), scheme.primary);
            view.setTextColor(scheme.primary);
        }
        view.setBackground(background);
        // The listener is set on every pass, so it always calls the latest callback.
        view.setOnClickListener(clicked -> onClick.invoke());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                dp(context, 48));
        params.topMargin = dp(context, topMarginDp);
        view.setLayoutParams(params);
        return view;
    }

    private static int dp(Context context, int value) {
        // Rounds to the nearest pixel: 20 dp at density 1.5 gives 30, and 1 dp at density 0.75
        // gives Math.round(0.75) = 1.
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /** Compose's DepthSortedSet order (tr2): shallower layout nodes first, then by identity. */
    public static final java.util.Comparator<zj1> e = (a, b) -> {
        // A node at depth 2 sorts before one at depth 5; only nodes at equal depth fall through to
        // the identity hash codes.
        int byDepth = Integer.compare(a.depth, b.depth);
        return byDepth != 0 ? byDepth : Integer.compare(System.identityHashCode(a), System.identityHashCode(b));
    };
}
