// Stand-in: ImageHandle is Compose's AndroidImageBitmap: the bitmap, and its config (0 Argb8888, 1 Alpha8, 2 Rgb565).
package unnamed;

import android.graphics.Bitmap;

public final class ImageHandle {
    public final Bitmap bitmap;

    public ImageHandle(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int config() {
        Bitmap.Config config = bitmap.getConfig();
        if (config == Bitmap.Config.ALPHA_8) {
            return 1;
        }
        if (config == Bitmap.Config.RGB_565) {
            return 2;
        }
        return 0;
    }
}
