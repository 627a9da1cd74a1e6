package us.zoom.zimmsg.utils;

import com.belrozo.videobox.ptapp.IMProtos;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import us.zoom.zmsg.ptapp.mgr.ZoomPersonalFolderMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Personal chat folders: names (legal, default), the folder list, creation, and the member lists
 * that adding sessions to a folder sends. The folder store is the native messenger's.
 */
public final class FolderNameValidator {

    private FolderNameValidator() {
    }

    /** A non-blank name that no existing folder uses. */
    public static boolean isLegalFolderName(String name) {
        if (name == null || name.trim().isEmpty()) return false;
        List<IMProtos.PersonalFolderInfo> folders = getPersonalFolders();
        if (folders == null) return true;
        String trimmed = name.trim();
        for (IMProtos.PersonalFolderInfo folder : folders) {
            if (trimmed.equalsIgnoreCase(folder.getName().trim())) return false;
        }
        return true;
    }

    /** The user's personal folders; null when they are not loaded. */
    public static List<IMProtos.PersonalFolderInfo> getPersonalFolders() {
        byte[] data = getPersonalFoldersImpl();
        if (data == null) return null;
        try {
            return IMProtos.PersonalFolderInfoList.parseFrom(data).getFoldersList();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Folder items for [jids], numbered on after the folder's current members ([folderId] null:
     * a new folder, numbered from 0).
     */
    public static List<IMProtos.PersonalFolderItem> buildAddMemberList(ZoomMessenger zoomMessenger, String folderId, List<String> jids) {
        List<IMProtos.PersonalFolderItem> items = new ArrayList<>();
        if (jids == null) return items;
        int index = 0;
        if (folderId != null && zoomMessenger != null) {
            ZoomPersonalFolderMgr folderMgr = zoomMessenger.getZoomPersonalFolderMgr();
            IMProtos.PersonalFolderItemList members = folderMgr == null ? null : folderMgr.getFolderMembers(folderId);
            if (members != null) index = members.getFoldersCount();
        }
        for (String jid : jids) {
            items.add(IMProtos.PersonalFolderItem.newBuilder().setSessionId(jid).setIndex(index++).build());
        }
        return items;
    }

    /** For sessions of [jids] that sit in another folder now: that folder and those sessions. */
    public static List<IMProtos.PersonalFolderRemoveItem> buildAddSessionList(ZoomPersonalFolderMgr folderMgr, List<String> jids) {
        Map<String, IMProtos.PersonalFolderRemoveItem.Builder> byFolder = new LinkedHashMap<>();
        if (folderMgr != null && jids != null) {
            for (String jid : jids) {
                String currentFolderId = folderMgr.isGroupedSession(jid);
                if (currentFolderId == null || currentFolderId.isEmpty()) continue;
                IMProtos.PersonalFolderRemoveItem.Builder builder = byFolder.get(currentFolderId);
                if (builder == null) {
                    builder = IMProtos.PersonalFolderRemoveItem.newBuilder().setFolderId(currentFolderId);
                    byFolder.put(currentFolderId, builder);
                }
                builder.addSessionIds(jid);
            }
        }
        List<IMProtos.PersonalFolderRemoveItem> items = new ArrayList<>();
        for (IMProtos.PersonalFolderRemoveItem.Builder builder : byFolder.values()) {
            items.add(builder.build());
        }
        return items;
    }

    /** Creates a folder holding [jids]; the request id, or null when no request went out. */
    public static String createFolder(String name, List<String> jids) {
        return createFolderImpl(name, jids == null ? new ArrayList<>() : jids);
    }

    public static int getFolderIndex(String folderId) {
        return getFolderIndexImpl(folderId);
    }

    /** The highest folder index in use; a new folder is placed after it. */
    public static int getFolderType() {
        return getFolderTypeImpl();
    }

    private static native byte[] getPersonalFoldersImpl();

    private static native String createFolderImpl(String name, List<String> jids);

    private static native int getFolderIndexImpl(String folderId);

    private static native int getFolderTypeImpl();
}
