package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Lambda group of the editor marker probe. The only tag in use, 1, reads the probe script's value
 * and reports it once to the ProbeCallback; handled is the lambda's captured flag, so a second
 * answer for the same probe is dropped.
 */
public final class ProbeTask implements Function1<Object, Object> {
    public final Ref.BooleanRef handled;
    public final long probeTime;
    public final long previousProbe;
    public final ProbeCallback callback;
    public final byte tag;

    public ProbeTask(Ref.BooleanRef handled, long probeTime, long previousProbe, ProbeCallback callback, byte tag) {
        this.handled = handled;
        this.probeTime = probeTime;
        this.previousProbe = previousProbe;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public Object invoke(Object value) {
        if (tag != 1) {
            DebugLog.unexpectedBranch();
        }
        if (handled.element) {
            return Unit.INSTANCE;
        }
        handled.element = true;
        // evaluateJavascript gives the script's result as JSON text: "true" when the marker is set.
        boolean markerFound = "true".equals(value);
        callback.onProbe(markerFound, probeTime - previousProbe);
        return Unit.INSTANCE;
    }
}
