// Stand-in: w92 is androidx.lifecycle's Observer: f = onChanged.
package unnamed;

public interface w92 {
    void f(Object value);
}
