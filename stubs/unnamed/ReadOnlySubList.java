// Stand-in: ReadOnlySubList is kotlin.collections.AbstractList's SubList: a read-only view of
// list[fromIndex, toIndex), with the range checked when the view is made.
package unnamed;

public final class ReadOnlySubList extends ReadOnlyList {
    private final ReadOnlyList list;
    private final int fromIndex;
    private final int size;

    public ReadOnlySubList(ReadOnlyList list, int fromIndex, int toIndex) {
        int listSize = list.size();
        if (fromIndex < 0 || toIndex > listSize) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + listSize);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
        this.list = list;
        this.fromIndex = fromIndex;
        this.size = toIndex - fromIndex;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        return list.get(fromIndex + index);
    }

    @Override
    public int getSize() {
        return size;
    }
}
