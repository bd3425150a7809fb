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
     * The gate for the stored cloud settings.
     * <ul>
     * <li>No cloud endpoints (the defaults of a fresh install): the app is a local notebook, so
     * the editor shows.</li>
     * <li>A disabled account, or no vault state (sign-out clears it, and a configured app that
     * never signed in has none): cloud sign-in.</li>
     * <li>Signed in but no key id yet (activation not finished): device activation.</li>
     * </ul>
     */
    public static StartupGate of(CloudSettings cloud) {
        if (cloud.authBaseUrl.isBlank() || cloud.apiBaseUrl.isBlank()) {
            return EDITOR;
        }
        if ("account_disabled".equals(cloud.accountState) || cloud.vaultState == null) {
            return CLOUD_SIGN_IN;
        }
        if (cloud.keyId.isBlank()) {
            return DEVICE_ACTIVATION;
        }
        return EDITOR;
    }
}
