// Stand-in for androidx.biometric.BiometricManager (androidx.biometric is not served here).
// Robolectric has no biometric hardware: this device answers as the run sets it, through the
// system property "peltelio.biometric" (see BiometricPrompt): "authenticate" and "cancel" mean an
// enrolled strong biometric, "none_enrolled" (the default) means none is enrolled.
package androidx.biometric;

import android.content.Context;

public final class BiometricManager {
    public static final int BIOMETRIC_SUCCESS = 0;
    public static final int BIOMETRIC_ERROR_HW_UNAVAILABLE = 1;
    public static final int BIOMETRIC_ERROR_NONE_ENROLLED = 11;
    public static final int BIOMETRIC_ERROR_NO_HARDWARE = 12;

    /** The authenticator types of canAuthenticate and PromptInfo. */
    public interface Authenticators {
        int BIOMETRIC_STRONG = 0x000F;
    }

    private BiometricManager() {
    }

    public static BiometricManager from(Context context) {
        context.getClass();
        return new BiometricManager();
    }

    /** BIOMETRIC_SUCCESS when the run's user has a biometric enrolled, otherwise NONE_ENROLLED. */
    public int canAuthenticate(int authenticators) {
        return BiometricPrompt.runAnswer().equals(BiometricPrompt.ANSWER_NONE_ENROLLED)
                ? BIOMETRIC_ERROR_NONE_ENROLLED : BIOMETRIC_SUCCESS;
    }
}
