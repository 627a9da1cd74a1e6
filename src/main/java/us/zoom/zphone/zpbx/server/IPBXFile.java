/*
 * Wraps one native file object, identified by a handle passed to the constructor, and exposes its
 * identifiers, names, paths, sizes, transfer state, timestamp and download flags. Each public
 * getter tests the handle and calls the matching native method only when it is nonzero. With a
 * zero handle the fallbacks differ by method: null for getID, getFileName, getLocalPath,
 * getSessionID and getDownloadInfo; an empty string for getMessageID, getFileExt,
 * getPicturePreviewPath and getWebFileID; 0 for numbers; false for flags.
 */
package us.zoom.zphone.zpbx.server;

public class IPBXFile {
    /**
     * Assigned only by the constructor; 0 means no native object, and every getter checks it
     * before crossing into native code.
     */
    private long nativeHandle;

    private native long getDownloadInfoImpl(long handle);

    private native String getFileExtImpl(long handle);

    private native String getFileNameImpl(long handle);

    private native int getFileSizeImpl(long handle);

    private native int getFileTransferStateImpl(long handle);

    private native int getFileTypeImpl(long handle);

    private native String getIDImpl(long handle);

    private native String getLocalPathImpl(long handle);

    private native String getMessageIDImpl(long handle);

    private native String getPicturePreviewPathImpl(long handle);

    private native String getSessionIDImpl(long handle);

    private native long getTimeStampImpl(long handle);

    private native int getTransferredSizeImpl(long handle);

    private native String getWebFileIDImpl(long handle);

    private native boolean isFileDownloadedImpl(long handle);

    private native boolean isFileDownloadingImpl(long handle);

    private native boolean isPicturePreviewDownloadedImpl(long handle);

    private native boolean isPicturePreviewDownloadingImpl(long handle);

    /**
     * Stored as given with no check, so a 0 handle yields an object whose getters all return their
     * fallbacks.
     */
    public IPBXFile(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public String getID() {
        // Callers must handle null here, unlike getMessageID, which gives an empty string for the
        // same zero handle.
        if (this.nativeHandle == 0) {
            return null;
        }
        return getIDImpl(this.nativeHandle);
    }

    public String getMessageID() {
        if (this.nativeHandle == 0) {
            return "";
        }
        return getMessageIDImpl(this.nativeHandle);
    }

    public String getFileExt() {
        if (this.nativeHandle == 0) {
            return "";
        }
        return getFileExtImpl(this.nativeHandle);
    }

    public String getFileName() {
        if (this.nativeHandle == 0) {
            return null;
        }
        return getFileNameImpl(this.nativeHandle);
    }

    public int getFileTransferState() {
        if (this.nativeHandle == 0) {
            return 0;
        }
        return getFileTransferStateImpl(this.nativeHandle);
    }

    public int getFileType() {
        if (this.nativeHandle == 0) {
            return 0;
        }
        return getFileTypeImpl(this.nativeHandle);
    }

    public String getLocalPath() {
        if (this.nativeHandle == 0) {
            return null;
        }
        return getLocalPathImpl(this.nativeHandle);
    }

    public int getFileSize() {
        if (this.nativeHandle == 0) {
            return 0;
        }
        return getFileSizeImpl(this.nativeHandle);
    }

    /**
     * Paired with getFileSize for progress; both return 0 on a zero handle, so a percentage built
     * from them must guard against dividing by zero.
     */
    public int getTransferredSize() {
        if (this.nativeHandle == 0) {
            return 0;
        }
        return getTransferredSizeImpl(this.nativeHandle);
    }

    public String getPicturePreviewPath() {
        if (this.nativeHandle == 0) {
            return "";
        }
        return getPicturePreviewPathImpl(this.nativeHandle);
    }

    /**
     * Downloaded and downloading are separate native queries; both give false on a zero handle, so
     * false alone does not tell a missing file from one not yet fetched.
     */
    public boolean isFileDownloaded() {
        if (this.nativeHandle == 0) {
            return false;
        }
        return isFileDownloadedImpl(this.nativeHandle);
    }

    public boolean isFileDownloading() {
        if (this.nativeHandle == 0) {
            return false;
        }
        return isFileDownloadingImpl(this.nativeHandle);
    }

    public boolean isPicturePreviewDownloading() {
        if (this.nativeHandle == 0) {
            return false;
        }
        return isPicturePreviewDownloadingImpl(this.nativeHandle);
    }

    public boolean isPicturePreviewDownloaded() {
        if (this.nativeHandle == 0) {
            return false;
        }
        return isPicturePreviewDownloadedImpl(this.nativeHandle);
    }

    /**
     * Returned as long, unlike the int sizes; 0 on a zero handle.
     */
    public long getTimeStamp() {
        if (this.nativeHandle == 0) {
            return 0;
        }
        return getTimeStampImpl(this.nativeHandle);
    }

    public IPBXFileDownloadInfo getDownloadInfo() {
        if (this.nativeHandle == 0) {
            return null;
        }
        // The native call returns a second handle; 0 means no download info and maps to null,
        // otherwise a new IPBXFileDownloadInfo wraps it on each call, so two calls give distinct
        // Java objects.
        long downloadInfoPtr = getDownloadInfoImpl(this.nativeHandle);
        if (downloadInfoPtr == 0) {
            return null;
        }
        return new IPBXFileDownloadInfo(downloadInfoPtr);
    }

    public String getWebFileID() {
        if (this.nativeHandle == 0) {
            return "";
        }
        return getWebFileIDImpl(this.nativeHandle);
    }

    /**
     * Like getID, gives null rather than an empty string when the handle is 0.
     */
    public String getSessionID() {
        if (this.nativeHandle == 0) {
            return null;
        }
        return getSessionIDImpl(this.nativeHandle);
    }
}
