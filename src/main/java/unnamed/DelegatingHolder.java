/*
 * Holds one DelegateTarget in a final field while implementing DelegateOwner.
 */
package unnamed;

public final class DelegatingHolder implements DelegateOwner {

    public final DelegateTarget delegate;

    public DelegatingHolder(DelegateTarget delegate) {
        this.delegate = delegate;
    }
}
