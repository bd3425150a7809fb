// Stand-in: IntrinsicBound stands for Compose's IntrinsicMinMax: whether a wrapped child reports
// its minimum or its maximum intrinsic size.
package unnamed;

public enum IntrinsicBound {
    Min,
    Max
}
