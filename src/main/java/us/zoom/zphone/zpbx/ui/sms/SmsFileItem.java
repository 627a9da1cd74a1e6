/*
 * Wraps one SMS attachment from a PhoneProtos.PBXFile as a plain object that list screens read.
 * fromPbxFile copies the file's fields, then looks up the current user's jid and the message's
 * sender to decide whether the file comes from a number flagged as spam. hasLocalFile,
 * isPendingDownload and hasDuplicateNumber combine into isHidden, which callers use to drop files.
 * getDisplayName resolves a sender name on first use and caches it. setPhoneNumber records whether
 * a session exists for that number.
 */
package us.zoom.zphone.zpbx.ui.sms;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.io.File;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.CmmSipApi;
import us.zoom.zphone.utils.pbx.PbxUtils;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.IPBXMessage;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;
import us.zoom.zphone.zpbx.ui.sms.util.SpamBlockHelper;

public class SmsFileItem {

    /**
     * Starts as an empty string, so lookups by id compare against a non-null value even for items
     * not built by fromPbxFile.
     */
    private String fileId = "";
    private int fileType;
    private String localPath;
    private String fileName;
    private boolean downloading;
    private boolean downloaded;
    private String sessionId;
    private int fileSize;
    private int transferState;
    private int transferredSize;
    private long timeStamp;
    private String messageId;
    private String webFileId;
    private String fileExt;
    private String picturePreviewPath;
    private boolean previewDownloaded;
    private boolean previewDownloading;
    private int downloadInfoTransferState;
    private int downloadInfoPreviewTransferState;
    private int localTransferState;
    private int sendState;
    private int unreadCount;
    private String phoneNumber;
    private String displayName;
    private List<MMZoomFile.FileMatchInfo> matchInfos;
    private boolean sipContact;
    /**
     * Set only by updateDuplicateFlag; it stays false when the session, the message or the sender
     * contact cannot be found.
     */
    private boolean duplicateNumber = false;
    /**
     * The current user's jid, taken when the item is created; it is null when the messenger or the
     * own buddy is unavailable.
     */
    private String myJid;

    /**
     * Returns null for a null file.
     */
    public static SmsFileItem fromPbxFile(PhoneProtos.PBXFile file) {
        if (file == null) {
            return null;
        }
        SmsFileItem sfi = new SmsFileItem();
        sfi.fileId = file.getID();
        sfi.fileType = file.getFileType();
        sfi.localPath = file.getLocalPath();
        sfi.fileName = file.getFileName();
        sfi.downloading = file.getIsFileDownloading();
        sfi.downloaded = file.getIsFileDownloaded();
        sfi.sessionId = file.getSessionID();
        // The proto sizes are narrowed to int by these casts, so fileSize and transferredSize keep
        // only the low 32 bits of larger values.
        sfi.fileSize = (int) file.getFileSize();
        sfi.transferState = file.getFileTransferState();
        sfi.transferredSize = (int) file.getTransferredSize();
        sfi.timeStamp = file.getTimeStamp();
        sfi.messageId = file.getMessageID();
        sfi.webFileId = file.getWebFileID();
        sfi.fileExt = file.getFileExt();
        // myJid, sessionId and messageId must all be set before updateDuplicateFlag, because it
        // reads all three.
        sfi.myJid = currentUserJid();
        updateDuplicateFlag(sfi);
        sfi.picturePreviewPath = file.getPicturePreviewPath();
        sfi.previewDownloading = file.getIsPicturePreviewDownloading();
        sfi.previewDownloaded = file.getIsPicturePreviewDownloaded();
        sfi.downloadInfoTransferState = file.getDownloadInfoTransferState();
        sfi.downloadInfoPreviewTransferState = file.getDownloadInfoPreviewTransferState();
        return sfi;
    }

    /**
     * Returns null when the messenger module or the own buddy is not available.
     */
    private static String currentUserJid() {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return null;
        }
        return myself.getJid();
    }

    public boolean isPreviewDownloaded() {
        return previewDownloaded;
    }

    public boolean isPreviewDownloading() {
        return previewDownloading;
    }

    /**
     * A file can count as pending only while CmmSipApi reports an IP-control restriction. It is
     * then pending if its transfer state is not one of the done codes, or if neither the file nor
     * its preview exists locally. Without the restriction, this always returns false.
     */
    public boolean isPendingDownload() {
        if (CmmSipApi.isRestrictedByIpControl()) {
            return !isTransferDone() || !hasLocalFile();
        }
        return false;
    }

    public boolean hasDuplicateNumber() {
        return duplicateNumber;
    }

    /** SMS files cannot be opened while the account's IP access control restricts SMS. */
    public boolean isRestricted() {
        us.zoom.zphone.zpbx.server.IDataService dataService = CmmSipApi.getDataService();
        return dataService != null && dataService.isPbxSmsRestrictByIPControl();
    }

    public boolean isSipContact() {
        return sipContact;
    }

    public void setPicturePreviewPath(String picturePreviewPath) {
        this.picturePreviewPath = picturePreviewPath;
    }

    public int getDownloadInfoPreviewTransferState() {
        return downloadInfoPreviewTransferState;
    }

    public int getDownloadInfoTransferState() {
        return downloadInfoTransferState;
    }

    public String getFileExt() {
        return fileExt;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public int getTransferState() {
        return transferState;
    }

    public int getFileType() {
        return fileType;
    }

    public String getFileId() {
        return fileId;
    }

    public String getLocalPath() {
        return localPath;
    }

    public List<MMZoomFile.FileMatchInfo> getMatchInfos() {
        return matchInfos;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Resolves lazily and caches the result in displayName. It tries the search helper's cached
     * name first, then the contact the message manager holds for the number, then the formatted
     * number itself. Once set, the value is returned unchanged, even after setPhoneNumber; with no
     * phone number, it returns the current value, which may be null.
     */
    public String getDisplayName() {
        if (StringUtils.isEmptyOrNull(displayName) && !StringUtils.isEmptyOrNull(phoneNumber)) {
            displayName = ZMPhoneSearchHelper.getInstance().getDisplayNameWithCache(phoneNumber, false);
            if (StringUtils.isEmptyOrNull(displayName)) {
                PhoneProtos.PBXMessageContact contact = CmmSIPMessageManager.getInstance().getContact(phoneNumber);
                if (contact != null) {
                    displayName = contact.getDisplayName();
                }
            }
            if (StringUtils.isEmptyOrNull(displayName)) {
                displayName = PbxUtils.formatPhoneNumber(phoneNumber);
            }
        }
        return displayName;
    }

    public String getPicturePreviewPath() {
        return picturePreviewPath;
    }

    public int getLocalTransferState() {
        return localTransferState;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getTransferredSize() {
        return transferredSize;
    }

    public String getWebFileId() {
        return webFileId;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public boolean isDownloading() {
        return downloading;
    }

    /**
     * True when either the full file or its picture preview exists on disk; empty paths are
     * skipped rather than turned into File objects.
     */
    public boolean hasLocalFile() {
        File localFile = StringUtils.isEmptyOrNull(localPath) ? null : new File(localPath);
        File previewFile = StringUtils.isEmptyOrNull(picturePreviewPath) ? null : new File(picturePreviewPath);
        return localFile != null && localFile.exists() || previewFile != null && previewFile.exists();
    }

    // transfer state codes 4 and 1 count as done
    public boolean isTransferDone() {
        return getTransferState() == 4 || getTransferState() == 1;
    }

    public int getSendState() {
        return sendState;
    }

    public void setDownloadInfoPreviewTransferState(int downloadInfoPreviewTransferState) {
        this.downloadInfoPreviewTransferState = downloadInfoPreviewTransferState;
    }

    public void setDownloadInfoTransferState(int downloadInfoTransferState) {
        this.downloadInfoTransferState = downloadInfoTransferState;
    }

    public void setLocalTransferState(int localTransferState) {
        this.localTransferState = localTransferState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * Also caches whether the message manager has a session for this number, which isSipContact
     * reads later.
     */
    public void setPhoneNumber(String number) {
        phoneNumber = number;
        sipContact = CmmSIPMessageManager.getInstance().hasSession(phoneNumber);
    }

    public void setMatchInfos(List<MMZoomFile.FileMatchInfo> matchInfos) {
        this.matchInfos = matchInfos;
    }

    /**
     * Flags the item when the sender's number has a spam type above 1 and the sender's jid does
     * not match myJid. If any lookup returns null, the method returns early and the flag keeps its
     * default of false.
     */
    private static void updateDuplicateFlag(SmsFileItem item) {
        boolean dp = false;
        IPBXMessageSession sipMsgSession = CmmSIPMessageManager.getInstance().getSession(item.sessionId);
        if (sipMsgSession == null) {
            return;
        }
        PhoneProtos.PBXMessage sipMsg = sipMsgSession.getMessageById(item.messageId);
        if (sipMsg == null) {
            return;
        }
        PhoneProtos.PBXMessageContact contact = sipMsg.getFromContact();
        if (contact == null) {
            return;
        }
        if (StringUtils.isSameStringNonNull(item.myJid, contact.getJid())) {
            dp = true;
        }
        item.duplicateNumber = SpamBlockHelper.INSTANCE.getSpamType(contact.getPhoneNumber()) > 1 && !dp;
    }

    // Members the class's own code calls (its piece holding them is missing)

    public boolean isFileExist() {
        // Because this delegates to hasLocalFile, a downloaded picture preview alone also counts
        // as the file existing.
        return hasLocalFile();
    }

    /**
     * The files the session and list adapters leave out: pending download under IP control, or
     * from a duplicate (spam) number.
     */
    public boolean isHidden() {
        return isPendingDownload() || hasDuplicateNumber();
    }
}
