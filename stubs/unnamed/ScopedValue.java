// Stand-in: ScopedValue is Compose's composition-local value as read in a scope: resolveIn gives its value there.
package unnamed;

public interface ScopedValue {
    Object resolveIn(Object scope);
}
