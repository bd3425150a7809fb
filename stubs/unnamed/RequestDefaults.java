// Stand-in: RequestDefaults is a library value that ValueTransformer takes as input; no member of it is read.
package unnamed;

public class RequestDefaults {
}
