package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Settings section "access": the auto-lock delay in minutes, the opacity of the copy watermark in
 * percent and the watermark flag. Each field is optional in serial form and takes its default
 * (0, 7, false) when absent.
 */
public final class AccessSettings {
    public static final com.peltelio.core.local.AccessSettings$Companion Companion = new com.peltelio.core.local.AccessSettings$Companion();

    /** The auto-lock delays a user may choose; 0 keeps the vault unlocked until the app locks it. */
    public static final List<Integer> autoLockOptions = CollectionsKt.listOf(new Integer[]{0, 1, 5, 15, 30, 60});

    public final int autoLockMinutes;

    public final int copyWatermarkOpacityPercent;

    public final boolean copyWatermarkEnabled;

    public AccessSettings(int autoLockMinutes, int copyWatermarkOpacityPercent, boolean copyWatermarkEnabled) {
        this.autoLockMinutes = autoLockMinutes;
        this.copyWatermarkOpacityPercent = copyWatermarkOpacityPercent;
        this.copyWatermarkEnabled = copyWatermarkEnabled;
    }

    // Used by the serializer: a clear bit in mask means the field was absent and takes its default.
    public AccessSettings(int mask, int autoLockMinutes, int copyWatermarkOpacityPercent, boolean copyWatermarkEnabled) {
        this.autoLockMinutes = (mask & 1) == 0 ? 0 : autoLockMinutes;
        this.copyWatermarkOpacityPercent = (mask & 2) == 0 ? 7 : copyWatermarkOpacityPercent;
        this.copyWatermarkEnabled = (mask & 4) == 0 ? false : copyWatermarkEnabled;
    }

    /**
     * An auto-lock delay that is not one of {@link #autoLockOptions} falls back to 0, and the
     * opacity is kept within 0 to 100 percent.
     */
    public final AccessSettings normalized() {
        int minutes = autoLockOptions.contains(this.autoLockMinutes) ? this.autoLockMinutes : 0;
        int opacity = Math.max(0, Math.min(100, this.copyWatermarkOpacityPercent));
        if (minutes == this.autoLockMinutes && opacity == this.copyWatermarkOpacityPercent) return this;
        return new AccessSettings(minutes, opacity, this.copyWatermarkEnabled);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AccessSettings)) return false;
        AccessSettings accessSettings = (AccessSettings) other;
        if (this.autoLockMinutes != accessSettings.autoLockMinutes) return false;
        if (this.copyWatermarkOpacityPercent != accessSettings.copyWatermarkOpacityPercent) return false;
        return this.copyWatermarkEnabled == accessSettings.copyWatermarkEnabled;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.autoLockMinutes) * 31;
        result = (Integer.hashCode(this.copyWatermarkOpacityPercent) + result) * 31;
        return Boolean.hashCode(this.copyWatermarkEnabled) + result;
    }

    @Override
    public final String toString() {
        return "AccessSettings(autoLockMinutes=" + this.autoLockMinutes + ", copyWatermarkOpacityPercent=" + this.copyWatermarkOpacityPercent + ", copyWatermarkEnabled=" + this.copyWatermarkEnabled + ")";
    }
}
