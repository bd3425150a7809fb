/*
 * Mutable record that holds a timestamp, an index and an active flag.
 */
package unnamed;

public final class LayoutCache extends RecordBase {
    public long timestamp;
    public int index;
    public boolean isActive;
}
