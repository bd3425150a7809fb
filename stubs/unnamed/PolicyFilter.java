// Stand-in: the filter that ComponentPair holds beside an InputPolicy; no member is called.
package unnamed;

public interface PolicyFilter {
}
