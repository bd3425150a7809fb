// Stand-in: b3 is androidx.appcompat's BaseMenuPresenter: g is its menu, i its MenuPresenter.Callback.
package unnamed;

public class b3 {
    public zr1 g;
    public qs1 i;
}
