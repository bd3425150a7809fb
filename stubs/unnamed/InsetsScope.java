// Stand-in: InsetsScope is Compose's RulerScope for the window insets: the node it provides for, whether it is
// active, the node's origin (packed int offset, or the 9223372034707292159 sentinel before the first pass) and size,
// and the ruler positions put into it.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class InsetsScope {
    public final ScopeNode node;
    public boolean active;
    public long origin = 9223372034707292159L;
    public long size;
    public final Map<Object, Integer> positions = new LinkedHashMap<>();

    public InsetsScope(ScopeNode node) {
        this.node = node;
    }

    public void put(Object ruler, int position) {
        positions.put(ruler, position);
    }
}
