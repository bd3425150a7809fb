/*
 * Performs one deferred delivery through owner, picked by kind: 0 hands the a value of an r3
 * payload to the callback registered under index, and any other kind reports payload as a
 * SendIntentException through owner.a with result code 0.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;

public final class ResultDispatchTask implements Runnable {

    public final byte kind;

    public final e20 owner;
    public final int index;
    public final Object payload;

    /**
     * Only stores the arguments, so payload must be an r3 for kind 0 and a SendIntentException
     * otherwise, or run throws ClassCastException.
     */
    public ResultDispatchTask(e20 computation, int mode, Object species, byte kind) {
        this.kind = kind;
        this.owner = computation;
        this.index = mode;
        this.payload = species;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                deliverResult();
                break;
            default:
                deliverSendIntentFailure();
        }
    }

    private void deliverSendIntentFailure() {
        a4 registry = owner;
        registry.a(index, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) payload));
    }

    private void deliverResult() {
        a4 registry = owner;
        Object startup = ((r3) payload).a;
        String deploy = (String) registry.a.get(index);
        // An index with no key in a delivers nothing.
        if (deploy != null) {
            x3 amp = (x3) registry.e.get(deploy);

            // With no x3 or no callback inside it, the result is kept in f and the key is dropped
            // from g instead of being delivered.
            if ((amp != null ? amp.a : null) == null) {
                registry.g.remove(deploy);
                registry.f.put(deploy, startup);

                return;
            }

            q3 longTerm = amp.a;
            // The callback runs only when the key was still present in d.
            if (registry.d.remove(deploy)) {
                longTerm.a(startup);
            }
        }
    }
}
