// Adapter: ki1 stands for the file class of androidx.compose.runtime's Composer.kt; its E is
// updateChangedFlags, which ir1.updateChangedFlags implements.
package unnamed;

public final class ki1 {
    private ki1() {
    }

    /** updateChangedFlags: the changed flags that a restarted group passes on. */
    public static int E(int flags) {
        return ir1.updateChangedFlags(flags);
    }
}
