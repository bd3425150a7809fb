// Stand-in: on stands for the file class of androidx.compose.runtime's CompositionLocal.kt
// (CompositionLocalProvider as b).
package unnamed;

public final class on {
    private on() {
    }

    /**
     * CompositionLocalProvider(values, content): runs content with each value provided for its
     * CompositionLocal; content gets the changed bits of its own parameter slot.
     */
    public static void b(yb2[] values, n20 content, l30 composer, int changed) {
        i21 impl = (i21) composer;
        for (yb2 value : values) {
            impl.startProviders(value.local, value.value);
        }
        content.invoke(composer, (changed >> 3) & 14);
        for (int i = values.length - 1; i >= 0; i--) {
            impl.endProviders();
        }
    }
}
