package unnamed;

/** Why the start-up splash was released (also read as SplashRelease). The order is fixed: MainActivity switches on the ordinal. */
public enum SplashReleaseReason {
    /** The editor page painted for the first time. */
    FIRST_PAINT,
    /** A native screen (consent, sign-in or activation) is shown instead of the editor. */
    NATIVE_SCREEN,
    /** Six seconds passed since the splash was shown. */
    TIMEOUT
}
