/*
 * Holds a MainActivity and a Uri together in two final fields that the constructor sets once.
 */
package unnamed;

import android.net.Uri;

import com.peltelio.android.MainActivity;

public final class ActivityUriPair {

    public final MainActivity activity;
    public final Uri uri;

    public ActivityUriPair(MainActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

}
