// Stand-in: HeapRef is the type of heap (kotlinx's ThreadSafeHeap) that a delayed task's heap reference may point to.
package unnamed;

public interface HeapRef {
}
