// Stand-in: RequesterNode is Compose's BringIntoViewRequester node: bringIntoView hands the bounds to the responder
// above it (the scrolling parent), if there is one.
package unnamed;

public class RequesterNode extends AttachableNode {
    /** The parent that scrolls a child's bounds into view. */
    public interface Responder {
        void bringChildIntoView(Bounds bounds);
    }

    public volatile Responder responder;

    public void bringIntoView(Bounds bounds) {
        Responder parent = responder;
        if (parent != null) {
            parent.bringChildIntoView(bounds);
        }
    }
}
