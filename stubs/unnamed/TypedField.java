// Adapter: TypedField stands for kotlin.jvm.internal.PropertyReference0 (a property reference bound
// to a receiver: receiver, owner class, name, signature, flags).
package unnamed;

import kotlin.jvm.internal.PropertyReference0;

public abstract class TypedField extends PropertyReference0 implements FieldValue {
    public TypedField(Object receiver, Class<?> owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
