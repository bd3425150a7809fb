// Stand-in: InsetsState is one insets type's current values: the start and end insets, whether it is visible, and,
// while it animates, the animation's start and end rulers with their insets.
package unnamed;

public class InsetsState {
    public Object startValue;
    public Object endValue;
    public final x42 visible = ek1.z(Boolean.FALSE);
    public InsetsTable.Ruler animStart;
    public Object animStartValue;
    public InsetsTable.Ruler animEnd;
    public Object animEndValue;
}
