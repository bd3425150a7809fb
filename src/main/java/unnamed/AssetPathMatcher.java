package unnamed;

/** One path prefix of AssetLoader and the handler that serves it. */
public final class AssetPathMatcher {
    public final String pathPrefix;
    public final AssetPathHandler handler;

    public AssetPathMatcher(String pathPrefix, AssetPathHandler handler) {
        this.pathPrefix = pathPrefix;
        this.handler = handler;
    }
}
