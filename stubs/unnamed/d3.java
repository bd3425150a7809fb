// Stand-in: d3 stands for the class of androidx.compose.runtime.Composer.Companion.Empty.
package unnamed;

/** The value an empty slot reads as (see {@link i21#L()}). One instance: {@link j30#a}. */
public final class d3 {
    static final d3 INSTANCE = new d3();

    private d3() {
    }

    @Override
    public String toString() {
        return "Empty";
    }
}
