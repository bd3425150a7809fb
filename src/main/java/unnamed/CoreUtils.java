package unnamed;

import com.peltelio.core.sync.SyncSummary;

/**
 * Static helpers for URL checks and formatting, header lists, clamping, text measurement,
 * selection geometry and sync summary text.
 */
public abstract class CoreUtils {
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
