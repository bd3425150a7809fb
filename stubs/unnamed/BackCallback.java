// Stand-in: BackCallback is what appcompat's delegate hands to the platform back dispatcher
// (AppCompatDelegateImpl::onBackPressed): the code run on a back gesture.
package unnamed;

public interface BackCallback {
    void onBackPressed();
}
