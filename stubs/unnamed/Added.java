// Stand-in: Added is Compose's FocusInteraction.Focus, the interaction emitted when a component gains focus; no member is read.
package unnamed;

public final class Added implements Event {
}
