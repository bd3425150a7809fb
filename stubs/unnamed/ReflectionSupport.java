// Adapter: ReflectionSupport stands for kotlin.jvm.internal.Reflection, whose factory is the
// stdlib's ReflectionFactory when kotlin-reflect is absent, as it is here (the stdlib keeps its
// field private).
package unnamed;

import kotlin.jvm.internal.ReflectionFactory;

public final class ReflectionSupport {
    private ReflectionSupport() {
    }

    public static final ReflectionFactory factory = new ReflectionFactory();
}
