// Stand-in: MultiMap is a builder of names with lists of values (the URL parameters of the renamed
// code): its entries, and put to set a name's list.
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface MultiMap {
    Set<Map.Entry<String, List<String>>> entries();

    void put(String name, List values);
}
