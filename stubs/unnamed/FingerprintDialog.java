// Stand-in: FingerprintDialog is androidx.biometric's FingerprintDialogFragment: its icon and help
// text views, their colours, the handler that resets them, and the view-model state (stateHolder)
// whose icon state and help message its observers (FingerprintStateListener) show.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.ArrayList;

public class FingerprintDialog {
    /** Icon states: 0 none, 1 fingerprint, 2 error, 3 authenticated. */
    public static final int STATE_FINGERPRINT = 1;
    /** androidx.biometric's fingerprint_dialog_touch_sensor text. */
    public static final String TOUCH_SENSOR_MESSAGE = "Touch the fingerprint sensor";

    /** The view-model side: the icon state last shown, and observers of the state and the help text. */
    public static final class State {
        public int iconState;
        public final ArrayList<ValueObserver> iconObservers = new ArrayList<>();
        public final ArrayList<ValueObserver> helpObservers = new ArrayList<>();

        public void setIconState(int state) {
            for (ValueObserver observer : new ArrayList<>(iconObservers)) {
                observer.onChanged(state);
            }
        }

        public void setHelpMessage(CharSequence message) {
            for (ValueObserver observer : new ArrayList<>(helpObservers)) {
                observer.onChanged(message);
            }
        }
    }

    private final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ResetRunnable resetRunnable = new ResetRunnable(this);
    public final State stateHolder = new State();
    public ImageView iconView;
    public TextView messageView;
    public int errorTextColor;
    public int normalTextColor;

    public FingerprintDialog(Context context) {
        this.context = context;
    }

    /** The context the dialog is attached to, or null once detached. */
    public Context getContext() {
        return context;
    }

    /** Back to the fingerprint icon and the "touch the sensor" help text. */
    public void resetDialog() {
        if (getContext() == null) {
            return;
        }
        stateHolder.setIconState(STATE_FINGERPRINT);
        stateHolder.setHelpMessage(TOUCH_SENSOR_MESSAGE);
    }
}
