// Stand-in: DefaultState is an ElementState with nothing to update (DefaultStateNode's state).
package unnamed;

public final class DefaultState extends ElementState {
}
