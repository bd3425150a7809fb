// Stand-in: PropertyKeys holds the Compose semantics keys that CaseDispatcher sets: HANDLE, the selection handle.
package unnamed;

public final class PropertyKeys {
    public static final PropertyKey HANDLE = new PropertyKey("SelectionHandleInfo");

    private PropertyKeys() {
    }
}
