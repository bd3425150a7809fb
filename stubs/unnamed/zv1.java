// Stand-in: zv1 stands for androidx.compose.runtime.MutableState.
package unnamed;

/** A State whose value can be set; setting a different value recomposes its readers. */
public interface zv1 extends gt2 {
    void setValue(Object value);
}
