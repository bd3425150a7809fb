/*
 * Singleton state element whose createState yields a fresh DefaultState and whose update changes
 * nothing.
 */
package unnamed;

final class DefaultStateNode extends StateElement {
    public static final DefaultStateNode INSTANCE = new DefaultStateNode();

    @Override
    public final ElementState createState() {
        return new DefaultState();
    }

    @Override
    public final boolean equals(Object o) {
        return o == this;
    }

    @Override
    public final void consumeState(ElementState state) {
        // Nothing to update; only the state's type is checked.
        DefaultState defaultState = (DefaultState) state;
    }

    @Override
    public final int hashCode() {
        // A constant hash stays consistent with identity equality, because equal objects are the
        // same instance.
        return -659549572;
    }

    public DefaultStateNode() {}
}
