// Adapter: SelectorValue is Shape (androidx.compose.ui.graphics.Shape) under the name that
// Selectors returns it by.
package unnamed;

public interface SelectorValue extends Shape {
}
