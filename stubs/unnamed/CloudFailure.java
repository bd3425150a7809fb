// Adapter: CloudFailure stands for CloudException, as CloudResponseMapper builds it from a failed
// HTTP exchange: the status, the error body and the Retry-After seconds.
package unnamed;

import com.peltelio.core.cloud.CloudErrorBody;

public final class CloudFailure extends CloudException {
    public CloudFailure(int statusCode, CloudErrorBody body, Integer retryAfterSeconds) {
        super(statusCode, body, retryAfterSeconds);
    }
}
