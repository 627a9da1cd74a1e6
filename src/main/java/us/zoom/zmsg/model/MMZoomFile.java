/*
 * Takes a one-time Java snapshot of a shared file's data so views can read it without touching the
 * native object. initWithZoomFileAndDestroyZoomFile copies a native file and then releases it.
 * initWithMessage finds the native file through messenger, session and message, runs that copy,
 * then stamps the caller's ids and index. initWithGiphyMessage builds a giphy entry from the
 * messenger's giphy info with no native file at all. After construction only a handful of fields
 * can change, through setters.
 */
package us.zoom.zmsg.model;

import android.content.Context;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.List;

import us.zoom.business.utils.FileTypeUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class MMZoomFile {

    /** A search match inside a file's name or content. Its users only hold lists of it; no member is read. */
    public static class FileMatchInfo {
    }

    /**
     * setFileDownloaded changes only fileDownloaded, so fileDownloading keeps the value copied
     * from the native file.
     */
    private boolean fileDownloading;
    private boolean customEmoji;
    private int asyncRestrictionResult;
    private String localPath;
    /**
     * Position of the file inside its message; the native copy does not set it, so it is 0 unless
     * initWithMessage, initWithGiphyMessage or setFileIndex provides it.
     */
    private long fileIndex;
    /**
     * For giphy entries this holds the giphy id instead of a native web file id.
     */
    private String webID;
    private String fileName;
    private String messageID;
    private String picturePreviewPath;
    private int fileTransferState;
    private int fileType;
    /**
     * attachmentPreviewPath, fileStorageSource, shareAction, ownerName, modifiedBy, modifiedTime,
     * parentId, thumbnailLink, locationLink and docsLink are filled by none of the factories here,
     * so their getters return null, 0 or false.
     */
    private String attachmentPreviewPath;
    private int fileStorageSource;
    private long fileSize;
    private String fileExt;
    private boolean docs;
    private boolean isGiphy;
    private boolean whiteboardPreview;
    private List<MMZoomShareAction> shareAction;
    private String ownerJid;
    private long timeStamp;
    private boolean fileIntegrationThirdFileStorage;
    private String whiteboardLink;
    private boolean fileDownloaded;
    private String docsLink;
    private CustomDocsIconInfo customDocsIconInfo;
    private boolean deletePending;
    private boolean playableVideo;
    private boolean containForwardedMsgAction;
    private String fileIntegrationFileName;
    private int fileIntegrationType;
    private long fileIntegrationFileSize;
    private String fileIntegrationUrl;
    private int thirdPartyFileType;
    private String ownerName;
    private String modifiedBy;
    private long modifiedTime;
    private String parentId;
    private String thumbnailLink;
    private String locationLink;
    private String sessionID;
    private boolean screenShot;

    public boolean isDeletePending() {
        return deletePending;
    }

    public boolean isPlayableVideo() {
        return playableVideo;
    }

    /** Whether one of the file's share actions was made by forwarding a message (read from the native file). */
    public boolean containForwardedMsgAction() {
        return containForwardedMsgAction;
    }

    public String getFileIntegrationFileName() {
        return fileIntegrationFileName;
    }

    public int getFileIntegrationType() {
        return fileIntegrationType;
    }

    public long getFileIntegrationFileSize() {
        return fileIntegrationFileSize;
    }

    public int getThirdPartyFileType() {
        return thirdPartyFileType;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public String getParentId() {
        return parentId;
    }

    public String getThumbnailLink() {
        return thumbnailLink;
    }

    public String getLocationLink() {
        return locationLink;
    }

    public String getSessionID() {
        return sessionID;
    }

    public boolean isScreenShot() {
        return screenShot;
    }

    /**
     * Decided by FileTypeUtils from fileType alone, so setFileType changes the answer; a giphy
     * entry keeps fileType 0 and gets whatever FileTypeUtils returns for 0.
     */
    public boolean isImage() {
        return FileTypeUtils.isImage(fileType);
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileType() {
        return fileType;
    }

    public String getWebID() {
        return webID;
    }

    public String getMessageID() {
        return messageID;
    }

    public int getFileStorageSource() {
        return fileStorageSource;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getPicturePreviewPath() {
        return picturePreviewPath;
    }

    public String getFileExt() {
        return fileExt;
    }

    public boolean isDocs() {
        return docs;
    }

    public boolean getIsGiphy() {
        return isGiphy;
    }

    public boolean isWhiteboardPreview() {
        return whiteboardPreview;
    }

    /** The file has a whiteboard preview to fetch (the native file's whiteboard-preview flag). */
    public boolean hasWhiteboardPreviewAccess() {
        // Reads the same field as isWhiteboardPreview, so the two always agree.
        return whiteboardPreview;
    }

    /** The web link of a file-integration (third-party storage) file: its share info's preview URL. */
    public String getFileIntegrationUrl() {
        return fileIntegrationUrl;
    }

    public List<MMZoomShareAction> getShareAction() {
        return shareAction;
    }

    public String getOwnerJid() {
        return ownerJid;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public long getFileIndex() {
        return fileIndex;
    }

    public boolean getFileIntegrationThirdFileStorage() {
        return fileIntegrationThirdFileStorage;
    }

    public String getWhiteboardLink() {
        return whiteboardLink;
    }

    public CustomDocsIconInfo getCustomDocsIconInfo() {
        return customDocsIconInfo;
    }

    public int getFileTransferState() {
        return fileTransferState;
    }

    public boolean isFileDownloaded() {
        return fileDownloaded;
    }

    public String getAttachmentPreviewPath() {
        return attachmentPreviewPath;
    }

    public String getDocsLink() {
        return docsLink;
    }

    /**
     * This and the setters below are the only state changeable after construction: type, local
     * path, transfer state, downloaded flag, name, index and async restriction result.
     */
    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public boolean isFileDownloading() {
        return fileDownloading;
    }

    public boolean isCustomEmoji() {
        return customEmoji;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setFileTransferState(int fileTransferState) {
        this.fileTransferState = fileTransferState;
    }

    public void setFileDownloaded(boolean fileDownloaded) {
        this.fileDownloaded = fileDownloaded;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileIndex(long fileIndex) {
        this.fileIndex = fileIndex;
    }

    public void setAsyncRestrictionResult(int asyncRestrictionResult) {
        this.asyncRestrictionResult = asyncRestrictionResult;
    }

    /** Copies the native file's fields, then frees the native file object. Null when there is no file. */
    public static MMZoomFile initWithZoomFileAndDestroyZoomFile(ZoomFile zoomFile, MMFileContentMgr fileContentMgr, MessengerInstance inst) {
        // A null native file returns before anything else runs, so no release is attempted.
        if (zoomFile == null) return null;
        MMZoomFile file = new MMZoomFile();
        file.webID = zoomFile.getWebFileID();
        file.messageID = zoomFile.getMessageID();
        file.sessionID = zoomFile.getSessionID();
        file.fileName = zoomFile.getFileName();
        file.fileExt = zoomFile.getFileExt();
        file.fileSize = zoomFile.getFileSize();
        file.fileType = zoomFile.getFileType();
        file.localPath = zoomFile.getLocalPath();
        file.picturePreviewPath = zoomFile.getPicturePreviewPath();
        file.fileTransferState = zoomFile.getFileTransferState();
        file.fileDownloaded = zoomFile.isFileDownloaded();
        file.fileDownloading = zoomFile.isFileDownloading();
        file.customEmoji = zoomFile.isCustomEmoji();
        file.whiteboardPreview = zoomFile.isWhiteboardPreview();
        file.whiteboardLink = zoomFile.getWhiteboardLink();
        file.docs = zoomFile.isDocs();
        file.customDocsIconInfo = zoomFile.getCustomDocsIconInfo();
        file.screenShot = zoomFile.isScreenShot();
        file.ownerJid = zoomFile.getOwner();
        file.timeStamp = zoomFile.getTimeStamp();
        file.playableVideo = zoomFile.isPlayableVideo();
        file.containForwardedMsgAction = zoomFile.containForwardedMsgAction();
        file.thirdPartyFileType = zoomFile.getThirdPartyFileType();
        ZMsgProtos.FileIntegrationShareInfo shareInfo = zoomFile.getFileIntegrationShareInfo();
        // Without share info, the integration storage flag, type, size, name and URL stay false,
        // 0, 0, null and null.
        if (shareInfo != null) {
            file.fileIntegrationThirdFileStorage = shareInfo.getThirdFileStorage();
            file.fileIntegrationType = shareInfo.getType();
            file.fileIntegrationFileSize = shareInfo.getFileSize();
            file.fileIntegrationFileName = shareInfo.getFileName();
            file.fileIntegrationUrl = shareInfo.getPreviewUrl();
        }
        // Release happens only after every field has been read; callers must not use zoomFile
        // after this call. With no content manager the native object is not released here.
        if (fileContentMgr != null) fileContentMgr.destroyFileObject(zoomFile);
        return file;
    }

    /** The file at fileIndex of a message in a session; null without a messenger, session, message or file. */
    public static MMZoomFile initWithMessage(String sessionId, String messageId, long fileIndex, MessengerInstance inst) {
        // Each lookup step ends early with null: no instance or messenger, no session, or no
        // message.
        ZoomMessenger zoomMessenger = inst == null ? null : inst.getZoomMessenger();
        if (zoomMessenger == null) return null;
        ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
        ZoomMessage message = session == null ? null : session.getMessageById(messageId);
        if (message == null) return null;
        // The long index is narrowed to int for the native lookup; no file at that index gives
        // null through the copy factory, which also releases the native file it copied.
        MMZoomFile file = initWithZoomFileAndDestroyZoomFile(message.getFileWithFileIndex((int) fileIndex),
                inst.getFileContentMgr(), inst);
        if (file == null) return null;
        // The copy leaves fileIndex at 0, so it is set here, and the ids are overwritten with the
        // caller's values; e.g. index 2 of message m in session s gives fileIndex 2, sessionID s,
        // messageID m.
        file.fileIndex = fileIndex;
        file.sessionID = sessionId;
        file.messageID = messageId;
        return file;
    }

    /** The giphy at fileIndex of a message, from the messenger's giphy info; null without a messenger or info. */
    public static MMZoomFile initWithGiphyMessage(Context context, String sessionId, String messageId, String giphyId,
            int fileIndex, MessengerInstance inst) {
        ZoomMessenger zoomMessenger = inst == null ? null : inst.getZoomMessenger();
        // A null giphy id returns null before the messenger is asked for info.
        if (zoomMessenger == null || giphyId == null) return null;
        IMProtos.GiphyMsgInfo info = zoomMessenger.getGiphyInfo(giphyId);
        if (info == null) return null;
        MMZoomFile file = new MMZoomFile();
        // No native file is involved, so type, size, name and download flags stay at defaults;
        // only the flag, ids, index and the two paths are set.
        file.isGiphy = true;
        file.webID = giphyId;
        file.sessionID = sessionId;
        file.messageID = messageId;
        file.fileIndex = fileIndex;
        file.localPath = info.getLocalPath();
        // The preview path comes from the giphy's big picture path, while localPath comes from the
        // giphy's local path.
        file.picturePreviewPath = info.getBigPicPath();
        return file;
    }
}
