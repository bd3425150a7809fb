// Stand-in: HeaderListBuilder is OkHttp's Headers.Builder (not served here): the names and values
// collected so far in one flat list, each name followed by its value.
package unnamed;

import java.util.ArrayList;

public final class HeaderListBuilder {
    public final ArrayList<String> namesAndValues = new ArrayList<>(20);
}
