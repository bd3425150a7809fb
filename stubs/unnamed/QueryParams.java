// Adapter: QueryParams stands for io.ktor.http.ParametersBuilder as URL writing reads it: the
// names with their lists of values, in order (map), and those entries.
package unnamed;

import io.ktor.http.ParametersBuilder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class QueryParams {
    public final Map<String, List<String>> map = new LinkedHashMap<>();

    public QueryParams(ParametersBuilder parameters) {
        for (Map.Entry<String, List<String>> entry : parameters.entries()) {
            map.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
    }

    /** StringValuesBuilder.entries(): each name with its values. */
    public Set<Map.Entry<String, List<String>>> entries() {
        return map.entrySet();
    }
}
