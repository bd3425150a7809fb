// Stand-in: the saved state that stands for "no super state" (BaseSavedState.EMPTY_STATE).
package unnamed;

public final class EmptyState extends BaseSavedState {
}
