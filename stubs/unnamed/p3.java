// Stand-in: p3 stands for androidx.activity.result.ActivityResult (AndroidX activity is not served here).
package unnamed;

import android.content.Intent;

public final class p3 {
    /** resultCode. */
    public final int e;
    /** data. */
    public final Intent f;

    public p3(int resultCode, Intent data) {
        this.e = resultCode;
        this.f = data;
    }

    @Override
    public String toString() {
        return "ActivityResult{resultCode=" + e + ", data=" + f + '}';
    }
}
