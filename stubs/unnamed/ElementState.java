// Stand-in: ElementState is the state object that a StateElement creates and later updates
// (the Modifier.Node of a ModifierNodeElement in Compose).
package unnamed;

public abstract class ElementState {
}
