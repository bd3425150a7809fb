// Stand-in: the state that a ChangeListener receives (a library's state object); no member is called.
package unnamed;

public interface StateUpdate {
}
