// Adapter: CapacityUtils stands for unnamed.DependencyProvider, the Function0 lambda group whose
// tags 0 to 4 are PelteLioContainer's lazies (0 RepositoryPurger, 1 LocalDataWiper,
// 2 TransferDependencies, 3 the secret store, 4 AutoLockController). DependencyProvider is final,
// so this forwards to one.
package unnamed;

public final class CapacityUtils implements FlowSource {
    public final DependencyProvider provider;

    public CapacityUtils(byte kind) {
        this.provider = new DependencyProvider(kind);
    }

    @Override
    public Object invoke() {
        return provider.invoke();
    }
}
