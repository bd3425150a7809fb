package unnamed;

import com.peltelio.core.local.CloudSettings;

/**
 * What the editor screen shows once the start-up gate is evaluated (ProbeContinuation): the
 * editor, or a native screen that the cloud account needs first.
 */
public enum StartupGate {
    EDITOR("", ""),
    CLOUD_SIGN_IN("登录云端账号", "此应用已配置云端服务。请先登录账号，再使用便签。"),
    DEVICE_ACTIVATION("激活本机", "账号已登录，本机尚未激活。激活完成后即可使用便签。");

    public final String title;
    public final String explanation;

    StartupGate(String title, String explanation) {
        this.title = title;
        this.explanation = explanation;
    }

    /**
     * The gate for the stored cloud settings and the cloud session.
     * <ul>
     * <li>No cloud endpoints (the defaults of a fresh install): the app is a local notebook, so
     * the editor shows.</li>
     * <li>No session (never signed in, signed out, or ended because the account was disabled),
     * or a session of another account than the one that the local data belongs to: cloud
     * sign-in.</li>
     * <li>Signed in but not activated since (no vault state, which sign-out clears, or no key id):
     * device activation.</li>
     * </ul>
     */
    public static StartupGate of(CloudSettings cloud, boolean signedIn, boolean otherAccountsData) {
        if (cloud.authBaseUrl.isBlank() || cloud.apiBaseUrl.isBlank()) {
            return EDITOR;
        }
        if (!signedIn || otherAccountsData || "account_disabled".equals(cloud.accountState)) {
            return CLOUD_SIGN_IN;
        }
        if (cloud.vaultState == null || cloud.keyId.isBlank()) {
            return DEVICE_ACTIVATION;
        }
        return EDITOR;
    }
}
