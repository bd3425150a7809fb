// Stand-in: ValueRef is a mutable holder of one value (kotlin.jvm.internal.Ref.ObjectRef, whose field is here named value).
package unnamed;

public final class ValueRef {
    public Object value;

    public ValueRef(Object value) {
        this.value = value;
    }
}
