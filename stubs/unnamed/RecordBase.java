// Stand-in: the base class of LayoutCache's record; LayoutCache calls no member of it.
package unnamed;

public abstract class RecordBase {
}
