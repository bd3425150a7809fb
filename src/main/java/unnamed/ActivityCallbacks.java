package unnamed;

import com.peltelio.android.MainActivity;

import kotlin.Unit;

/** R8 lambda group: MainActivity's Function0 lambdas; each tag runs one of its lambda bodies. */
public final class ActivityCallbacks implements x01 {
    private final MainActivity activity;
    private final byte tag;

    public ActivityCallbacks(MainActivity activity, byte tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public Object b() {
        switch (tag) {
            case 0:
                // The editor screen handled the host-settings request.
                MainActivity.access$onCreate$lambda$0$0$0$0$2$0(activity);
                return Unit.INSTANCE;
            case 1:
                // Editor screen: open the privacy text.
                MainActivity.access$onCreate$lambda$0$0$0$0$3$0(activity);
                return Unit.INSTANCE;
            case 2:
                // Consent screen: open the privacy text.
                MainActivity.access$onCreate$lambda$0$0$0$0$5$0(activity);
                return Unit.INSTANCE;
            case 3:
                // Consent screen: agree.
                MainActivity.access$onCreate$lambda$0$0$0$0$6$0(activity);
                return Unit.INSTANCE;
            case 4:
                // Consent screen: show the notice.
                MainActivity.access$onCreate$lambda$0$0$0$0$7$0(activity);
                return Unit.INSTANCE;
            case 5:
                // Privacy dialog: dismiss.
                MainActivity.access$onCreate$lambda$0$0$0$0$8$0(activity);
                return Unit.INSTANCE;
            case 6:
                MainActivity.access$startConsentDependentStartup$lambda$0(activity);
                return Unit.INSTANCE;
            case 7:
                MainActivity.access$startConsentDependentStartup$lambda$1(activity);
                return Unit.INSTANCE;
            case 8:
                MainActivity.access$startConsentDependentStartup$lambda$2(activity);
                return Unit.INSTANCE;
            case 9:
                // by lazy { SharedPrefsStore(this) }
                return MainActivity.access$privacyStore_delegate$lambda$0(activity);
            case 10:
                // The editor screen shows a native screen instead of the editor.
                MainActivity.access$onCreate$lambda$0$0$0$0$1$0(activity);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("ActivityCallbacks: no lambda " + tag);
        }
    }
}
