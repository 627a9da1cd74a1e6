/*
 * Helpers for finding the file attached to an SMS message and copying its image into the device
 * gallery. saveToGallery resolves the file through resolveSessionFile, picks a local or preview
 * path, then hands the copy to TaskRunner. It reports through SaveCallback: onSaveStarted once the
 * task is handed off, and onSaveResult with the outcome. On Android Q and later the image goes
 * through a MediaStore URI; on older versions it is copied into the gallery directory and
 * media-scanned.
 */
package us.zoom.zphone.zpbx.ui.sms.util;

import android.content.Context;
import android.net.Uri;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

import us.zoom.business.utils.FileTypeUtils;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.core.TaskRunner;
import us.zoom.libtools.utils.BitmapUtil;
import us.zoom.libtools.utils.FileCopyUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.IPBXMessageDataAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageSearchAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;
import us.zoom.zphone.zpbx.ui.sms.SmsFileItem;

public class SmsFileUtils {
    private static final String TAG = "a";

    /**
     * Looks the file up in the session by message id first, then falls back to the search API by
     * session, message and web file index. Returns null when either id is empty or a needed API is
     * missing.
     */
    public static SmsFileItem resolveSessionFile(String sessionId, String messageId, String fileId) {
        if (!StringUtils.isEmptyOrNull(sessionId) && !StringUtils.isEmptyOrNull(messageId)) {
            IPBXMessageDataAPI api = CmmSIPMessageManager.getInstance().getMessageDataAPI();
            if (api == null) {
                return null;
            }

            IPBXMessageSession session = api.getSessionById(sessionId);

            // A missing session is treated like a missing file, so the search fallback still runs.
            PhoneProtos.PBXFile pbxFile = session == null ? null : session.getFileByMessageId(messageId);
            if (pbxFile == null) {
                IPBXMessageSearchAPI searchAPI = CmmSIPMessageManager.getInstance().getMessageSearchAPI();
                if (searchAPI == null) {
                    return null;
                }
                pbxFile = searchAPI.getFileByWebFileIndex(sessionId, messageId, fileId);
                return SmsFileItem.fromPbxFile(pbxFile);
            } else {
                return SmsFileItem.fromPbxFile(pbxFile);
            }
        } else {
            return null;
        }
    }

    /**
     * With no callback there is nothing to report, so the call does nothing. A null context
     * reports failure immediately.
     */
    public static void saveToGallery(Context fragment, String sessionId, String messageId, String fileId, boolean downloadThumbIfNeeded, SaveCallback callback) {
        if (callback == null) {
            return;
        }

        if (fragment == null) {
            callback.onSaveResult(sessionId, messageId, false);
            return;
        }

        SmsFileItem item = resolveSessionFile(sessionId, messageId, fileId);
        // Only image files can be saved; an unresolved file or any other type reports failure
        // without starting a task.
        if (item == null || !FileTypeUtils.isImage(item.getFileType())) {
            callback.onSaveResult(sessionId, messageId, false);
            return;
        }

        // With downloadThumbIfNeeded set, the full local file is used only when it is downloaded
        // and still on disk; otherwise the preview image is used. Without the flag the local path
        // is used as is, and a path that fileExists rejects gives a false result.
        String path = downloadThumbIfNeeded ?
                (item.isDownloaded() ?
                        (BitmapUtil.fileExists(item.getLocalPath()) ? item.getLocalPath() : item.getPicturePreviewPath())
                        : item.getPicturePreviewPath())
        :item.getLocalPath();
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                boolean result = false;
                if (BitmapUtil.fileExists(path)) {
                    File file = new File(path);
                    if (ZmOsUtils.isAtLeastQ()) {
                        Context context = ZmBaseApplication.getInstance();
                        if (context == null) {
                            return;
                        }

                        Uri imageUri = ZmMimeTypeUtils.createMediaStoreUri(context, file);
                        result = false;
                        if (imageUri != null) {
                            result = FileCopyUtils.copyFileToUri(context, file, imageUri);
                            if (!result) {
                                Logger2.debug(TAG, "saveToGallery, copyFileToUri failure");
                            }
                        }
                    } else {
                        File output = BitmapUtil.getGalleryDir();
                        if (output == null) {
                            notifyResult(false);
                            return;
                        }

                        String file2Path = output.getPath() + File.separator + file.getName();
                        File target = new File(file2Path);
                        // An existing non-empty file with the same name counts as already saved;
                        // only a missing or empty target is copied.
                        if (!target.exists() || target.length() <= 0) {
                            try (
                                    FileInputStream inputStream = new FileInputStream(file);
                                    FileChannel source = inputStream.getChannel();
                                    FileOutputStream outputStream = new FileOutputStream(target);
                                    FileChannel destination = outputStream.getChannel()
                            ) {
                                // transferFrom copies up to the source size, and only a positive
                                // count triggers the media scan and a success report. Zero bytes
                                // or an exception fall through to a false result.
                                long transfer = destination.transferFrom(source, 0, source.size());
                                if (transfer > 0) {
                                    ZmMimeTypeUtils.scanMediaFile(fragment, target, BitmapUtil.getMimeType(file2Path));
                                    notifyResult(true);
                                    return;
                                }
                            } catch (Exception e) {
                                Logger2.debug(TAG, "saveToGallery, copyFileToUri failure");
                            }
                        } else {
                            result = true;
                        }
                    }
                }

                notifyResult(result);
            }

            private void notifyResult(boolean result) {
                callback.onSaveResult(sessionId, messageId, result);
            }
        });

        callback.onSaveStarted(sessionId, messageId);
    }

    /**
     * The onSaveResult flag is true when the copy succeeded or a non-empty copy was already in the
     * gallery directory.
     */
    public interface SaveCallback {
        void onSaveStarted(String sessionId, String messageId);
        void onSaveResult(String sessionId, String messageId, boolean result);
    }
}
