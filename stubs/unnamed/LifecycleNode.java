// Stand-in: LifecycleNode is a Compose node with a lifecycle (a Modifier.Node-like ConstantsHolder): deactivated is
// set while the node is detached for reuse.
package unnamed;

public class LifecycleNode implements ConstantsHolder {
    public boolean deactivated;
}
