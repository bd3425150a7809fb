// Stand-in: Removed is Compose's FocusInteraction.Unfocus: focus ends; added is the Focus (Added) interaction that it ends.
package unnamed;

public final class Removed implements Event {
    /** The Focus interaction that this one ends. */
    public final Added added;

    public Removed(Added added) {
        this.added = added;
    }
}
