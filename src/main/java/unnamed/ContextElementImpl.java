/*
 * Wraps a Context as a context element under the shared static KEY. Lookup, removal and
 * combination are delegated to Delay helpers, and fold applies the given function once, to this
 * element alone.
 */
package unnamed;

public final class ContextElementImpl implements ContextElement {
    public static final ContextKeyImpl KEY = new ContextKeyImpl((byte) 23);
    public final Context context;

    public ContextElementImpl(Context context) {
        // Throws NullPointerException at once on a null context.
        context.getClass();
        this.context = context;
    }

    @Override
    public final ContextElement minusKey(ContextKey contextKey) {
        return Delay.minusKeyOf(this, contextKey);
    }

    @Override
    public final Object fold(Object obj, Function2 function2) {
        return function2.invoke(obj, this);
    }

    @Override
    public final Context get(ContextKey contextKey) {
        return Delay.getOf(this, contextKey);
    }

    @Override
    public final ContextKey getKey() {
        return KEY;
    }

    @Override
    public final Context plus(Context context) {
        return Delay.plusOf(this, context);
    }
}
