// Stand-in: ki1 stands for the file class of androidx.compose.runtime's Composer.kt (its
// updateChangedFlags as E).
package unnamed;

public final class ki1 {
    /** The low bit of each parameter's 3-bit changed slot, starting at bit 1 (bit 0 is force). */
    private static final int CHANGED_LOW_BITS = 0x12492492;
    private static final int CHANGED_HIGH_BITS = CHANGED_LOW_BITS << 1;
    private static final int OTHER_BITS = ~(CHANGED_LOW_BITS | CHANGED_HIGH_BITS);

    private ki1() {
    }

    /**
     * updateChangedFlags: the changed flags a restarted group passes on, each parameter known to
     * differ (0b10) now counting as the same (0b01); same, static (0b11) and uncertain (0b00) stay
     * as they are, and the stability bits are kept.
     */
    public static int E(int flags) {
        int low = flags & CHANGED_LOW_BITS;
        int high = flags & CHANGED_HIGH_BITS;
        return (flags & OTHER_BITS) | (low | (high >>> 1)) | ((low << 1) & high);
    }
}
