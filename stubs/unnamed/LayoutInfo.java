// Stand-in: LayoutInfo is the layout pass that asks a ViewHost for its wrapper (CaseDispatcher 23); no member of it is
// read.
package unnamed;

public class LayoutInfo {
}
