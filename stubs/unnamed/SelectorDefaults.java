// Stand-in: SelectorDefaults holds ZeroCornerSize of androidx.compose.foundation.shape, a corner
// with no rounding.
package unnamed;

public final class SelectorDefaults {
    public static final SelectorMode zero = new SelectorMode() {
        @Override
        public String toString() {
            return "ZeroCornerSize";
        }
    };

    private SelectorDefaults() {
    }
}
