/*
 * Forwards mention-group membership and lookup calls to a native object through a final handle.
 * Each public method except getNativeHandle returns null, false, 0 or nothing when the handle is
 * zero. getMentionGroupInfo decodes a byte reply with parseFrom and gives null on failure. The
 * list methods return lists exactly as native code builds them, with no check on this side.
 */
package us.zoom.zmsg.ptapp.mgr;

import com.belrozo.videobox.ptapp.IMProtos;
import java.util.List;

/** Java front for the native MentionGroupMgr object; with a zero handle every method returns a neutral value. */
public class MentionGroupMgr {
    private final long mNativeHandle;

    public MentionGroupMgr(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public boolean addMentionGroupMember(String groupId, String sessionId, String jid) {
        // false can mean no native object or a native false, and callers cannot tell which.
        if (mNativeHandle == 0) return false;
        return addMentionGroupMemberImpl(mNativeHandle, groupId, sessionId, jid);
    }

    public void deleteMentionGroupMember(String groupId, String jid) {
        if (mNativeHandle == 0) return;
        // Unlike adding, deleting returns nothing, so no outcome is reported here.
        deleteMentionGroupMemberImpl(mNativeHandle, groupId, jid);
    }

    public int getMaxMembersPerGroup() {
        if (mNativeHandle == 0) return 0;
        // A limit of 0 here may only mean there is no native object.
        return getMaxMembersPerGroupImpl(mNativeHandle);
    }

    public IMProtos.MentionGroupInfo getMentionGroupInfo(String groupId) {
        if (mNativeHandle == 0) return null;
        byte[] data = getMentionGroupInfoImpl(mNativeHandle, groupId);
        if (data == null) return null;
        // Any parse exception becomes null, the same as null bytes from native code.
        try { return IMProtos.MentionGroupInfo.parseFrom(data); } catch (Exception e) { return null; }
    }

    public List<String> getMentionGroupMembers(String arg0) {
        if (mNativeHandle == 0) return null;
        // arg0 passes through unchanged, and null covers both a missing native object and a null
        // list from native code.
        return getMentionGroupMembersImpl(mNativeHandle, arg0);
    }

    public List<IMProtos.MentionGroupInfo> getMentionGroupsForChannel(String sessionId) {
        if (mNativeHandle == 0) return null;
        return getMentionGroupsForChannelImpl(mNativeHandle, sessionId);
    }

    public List<IMProtos.MentionGroupInfo> getMentionGroupsForUser(String sessionId, String jidFromContact) {
        if (mNativeHandle == 0) return null;
        return getMentionGroupsForUserImpl(mNativeHandle, sessionId, jidFromContact);
    }

    public boolean isMentionGroup(String arg0) {
        if (mNativeHandle == 0) return false;
        return isMentionGroupImpl(mNativeHandle, arg0);
    }

    private native boolean addMentionGroupMemberImpl(long handle, String groupId, String sessionId, String jid);

    private native void deleteMentionGroupMemberImpl(long handle, String groupId, String jid);

    private native int getMaxMembersPerGroupImpl(long handle);

    private native byte[] getMentionGroupInfoImpl(long handle, String groupId);

    private native List<String> getMentionGroupMembersImpl(long handle, String arg0);

    private native List<IMProtos.MentionGroupInfo> getMentionGroupsForChannelImpl(long handle, String sessionId);

    private native List<IMProtos.MentionGroupInfo> getMentionGroupsForUserImpl(long handle, String sessionId, String jidFromContact);

    private native boolean isMentionGroupImpl(long handle, String arg0);
}

