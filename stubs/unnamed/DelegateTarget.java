// Stand-in: the delegate that DelegatingHolder holds; no member is called.
package unnamed;

public interface DelegateTarget {
}
