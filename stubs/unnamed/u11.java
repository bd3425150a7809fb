// Adapter: u11 stands for kotlin.Function<Boolean>, the action of an accessibility action.
package unnamed;

import kotlin.Function;

public interface u11 extends Function<Boolean> {
}
