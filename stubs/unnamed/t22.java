// Stand-in: t22 is the sizes argument of an s22 stage (no member of it is called).
package unnamed;

public abstract class t22 {
}
