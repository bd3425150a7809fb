// Stand-in: ToggleGroup is a pair of switches: primary is made active and secondary enabled when a handle is taken
// (CaseDispatcher 14).
package unnamed;

public class ToggleGroup {
    /** One switch: whether it is active and whether it is enabled. */
    public static final class Switch {
        public volatile boolean active;
        public volatile boolean enabled;

        public void setActive(boolean active) {
            this.active = active;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public final Switch primary = new Switch();
    public final Switch secondary = new Switch();
}
