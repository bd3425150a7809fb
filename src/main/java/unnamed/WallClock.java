package unnamed;

import java.util.function.Supplier;

import kotlin.jvm.functions.Function0;

/**
 * The wall clock as a supplier (x8.l in the renamed code): System.currentTimeMillis(), boxed. The
 * note gateway stamps folder metas with it.
 */
public final class WallClock implements Function0<Long>, Supplier<Long> {
    /** The one instance, under the renamed code's field name. */
    public static final WallClock l = new WallClock();

    private WallClock() {
    }

    @Override
    public Long invoke() {
        return System.currentTimeMillis();
    }

    /** invoke(), as FolderNameImporter and SaveNoteContinuation read the clock. */
    @Override
    public Long get() {
        return invoke();
    }
}
