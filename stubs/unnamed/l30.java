// Stand-in: l30 stands for androidx.compose.runtime.Composer (Compose for Android is not served here).
package unnamed;

/**
 * The composer that composable functions receive as their last-but-one parameter. The only
 * implementation is {@link i21} (ComposerImpl); composables cast to it, as the compiled code does.
 */
public interface l30 {
}
