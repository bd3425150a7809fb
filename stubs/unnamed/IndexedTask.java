// Stand-in: IndexedTask is an R8 lambda group over a LinkSource; CaseDispatcher 15 builds tag 3. No member of it is
// called.
package unnamed;

public final class IndexedTask {
    public final LinkSource source;
    public final byte tag;

    public IndexedTask(LinkSource source, byte tag) {
        this.source = source;
        this.tag = tag;
    }
}
