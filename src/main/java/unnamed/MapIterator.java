/*
 * Base iterator over a BaseMap kept untyped in map. index walks the slots, lastReturned is the
 * slot last handed out or -1, and expectedModCount is the modCount last agreed on. remove checks
 * that count first and resyncs it after deleting.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

public abstract class MapIterator {
    public int index;
    public int lastReturned;
    public int expectedModCount;
    public Object map;

    public MapIterator() {
        // The no-argument constructor creates the shared Registry if none exists yet.
        if (Registry.instance == null) {
            Registry.instance = new Registry();
        }
    }

    // Table read: the fields hold the vtable size (expectedModCount), its start (lastReturned) and the buffer (map).
    public int readShort(int offset) {
        if (offset < expectedModCount) {
            return ((ByteBuffer) map).getShort(lastReturned + offset);
        }
        // Offsets at or beyond the size read as 0 instead of touching the buffer.
        return 0;
    }

    public void checkModCount() {
        BaseMap map = (BaseMap) this.map;
        if (map.modCount != expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    /** Skips slots whose hash marks them as empty. */
    public void advanceToSet() {
        while (true) {
            int index = this.index;
            BaseMap map = (BaseMap) this.map;
            // Stops on the first slot with a non-negative hash, or at size when none is left.
            if (index >= map.size || map.hashes[index] >= 0) {
                return;
            }
            index++;
            this.index = index;
        }
    }

    public boolean hasNext() {
        return index < ((BaseMap) map).size;
    }

    public void remove() {
        BaseMap map = (BaseMap) this.map;
        checkModCount();
        if (lastReturned != -1) {
            map.checkWritable();
            map.removeAt(lastReturned);
            this.lastReturned = -1;
            // Adopting the map's new modCount keeps this iterator's own removal from failing the
            // next check, and the -1 makes a second remove without next() fail.
            expectedModCount = map.modCount;
            return;
        }
        DebugLog.illegalState("Call next() before removing element from the iterator.");
    }

    // Leaves the registry untouched.
    public MapIterator(int i) {}
}
