// Stand-in: the interface of DelegatingHolder, a holder of a delegate; it has no members.
package unnamed;

public interface DelegateOwner {
}
