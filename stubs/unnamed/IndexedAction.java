// Stand-in: IndexedAction is an R8 lambda group of draws; tag 22 is the border's no-border draw: the content only,
// with nothing added.
package unnamed;

public final class IndexedAction implements CacheScope.Drawer {
    public final byte tag;

    public IndexedAction(byte tag) {
        this.tag = tag;
    }

    @Override
    public void draw(PaintScope scope) {
        if (tag != 22) {
            throw new IllegalArgumentException("IndexedAction: unknown tag " + tag);
        }
    }
}
