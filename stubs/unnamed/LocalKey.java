// Stand-in: LocalKey is Compose's CompositionLocal as the renamed code uses it: a key whose value
// falls back to its default factory when nothing provides one.
package unnamed;

import kotlin.jvm.functions.Function0;

public class LocalKey {
    private final Function0<?> defaultFactory;

    public LocalKey(Function0<?> defaultFactory) {
        this.defaultFactory = defaultFactory;
    }

    /** The value when nothing provides one: the default factory's result. */
    public Object getDefaultValue() {
        return defaultFactory.invoke();
    }
}
