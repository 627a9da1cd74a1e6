package us.zoom.zmsg.msgapp;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.List;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import us.zoom.business.common.ServerConfig;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.AnnouncementHelper;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** Chat helpers shared by the chat screens: the @all mention target, file lookup and per-user preference keys. */
public class FileOwnerHelper {

    /** The jids allowed to post in the announcement group; null when unknown. */
    @Nullable
    public static List<String> getAnnouncers(MessengerInstance inst, String groupId) {
        AnnouncementHelper helper = inst.getAnnouncementHelper();
        return helper == null ? null : helper.getAnnouncers(groupId);
    }

    /** The jid an @all mention in the session is addressed to: the session itself. */
    public static String getAtAllJid(String sessionId) {
        return sessionId;
    }

    /** The file with this web file id, or null when the manager has none. */
    @Nullable
    public static MMZoomFile getZoomFile(@Nullable MMFileContentMgr fileContentMgr, @Nullable String webFileId,
            MessengerInstance inst) {
        if (fileContentMgr == null || webFileId == null) {
            return null;
        }
        ZoomFile zoomFile = fileContentMgr.getFileWithWebFileID(webFileId);
        if (zoomFile == null) {
            return null;
        }
        return MMZoomFile.initWithZoomFileAndDestroyZoomFile(zoomFile, fileContentMgr, inst);
    }

    /** The preference key for the signed-in user: key followed by the user's jid; null when nobody is signed in. */
    @Nullable
    public static String buildPreferenceKey(String key, MessengerInstance inst) {
        ZoomMessenger zoomMessenger = inst.getZoomMessenger();
        ZoomBuddy myself = zoomMessenger == null ? null : zoomMessenger.getMyself();
        String jid = myself == null ? null : myself.getJid();
        if (jid == null || jid.isEmpty()) {
            return null;
        }
        return key + "_" + jid;
    }

    /**
     * Name shown for the owner of a file: "You" for the signed-in user, else the owner buddy's screen
     * name (its email when the name is empty), else the name the file carries.
     */
    @Nullable
    public static String getFileOwnerName(MessengerInstance inst, Context context, @Nullable MMZoomFile file,
            @Nullable String sessionId) {
        if (file == null) {
            return null;
        }
        String ownerJid = file.getOwnerJid();
        ZoomMessenger zoomMessenger = inst.getZoomMessenger();
        if (zoomMessenger != null && ownerJid != null && !ownerJid.isEmpty()) {
            ZoomBuddy myself = zoomMessenger.getMyself();
            if (myself != null && ownerJid.equals(myself.getJid())) {
                return context.getString(R.string.zm_lbl_content_you);
            }
            ZoomBuddy owner = zoomMessenger.getBuddyWithJID(ownerJid);
            if (owner != null) {
                String name = owner.getScreenName();
                return name == null || name.isEmpty() ? owner.getEmail() : name;
            }
        }
        return file.getOwnerName();
    }

    /**
     * A message whose file names its owner by id only: when the owner is not a known buddy yet,
     * the owner's card is requested, so the name can be shown once it arrives.
     */
    public static void checkFileOwner(@Nullable Context context, MessengerInstance inst, @Nullable String sessionId,
            @Nullable String messageId, @Nullable String fileOwnerId, @Nullable String fileOwnerName) {
        if (fileOwnerId == null || fileOwnerId.isEmpty() || (fileOwnerName != null && !fileOwnerName.isEmpty())) {
            return;
        }
        ZoomMessenger zoomMessenger = inst.getZoomMessenger();
        if (zoomMessenger != null && zoomMessenger.getBuddyWithJID(fileOwnerId) == null) {
            zoomMessenger.refreshBuddyVCard(fileOwnerId);
        }
    }

    /**
     * A message fetched by id arrived incomplete: the engine loads its thread's messages (a page of 20, newer than
     * the thread's time, as the threads list pages them), so the full message follows.
     */
    public static void onHistoryMessageLoaded(@Nullable Context context, MessengerInstance inst, @Nullable String sessionId,
            @Nullable String messageId, @Nullable String threadId, long threadTime) {
        ZoomMessenger zoomMessenger = inst.getZoomMessenger();
        ThreadDataProvider provider = zoomMessenger == null ? null : zoomMessenger.getThreadDataProvider();
        if (provider == null || sessionId == null) {
            return;
        }
        provider.getThreadData(sessionId, 20, threadTime, 2);
    }

    /** A chat message's text as shown in a chat: without surrounding blanks; empty for none. */
    public static String getDisplayText(@Nullable String text, MessengerInstance inst) {
        return text == null ? "" : text.trim();
    }

    /**
     * The jid of the owner of a message's file; the signed-in user's jid when the file names no
     * owner (a file being sent by me). Null when the message or the file is not found.
     */
    @Nullable
    public static String resolveFileOwner(@Nullable ZoomBuddy myself, @Nullable ZoomMessenger zoomMessenger,
            @Nullable String sessionId, @Nullable String messageId, long fileIndex, @Nullable String webFileId) {
        if (zoomMessenger == null || sessionId == null || messageId == null) {
            return null;
        }
        ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
        ZoomMessage message = session == null ? null : session.getMessageById(messageId);
        ZoomFile file = message == null ? null : message.getFileWithFileIndex((int) fileIndex);
        if (file == null) {
            return null;
        }
        String owner = file.getOwner();
        if ((owner == null || owner.isEmpty()) && myself != null) {
            return myself.getJid();
        }
        return owner;
    }

    /** Files larger than this are not previewed in the chat (a plain round limit). */
    private static final long PREVIEW_SIZE_LIMIT = 100L * 1024 * 1024;

    /**
     * The preview status of a message's file as the file card shows it: 0 previewable (also when
     * the file is not found), 2 too large to preview, 5 its preview still being made.
     */
    public static int getFileStatus(@Nullable Object fileStatusProvider, @Nullable ZoomMessenger zoomMessenger,
            @Nullable String sessionId, @Nullable String messageId, long fileIndex, @Nullable String webFileId) {
        if (zoomMessenger == null || sessionId == null || messageId == null) {
            return 0;
        }
        ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
        ZoomMessage message = session == null ? null : session.getMessageById(messageId);
        ZoomFile file = message == null ? null : message.getFileWithFileIndex((int) fileIndex);
        if (file == null || file.isPreviewDownloaded()) {
            return 0;
        }
        if (file.getFileSize() > PREVIEW_SIZE_LIMIT) {
            return 2;
        }
        String previewPath = file.getPreviewPath();
        return previewPath == null || previewPath.isEmpty() ? 5 : 0;
    }

    /** A link in a text message that names a chat by its jid (an address without a scheme). */
    public static boolean isSessionLink(@Nullable String link) {
        return link != null && link.matches("[^\\s@:/]+@[^\\s@:/]+");
    }

    /** A link in a text message that is an international phone number ("+" and digits), dialed as it is. */
    public static boolean isPhoneLink(@Nullable String link) {
        return link != null && link.replaceAll("[\\s()\\-.]", "").matches("\\+[0-9]{7,15}");
    }

    /** A link in a text message that is a number without a country code (a meeting id or a local number). */
    public static boolean isContactLink(@Nullable String link) {
        return link != null && link.replaceAll("[\\s()\\-.]", "").matches("[0-9]{3,15}");
    }

    /** A number texts can't be sent to: an emergency or service code of at most three digits (911, 112, 411). */
    public static boolean isRestrictedNumber(@Nullable String number) {
        return number != null && number.replaceAll("[\\s()\\-.]", "").matches("[0-9]{1,3}");
    }

    /** The path under the account's web domain that chat file links open. */
    private static final String FILE_LINK_PATH = "/file/";

    /** Whether the url links a chat file: a file path on the web domain of the signed-in account. */
    public static boolean isFileLink(@Nullable String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        String domain = new ServerConfig().getZoomDomain();
        Uri uri = Uri.parse(url);
        Uri domainUri = Uri.parse(domain.contains("://") ? domain : "https://" + domain);
        String host = uri.getHost();
        String path = uri.getPath();
        return !domain.isEmpty() && host != null && host.equalsIgnoreCase(domainUri.getHost())
                && path != null && path.startsWith(FILE_LINK_PATH);
    }
    /**
     * The file context of a file opened in the online document viewer (the viewer app appId showing file fileId,
     * index fileIndex, of the message in that session and thread), as the messenger syncs and keeps it.
     */
    public static ZMsgProtos.AppContext buildAppContext(@Nullable String appId, @Nullable String sessionId,
            @Nullable String threadId, @Nullable String messageId, long fileIndex, @Nullable String fileId,
            boolean unrestricted, boolean autoSave, long serverTime, @Nullable String filePathId) {
        ZMsgProtos.AppContext.Builder builder = ZMsgProtos.AppContext.newBuilder()
                .setFileIndex(fileIndex)
                .setUnrestricted(unrestricted)
                .setAutoSave(autoSave)
                .setServerTime(serverTime);
        if (appId != null) builder.setAppId(appId);
        if (sessionId != null) builder.setSessionId(sessionId);
        if (threadId != null) builder.setThreadId(threadId);
        if (messageId != null) builder.setMessageId(messageId);
        if (fileId != null) builder.setFileId(fileId);
        if (filePathId != null) builder.setFilePathId(filePathId);
        return builder.build();
    }
}
