// Stand-in: ValueHolder is a holder of one current value (a Compose State as the renamed code uses
// it: read through getValue()).
package unnamed;

public interface ValueHolder {
    Object getValue();
}
