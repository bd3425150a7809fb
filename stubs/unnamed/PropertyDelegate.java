// Stand-in: PropertyDelegate is Compose's ValueHolder of a CompositionLocal: it reads the current
// value for a property.
package unnamed;

public interface PropertyDelegate {
    Object getValue(PropertyRef thisRef);
}
