// Adapter: jk1 stands for kotlin.Lazy.
package unnamed;

import kotlin.Lazy;

public interface jk1 extends Lazy<Object> {
}
