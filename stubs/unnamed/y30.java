// Stand-in: y30 is Compose's CompositionImpl as its snapshot read observer uses it: u records that the
// composition read a value (recordReadOf).
package unnamed;

public interface y30 {
    /** recordReadOf: the composition read value during its pass. */
    void u(Object value);
}
