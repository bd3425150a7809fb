// Stand-in: ImageRef is a holder that a drawer reads its cached image from (Compose's Ref<ImageBitmap>).
package unnamed;

public final class ImageRef {
    public ImageHandle image;
}
