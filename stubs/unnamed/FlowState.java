// Stand-in: FlowState is the state of one slot in StateArrayEmitter's array, read only by its ordinal (0 nothing to emit,
// 1 emit through emitPrimary, 2 through emitSecondary), as an enum's.
package unnamed;

public interface FlowState {
    int getOrdinal();
}
