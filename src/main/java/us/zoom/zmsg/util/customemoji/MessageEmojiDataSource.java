/*
 * Supplies a custom emoji file that sits inside a chat message. It finds the file by session id,
 * message id and file index taken from a CustomEmojiSpan, and starts the file's download into the
 * emoji cache directory. It also releases file objects and turns download statuses into the result
 * codes CustomEmojiLoader acts on. Because isAllowed returns true, CustomEmojiLoader's
 * RetryScheduler may retry this source's loads that end with code 5.
 */
package us.zoom.zmsg.util.customemoji;

import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.emoji.CustomEmojiSpan;

import java.io.File;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.CustomEmojiMgr;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.mgr.MMPrivateStickerMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ZoomCustomEmojiHelper;

/**
 * {@link ZoomCustomEmojiHelper.EmojiFileSource} backed by a
 * {@link CustomEmojiSpan}; downloads by message id and file index.
 */
public class MessageEmojiDataSource implements ZoomCustomEmojiHelper.EmojiFileSource {
    private final MessengerInstance app;
    private final CustomEmojiSpan emojiInfo;

    public MessageEmojiDataSource(MessengerInstance app, CustomEmojiSpan emojiInfo) {
        this.app = app;
        this.emojiInfo = emojiInfo;
    }

    @Override
    public ZoomFile getZoomFile() {
        MMFileContentMgr fileMgr = app.getFileContentMgr();
        if (fileMgr == null) {
            return null;
        }

        // The span's position is the file index, getImagePath supplies the session id and
        // getImageUrl the message id.
        int index = emojiInfo.getPosition();
        String sessionId = emojiInfo.getImagePath();
        String messageId = emojiInfo.getImageUrl();

        // Resolve the current ZoomFile for this span at the given position
        ZoomMessenger messenger = app.getZoomMessenger();
        // Each lookup step returns null as soon as an id or object it needs is missing; a negative
        // index also yields null.
        if (messenger == null || sessionId == null) {
            return null;
        }

        ZoomChatSession session = messenger.getSessionById(sessionId);
        if (session == null || messageId == null) {
            return null;
        }

        ZoomMessage message = session.getMessageById(messageId);
        if (message == null || index < 0) {
            return null;
        }

        ZoomFile zoomFile = message.getFileWithFileIndex(index);
        if (zoomFile != null) {
            return zoomFile;
        }

        // When the message has no file at that index, fall back to a lookup by the span's web file
        // id.
        return fileMgr.getFileWithWebFileID(emojiInfo.getFileId());
    }

    @Override
    public ZMsgProtos.RequestIdResponse requestEmojiId() {
        String emojiCode = emojiInfo.getFileId();
        int index = emojiInfo.getPosition();
        String messageId = emojiInfo.getImageUrl();
        String sessionId = emojiInfo.getImagePath();

        // a download by index needs a valid index, message id and session id
        if (index < 0 || StringUtils.isEmptyOrNull(messageId) || StringUtils.isEmptyOrNull(sessionId)) {
            return null;
        }

        // File id, message id, session id and index together identify the emoji file within its
        // message; the emoji name is sent empty.
        ZMsgProtos.ClientCustomEmoji clientCustomEmoji = ZMsgProtos.ClientCustomEmoji
            .newBuilder()
            .setFileId(emojiCode)
            .setEmojiName("")
            .setMessageId(messageId)
            .setSessionId(sessionId)
            .setFileIndex(index)
            .build();

        // The cache file name is derived from the file id, so both download managers write one
        // emoji to the same path.
        String cachePath = ZoomCustomEmojiHelper.getCacheDir() + File.separator + EmojiFileName.fromFileId(emojiCode);

        // The feature flag picks the download manager; in either branch a missing manager yields
        // null instead of a response.
        if (app.getFeatureFlags().isCustomEmojiMgrEnabled()) {
            CustomEmojiMgr mgr = app.getCustomEmojiMgr();
            if (mgr == null) {
                return null;
            }

            return mgr.downloadCustomEmojiForMsgByFileIndex(clientCustomEmoji, cachePath, false);
        } else {
            MMPrivateStickerMgr mgr = app.getPrivateStickerMgr();
            if (mgr == null) {
                return null;
            }

            return mgr.downloadCustomEmojiForMsgByIndex(clientCustomEmoji, cachePath, false);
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

        // Hands the file object back to the file content manager; a null file or a missing manager
        // makes this a no-op.
        fileMgr.destroyFileObject(file);
    }

    @Override
    public int mapErrorCode(String fileId, int status) {
        // Status 1 maps to 4, which CustomEmojiLoader reports through onResult, and 3 maps to 3,
        // which it marks and reports as an error. Any other status, such as 2, maps to 5, the
        // retryable code; fileId is not used.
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
        // True lets RetryScheduler re-submit this source's code-5 results until its retry
        // threshold is passed.
        return true;
    }
}
