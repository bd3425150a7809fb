// Stand-in for androidx.biometric.BiometricPrompt (androidx.biometric is not served here). There is
// no prompt UI: the "user" answers as the run sets it through the system property
// "peltelio.biometric": "authenticate" (succeeds with the given CryptoObject), "cancel" (the user
// cancels: ERROR_USER_CANCELED) or "none_enrolled" (the default: ERROR_NO_BIOMETRICS). The answer
// comes after the prompt would show, posted on the main looper and delivered on the executor, as
// the real prompt does. The host is the activity the prompt shows over (the real one takes a
// FragmentActivity).
package androidx.biometric;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import javax.crypto.Cipher;

public class BiometricPrompt {
    public static final int ERROR_HW_UNAVAILABLE = 1;
    public static final int ERROR_CANCELED = 5;
    public static final int ERROR_LOCKOUT = 7;
    public static final int ERROR_LOCKOUT_PERMANENT = 9;
    public static final int ERROR_USER_CANCELED = 10;
    public static final int ERROR_NO_BIOMETRICS = 11;
    public static final int ERROR_HW_NOT_PRESENT = 12;
    public static final int ERROR_NEGATIVE_BUTTON = 13;
    public static final int AUTHENTICATION_RESULT_TYPE_BIOMETRIC = 2;

    static final String ANSWER_AUTHENTICATE = "authenticate";
    static final String ANSWER_CANCEL = "cancel";
    static final String ANSWER_NONE_ENROLLED = "none_enrolled";

    /** The run's answer: the system property "peltelio.biometric", "none_enrolled" when unset. */
    static String runAnswer() {
        String answer = System.getProperty("peltelio.biometric", ANSWER_NONE_ENROLLED).trim();
        if (answer.equals(ANSWER_AUTHENTICATE) || answer.equals(ANSWER_CANCEL) || answer.equals(ANSWER_NONE_ENROLLED)) {
            return answer;
        }
        throw new IllegalStateException("peltelio.biometric must be authenticate, cancel or none_enrolled: " + answer);
    }

    private final Activity host;
    private final Executor executor;
    private final AuthenticationCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    public BiometricPrompt(Activity host, Executor executor, AuthenticationCallback callback) {
        host.getClass();
        executor.getClass();
        callback.getClass();
        this.host = host;
        this.executor = executor;
        this.callback = callback;
    }

    /** Shows the prompt for crypto; the run's user answers once the main looper runs. */
    public void authenticate(PromptInfo info, CryptoObject crypto) {
        crypto.getClass();
        show(info, crypto);
    }

    /** Shows the prompt without a crypto object; the result then carries none. */
    public void authenticate(PromptInfo info) {
        show(info, null);
    }

    private void show(PromptInfo info, CryptoObject crypto) {
        info.getClass();
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("BiometricPrompt.authenticate must be called on the main thread");
        }
        String answer = runAnswer();
        Runnable answerTask = () -> {
            pending = null;
            if (host.isFinishing() || host.isDestroyed()) {
                executor.execute(() -> callback.onAuthenticationError(ERROR_CANCELED, "Fingerprint operation canceled."));
            } else if (answer.equals(ANSWER_AUTHENTICATE)) {
                AuthenticationResult result = new AuthenticationResult(crypto, AUTHENTICATION_RESULT_TYPE_BIOMETRIC);
                executor.execute(() -> callback.onAuthenticationSucceeded(result));
            } else if (answer.equals(ANSWER_CANCEL)) {
                executor.execute(() -> callback.onAuthenticationError(ERROR_USER_CANCELED, "Fingerprint operation canceled by user."));
            } else {
                executor.execute(() -> callback.onAuthenticationError(ERROR_NO_BIOMETRICS, "No fingerprints enrolled."));
            }
        };
        pending = answerTask;
        handler.post(answerTask);
    }

    /** Dismisses a prompt that has not been answered yet; the callback hears ERROR_CANCELED. */
    public void cancelAuthentication() {
        Runnable task = pending;
        if (task != null) {
            handler.removeCallbacks(task);
            pending = null;
            executor.execute(() -> callback.onAuthenticationError(ERROR_CANCELED, "Fingerprint operation canceled."));
        }
    }

    public abstract static class AuthenticationCallback {
        public void onAuthenticationError(int errorCode, CharSequence errString) {
        }

        public void onAuthenticationSucceeded(AuthenticationResult result) {
        }

        public void onAuthenticationFailed() {
        }
    }

    public static class AuthenticationResult {
        private final CryptoObject cryptoObject;
        private final int authenticationType;

        AuthenticationResult(CryptoObject cryptoObject, int authenticationType) {
            this.cryptoObject = cryptoObject;
            this.authenticationType = authenticationType;
        }

        public CryptoObject getCryptoObject() {
            return cryptoObject;
        }
    }

    public static class CryptoObject {
        private final Cipher cipher;

        public CryptoObject(Cipher cipher) {
            cipher.getClass();
            this.cipher = cipher;
        }

        public Cipher getCipher() {
            return cipher;
        }
    }

    public static class PromptInfo {
        private final CharSequence title;
        private final CharSequence subtitle;
        private final CharSequence negativeButtonText;
        private final int allowedAuthenticators;

        PromptInfo(CharSequence title, CharSequence subtitle, CharSequence negativeButtonText, int allowedAuthenticators) {
            this.title = title;
            this.subtitle = subtitle;
            this.negativeButtonText = negativeButtonText;
            this.allowedAuthenticators = allowedAuthenticators;
        }

        public static class Builder {
            private CharSequence title;
            private CharSequence subtitle;
            private CharSequence negativeButtonText;
            private int allowedAuthenticators = BiometricManager.Authenticators.BIOMETRIC_STRONG;

            public Builder setTitle(CharSequence title) {
                this.title = title;
                return this;
            }

            public Builder setSubtitle(CharSequence subtitle) {
                this.subtitle = subtitle;
                return this;
            }

            public Builder setNegativeButtonText(CharSequence negativeButtonText) {
                this.negativeButtonText = negativeButtonText;
                return this;
            }

            public Builder setAllowedAuthenticators(int allowedAuthenticators) {
                this.allowedAuthenticators = allowedAuthenticators;
                return this;
            }

            /** The title is required, and so is the negative button for a biometric-only prompt. */
            public PromptInfo build() {
                if (title == null || title.length() == 0) {
                    throw new IllegalArgumentException("Title must be set and non-empty.");
                }
                if (negativeButtonText == null || negativeButtonText.length() == 0) {
                    throw new IllegalArgumentException("Negative text must be set and non-empty.");
                }
                return new PromptInfo(title, subtitle, negativeButtonText, allowedAuthenticators);
            }
        }
    }
}
