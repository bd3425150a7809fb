package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;

/**
 * size() is final and always delegates to computeSize(), so subclasses give their count there.
 */
public abstract class SizedCollection extends AbstractCollection implements Collection, mh1 {
    public abstract int computeSize();

    @Override
    public final int size() {
        return computeSize();
    }
}
