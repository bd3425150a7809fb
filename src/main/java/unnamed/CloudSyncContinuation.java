/*
 * Holds the saved state of a suspended CloudAuthClient.execute call. When resumed, it stores the
 * incoming result and calls execute again, passing itself as the continuation with null for the
 * other arguments.
 */
package unnamed;

import com.peltelio.core.cloud.CloudAuthClient;

public final class CloudSyncContinuation extends ContinuationImpl {

    public HttpResponse response;

    public int label;

    public final CloudAuthClient client;

    public Object result;

    public CloudSyncContinuation(CloudAuthClient client, ContinuationImpl continuation) {
        super(continuation);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object result) throws CloudRequestException {
        this.result = result;
        // Setting the sign bit of label follows the Kotlin coroutine convention: it tells the
        // callee this object is a resumption and should be reused, not wrapped in a new
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.client.execute(null, null, null, this);
    }
}
