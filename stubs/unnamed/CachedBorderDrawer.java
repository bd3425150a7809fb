// Stand-in: CachedBorderDrawer draws a border cached as an image: the image at the bounds' top-left, through the tint
// filter when there is one.
package unnamed;

import android.graphics.Paint;

public final class CachedBorderDrawer implements CacheScope.Drawer {
    public final Bounds bounds;
    public final ImageRef imageRef;
    public final long imageSize;
    public final TintFilter filter;

    public CachedBorderDrawer(Bounds bounds, ImageRef imageRef, long imageSize, TintFilter filter) {
        this.bounds = bounds;
        this.imageRef = imageRef;
        this.imageSize = imageSize;
        this.filter = filter;
    }

    @Override
    public void draw(PaintScope scope) {
        ImageHandle image = imageRef.image;
        if (image == null) {
            return;
        }
        Paint paint = new Paint();
        if (filter != null) {
            paint.setColorFilter(filter.toPlatform());
        }
        scope.platformCanvas().drawBitmap(image.bitmap, bounds.left, bounds.top, paint);
    }
}
