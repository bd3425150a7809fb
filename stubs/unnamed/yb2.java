// Stand-in: yb2 stands for androidx.compose.runtime.ProvidedValue, a CompositionLocal with the
// value that CompositionLocalProvider (on.b) provides for it.
package unnamed;

public final class yb2 {
    public final CompositionLocal local;
    public final Object value;

    public yb2(CompositionLocal local, Object value) {
        this.local = local;
        this.value = value;
    }
}
