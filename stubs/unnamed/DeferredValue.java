// Adapter: DeferredValue stands for KeyBindingStore, the Function0 lambda group of the container's
// services, under the name that DependencyProvider builds it by.
package unnamed;

public final class DeferredValue extends KeyBindingStore {
    public DeferredValue(byte tag) {
        super(tag);
    }
}
