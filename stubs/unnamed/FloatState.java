// Stand-in: FloatState is Compose's mutable float state (what mutableFloatStateOf returns): it holds
// one float, starting at the value it is built with.
package unnamed;

public final class FloatState implements gt2 {
    private volatile float value;

    public FloatState(float value) {
        this.value = value;
    }

    public float getFloatValue() {
        return value;
    }

    public void setFloatValue(float value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
