// Stand-in: ModifierEntry is one element of a Compose modifier chain; CombinedEntry is the combined (two-part) kind.
package unnamed;

public class ModifierEntry {
}
