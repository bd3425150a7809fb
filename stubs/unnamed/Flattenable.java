// Stand-in: Flattenable is a composite whose children can be inlined into an enclosing one.
package unnamed;

import java.util.List;

public interface Flattenable {
    /** The children, in order. */
    List getChildren();
}
