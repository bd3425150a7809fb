// Stand-in: PendingEvent is the indication node that a ModeSpec makes for a clickable node, which
// holds it as a delegate while it is attached.
package unnamed;

public class PendingEvent extends NodeBase {
}
