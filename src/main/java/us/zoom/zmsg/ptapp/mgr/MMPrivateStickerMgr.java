/*
 * Forwards sticker and custom-emoji work to a native object: listing, downloading, sending,
 * searching, uploading and deleting. Protocol-buffer arguments go to native code as byte arrays
 * from toByteArray, and a null message becomes a null array. Byte-array results come back through
 * parseFrom. Each public method other than getNativeHandle returns null, false, 0 or nothing when
 * the handle is zero. Byte results also become null when native code returns null or the bytes
 * fail to parse.
 */
package us.zoom.zmsg.ptapp.mgr;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

/** Java front for the native MMPrivateStickerMgr object; with a zero handle every method returns a neutral value. */
public class MMPrivateStickerMgr {
    private final long mNativeHandle;

    public MMPrivateStickerMgr(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public String deleteCustomEmoji(IMProtos.StickerInfo sticker) {
        if (mNativeHandle == 0) return null;
        // A null sticker goes to native code as null bytes instead of throwing here.
        return deleteCustomEmojiImpl(mNativeHandle, sticker == null ? null : sticker.toByteArray());
    }

    public ZMsgProtos.RequestIdResponse downloadCustomEmoji(String webFileId, String cachePath, boolean arg2) {
        if (mNativeHandle == 0) return null;
        // The reply is a serialized RequestIdResponse; null bytes make the method return null
        // without parsing.
        byte[] data = downloadCustomEmojiImpl(mNativeHandle, webFileId, cachePath, arg2);
        if (data == null) return null;
        // Parse errors are caught along with any other exception and become null, the same as a
        // missing reply.
        try { return ZMsgProtos.RequestIdResponse.parseFrom(data); } catch (Exception e) { return null; }
    }

    public ZMsgProtos.RequestIdResponse downloadCustomEmoji(String webFileId, String cachePath, boolean arg2, boolean arg3) {
        if (mNativeHandle == 0) return null;
        // This four-argument overload calls a separate native overload that also takes arg3; the
        // three-argument form fills in no default for arg3 here.
        byte[] data = downloadCustomEmojiImpl(mNativeHandle, webFileId, cachePath, arg2, arg3);
        if (data == null) return null;
        try { return ZMsgProtos.RequestIdResponse.parseFrom(data); } catch (Exception e) { return null; }
    }

    public ZMsgProtos.RequestIdResponse downloadCustomEmojiForMsgByFileIndex(ZMsgProtos.ClientCustomEmoji clientCustomEmoji, String cachePath, boolean arg2) {
        if (mNativeHandle == 0) return null;
        // The ByFileIndex and ByIndex methods take the same inputs and decode the same reply type;
        // they differ only in which native method they call.
        byte[] data = downloadCustomEmojiForMsgByFileIndexImpl(mNativeHandle, clientCustomEmoji == null ? null : clientCustomEmoji.toByteArray(), cachePath, arg2);
        if (data == null) return null;
        try { return ZMsgProtos.RequestIdResponse.parseFrom(data); } catch (Exception e) { return null; }
    }

    public ZMsgProtos.RequestIdResponse downloadCustomEmojiForMsgByIndex(ZMsgProtos.ClientCustomEmoji clientCustomEmoji, String cachePath, boolean arg2) {
        if (mNativeHandle == 0) return null;
        byte[] data = downloadCustomEmojiForMsgByIndexImpl(mNativeHandle, clientCustomEmoji == null ? null : clientCustomEmoji.toByteArray(), cachePath, arg2);
        if (data == null) return null;
        try { return ZMsgProtos.RequestIdResponse.parseFrom(data); } catch (Exception e) { return null; }
    }

    public String downloadSticker(String stickerId, String arg1) {
        if (mNativeHandle == 0) return null;
        // stickerId and arg1 pass through unchanged; the native String result is returned, or null
        // with no native object.
        return downloadStickerImpl(mNativeHandle, stickerId, arg1);
    }

    public String downloadStickerPreview(String stickerId) {
        if (mNativeHandle == 0) return null;
        return downloadStickerPreviewImpl(mNativeHandle, stickerId);
    }

    public IMProtos.StickerInfoList getStickers() {
        if (mNativeHandle == 0) return null;
        // With handle 0 this returns null, not an empty StickerInfoList, so callers check for null
        // before iterating.
        byte[] data = getStickersImpl(mNativeHandle);
        if (data == null) return null;
        try { return IMProtos.StickerInfoList.parseFrom(data); } catch (Exception e) { return null; }
    }

    public boolean isValidCustomEmojiNameInput(String formattedName) {
        // Returns false with no native object, so every name reads as invalid in that case.
        if (mNativeHandle == 0) return false;
        return isValidCustomEmojiNameInputImpl(mNativeHandle, formattedName);
    }

    public int makePrivateSticker(String fileId) {
        // 0 here stands for no native object, and the same int can also come from native code, so
        // 0 alone does not tell the two apart.
        if (mNativeHandle == 0) return 0;
        return makePrivateStickerImpl(mNativeHandle, fileId);
    }

    public String searchCustomEmojiFromWeb(ZMsgProtos.CustomEmojiSearchFilter searchFilter) {
        if (mNativeHandle == 0) return null;
        // A null filter is sent as null bytes; the native String result is returned as is.
        return searchCustomEmojiFromWebImpl(mNativeHandle, searchFilter == null ? null : searchFilter.toByteArray());
    }

    public int sendSticker(IMProtos.StickerInfo sticker, String sessionId) {
        if (mNativeHandle == 0) return 0;
        // Returns 0 without a native object, so a 0 result cannot by itself be read as a native
        // answer.
        return sendStickerImpl(mNativeHandle, sticker == null ? null : sticker.toByteArray(), sessionId);
    }

    public int sendStickerReply(IMProtos.StickerInfo sticker, String sessionId, String arg2, String threadId) {
        if (mNativeHandle == 0) return 0;
        // Uses the same sticker conversion as sendSticker, with arg2 and threadId added and passed
        // in order.
        return sendStickerReplyImpl(mNativeHandle, sticker == null ? null : sticker.toByteArray(), sessionId, arg2, threadId);
    }

    public void syncStickerList() {
        // Takes no arguments; with no native object nothing happens and no error is raised.
        if (mNativeHandle == 0) return;
        syncStickerListImpl(mNativeHandle);
    }

    public String uploadAndMakeCustomEmoji(String filePath, String name) {
        if (mNativeHandle == 0) return null;
        // filePath and name are not checked here before they reach native code.
        return uploadAndMakeCustomEmojiImpl(mNativeHandle, filePath, name);
    }

    /**
     * Proto-typed values appear as byte[] in these signatures; the two downloadCustomEmojiImpl
     * overloads differ only in the extra boolean.
     */
    private native String deleteCustomEmojiImpl(long handle, byte[] sticker);

    private native byte[] downloadCustomEmojiImpl(long handle, String webFileId, String cachePath, boolean arg2);

    private native byte[] downloadCustomEmojiImpl(long handle, String webFileId, String cachePath, boolean arg2, boolean arg3);

    private native byte[] downloadCustomEmojiForMsgByFileIndexImpl(long handle, byte[] clientCustomEmoji, String cachePath, boolean arg2);

    private native byte[] downloadCustomEmojiForMsgByIndexImpl(long handle, byte[] clientCustomEmoji, String cachePath, boolean arg2);

    private native String downloadStickerImpl(long handle, String stickerId, String arg1);

    private native String downloadStickerPreviewImpl(long handle, String stickerId);

    private native byte[] getStickersImpl(long handle);

    private native boolean isValidCustomEmojiNameInputImpl(long handle, String formattedName);

    private native int makePrivateStickerImpl(long handle, String fileId);

    private native String searchCustomEmojiFromWebImpl(long handle, byte[] searchFilter);

    private native int sendStickerImpl(long handle, byte[] sticker, String sessionId);

    private native int sendStickerReplyImpl(long handle, byte[] sticker, String sessionId, String arg2, String threadId);

    private native void syncStickerListImpl(long handle);

    private native String uploadAndMakeCustomEmojiImpl(long handle, String filePath, String name);
}

