// Stand-in: Event is androidx.compose.foundation.interaction.Interaction, a marker for a user interaction (press, hover, focus, drag).
package unnamed;

public interface Event {
}
