// Adapter: ConfigValues.LEVEL stands for kotlinx.coroutines' flow concurrency level, FlowKt.DEFAULT_CONCURRENCY (the
// system property kotlinx.coroutines.flow.defaultConcurrency, 16 unless set).
package unnamed;

import kotlinx.coroutines.flow.FlowKt;

public final class ConfigValues {
    public static final int LEVEL = FlowKt.getDEFAULT_CONCURRENCY();

    private ConfigValues() {
    }
}
