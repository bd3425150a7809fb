/*
 * Suspension frame for CloudActivationService.activate that holds the service, the pending
 * response and the step label, and re-enters activate with itself each time it resumes.
 */
package unnamed;

import com.peltelio.core.cloud.ActivationResponse;

// Continuation for activation result
public final class ActivationContinuation extends Continuation2 {

    public ActivationContinuation(CloudActivationService activationService, Continuation2 continuation) {
        super(continuation);
        this.service = activationService;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return service.activate(this);
    }

    public final CloudActivationService service;
    public ActivationResponse response;
    public Object result;
    public int label;
}
