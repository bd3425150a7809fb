// Stand-in: Validator stands for androidx.compose.foundation.interaction.MutableInteractionSource,
// the source that a clickable node (SelectableLabelNode) reports its interactions to (no member of
// it is called).
package unnamed;

public class Validator {
}
