/*
 * Collects the user's private stickers from the messenger's sticker manager into one list, with a
 * settings entry first and the rest sorted oldest first by file timestamp, and tracks sticker
 * downloads in flight. Two static maps, shared by every instance and by the static helpers, map a
 * file id to the request id of its pending preview or full download. The put methods add entries,
 * and the reverse lookups scan values to find which file a request belongs to.
 * removePendingDownload clears that entry and notifies StickerLoader. ZoomFile objects fetched
 * from the file content manager are released with destroyFileObject once read.
 */
package us.zoom.zmsg.sticker;

import android.content.Context;
import android.util.SparseIntArray;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.BitmapUtil;
import us.zoom.libtools.utils.NetworkUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.zmsg.cmmlib.CmmTime;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.mgr.MMPrivateStickerMgr;
import us.zoom.zmsg.util.ImHelper;

public class StickerManager {

    private static final String TAG = "StickerManager";

    public static final int VIEW_TYPE_SETTING = 1;
    public static final int VIEW_TYPE_STICKER = 2;
    public static final int MAX_COUNT = 50;
    public static final int ITEM_HEIGHT = 70;
    /**
     * 8 * 1024 * 1024 = 8,388,608 bytes, that is 8 MiB.
     */
    public static final int MAX_FILE_SIZE = 8 * 1024 * 1024;

    private List<Sticker> stickers = new ArrayList<>();
    /**
     * Read by getStickerCount; SparseIntArray.get returns 0 for a type with no entry.
     */
    private SparseIntArray stickerCounts = new SparseIntArray();

    private final Context context;
    private final MessengerInstance msgApp;

    /**
     * Keyed by file id, with the request id as value, so a file has at most one pending preview
     * request; a later put for the same file overwrites the earlier request id.
     */
    private static Map<String, String> previewReqIds = new HashMap<>();
    private static Map<String, String> localReqIds = new HashMap<>();

    public StickerManager(Context context, MessengerInstance msgApp) {
        this.context = context;
        this.msgApp = msgApp;
        initialize();
    }

    @Nullable
    public static String getPreviewFileIdByReqId(String reqId) {
        // Scans the values linearly because the map is keyed by file id. If several files share a
        // request id, whichever one HashMap iteration reaches first wins. A miss is logged as an
        // error and yields null.
        for (Map.Entry<String, String> entry : previewReqIds.entrySet()) {
            if (Objects.equals(entry.getValue(), reqId)) {
                return entry.getKey();
            }
        }
        Logger2.e(TAG, "getStickerPreviewFileIdByReqId can not find zoom file id with %s", reqId);
        return null;
    }

    @Nullable
    public static String getLocalFileIdByReqId(String reqId) {
        for (Map.Entry<String, String> entry : localReqIds.entrySet()) {
            if (Objects.equals(entry.getValue(), reqId)) {
                return entry.getKey();
            }
        }
        Logger2.e(TAG, "getStickerLocalPathFileIdByReqId can not find zoom file id with %s", reqId);
        return null;
    }

    public static boolean isPreviewPending(@Nullable String fileId) {
        // putPreviewPending refuses null or empty ids, so null is never a key and a null fileId
        // always gives false.
        return previewReqIds.containsKey(fileId);
    }

    public static boolean isLocalPending(String fileId) {
        return localReqIds.containsKey(fileId);
    }

    private boolean refreshSticker(MessengerInstance msgApp, Sticker sticker) {
        // Gives up with false when the sticker has no id, when either manager is missing, or when
        // there is neither a file record nor an uploading path to work from.
        if (StringUtils.isEmptyOrNull(sticker.getFileId())) {
            return false;
        }
        MMFileContentMgr fileContentMgr = msgApp.getFileContentMgr();
        if (fileContentMgr == null) {
            return false;
        }
        MMPrivateStickerMgr stickerMgr = msgApp.getPrivateStickerMgr();
        if (stickerMgr == null) {
            return false;
        }

        ZoomFile localFile = fileContentMgr.getFileWithWebFileID(sticker.getFileId());
        if (localFile == null && StringUtils.isEmptyOrNull(sticker.getUploadingPath())) {
            return false;
        }
        String uploadingImagePath = sticker.getUploadingPath();
        String localFilePath = localFile == null ? null : localFile.getLocalPath();
        String previewLocalImagePath = localFile == null ? null : localFile.getPicturePreviewPath();

        // With no uploading path, the preview image path stands in for it; the full local path is
        // used only when the preview path is empty.
        if (StringUtils.isEmptyOrNull(uploadingImagePath) && localFile != null) {
            uploadingImagePath = StringUtils.isEmptyOrNull(previewLocalImagePath) ? localFilePath : previewLocalImagePath;
        }
        Logger2.e(TAG, "id: %s isDownloaded: %s", sticker.getFileId(), sticker.isDownloaded());

        boolean hasLocalFile = false;
        if (localFile != null) {
            hasLocalFile = localFile.isFileDownloaded();
        }
        boolean hasPreviewFile = false;
        if (!StringUtils.isEmptyOrNull(previewLocalImagePath)) {
            hasPreviewFile = BitmapUtil.isValidImage(previewLocalImagePath);
        }

        // True only when the local file is downloaded and the chosen path is a valid image, or
        // needs a download per shouldDownloadSticker, or is the same image as the preview.
        // Example: a downloaded file whose preview path holds a readable image gives true through
        // the first clause, while a file not yet downloaded gives false whatever the paths are.
        boolean hasChanged = (hasLocalFile && !StringUtils.isEmptyOrNull(uploadingImagePath) && BitmapUtil.isValidImage(uploadingImagePath))
                || (hasLocalFile && (shouldDownloadSticker(uploadingImagePath, sticker.getFileId()) || BitmapUtil.isSameImage(uploadingImagePath, previewLocalImagePath)));

        // try to download preview cloud sticker if needed
        if (!hasPreviewFile && !isPreviewPending(sticker.getFileId())) {
            // Requested only when no valid preview image exists and none is pending. Only a
            // non-empty request id is recorded, so after a failed request a later call tries
            // again.
            String fileReqId = stickerMgr.downloadStickerPreview(sticker.getFileId());
            if (!StringUtils.isEmptyOrNull(fileReqId)) {
                putPreviewPending(sticker.getFileId(), fileReqId);
            }
        }

        // try to download local cloud sticker if needed (network type 1)
        if (localFile != null && NetworkUtils.getNetworkType(context) == 1
                && (!hasLocalFile || StringUtils.isEmptyOrNull(localFilePath)) && !isLocalPending(sticker.getFileId())) {
            // The full file is fetched only on network type 1 as reported by NetworkUtils, when
            // the record exists but is not downloaded or has no local path, and when no full
            // download is pending. It is saved to the content path built from the file id and file
            // name.
            String fileReqId = stickerMgr.downloadSticker(sticker.getFileId(), ImHelper.getContentFilePath(sticker.getFileId(), localFile.getFileName()));
            if (!StringUtils.isEmptyOrNull(fileReqId)) {
                putLocalPending(sticker.getFileId(), fileReqId);
            }
        }
        if (localFile != null) {
            // The ZoomFile is released after its fields are read; the early return above happens
            // only when it is null.
            fileContentMgr.destroyFileObject(localFile);
        }
        return hasChanged;
    }

    public static boolean shouldDownloadSticker(String imagePath, String fileId) {
        // True only for a non-empty path that does not hold a valid image while neither a preview
        // nor a full download is pending for the file, so a request already in flight is not
        // duplicated.
        return !StringUtils.isEmptyOrNull(imagePath) && !BitmapUtil.isValidImage(imagePath) && !isPreviewPending(fileId) && !isLocalPending(fileId);
    }

    public static void putPreviewPending(String fileId, String fileReqId) {
        if (StringUtils.isEmptyOrNull(fileId) || StringUtils.isEmptyOrNull(fileReqId)) {
            return;
        }
        previewReqIds.put(fileId, fileReqId);
    }

    public static void putLocalPending(String fileId, String fileReqId) {
        if (StringUtils.isEmptyOrNull(fileId) || StringUtils.isEmptyOrNull(fileReqId)) {
            return;
        }
        localReqIds.put(fileId, fileReqId);
    }

    private void initialize() {
    }

    public int getPreviewWidth() {
        return UiUtils.dpToPxWithContext(context, 215.0f);
    }

    public void reloadStickers(MessengerInstance msgApp) {
        stickers = buildStickerList(msgApp);
    }

    public static List<Sticker> getCommonStickers(MessengerInstance msgApp) {
        MMPrivateStickerMgr stickerMgr = msgApp.getPrivateStickerMgr();
        if (stickerMgr == null) {
            // This shared empty list is immutable, unlike the ArrayList returned on the other
            // path.
            return Collections.emptyList();
        }
        List<Sticker> temp = new ArrayList<>();
        IMProtos.StickerInfoList stickerList = stickerMgr.getStickers();

        if (stickerList != null && stickerList.getStickersCount() > 0) {
            Logger2.e(TAG, "getCommonStickers stickers count %d", stickerList.getStickersCount());
            for (int i = 0; i < stickerList.getStickersCount(); i++) {
                IMProtos.StickerInfo inner = stickerList.getStickers(i);
                if (inner == null) {
                    continue;
                }
                // Only id, uploading path and status come from the StickerInfo; the type is the
                // one-argument constructor's default and downloaded is forced false.
                Sticker sticker = new Sticker(inner.getFileId());
                sticker.setUploadingPath(inner.getUploadingPath());
                sticker.setStatus(inner.getStatus());
                sticker.setDownloaded(false);
                temp.add(sticker);
            }
            // Sorts oldest first. A fresh comparator on each call means its timestamp cache lasts
            // only for this sort.
            Collections.sort(temp, new FileTimeComparator(msgApp));
        }
        return temp;
    }

    /**
     * Orders stickers by file timestamp. Each file's timestamp is fetched once and cached by file
     * id for the life of the comparator.
     */
    public static class FileTimeComparator implements Comparator<Sticker> {
        private MMFileContentMgr fileContentMgr;

        private Map<String, Long> timeStamps = new HashMap<>();

        public FileTimeComparator(MessengerInstance msgApp) {
            fileContentMgr = msgApp.getFileContentMgr();
        }

        @Override
        public int compare(Sticker o1, Sticker o2) {
            if (o1 == null || o2 == null) {
                return 0;
            }

            // Example: timestamps 100 and 40 give a difference of 60, so compare returns 1 and the
            // first sticker sorts after the second. A null sticker compares equal to anything.
            long timeDiff = getTimeStamp(o1) - getTimeStamp(o2);
            if (timeDiff > 0) {
                return 1;
            } else if (timeDiff == 0) {
                return 0;
            } else {
                return -1;
            }
        }

        private long getTimeStamp(Sticker sticker) {
            if (sticker == null) {
                return 0;
            }
            String fileId = sticker.getFileId();
            // Stickers without an id, and every uncached sticker when the file content manager is
            // missing, get 0 and sort before any sticker with a positive timestamp.
            if (StringUtils.isEmptyOrNull(fileId)) {
                return 0;
            }
            Long timeStamp = timeStamps.get(fileId);
            if (timeStamp != null) {
                return timeStamp;
            }
            if (fileContentMgr == null) {
                return 0;
            }
            ZoomFile zoomFile = fileContentMgr.getFileWithWebFileID(fileId);
            // A sticker with no file record but an uploading path gets CmmTime.currentTime() on
            // first lookup, cached so every comparison in the sort sees the same value. With
            // neither a record nor a path the timestamp is 0.
            if (zoomFile == null) {
                if (!StringUtils.isEmptyOrNull(sticker.getUploadingPath())) {
                    timeStamp = timeStamps.get(fileId);
                    if (timeStamp == null) {
                        timeStamp = CmmTime.currentTime();
                        timeStamps.put(fileId, timeStamp);
                    }
                    return timeStamp;
                }
                return 0;
            }
            timeStamp = zoomFile.getTimeStamp();
            fileContentMgr.destroyFileObject(zoomFile);
            timeStamps.put(fileId, timeStamp);
            return timeStamp;
        }
    }

    public static void removePendingDownload(String fileReqId) {
        Logger2.e("StickerLoader", "removeStickerPendingDownloadByReqId, reqId : %s, local: %s, preview: %s",
                        fileReqId, getLocalFileIdByReqId(fileReqId), getPreviewFileIdByReqId(fileReqId));

        String localFileId = getLocalFileIdByReqId(fileReqId);
        // The full-download map is checked first and the method returns on a hit, so a request id
        // present in both maps clears only the full-download entry. An unknown request id changes
        // nothing and notifies no one.
        if (!StringUtils.isEmptyOrNull(localFileId)) {
            localReqIds.remove(localFileId);
            StickerLoader.INSTANCE.notifyCallbacks(localFileId);
            return;
        }

        String previewId = getPreviewFileIdByReqId(fileReqId);
        if (!StringUtils.isEmptyOrNull(previewId)) {
            previewReqIds.remove(previewId);
            StickerLoader.INSTANCE.notifyCallbacks(previewId);
            return;
        }
    }

    public static void downloadSticker(String fileReqId, String fileId, MessengerInstance msgApp) {
        if (StringUtils.isEmptyOrNull(fileReqId) || StringUtils.isEmptyOrNull(fileId)) {
            return;
        }
        // Proceeds only when fileReqId is the pending full-download request for exactly this
        // fileId; a stale or unknown request id is ignored.
        String sourceId = getLocalFileIdByReqId(fileReqId);
        if (!StringUtils.isSameString(sourceId, fileId)) {
            return;
        }
        MMPrivateStickerMgr stickerMgr = msgApp.getPrivateStickerMgr();
        if (stickerMgr == null) {
            return;
        }
        MMFileContentMgr fileContentMgr = msgApp.getFileContentMgr();
        if (fileContentMgr == null) {
            return;
        }
        ZoomFile localFile = fileContentMgr.getFileWithWebFileID(fileId);
        if (localFile == null) {
            return;
        }
        String newFileReqId = stickerMgr.downloadSticker(sourceId, ImHelper.getContentFilePath(fileId, localFile.getFileName()));
        fileContentMgr.destroyFileObject(localFile);
        // If no new request id comes back, the old entry stays pending and no callbacks fire.
        if (StringUtils.isEmptyOrNull(newFileReqId)) {
            return;
        }
        // Order matters: the old entry is removed by its request id, which also notifies
        // StickerLoader, before the new id is recorded. Putting first would overwrite the entry,
        // and the old request id could no longer be found.
        removePendingDownload(fileReqId);
        putLocalPending(fileId, newFileReqId);
    }

    public static int getStickerHeight(Context context) {
        return UiUtils.dpToPxWithContext(context, 230.0f);
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public int getStickerCount(int type) {
        return stickerCounts.get(type);
    }

    private List<Sticker> buildStickerList(MessengerInstance msgApp) {
        List<Sticker> allStickers = new ArrayList<>();

        // With stickers disabled the result is empty, without even the settings entry.
        if (msgApp.isStickerDisabled()) {
            return allStickers;
        }

        // A pseudo-sticker with id SETTING and type 5. It is inserted at index 0 after the common
        // stickers are added, so it always comes first.
        Sticker settingSticker = new Sticker("SETTING");
        settingSticker.setType(5);

        List<Sticker> commonStickers = getCommonStickers(msgApp);
        allStickers.addAll(commonStickers);
        allStickers.add(0, settingSticker);

        return allStickers;
    }
}
