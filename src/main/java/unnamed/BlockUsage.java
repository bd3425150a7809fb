/*
 * Enum with three constants: InMeasureBlock, InLayoutBlock and NotUsed.
 */
package unnamed;

public enum BlockUsage {

    InMeasureBlock,
    InLayoutBlock,
    NotUsed;

    BlockUsage() {}
}
