// Stand-in: SavedStateOwner is androidx.savedstate's SavedStateRegistryOwner, the owner a view tree keeps
// as tag view_tree_saved_state_registry_owner; no member of it is called.
package unnamed;

public interface SavedStateOwner {
}
