// Stand-in: NamespaceBindingUtil is an R8 lambda group; TaggedHolder 5 builds tag 1. No member of it is called.
package unnamed;

public final class NamespaceBindingUtil {
    public final byte tag;

    public NamespaceBindingUtil(byte tag) {
        this.tag = tag;
    }
}
