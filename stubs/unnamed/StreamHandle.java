// Stand-in: StreamHandle is a body streamed out while it is written: its content type and length,
// the clock that times its progress (a () -> milliseconds), the coroutine scope that writes it and
// the callback that hears of its progress; no member of it is called yet.
package unnamed;

public final class StreamHandle {
    public final String contentType;
    public final long contentLength;
    public final FlowSource clock;
    public final TaskScope scope;
    public final Callback callback;

    public StreamHandle(String contentType, long contentLength, FlowSource clock, TaskScope scope, Callback callback) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.clock = clock;
        this.scope = scope;
        this.callback = callback;
    }
}
