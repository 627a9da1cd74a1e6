package us.zoom.zmsg.msgapp;

import androidx.annotation.Nullable;

import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** Chat helpers shared by the chat screens: the @all mention target, file lookup and per-user preference keys. */
public class FileOwnerHelper {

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
}
