// Stand-in: RoundedShape stands for androidx.compose.foundation.shape.RoundedCornerShape.
package unnamed;

/**
 * Unlike Compose's RoundedCornerShape, this stub builds no outline: it only holds, copies and
 * compares its four corner sizes.
 */
public final class RoundedShape extends SelectorResult {
    public RoundedShape(CornerSize topStart, CornerSize topEnd, CornerSize bottomEnd, CornerSize bottomStart) {
        super(topStart, topEnd, bottomEnd, bottomStart);
    }

    @Override
    protected SelectorResult copy(CornerSize topStart, CornerSize topEnd, CornerSize bottomEnd, CornerSize bottomStart) {
        return new RoundedShape(topStart, topEnd, bottomEnd, bottomStart);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof RoundedShape)) {
            return false;
        }
        RoundedShape shape = (RoundedShape) other;
        return topStart.equals(shape.topStart) && topEnd.equals(shape.topEnd)
                && bottomEnd.equals(shape.bottomEnd) && bottomStart.equals(shape.bottomStart);
    }

    @Override
    public int hashCode() {
        return ((topStart.hashCode() * 31 + topEnd.hashCode()) * 31 + bottomEnd.hashCode()) * 31 + bottomStart.hashCode();
    }

    @Override
    public String toString() {
        return "RoundedCornerShape(topStart = " + topStart + ", topEnd = " + topEnd + ", bottomEnd = " + bottomEnd
                + ", bottomStart = " + bottomStart + ")";
    }
}
