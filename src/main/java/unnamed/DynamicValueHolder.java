/*
 * Property delegate that reads through to a ValueState on every access and never caches a value.
 * Two holders are equal only when they wrap the very same state object; hashCode uses the state's
 * own hashCode, which identical states always share.
 */
package unnamed;

public final class DynamicValueHolder implements PropertyDelegate {
    public final ValueState state;

    public DynamicValueHolder(ValueState valueState) {
        this.state = valueState;
    }

    @Override
    public final Object getValue(PropertyRef thisRef) {
        return this.state.getValue();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DynamicValueHolder)) {
            return false;
        }
        DynamicValueHolder dynamicValueHolder = (DynamicValueHolder) other;
        return this.state == dynamicValueHolder.state;
    }

    @Override
    public final int hashCode() {
        return this.state.hashCode();
    }

    @Override
    public final String toString() {
        return "DynamicValueHolder(state=" + this.state + ")";
    }
}
