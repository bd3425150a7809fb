// Stand-in: ImageFactory holds Compose's ImageBitmap(width, height, config): a new bitmap of that config.
package unnamed;

import android.graphics.Bitmap;

public final class ImageFactory {
    private ImageFactory() {
    }

    public static ImageHandle create(int width, int height, int config) {
        Bitmap.Config platform = config == 1 ? Bitmap.Config.ALPHA_8 : config == 2 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
        return new ImageHandle(Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), platform));
    }
}
