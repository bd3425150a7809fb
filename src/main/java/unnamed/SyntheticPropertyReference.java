/*
 * Property reference without a receiver that resolves to itself as its reflected form. Invoking it
 * always ends in an exception: UnsupportedOperationException for a synthetic Java property,
 * ReflectionUnavailableError when reflection resolves to this same object, or the throw in
 * invokeGetter.
 */
package unnamed;

public class SyntheticPropertyReference extends PropertyReferenceBase implements PropertyRef, Logger {
    public SyntheticPropertyReference(Class jClass, String str, String str2, int i) {
        super(ReferenceDefaults.noReceiver, jClass, str, str2, i);
    }

    @Override
    public final ReflectedCallable computeReflected() {
        ReflectionSupport.factory.getClass();
        return this;
    }

    public Object invokeGetter(Object obj) {
        throwIfSynthetic();
        throw null;
    }

    @Override
    public final Object invoke(Object obj) {
        return invokeGetter(obj);
    }

    public final void throwIfSynthetic() {
        if (syntheticJavaProperty) {
            throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980");
        }
        // If reflection resolved to another reference, the same check repeats on that reference.
        ReflectedCallable reflected = getReflected();
        if (reflected == this) {
            throw new ReflectionUnavailableError("Kotlin reflection implementation is not found at runtime. Make sure you have kotlin-reflect.jar in the classpath");
        }
        ((SyntheticPropertyReference) ((PropertyRef) reflected)).throwIfSynthetic();
    }
}
