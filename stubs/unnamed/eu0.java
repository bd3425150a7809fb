// Stand-in: eu0 holds androidx.biometric FingerprintDialogFragment.Api21Impl.startAnimation.
package unnamed;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;

public final class eu0 {
    private eu0() {
    }

    /** Starts the icon's animation when it is an animated vector drawable. */
    public static void a(Drawable icon) {
        if (icon instanceof AnimatedVectorDrawable) {
            ((AnimatedVectorDrawable) icon).start();
        }
    }
}
