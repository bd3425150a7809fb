// Stand-in: InsetsSide is an insets type with its two rulers: start (where its insets begin) and end.
package unnamed;

public class InsetsSide extends InsetsType {
    public final InsetsTable.Ruler start;
    public final InsetsTable.Ruler end;

    public InsetsSide(String name, InsetsTable.Ruler start, InsetsTable.Ruler end) {
        super(name);
        this.start = start;
        this.end = end;
    }
}
