// Stand-in: SelectorKind stands for Material 3's ShapeKeyTokens, the shape tokens in their
// declaration order (Selectors.select switches on the ordinal).
package unnamed;

public enum SelectorKind {
    CornerExtraExtraLarge,
    CornerExtraLarge,
    CornerExtraLargeIncreased,
    CornerExtraLargeTop,
    CornerExtraSmall,
    CornerExtraSmallTop,
    CornerFull,
    CornerLarge,
    CornerLargeEnd,
    CornerLargeIncreased,
    CornerLargeStart,
    CornerLargeTop,
    CornerMedium,
    CornerNone,
    CornerSmall
}
