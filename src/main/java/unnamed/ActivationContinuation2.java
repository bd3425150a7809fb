/*
 * Saves the suspended state of CloudApi.activateDevice (params, lock, response, step label); on
 * resumption it stores the result, sets the label's top bit and calls activateDevice again with
 * null params and this object.
 */
package unnamed;

import com.peltelio.core.cloud.ActivationParams;
import com.peltelio.core.cloud.ActivationResponse;

public final class ActivationContinuation2 extends ContinuationImpl {
    public ActivationParams params;
    public ActivationLock lock;
    public final CloudApi owner;
    public ActivationResponse response;
    public Object result;
    public int label;

    public ActivationContinuation2(CloudApi cloudApi, ContinuationImpl continuation) {
        super(continuation);
        this.owner = cloudApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.activateDevice(null, this);
    }
}
