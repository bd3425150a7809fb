// Stand-in: ScopeHolder holds the scope that ScopedValues are resolved in (CaseDispatcher 5).
package unnamed;

public class ScopeHolder {
    public final Object scope;

    public ScopeHolder(Object scope) {
        this.scope = scope;
    }
}
