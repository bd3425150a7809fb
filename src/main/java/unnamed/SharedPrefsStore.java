package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The privacy agreement in the SharedPreferences file "peltelio_privacy" (key privacy_agreed_version). */
public final class SharedPrefsStore implements PrivacyStore {
    public final SharedPreferences prefs;

    public SharedPrefsStore(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences("peltelio_privacy", Context.MODE_PRIVATE);
    }
}
