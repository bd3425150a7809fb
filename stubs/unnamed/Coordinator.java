// Stand-in: Coordinator is Compose's NodeCoordinator as alignment lines read it: wrapped is the next coordinator
// outward, x and y its position in that one, lines the alignment lines it provides.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class Coordinator {
    public Coordinator wrapped;
    public int x;
    public int y;
    public final Map<LineKey, Integer> lines = new LinkedHashMap<>();
}
