/*
 * Wraps a numeric handle to a native media file object and answers read-only queries about it,
 * each forwarded to a private native method that takes the handle as an argument. Every public
 * getter checks the handle first; when it is zero, the getter returns a fixed fallback instead of
 * calling native code, so an instance built with zero does not reach native code at all. The
 * handle is assigned only in the constructor.
 */
package us.zoom.zphone.zpbx.server;

public class CmmSIPMediaFileItem {

    /**
     * Opaque handle passed to every native call; zero marks an absent native object and
     * short-circuits every getter.
     */
    private long nativeHandle;

    public CmmSIPMediaFileItem(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public String getAttachmentLocalFilePath() {
        return this.nativeHandle == 0L ? null : this.getAttachmentLocalFilePathImpl(this.nativeHandle);
    }

    public int getFileDownloadPercent() {
        return this.nativeHandle == 0L ? 0 : this.getFileDownloadPercentImpl(this.nativeHandle);
    }

    public int getFileDuration() {
        return this.nativeHandle == 0L ? 0 : this.getFileDurationImpl(this.nativeHandle);
    }

    public String getID() {
        return this.nativeHandle == 0L ? null : this.getIDImpl(this.nativeHandle);
    }

    public String getLocalFileName() {
        return this.nativeHandle == 0L ? null : this.getLocalFileNameImpl(this.nativeHandle);
    }

    public int getMediaFileFormat() {
        // Unlike the other int getters here, the fallback for a zero handle is 3 rather than 0.
        return this.nativeHandle == 0L ? 3 : this.getMediaFileFormatImpl(this.nativeHandle);
    }

    public String getOwnerID() {
        return this.nativeHandle == 0L ? null : this.getOwnerIDImpl(this.nativeHandle);
    }

    public int getOwnerType() {
        // The fallback for a zero handle is 2 rather than 0.
        return this.nativeHandle == 0L ? 2 : this.getOwnerTypeImpl(this.nativeHandle);
    }

    public boolean isAttachmentFileInLocal() {
        return this.nativeHandle == 0L ? false : this.isAttachmentFileInLocalImpl(this.nativeHandle);
    }

    public boolean isFileDownloading() {
        return this.nativeHandle == 0L ? false : this.isFileDownloadingImpl(this.nativeHandle);
    }

    public boolean isFileInLocal() {
        return this.nativeHandle == 0L ? false : this.isFileInLocalImpl(this.nativeHandle);
    }

    /**
     * The native counterparts take the handle as a parameter rather than reading the field, so
     * each public wrapper does the zero check itself before passing it in.
     */
    private native String getAttachmentLocalFilePathImpl(long handle);

    private native int getFileDownloadPercentImpl(long handle);

    private native int getFileDurationImpl(long handle);

    private native String getIDImpl(long handle);

    private native String getLocalFileNameImpl(long handle);

    private native int getMediaFileFormatImpl(long handle);

    private native String getOwnerIDImpl(long handle);

    private native int getOwnerTypeImpl(long handle);

    private native boolean isAttachmentFileInLocalImpl(long handle);

    private native boolean isFileDownloadingImpl(long handle);

    private native boolean isFileInLocalImpl(long handle);
}
