/*
 * Keeps the default folder "随笔" present and live in folder lists, and compares folder names by a
 * normalized key. Names are trimmed, blank or null names become "随笔", and
 * FileNameRules.toSearchKey produces the key. ensureDefaultFolder and updateDefaultFolderTime
 * never modify the input: they return a new list, or the input itself when nothing changes.
 */
package unnamed;

import com.peltelio.core.model.FolderMeta;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class FolderMetaUtils {

    public static final List<String> DEFAULT_FOLDERS = CollectionHelpers.listOf(new String[]{"随笔", "拖拽收集"});

    /**
     * Finds the first entry whose name matches the default. With no match, a new default folder is
     * appended. A deleted match is replaced, in a copied list, by FolderMeta.copy(..., 7).
     */
    public static List ensureDefaultFolder(List list) {
        Iterator it = list.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            }
            if (isSameFolderName(((FolderMeta) it.next()).name, "随笔")) {
                break;
            }
            i++;
        }
        if (i < 0) {
            return CollectionsKt.plus(list, new FolderMeta("随笔", 0L, false, 2));
        }
        if (((FolderMeta) list.get(i)).deleted) {
            ArrayList arrayList = new ArrayList(list);
            arrayList.set(i, FolderMeta.copy((FolderMeta) list.get(i), null, null, 0L, 7));
            return arrayList;
        }
        return list;
    }

    /**
     * A null name counts as empty, and the search key of the trimmed name is looked up in
     * FileNameRules.DROP_NAMES.
     */
    public static boolean isReservedName(String str) {
        char[] invalidChars = FileNameRules.INVALID_FILENAME_CHARS;
        String trimmed = str != null ? StringUtils.trim(str).toString() : null;
        String name = trimmed == null ? "" : trimmed;
        return FileNameRules.DROP_NAMES.contains(FileNameRules.toSearchKey(StringUtils.trim(name).toString()));
    }

    public static String normalizeName(String str) {
        char[] invalidChars = FileNameRules.INVALID_FILENAME_CHARS;
        String trimmed = str != null ? StringUtils.trim(str).toString() : null;
        return FileNameRules.toSearchKey(trimmed == null ? "" : trimmed);
    }

    public static String nameOrDefault(String str) {
        String trimmed = str != null ? StringUtils.trim(str).toString() : null;
        String str2 = trimmed != null ? trimmed : "";
        return str2.length() == 0 ? "随笔" : str2;
    }

    /**
     * For example, null and " 随笔 " both normalize to the key of "随笔", so they match.
     */
    public static boolean isSameFolderName(String str, String str2) {
        return normalizeName(nameOrDefault(str)).equals(normalizeName(nameOrDefault(str2)));
    }

    /**
     * Unlike isSameFolderName, a blank name is not mapped to the default here. A deleted default
     * folder is copied with the later time: j=500 and updatedAt=800 give 800.
     */
    public static ArrayList updateDefaultFolderTime(List list, long j) {
        ArrayList arrayList = new ArrayList(CollectionHelpers.collectionSizeOrDefault(list, 10));
        for (FolderMeta folderMeta : (List<FolderMeta>) list) {
            if (normalizeName(folderMeta.name).equals(normalizeName("随笔")) && folderMeta.deleted) {
                folderMeta = FolderMeta.copy(folderMeta, "随笔", null, Math.max(j, folderMeta.updatedAt), 2);
            }
            arrayList.add(folderMeta);
        }
        return arrayList;
    }
}
