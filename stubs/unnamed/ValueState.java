// Stand-in: ValueState is Compose's State as the renamed code uses it: its current value.
package unnamed;

public interface ValueState {
    Object getValue();
}
