// Stand-in for the WeChat sign-in, which can't be had here: the app sends the user to WeChat, and
// WeChat answers with an authorization code for the mobile sign-in. This one answers as the user
// of the run does: the system property peltelio.wechat names the test account that signs in (on
// the cloud stand-in, an account's code is its name); "cancel", or no answer, cancels.
package unnamed;

public final class WechatSignIn {
    private WechatSignIn() {
    }

    /** The authorization code, or null when the user cancelled. */
    public static String authorize() {
        String account = System.getProperty("peltelio.wechat", "cancel").trim();
        return account.isEmpty() || account.equals("cancel") ? null : account;
    }
}
