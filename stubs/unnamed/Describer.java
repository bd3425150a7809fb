// Adapter: Describer stands for kotlin.jvm.internal.Reflection, whose instance the renamed code null-checks before DescriberUtil.describe.
package unnamed;

public final class Describer {
    public static final Describer INSTANCE = new Describer();

    private Describer() {
    }
}
