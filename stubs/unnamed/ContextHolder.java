// Stand-in: ContextHolder is the type of a local that ResultContinuation's owner spills into its frame; no member is used.
package unnamed;

public interface ContextHolder {
}
