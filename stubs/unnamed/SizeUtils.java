// Stand-in: SizeUtils holds the invalidation a clickable node asks for when what it reports changed
// (Compose's invalidateSemantics on a DelegatableNode); R8 merged into it ktor's Source.readAvailable(ByteBuffer).
package unnamed;

public final class SizeUtils {
    private SizeUtils() {
    }

    /** Marks node's reported state out of date; its owner reads it again on the next pass. */
    public static void invalidate(SelectableLabelNode node) {
        node.invalidations++;
    }

    /**
     * ktor's Source.readAvailable(ByteBuffer), which R8 merged in here: reads at most the buffer's
     * remaining space from source into it; the count read, or -1 when source is exhausted.
     */
    public static int readAvailable(ByteSource source, java.nio.ByteBuffer destination) {
        if (source.isExhausted()) {
            return -1;
        }
        byte[] bytes = new byte[destination.remaining()];
        int read = source.readInto(bytes, 0, bytes.length);
        if (read > 0) {
            destination.put(bytes, 0, read);
        }
        return read;
    }
}
