// Stand-in: PluginConfig is a library value that ValueTransformer takes as input; no member of it is read.
package unnamed;

public class PluginConfig {
}
