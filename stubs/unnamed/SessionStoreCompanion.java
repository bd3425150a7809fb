// Adapter: SessionStoreCompanion stands for the (empty) Kotlin companion object of CloudSessionStore.
package unnamed;

public final class SessionStoreCompanion {
}
