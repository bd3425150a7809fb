// Stand-in: CancelCallback is the onCancellation handler passed with a resumed value (kotlinx's onCancellation: (Throwable) -> Unit).
package unnamed;

public interface CancelCallback {
}
