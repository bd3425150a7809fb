// Stand-in: StateElement stands for a ModifierNodeElement of Compose: it creates its state once
// and hands each later copy of itself the existing state to update.
package unnamed;

public abstract class StateElement {
    /** Creates the state when the element first enters a chain. */
    public abstract ElementState createState();

    /** Updates the existing state from this element. */
    public abstract void consumeState(ElementState state);
}
