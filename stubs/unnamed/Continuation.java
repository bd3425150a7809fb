// Adapter: Continuation stands for kotlin.coroutines.Continuation (same name, used in package unnamed without its import).
package unnamed;

public interface Continuation<T> extends kotlin.coroutines.Continuation<T> {
}
