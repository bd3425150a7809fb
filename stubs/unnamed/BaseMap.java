// Stand-in: BaseMap is the stdlib's kotlin.collections.builders.MapBuilder as its iterators read it
// (the real class keeps these fields private): the used length of its slots, the hash slot of each
// entry (negative when the slot is empty), a count of structural changes, the check that it may
// still be changed, and the removal of the entry in a slot.
package unnamed;

public abstract class BaseMap {
    /** Slots in use (MapBuilder.length). */
    public int size;
    /** Per slot: the entry's hash slot, or a negative number for an empty slot (presenceArray). */
    public int[] hashes;
    /** Structural changes so far; an iterator compares it with the count it expects. */
    public int modCount;

    /** Throws when the map has been built and is read-only (checkIsMutable). */
    public abstract void checkWritable();

    /** Removes the entry in slot index (removeEntryAt). */
    public abstract void removeAt(int index);
}
