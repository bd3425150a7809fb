// Stand-in: PressState is the press interaction that a clickable node keeps while its pointer is
// down (androidx.compose.foundation.interaction.PressInteraction.Press), held as a delegate.
package unnamed;

public final class PressState extends NodeBase {
}
