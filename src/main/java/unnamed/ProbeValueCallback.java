package unnamed;

import android.webkit.ValueCallback;

import kotlin.jvm.functions.Function1;

/** Hands the value of the marker probe script (a JSON literal, e.g. "true") to the probe task. */
public final class ProbeValueCallback implements ValueCallback<String> {
    public final Function1<Object, Object> task;

    public ProbeValueCallback(Function1<Object, Object> task) {
        this.task = task;
    }

    @Override
    public void onReceiveValue(String value) {
        task.invoke(value);
    }
}
