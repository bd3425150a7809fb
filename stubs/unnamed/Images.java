// Stand-in: Images holds Compose's ImageBitmap.asAndroidBitmap.
package unnamed;

import android.graphics.Bitmap;

public final class Images {
    private Images() {
    }

    public static Bitmap toBitmap(ImageHandle image) {
        return image.bitmap;
    }
}
