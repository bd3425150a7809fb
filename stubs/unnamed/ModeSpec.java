// Stand-in: ModeSpec stands for androidx.compose.foundation.IndicationNodeFactory: it makes the
// node that draws a clickable's indication for an interaction source.
package unnamed;

public interface ModeSpec {
    /** create(interactionSource): the indication node for source. */
    PendingEvent create(Validator source);
}
