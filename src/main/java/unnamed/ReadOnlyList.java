/*
 * Base for read-only List implementations. Index-based mutators always throw
 * UnsupportedOperationException. equals, hashCode, indexOf and lastIndexOf are computed by
 * iterating this list. Iterators and subList return view objects built over this list.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class ReadOnlyList extends ReadOnlyCollectionBase implements List {

    public ReadOnlyList() {
    }

    public ReadOnlyList(int i) {
    }

    @Override
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(int index, Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any List counts, whatever its class, if it has the same size and pairwise-equal elements
        // in the same order.
        if (!(o instanceof List)) {
            return false;
        }
        Collection other = (Collection) o;
        // Sizes are compared first, so otherIterator.next() never runs past its end.
        if (this.size() == other.size()) {
            Iterator otherIterator = other.iterator();
            Iterator thisIterator = this.iterator();
            do {
                if (!thisIterator.hasNext()) {
                    return true;
                }
            } while (Checks.equal(thisIterator.next(), otherIterator.next()));
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Iterator iterator = this.iterator();
        int hash = 1;
        while (iterator.hasNext()) {
            Object element = iterator.next();
            // Same formula as java.util.List.hashCode, so equal lists of other classes hash the
            // same. For [1, 2]: 1*31+1 = 32, then 32*31+2 = 994.
            hash = hash * 31 + (element != null ? element.hashCode() : 0);
        }
        return hash;
    }

    @Override
    public int indexOf(Object o) {
        Iterator iterator = this.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            if (Checks.equal(iterator.next(), o)) {
                return index;
            }
            index++;
        }
        // -1 when no element matches.
        return -1;
    }

    @Override
    public Iterator iterator() {
        return new ReadOnlyIterator(this, (byte) 0);
    }

    @Override
    public int lastIndexOf(Object o) {
        // Starts after the last element and walks backward. After previous() returns a match,
        // nextIndex() is that element's index: for [a, b, a], lastIndexOf(a) gives 2.
        ListIterator iterator = this.listIterator(this.size());
        while (iterator.hasPrevious()) {
            if (Checks.equal(iterator.previous(), o)) {
                return iterator.nextIndex();
            }
        }
        return -1;
    }

    @Override
    public ListIterator listIterator() {
        return new ReadOnlyListIterator(this, 0);
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        // A view over [fromIndex, toIndex) of this list.
        return new ReadOnlySubList(this, fromIndex, toIndex);
    }

    @Override
    public ListIterator listIterator(int index) {
        return new ReadOnlyListIterator(this, index);
    }
}
