// Stand-in: z30 is an interface that TaskHolder implements; it has no members.
package unnamed;

public interface z30 {
}
