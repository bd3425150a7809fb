// Adapter: StateReader is l30 (androidx.compose.runtime.Composer) under another name.
package unnamed;

public interface StateReader extends l30 {
}
