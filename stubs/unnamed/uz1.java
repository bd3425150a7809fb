// Stand-in: uz1 is Compose's PopupPositionProvider: a = calculatePosition, sizes and offsets packed x high, y low.
package unnamed;

public interface uz1 {
    long a(wd1 anchorBounds, long windowSize, ij1 layoutDirection, long popupContentSize);
}
