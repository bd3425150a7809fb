/*
 * A field reference whose get depends on kind. Kind 0 returns the simple class name of the
 * receiver, and any other kind returns the receiver's value as a ValueHolder. invoke returns what
 * get returns, and reflected returns this object.
 */
package unnamed;

public final class TypedFieldReader extends TypedField implements FieldReader {

    public final byte kind;

    public TypedFieldReader(Object field, Class<?> clazz, String name, String ownerType, int typeId, byte kind) {
        super(field, clazz, name, ownerType, typeId);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return get();
    }

    @Override
    public final FieldValue reflected() {
        return this;
    }

    @Override
    public final Object get() {
        byte b = this.kind;
        Object fieldObj = this.receiver;
        switch (b) {
            case 0:
                return fieldObj.getClass().getSimpleName();
            case 1:
                return ((ValueHolder) fieldObj).getValue();
            default:
                // For a receiver that is not a ValueHolder, every kind except 0 fails with a
                // ClassCastException.
                return ((ValueHolder) fieldObj).getValue();
        }
    }
}
