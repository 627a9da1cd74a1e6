/*
 * Forwards draft and scheduled-message operations to a native object through a final handle. Plain
 * values pass straight through. Protocol-buffer messages cross the boundary as byte arrays, made
 * with toByteArray on the way in and read back with parseFrom on the way out. Each public method
 * except getNativeHandle returns null, false, 0 or nothing when the handle is zero, before
 * touching native code. Reads that come back as bytes become null when native code returns null or
 * the bytes fail to parse.
 */
package us.zoom.zmsg.ptapp.mgr;

import com.belrozo.videobox.ptapp.ZMsgProtos;

/** Java front for the native DraftMessageMgr object; with a zero handle every method returns a neutral value. */
public class DraftMessageMgr {
    /**
     * Fixed at construction; zero means no native object stands behind this wrapper.
     */
    private final long mNativeHandle;

    public DraftMessageMgr(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public void archiveActiveDraft(String sessionId, String threadId) {
        if (mNativeHandle == 0) return;
        archiveActiveDraftImpl(mNativeHandle, sessionId, threadId);
    }

    public String deleteScheduledMessage(String scheduledDraftId) {
        if (mNativeHandle == 0) return null;
        return deleteScheduledMessageImpl(mNativeHandle, scheduledDraftId);
    }

    public void eraseAllDrafts() {
        // Takes no argument beyond the handle; with a zero handle nothing is erased and the caller
        // is not told.
        if (mNativeHandle == 0) return;
        eraseAllDraftsImpl(mNativeHandle);
    }

    public void eraseMessageDrafts(String draftId) {
        if (mNativeHandle == 0) return;
        eraseMessageDraftsImpl(mNativeHandle, draftId);
    }

    public void eraseMultipleDraft(Object arg0) {
        if (mNativeHandle == 0) return;
        // arg0 is typed as Object and handed over as is, so this wrapper imposes no type on it.
        eraseMultipleDraftImpl(mNativeHandle, arg0);
    }

    public boolean existDraft(String draftId) {
        if (mNativeHandle == 0) return false;
        return existDraftImpl(mNativeHandle, draftId);
    }

    public int getDraftCount() {
        // Returns 0 with no native object, the same value as an empty draft store, so a zero count
        // does not prove the store was asked.
        if (mNativeHandle == 0) return 0;
        return getDraftCountImpl(mNativeHandle);
    }

    public int getLimitCount() {
        // A limit of 0 here can mean no native object rather than a real limit of zero.
        if (mNativeHandle == 0) return 0;
        return getLimitCountImpl(mNativeHandle);
    }

    public String getMessageDraft(String draftId) {
        if (mNativeHandle == 0) return null;
        return getMessageDraftImpl(mNativeHandle, draftId);
    }

    public ZMsgProtos.DraftItemInfo getMessageDraftSync(String givenDraftId) {
        if (mNativeHandle == 0) return null;
        // Native code returns the draft as serialized DraftItemInfo bytes; a null array is
        // returned as null without parsing.
        byte[] data = getMessageDraftSyncImpl(mNativeHandle, givenDraftId);
        if (data == null) return null;
        // Any exception from parsing is caught and turned into null, so a malformed reply looks
        // the same as a null one.
        try { return ZMsgProtos.DraftItemInfo.parseFrom(data); } catch (Exception e) { return null; }
    }

    public String getSessionMessageDrafts(Object arg0) {
        if (mNativeHandle == 0) return null;
        return getSessionMessageDraftsImpl(mNativeHandle, arg0);
    }

    public void setActiveDraft(String draftId) {
        if (mNativeHandle == 0) return;
        setActiveDraftImpl(mNativeHandle, draftId);
    }

    public String storeMessageDraft(ZMsgProtos.DraftItemInfo draftItemInfo, boolean arg1) {
        if (mNativeHandle == 0) return null;
        // A null draftItemInfo is sent as a null byte array instead of failing on toByteArray;
        // arg1 is passed unchanged.
        return storeMessageDraftImpl(mNativeHandle, draftItemInfo == null ? null : draftItemInfo.toByteArray(), arg1);
    }

    public void storeMessageDraftSync(ZMsgProtos.DraftItemInfo newDraft, boolean arg1) {
        if (mNativeHandle == 0) return;
        // Uses the same conversion as storeMessageDraft, but this call returns nothing, so there
        // is no result string to read.
        storeMessageDraftSyncImpl(mNativeHandle, newDraft == null ? null : newDraft.toByteArray(), arg1);
    }

    /** The drafts of a session (null: of every session), newest first as the engine keeps them. */
    public ZMsgProtos.DraftItemInfoList getDraftsSync(String sessionId) {
        if (mNativeHandle == 0) return null;
        byte[] data = getDraftsSyncImpl(mNativeHandle, sessionId);
        if (data == null) return null;
        // When native code returns null bytes the method returns null, not an empty
        // DraftItemInfoList, so callers check for null before reading items.
        try { return ZMsgProtos.DraftItemInfoList.parseFrom(data); } catch (Exception e) { return null; }
    }

    /** The scheduled messages of a shared space (null: outside any). */
    public ZMsgProtos.DraftItemInfoList getScheduledMessagesSync(String sharedSpaceId) {
        if (mNativeHandle == 0) return null;
        // Uses the same list type as getDraftsSync and the same null-on-failure decoding.
        byte[] data = getScheduledMessagesSyncImpl(mNativeHandle, sharedSpaceId);
        if (data == null) return null;
        try { return ZMsgProtos.DraftItemInfoList.parseFrom(data); } catch (Exception e) { return null; }
    }

    /** Marks the draft as being edited (a draft being edited is not synced over). */
    public void setDraftEditing(String draftId, boolean editing) {
        if (mNativeHandle == 0) return;
        // editing is passed straight through, so clearing the flag takes a second call with false.
        setDraftEditingImpl(mNativeHandle, draftId, editing);
    }

    /** Cancels the sending of a scheduled message; it stays as a draft. */
    public String cancelScheduledMessage(String scheduledDraftId) {
        if (mNativeHandle == 0) return null;
        // Returns the native result string, or null with no native object; it goes to a native
        // method separate from the one deleteScheduledMessage uses.
        return cancelScheduledMessageImpl(mNativeHandle, scheduledDraftId);
    }

    /**
     * Reads return byte[] and writes take byte[], so only serialized protocol-buffer data crosses
     * into native code; each method takes the handle first.
     */
    private native byte[] getDraftsSyncImpl(long handle, String sessionId);

    private native byte[] getScheduledMessagesSyncImpl(long handle, String sharedSpaceId);

    private native void setDraftEditingImpl(long handle, String draftId, boolean editing);

    private native String cancelScheduledMessageImpl(long handle, String scheduledDraftId);

    private native void archiveActiveDraftImpl(long handle, String sessionId, String threadId);

    private native String deleteScheduledMessageImpl(long handle, String scheduledDraftId);

    private native void eraseAllDraftsImpl(long handle);

    private native void eraseMessageDraftsImpl(long handle, String draftId);

    private native void eraseMultipleDraftImpl(long handle, Object arg0);

    private native boolean existDraftImpl(long handle, String draftId);

    private native int getDraftCountImpl(long handle);

    private native int getLimitCountImpl(long handle);

    private native String getMessageDraftImpl(long handle, String draftId);

    private native byte[] getMessageDraftSyncImpl(long handle, String givenDraftId);

    private native String getSessionMessageDraftsImpl(long handle, Object arg0);

    private native void setActiveDraftImpl(long handle, String draftId);

    private native String storeMessageDraftImpl(long handle, byte[] draftItemInfo, boolean arg1);

    private native void storeMessageDraftSyncImpl(long handle, byte[] newDraft, boolean arg1);
}

