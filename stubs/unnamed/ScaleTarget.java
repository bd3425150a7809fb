// Stand-in: ScaleTarget takes the density of a ScaleContext (CaseDispatcher 12).
package unnamed;

public interface ScaleTarget {
    void applyDensity(ScaleContext context);
}
