// Stand-in: Signal stands for kotlinx.coroutines' internal AbortFlowException: thrown by a collector
// (owner) to stop the flow it collects once it has what it needs.
package unnamed;

import java.util.concurrent.CancellationException;

public final class Signal extends CancellationException {
    /** The collector that stopped the flow; the catcher checks that the signal is its own. */
    public final transient Object owner;

    public Signal(Object owner) {
        super("Flow was aborted, no more elements needed");
        this.owner = owner;
    }

    /** Like AbortFlowException, no stack trace: it is control flow, not an error. */
    @Override
    public synchronized Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
