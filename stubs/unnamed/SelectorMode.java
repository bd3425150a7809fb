// Stand-in: SelectorMode is a CornerSize that Selectors passes to SelectorResult.create
// (SelectorDefaults.zero is ZeroCornerSize).
package unnamed;

public interface SelectorMode extends CornerSize {
}
