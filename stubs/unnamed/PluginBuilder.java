// Stand-in: PluginBuilder is a client plugin's builder: whether it is enabled and the hooks it installs.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class PluginBuilder {
    public boolean enabled = true;
    public final List<Hook> hooks = new ArrayList<>();
}
