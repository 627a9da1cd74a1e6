/*
 * Supplies a custom emoji file known only by its web file id. It looks the file up, starts its
 * download into the emoji cache directory, releases file objects and maps download statuses to
 * CustomEmojiLoader's result codes. Its isAllowed returns false, so RetryScheduler never retries
 * its code-5 results.
 */
package us.zoom.zmsg.util.customemoji;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.io.File;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.mgr.CustomEmojiMgr;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.mgr.MMPrivateStickerMgr;
import us.zoom.zmsg.util.ZoomCustomEmojiHelper;

/**
 * {@link ZoomCustomEmojiHelper.EmojiFileSource} backed by a web file id.
 */
public class WebEmojiDataSource implements ZoomCustomEmojiHelper.EmojiFileSource {
    private final MessengerInstance app;
    private final String webFileId;

    public WebEmojiDataSource(MessengerInstance app, String webFileId) {
        this.app = app;
        this.webFileId = webFileId;
    }

    @Override
    public ZoomFile getZoomFile() {
        MMFileContentMgr fileMgr = app.getFileContentMgr();
        if (fileMgr == null) {
            return null;
        }

        return fileMgr.getFileWithWebFileID(this.webFileId);
    }

    @Override
    public ZMsgProtos.RequestIdResponse requestEmojiId() {
        // Without the CustomEmojiMgr feature flag the private sticker manager downloads instead.
        // Both branches build the same cache path from the web file id and return null when their
        // manager is missing.
        if (!app.getFeatureFlags().isCustomEmojiMgrEnabled()) {
            MMPrivateStickerMgr mgr = app.getPrivateStickerMgr();
            if (mgr == null) {
                return null;
            }

            String cachePath = ZoomCustomEmojiHelper.getCacheDir() + File.separator + EmojiFileName.fromFileId(webFileId);

            return mgr.downloadCustomEmoji(webFileId, cachePath, false);
        } else {
            CustomEmojiMgr mgr = app.getCustomEmojiMgr();

            if (mgr == null) {
                return null;
            }

            String cachePath = ZoomCustomEmojiHelper.getCacheDir() + File.separator + EmojiFileName.fromFileId(webFileId);

            return mgr.downloadCustomEmoji(webFileId, cachePath, false, false);
        }
    }

    @Override
    public void applyFile(ZoomFile file) {
        if (file == null) {
            return;
        }

        MMFileContentMgr fileMgr = app.getFileContentMgr();
        if (fileMgr == null) {
            return;
        }

        fileMgr.destroyFileObject(file);
    }

    @Override
    public int mapErrorCode(String fileId, int status) {
        // Same mapping as for message emojis: 1 becomes 4, 3 stays 3 and anything else becomes 5.
        switch (status) {
            case 1:
                return 4;
            case 3:
                return 3;
        }

        return 5;
    }

    @Override
    public boolean isAllowed() {
        // With false, shouldRetry hands a code-5 result straight back, and startLoad reports it
        // through onError.
        return false;
    }
}
