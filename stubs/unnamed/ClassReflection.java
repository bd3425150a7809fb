// Adapter: ClassReflection.of(cls) is kotlin's Reflection.getOrCreateKotlinClass(cls); simpleName()
// is KClass.getSimpleName().
package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ClassReflection {
    private final KClass<?> kotlinClass;

    private ClassReflection(KClass<?> kotlinClass) {
        this.kotlinClass = kotlinClass;
    }

    public static ClassReflection of(Class<?> cls) {
        return new ClassReflection(Reflection.getOrCreateKotlinClass(cls));
    }

    public String simpleName() {
        return kotlinClass.getSimpleName();
    }
}
