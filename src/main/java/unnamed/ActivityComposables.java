package unnamed;

import com.peltelio.android.MainActivity;

import kotlin.Unit;

/**
 * R8 lambda group: MainActivity's composable lambdas (composer, changed). Tag 2: the theme; 1: the
 * Surface inside it; 0: the root Box with the consent or editor screen and the privacy dialog.
 */
public final class ActivityComposables implements m11 {
    private final MainActivity activity;
    private final byte tag;

    public ActivityComposables(MainActivity activity, byte tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public Object h(Object composer, Object changed) {
        int changedFlags = ((Number) changed).intValue();
        switch (tag) {
            case 0:
                MainActivity.access$onCreate$lambda$0$0$0(activity, (l30) composer, changedFlags);
                return Unit.INSTANCE;
            case 1:
                MainActivity.access$onCreate$lambda$0$0(activity, (l30) composer, changedFlags);
                return Unit.INSTANCE;
            case 2:
                MainActivity.access$onCreate$lambda$0(activity, (l30) composer, changedFlags);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("ActivityComposables: no lambda " + tag);
        }
    }
}
