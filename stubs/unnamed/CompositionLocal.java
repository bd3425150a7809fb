// Stand-in: CompositionLocal stands for androidx.compose.runtime.CompositionLocal.
package unnamed;

import java.util.function.Function;

/**
 * A key for a value that a composable provides to the content it calls
 * ({@link i21#startProviders}) and that content reads with {@link i21#j}.
 */
public final class CompositionLocal {
    private final String name;
    private final Function<i21, Object> defaultValue;

    /** defaultValue gives the value read where no caller provided one (it may throw). */
    public CompositionLocal(String name, Function<i21, Object> defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    Object defaultValue(i21 composer) {
        return defaultValue.apply(composer);
    }

    @Override
    public String toString() {
        return "CompositionLocal(" + name + ")";
    }
}
