/*
 * Listens for value changes and applies them to a fingerprint dialog's views. Kind 0 treats the
 * value as an integer icon state, and any other kind treats it as a help message. Both paths first
 * remove the dialog's reset runnable from its handler and then post it again 2000 ms later. So the
 * reset runs only after two seconds with no further update. The icon state saved in the dialog's
 * state holder is the "from" side of the next icon transition.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import com.xp.peltelio.R;

public final class FingerprintStateListener implements ValueObserver {
    public final byte kind;
    public final FingerprintDialog fragment;

    public FingerprintStateListener(FingerprintDialog fragment, byte b) {
        this.kind = b;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        byte kind = this.kind;
        FingerprintDialog fragment = this.fragment;
        // Kind 0 is the only icon branch; every other byte value falls to default and expects a
        // CharSequence.
        switch (kind) {
            case 0:
                Integer num = (Integer) obj;
                Handler handler = fragment.handler;
                ResetRunnable resetRunnable = fragment.resetRunnable;
                handler.removeCallbacks(resetRunnable);
                Drawable drawable = null;
                if (fragment.iconView != null) {
                    int currentState = fragment.stateHolder.iconState;
                    int newState = num.intValue();
                    Context context = fragment.getContext();
                    if (context == null) {
                        Log.w("FingerprintFragment", "Unable to get asset. Context is null.");
                    } else {
                        // Pick the icon for the transition from the current to the new state.
                        int fpAsset = R.drawable.fingerprint_dialog_fp_icon;
                        // Transitions 0→1, 2→1 and 1→3 keep the fingerprint icon, and 1→2 picks
                        // the error icon. Any other pair yields -1, so no drawable is loaded and
                        // the icon is left as it was.
                        if (currentState != 0 || newState != 1) {
                            if (currentState == 1 && newState == 2) {
                                fpAsset = R.drawable.fingerprint_dialog_error;
                            } else if ((currentState != 2 || newState != 1) && (currentState != 1 || newState != 3)) {
                                fpAsset = -1;
                            }
                        }
                        if (fpAsset != -1) {
                            drawable = context.getDrawable(fpAsset);
                        }
                    }
                    if (drawable != null) {
                        fragment.iconView.setImageDrawable(drawable);
                        // eu0.a runs only on the 1→2 and 2→1 transitions. The 0→1 check that opens
                        // the condition can never exclude either of those pairs.
                        if ((currentState != 0 || newState != 1) && ((currentState == 1 && newState == 2) || (currentState == 2 && newState == 1))) {
                            eu0.a(drawable);
                        }
                        // The stored state advances only when a drawable was set. For example, 0→2
                        // gives no drawable, so the next change is still judged from state 0.
                        fragment.stateHolder.iconState = newState;
                    }
                }
                int nextState = num.intValue();
                TextView textView = fragment.messageView;
                if (textView != null) {
                    // The text colour follows the new state even when the icon did not change:
                    // error colour for state 2, normal colour otherwise.
                    textView.setTextColor(nextState == 2 ? fragment.errorTextColor : fragment.normalTextColor);
                }
                handler.postDelayed(resetRunnable, 2000);
                return;
            default:
                CharSequence charSequence = (CharSequence) obj;
                Handler messageHandler = fragment.handler;
                ResetRunnable resetTask = fragment.resetRunnable;
                messageHandler.removeCallbacks(resetTask);
                TextView helpView = fragment.messageView;
                if (helpView != null) {
                    helpView.setText(charSequence);
                }
                messageHandler.postDelayed(resetTask, 2000);
                return;
        }
    }
}
