/*
 * Forwards personal-folder operations on one native object, identified by a long handle, to
 * private native methods; with a handle of 0 each method returns null or nothing. Folder edits
 * take lists of protocol-buffer items and return a string produced by native code.
 * getFolderMembers instead receives serialized bytes and parses them into a
 * PersonalFolderItemList. The handle is the only Java state.
 */
package us.zoom.zmsg.ptapp.mgr;

import com.belrozo.videobox.ptapp.IMProtos;
import java.util.List;

/** Java front for the native ZoomPersonalFolderMgr object; with a zero handle every method returns a neutral value. */
public class ZoomPersonalFolderMgr {
    /**
     * Address of the native peer; 0 means there is none, and every method then skips native code.
     */
    private final long mNativeHandle;

    public ZoomPersonalFolderMgr(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    /**
     * The three lists are passed to native code unchanged, without null or size checks; the
     * returned string is whatever native code gives, and null whenever the handle is 0.
     */
    public String addMemberToFolder(String folderId, List<IMProtos.PersonalFolderItem> arg1, List<IMProtos.PersonalFolderItem> arg2, List<IMProtos.PersonalFolderRemoveItem> arg3) {
        if (mNativeHandle == 0) return null;
        return addMemberToFolderImpl(mNativeHandle, folderId, arg1, arg2, arg3);
    }

    /**
     * With a zero handle the delete is silently dropped; no result or error tells the caller.
     */
    public void deleteFolder(String folderId) {
        if (mNativeHandle == 0) return;
        deleteFolderImpl(mNativeHandle, folderId);
    }

    public String deleteMemberFromFolder(String folderId, List<String> deleteList) {
        if (mNativeHandle == 0) return null;
        return deleteMemberFromFolderImpl(mNativeHandle, folderId, deleteList);
    }

    public IMProtos.PersonalFolderItemList getFolderMembers(String mFolderId) {
        if (mNativeHandle == 0) return null;
        byte[] data = getFolderMembersImpl(mNativeHandle, mFolderId);
        if (data == null) return null;
        // Parse failures are caught and reported as null, the same as a zero handle or no data.
        try { return IMProtos.PersonalFolderItemList.parseFrom(data); } catch (Exception e) { return null; }
    }

    /**
     * Returns the native String result rather than a boolean; null with a zero handle.
     */
    public String isGroupedSession(String sessionID) {
        if (mNativeHandle == 0) return null;
        return isGroupedSessionImpl(mNativeHandle, sessionID);
    }

    public String updateFolder(List<IMProtos.PersonalFolderInfo> updateList) {
        if (mNativeHandle == 0) return null;
        return updateFolderImpl(mNativeHandle, updateList);
    }

    private native String addMemberToFolderImpl(long handle, String folderId, List<IMProtos.PersonalFolderItem> arg1, List<IMProtos.PersonalFolderItem> arg2, List<IMProtos.PersonalFolderRemoveItem> arg3);

    private native void deleteFolderImpl(long handle, String folderId);

    private native String deleteMemberFromFolderImpl(long handle, String folderId, List<String> deleteList);

    private native byte[] getFolderMembersImpl(long handle, String mFolderId);

    private native String isGroupedSessionImpl(long handle, String sessionID);

    private native String updateFolderImpl(long handle, List<IMProtos.PersonalFolderInfo> updateList);
}

