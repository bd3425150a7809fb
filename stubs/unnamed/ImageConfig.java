// Stand-in: ImageConfig is Compose's ImageBitmapConfig, boxed: value 0 Argb8888, 1 Alpha8, 2 Rgb565.
package unnamed;

public final class ImageConfig {
    public final int value;

    public ImageConfig(int value) {
        this.value = value;
    }
}
