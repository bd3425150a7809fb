// Stand-in: the base class of PendingRequest; PendingRequest calls no member of it.
package unnamed;

public abstract class AbstractRequest {
}
