package unnamed;

import com.peltelio.core.sync.SyncSummary;

import java.util.Locale;

/**
 * Static helpers for URL checks and formatting, header lists, clamping, text measurement,
 * selection geometry and sync summary text.
 */
public abstract class CoreUtils {
    /**
     * Returns null only for an accepted https URL; every other outcome is an error code string.
     */
    public static String validateHttpUrl(String input) {
        input.getClass();
        String urlStr = StringUtils.trim(input).toString();
        // Input without "://" is rejected before parsing, so "example.com" gives "invalid_url".
        if (StringUtils.contains(urlStr, "://", false)) {
            for (int i = 0; i < urlStr.length(); i++) {
                // Any unsafe character rejects the whole input before the parser sees it.
                if (StringTable.isUnsafeChar(urlStr.charAt(i))) {
                    return "invalid_url";
                }
            }
            ParsedUrl parsed;
            // Parser exceptions become "invalid_url" instead of reaching the caller.
            try {
                parsed = Urls.parse(urlStr).build();
            } catch (Exception e) {
                return "invalid_url";
            }
            String host = parsed.host;
            String schemeRaw = parsed.scheme.name;
            // Locale.ROOT keeps the lowercasing independent of the device locale.
            String scheme = schemeRaw.toLowerCase(Locale.ROOT);
            scheme.getClass();
            if (StringUtils.isEmpty(scheme)) {
                return "invalid_url";
            }
            if (scheme.equals("https") || scheme.equals("http")) {
                if (StringUtils.isEmpty(host)) {
                    return "invalid_url";
                }
                String username = parsed.username;
                if (username != null && username.length() != 0) {
                    return "userinfo_not_allowed";
                }
                String password = parsed.password;
                if (password != null && password.length() != 0) {
                    return "userinfo_not_allowed";
                }
                // Plain http passes every other check and still gets "https_required".
                if (scheme.equals("https")) {
                    return null;
                }
                if (!scheme.equals("http")) {
                    return "unsupported_scheme";
                }
                return "https_required";
            }
            return "unsupported_scheme";
        }
        return "invalid_url";
    }

    /**
     * Order of precedence: error, offline, missing credentials, locked state, then the normal
     * counts.
     */
    public static String describeSyncSummary(SyncSummary summary) {
        String err = summary.error;
        if (err != null) {
            return "同步失败：".concat(err);
        }
        SyncBlockReason blocked = summary.blocked;
        if (blocked == SyncBlockReason.OFFLINE) {
            return "当前离线，联网后会自动同步";
        }
        if (blocked == SyncBlockReason.NO_CREDENTIALS) {
            return "尚未配置 WebDAV 服务器";
        }
        boolean e2eeLocked = summary.e2eeLocked;
        // Any locked condition switches to the short message, which shows only the downloaded and
        // waiting counts.
        boolean isLockedOp = (e2eeLocked || summary.lockedSkipped > 0 ) ? true : false;
        if (blocked == SyncBlockReason.E2EE_MARKER) {
            isLockedOp = true;
        }
        if (isLockedOp) {
            int n = summary.lockedSkipped;
            String lockedAssetsWaiting = "";
            if (summary.lockedAssetsPending) {
                lockedAssetsWaiting = "（含待同步图片）";
            }
            StringBuilder sbLocked = StringBuilderUtil.startParts("已下载 ", summary.downloaded, " 条；", n, " 条改动待解锁后上传");
            sbLocked.append(lockedAssetsWaiting);
            return sbLocked.toString();
        }

        StringBuilder sb = StringBuilderUtil.startParts("同步完成：下载 ", summary.downloaded, "，上传 ");
        sb.append(summary.uploaded);
        if (summary.conflicts > 0) {
            sb.append("，冲突 ");
            sb.append(summary.conflicts);
        }
        if (summary.trashedByRemoteDeletion > 0) {
            sb.append("，远端删除→回收站 ");
            sb.append(summary.trashedByRemoteDeletion);
        }
        if (summary.purged > 0) {
            sb.append("，清理 ");
            sb.append(summary.purged);
        }
        // Images count downloads plus uploads; zero counts are left out, except downloaded and
        // uploaded.
        int imgCount = summary.assetsDownloaded + summary.assetsUploaded;
        if (imgCount > 0) {
            sb.append("，图片 ");
            sb.append(imgCount);
        }
        if (summary.foldersHidden > 0) {
            sb.append("，隐藏目录 ");
            sb.append(summary.foldersHidden);
        }
        if (summary.deletedSkipped) {
            sb.append("（删除判定跳过：");
            sb.append(summary.deletedSkipReason);
            sb.append("）");
        }
        return sb.toString();
    }
}
