// Stand-in: ek1 stands for androidx.compose.runtime.SnapshotStateKt.
package unnamed;

public final class ek1 {
    private ek1() {
    }

    /** mutableStateOf(value) (structural equality policy). */
    public static x42 z(Object value) {
        return new x42(value);
    }
}
