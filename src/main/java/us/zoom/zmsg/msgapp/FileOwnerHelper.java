package us.zoom.zmsg.msgapp;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.mgr.AnnouncementHelper;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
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
}
