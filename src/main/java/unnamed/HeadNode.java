/*
 * A SentinelNode subclass whose only own behavior is printing as <Head>.
 */
package unnamed;

public final class HeadNode extends SentinelNode {
    @Override
    public final String toString() {
        return "<Head>";
    }
}
