// Stand-in: ScaleContext is the density scope that a ScaleTarget applies (CaseDispatcher 12).
package unnamed;

public class ScaleContext {
    public final float density;

    public ScaleContext(float density) {
        this.density = density;
    }
}
