/*
 * Immutable pairing of an InputPolicy with the PolicyFilter that goes with it.
 */
package unnamed;

public final class ComponentPair {
    public final InputPolicy node;
    public final PolicyFilter filter;

    public ComponentPair(InputPolicy node, PolicyFilter policyFilter) {
        this.node = node;
        this.filter = policyFilter;
    }
}
