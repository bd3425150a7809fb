// Stand-in: ScopeNode is the layout node a ruler scope belongs to: its coordinates, and its root, whose observer
// hears that ruler values changed.
package unnamed;

public class ScopeNode {
    /** Told when the rulers that a node provides change. */
    public interface Observer {
        void onChanged();
    }

    public final Coordinates coordinates = new Coordinates();
    public ScopeNode parent;
    public Observer observer;

    public Coordinates coordinates() {
        return coordinates;
    }

    public ScopeNode root() {
        ScopeNode node = this;
        while (node.parent != null) {
            node = node.parent;
        }
        return node;
    }
}
