// Adapter: Logger stands for kotlin.jvm.functions.Function1 (the app's log sink, (String) -> Unit,
// and other one-argument lambdas); the renamed code calls invoke as log, warn and k. It extends the
// raw Function1, as R8's lambda groups do, so that an implementation also passes, unchecked, where
// Kotlin code takes a typed function such as (String) -> Unit.
package unnamed;

import kotlin.jvm.functions.Function1;

@SuppressWarnings("rawtypes")
public interface Logger extends Function1 {
    /** Function1.invoke under a renamed name. */
    default Object log(Object message) {
        return invoke(message);
    }

    /** Function1.invoke under a renamed name. */
    default Object warn(Object message) {
        return invoke(message);
    }

    /** Function1.invoke under a renamed name. */
    default Object record(Object message) {
        return invoke(message);
    }

    /** Function1.invoke under a renamed name. */
    default Object k(Object message) {
        return invoke(message);
    }
}
