// Stand-in: SelectorResult stands for androidx.compose.foundation.shape.CornerBasedShape, a shape
// given by its four corner sizes; create is its copy(topStart, topEnd, bottomEnd, bottomStart).
package unnamed;

public abstract class SelectorResult implements SelectorValue {
    public final CornerSize topStart;
    public final CornerSize topEnd;
    public final CornerSize bottomEnd;
    public final CornerSize bottomStart;

    protected SelectorResult(CornerSize topStart, CornerSize topEnd, CornerSize bottomEnd, CornerSize bottomStart) {
        this.topStart = topStart;
        this.topEnd = topEnd;
        this.bottomEnd = bottomEnd;
        this.bottomStart = bottomStart;
    }

    /** A shape of the same kind with the given corners. */
    protected abstract SelectorResult copy(CornerSize topStart, CornerSize topEnd, CornerSize bottomEnd, CornerSize bottomStart);

    /**
     * copy$default: value with some corners replaced. Bit 0 of defaults keeps value's topStart
     * instead of the one given, bit 1 its topEnd, bit 2 its bottomEnd, bit 3 its bottomStart.
     */
    public static SelectorResult create(SelectorResult value, SelectorMode topStart, SelectorMode topEnd,
            SelectorMode bottomEnd, SelectorMode bottomStart, int defaults) {
        return value.copy(
                (defaults & 1) != 0 ? value.topStart : topStart,
                (defaults & 2) != 0 ? value.topEnd : topEnd,
                (defaults & 4) != 0 ? value.bottomEnd : bottomEnd,
                (defaults & 8) != 0 ? value.bottomStart : bottomStart);
    }
}
