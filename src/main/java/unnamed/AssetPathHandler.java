package unnamed;

/** Serves a path below its matcher's prefix from the APK assets, through reader. */
public final class AssetPathHandler {
    public final Object reader;

    public AssetPathHandler(AssetReader reader) {
        this.reader = reader;
    }
}
