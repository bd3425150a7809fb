// Adapter: PropertyReferenceBase stands for kotlin.jvm.internal.PropertyReference1Impl (a property
// reference read from a receiver: receiver, owner class, name, signature, flags); it keeps the
// synthetic-Java-property flag (bit 2 of flags) where the renamed code reads it, and its reflected
// form as a ReflectedCallable.
package unnamed;

import kotlin.jvm.internal.PropertyReference1Impl;

public abstract class PropertyReferenceBase extends PropertyReference1Impl implements ReflectedCallable {
    /** PropertyReference's syntheticJavaProperty, which the stdlib keeps private. */
    protected final boolean syntheticJavaProperty;

    public PropertyReferenceBase(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
        this.syntheticJavaProperty = (flags & 2) == 2;
    }

    @Override
    protected ReflectedCallable getReflected() {
        return (ReflectedCallable) super.getReflected();
    }
}
