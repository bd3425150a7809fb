// Stand-in: the base class of HeadNode, a list sentinel with no contents of its own.
package unnamed;

public abstract class SentinelNode {
}
