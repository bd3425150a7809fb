/*
 * Callback that receives a new state update and a flag saying whether to animate the change.
 */
package unnamed;

public interface ChangeListener {
    void onStateChanged(StateUpdate newState, boolean animate);
}
