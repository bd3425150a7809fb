// Stand-in: gt2 stands for androidx.compose.runtime.State.
package unnamed;

/** A value that compositions read; reading it during a pass subscribes that composition. */
public interface gt2 {
    Object getValue();
}
