// Adapter: PendingStoreCompanion stands for the (empty) Kotlin companion object of OidcPendingStore.
package unnamed;

public final class PendingStoreCompanion {
}
