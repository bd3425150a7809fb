// Stand-in: ResourceItem is a value that may name an Android resource: an Integer value is a string resource id,
// anything else stands for itself.
package unnamed;

public class ResourceItem {
    public final Object value;

    public ResourceItem(Object value) {
        this.value = value;
    }
}
