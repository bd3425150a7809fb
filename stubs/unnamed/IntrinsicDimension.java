// Stand-in: IntrinsicDimension stands for Compose's IntrinsicWidthHeight: the side that a wrapped
// child reports its intrinsic size for.
package unnamed;

public enum IntrinsicDimension {
    Width,
    Height
}
