// Adapter: Modifier is jt1 (androidx.compose.ui.Modifier) under its real name.
package unnamed;

public interface Modifier extends jt1 {
}
