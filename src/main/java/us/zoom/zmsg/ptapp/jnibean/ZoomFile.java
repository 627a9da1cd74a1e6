/*
 * Wraps one native file record behind a long handle and reads its names, paths, size, state and
 * flags through private native methods. Each public method tests the handle first and only then
 * forwards it. Strings, numbers and flags come back unchanged, and CustomDocsIconInfo arrives as a
 * ready-built object. Two results, the integration share info and the preview dimension, arrive as
 * byte arrays decoded with ZMsgProtos. Every public method here is a getter, a test or length().
 */
package us.zoom.zmsg.ptapp.jnibean;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import us.zoom.zmsg.model.CustomDocsIconInfo;

/** Java front for the native ZoomFile object; with a zero handle every method returns a neutral value. */
public class ZoomFile {
    /**
     * Never reassigned after construction, so a wrapper built with zero stays inert for its whole
     * life.
     */
    private final long mNativeHandle;

    public ZoomFile(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public String getAbsolutePath() {
        if (mNativeHandle == 0) return null;
        return getAbsolutePathImpl(mNativeHandle);
    }

    public String getFileExt() {
        if (mNativeHandle == 0) return null;
        return getFileExtImpl(mNativeHandle);
    }

    /**
     * Decodes ZMsgProtos.FileIntegrationShareInfo from native bytes. A zero handle, a null array
     * or any exception during parsing all give null, so a malformed payload looks the same as an
     * absent one.
     */
    public ZMsgProtos.FileIntegrationShareInfo getFileIntegrationShareInfo() {
        if (mNativeHandle == 0) return null;
        byte[] data = getFileIntegrationShareInfoImpl(mNativeHandle);
        if (data == null) return null;
        try { return ZMsgProtos.FileIntegrationShareInfo.parseFrom(data); } catch (Exception e) { return null; }
    }

    public String getFileName() {
        if (mNativeHandle == 0) return null;
        return getFileNameImpl(mNativeHandle);
    }

    /**
     * A long, so sizes past the int range survive. 0 is also the zero-handle result, so on its own
     * it does not show that the file is empty.
     */
    public long getFileSize() {
        if (mNativeHandle == 0) return 0;
        return getFileSizeImpl(mNativeHandle);
    }

    /**
     * A raw int passed through from native code with no mapping here; 0 is also what a zero handle
     * returns.
     */
    public int getFileTransferState() {
        if (mNativeHandle == 0) return 0;
        return getFileTransferStateImpl(mNativeHandle);
    }

    public int getFileType() {
        if (mNativeHandle == 0) return 0;
        return getFileTypeImpl(mNativeHandle);
    }

    public String getLocalPath() {
        if (mNativeHandle == 0) return null;
        return getLocalPathImpl(mNativeHandle);
    }

    public String getMessageID() {
        if (mNativeHandle == 0) return null;
        return getMessageIDImpl(mNativeHandle);
    }

    public String getOwner() {
        if (mNativeHandle == 0) return null;
        return getOwnerImpl(mNativeHandle);
    }

    public String getPicturePreviewPath() {
        if (mNativeHandle == 0) return null;
        return getPicturePreviewPathImpl(mNativeHandle);
    }

    /**
     * Same decode-or-null path as getFileIntegrationShareInfo, parsing ZMsgProtos.PreviewDimension
     * instead.
     */
    public ZMsgProtos.PreviewDimension getPreviewDimension() {
        if (mNativeHandle == 0) return null;
        byte[] data = getPreviewDimensionImpl(mNativeHandle);
        if (data == null) return null;
        try { return ZMsgProtos.PreviewDimension.parseFrom(data); } catch (Exception e) { return null; }
    }

    public String getPreviewPath() {
        if (mNativeHandle == 0) return null;
        return getPreviewPathImpl(mNativeHandle);
    }

    public String getSessionID() {
        if (mNativeHandle == 0) return null;
        return getSessionIDImpl(mNativeHandle);
    }

    public long getTimeStamp() {
        if (mNativeHandle == 0) return 0;
        return getTimeStampImpl(mNativeHandle);
    }

    public String getWebFileID() {
        if (mNativeHandle == 0) return null;
        return getWebFileIDImpl(mNativeHandle);
    }

    public String getWhiteboardLink() {
        if (mNativeHandle == 0) return null;
        return getWhiteboardLinkImpl(mNativeHandle);
    }

    public boolean isCustomEmoji() {
        if (mNativeHandle == 0) return false;
        return isCustomEmojiImpl(mNativeHandle);
    }

    public boolean isDocs() {
        if (mNativeHandle == 0) return false;
        return isDocsImpl(mNativeHandle);
    }

    /**
     * The native side returns a finished CustomDocsIconInfo rather than a handle or bytes, so no
     * wrapping or parsing happens in Java.
     */
    public CustomDocsIconInfo getCustomDocsIconInfo() {
        if (mNativeHandle == 0) return null;
        return getCustomDocsIconInfoImpl(mNativeHandle);
    }

    /**
     * isFileDownloaded and isFileDownloading are separate native queries, and the Java side
     * derives neither from the other.
     */
    public boolean isFileDownloaded() {
        if (mNativeHandle == 0) return false;
        return isFileDownloadedImpl(mNativeHandle);
    }

    public boolean isFileDownloading() {
        if (mNativeHandle == 0) return false;
        return isFileDownloadingImpl(mNativeHandle);
    }

    public boolean isPlayableVideo() {
        if (mNativeHandle == 0) return false;
        return isPlayableVideoImpl(mNativeHandle);
    }

    /** Whether one of the file's share actions was made by forwarding a message. */
    public boolean containForwardedMsgAction() {
        if (mNativeHandle == 0) return false;
        return containForwardedMsgActionImpl(mNativeHandle);
    }

    public boolean isPreviewDownloaded() {
        if (mNativeHandle == 0) return false;
        return isPreviewDownloadedImpl(mNativeHandle);
    }

    public boolean isScreenShot() {
        if (mNativeHandle == 0) return false;
        return isScreenShotImpl(mNativeHandle);
    }

    public boolean isWhiteboard() {
        if (mNativeHandle == 0) return false;
        return isWhiteboardImpl(mNativeHandle);
    }

    public boolean isWhiteboardPreview() {
        if (mNativeHandle == 0) return false;
        return isWhiteboardPreviewImpl(mNativeHandle);
    }

    public int getThirdPartyFileType() {
        if (mNativeHandle == 0) return 0;
        return getThirdPartyFileTypeImpl(mNativeHandle);
    }

    /**
     * Returns an int, unlike getFileSize, which returns a long; each goes to its own native
     * method.
     */
    public int length() {
        if (mNativeHandle == 0) return 0;
        return lengthImpl(mNativeHandle);
    }

    /**
     * Private native counterparts, each taking the handle first. The guards in the public methods
     * keep a zero handle from ever reaching them.
     */
    private native String getAbsolutePathImpl(long handle);

    private native String getFileExtImpl(long handle);

    private native int getThirdPartyFileTypeImpl(long handle);

    private native byte[] getFileIntegrationShareInfoImpl(long handle);

    private native String getFileNameImpl(long handle);

    private native long getFileSizeImpl(long handle);

    private native int getFileTransferStateImpl(long handle);

    private native int getFileTypeImpl(long handle);

    private native String getLocalPathImpl(long handle);

    private native String getMessageIDImpl(long handle);

    private native String getOwnerImpl(long handle);

    private native String getPicturePreviewPathImpl(long handle);

    private native byte[] getPreviewDimensionImpl(long handle);

    private native String getPreviewPathImpl(long handle);

    private native String getSessionIDImpl(long handle);

    private native long getTimeStampImpl(long handle);

    private native String getWebFileIDImpl(long handle);

    private native String getWhiteboardLinkImpl(long handle);

    private native CustomDocsIconInfo getCustomDocsIconInfoImpl(long handle);

    private native boolean isCustomEmojiImpl(long handle);

    private native boolean isFileDownloadedImpl(long handle);

    private native boolean isFileDownloadingImpl(long handle);

    private native boolean isPlayableVideoImpl(long handle);

    private native boolean containForwardedMsgActionImpl(long handle);

    private native boolean isPreviewDownloadedImpl(long handle);

    private native boolean isDocsImpl(long handle);

    private native boolean isScreenShotImpl(long handle);

    private native boolean isWhiteboardImpl(long handle);

    private native boolean isWhiteboardPreviewImpl(long handle);

    private native int lengthImpl(long handle);
}

