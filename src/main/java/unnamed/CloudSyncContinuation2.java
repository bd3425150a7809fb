/*
 * Continuation frame for CloudActivationService.getCloudStatusJson. On resume it stores the
 * incoming result, sets the top bit of label (Integer.MIN_VALUE) and calls getCloudStatusJson
 * again, passing itself.
 */
package unnamed;

import com.peltelio.core.cloud.CloudSessionView;

public final class CloudSyncContinuation2 extends Continuation2 {
    public int label;
    public final CloudActivationService owner;
    public Object result;
    public CloudSessionView session;
    public StringBuilder sessionLog;
    public StringBuilder errorLog;
    public StringBuilder statusLog;

    public CloudSyncContinuation2(CloudActivationService service, Continuation2 completion) {
        super(completion);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getCloudStatusJson(this);
    }
}
