// Adapter: WebDavParser stands for DavParserKt (WebDavNoteStore imports it under this name), with
// the names that DavFolderFetcher calls its functions by.
package unnamed;

import com.peltelio.core.model.FolderMeta;
import java.util.List;
import java.util.Set;

public final class WebDavParser {
    /** DavParserKt.SPECIAL_FILES: the meta files that are never folders or notes. */
    public static final Set reservedNames = DavParserKt.SPECIAL_FILES;

    private WebDavParser() {
    }

    /** The decoded path of a URL, as WebDavNoteStore takes its listings' base: pathOf(canonicalUrl(url)). */
    public static String normalizePath(String url) {
        return DavParserKt.pathOf(DavParserKt.canonicalUrl(url));
    }

    /** The path as a collection's path: with a trailing '/'. */
    public static String asDirectory(String path) {
        return path.endsWith("/") ? path : path + "/";
    }

    /** DavParserKt.findHrefs. */
    public static List<String> parseHrefs(String xml) {
        return DavParserKt.findHrefs(xml);
    }

    /** DavParserKt.resolveUrl. */
    public static String resolveHref(String basePath, String href) {
        return DavParserKt.resolveUrl(basePath, href);
    }

    /** DavParserKt.relativePath. */
    public static String relativePath(String basePath, String path) {
        return DavParserKt.relativePath(basePath, path);
    }

    /** DavParserKt.parseFolderList: the folders of folders.json. */
    @SuppressWarnings("unchecked")
    public static List<FolderMeta> parseFolders(String json) throws WebDavException {
        return (List<FolderMeta>) DavParserKt.parseFolderList(json);
    }
}
