// Stand-in: uv1 stands for androidx.collection.MutableScatterSet: a mutable set; a is add.
package unnamed;

import java.util.HashSet;

public final class uv1 {
    private final HashSet<Object> elements = new HashSet<>();

    /** add: true if the element was not in the set yet. */
    public boolean a(Object element) {
        return elements.add(element);
    }
}
