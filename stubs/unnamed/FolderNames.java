// Adapter: FolderNames.isValid is the app's folder-name rule, NoteGateway.sanitizeFolderName (a
// reserved name, or a name that FileNameRules accepts), as DavFolderFetcher filters server folders.
package unnamed;

public final class FolderNames {
    private FolderNames() {
    }

    /** True when NoteGateway.sanitizeFolderName accepts the name. */
    public static boolean isValid(String name) {
        return NoteGateway.sanitizeFolderName(name) != null;
    }
}
