/*
 * A composite node whose children list is built once, in the constructor. A child that is itself a
 * FlattenedCompositeNode adds its own children instead of itself. This goes one level deep,
 * because those lists were already flattened when they were built.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Composite node that inlines the children of nested FlattenedCompositeNode instances.
 */
public final class FlattenedCompositeNode extends CompositeNode implements Flattenable {

    public final ArrayList children;

    public FlattenedCompositeNode(List<? extends CompositeNode> children) {
        ArrayList<CompositeNode> result = new ArrayList<>();
        for (CompositeNode child : children) {
            // Example: children [a, F(b, c), d] become [a, b, c, d].
            if (child instanceof FlattenedCompositeNode flattened) {
                CollectionsKt.addAll(result, ((Flattenable) flattened).getChildren());
            } else {
                result.add(child);
            }
        }
        this.children = result;
    }

    @Override
    public final List getChildren() {
        return this.children;
    }
}
