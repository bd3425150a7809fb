// Adapter: m80 stands for kotlin.coroutines.Continuation, the completion of a suspend function's frame.
package unnamed;

public interface m80 extends kotlin.coroutines.Continuation<Object> {
}
