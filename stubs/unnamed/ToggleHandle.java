// Stand-in: ToggleHandle is what CaseDispatcher 14 hands back: the group in its scope; release() turns both switches
// back off.
package unnamed;

public final class ToggleHandle {
    public final ToggleScope scope;
    public final ToggleGroup group;

    public ToggleHandle(ToggleScope scope, ToggleGroup group) {
        this.scope = scope;
        this.group = group;
    }

    public void release() {
        group.primary.setActive(false);
        group.secondary.setEnabled(false);
    }
}
