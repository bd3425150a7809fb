/*
 * An AbstractRequest subclass that adds one mutable public field, request, of type Logger.
 */
package unnamed;

public final class PendingRequest extends AbstractRequest {
    public Logger request;
}
