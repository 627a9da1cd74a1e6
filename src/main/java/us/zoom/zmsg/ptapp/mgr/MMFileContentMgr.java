/*
 * Forwards file operations for chat messages to a native object: deleting, looking up, searching,
 * sharing and download housekeeping. Each public method except getNativeHandle returns null,
 * false, 0 or nothing when the handle is zero. Lookups that yield a file get a native long back
 * and wrap it in a new ZoomFile, with 0 mapped to null. Other results, Java objects and lists
 * included, are returned exactly as native code made them.
 */
package us.zoom.zmsg.ptapp.mgr;

import us.zoom.zmsg.model.FileDeleteResult;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;

import java.util.List;

/** Java front for the native MMFileContentMgr object; with a zero handle every method returns a neutral value. */
public class MMFileContentMgr {
    private final long mNativeHandle;

    public MMFileContentMgr(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public FileDeleteResult deleteFile(MMZoomFile file, String sessionId) {
        // The MMZoomFile goes to native code and the FileDeleteResult comes from it as Java
        // objects, with nothing converted here.
        if (mNativeHandle == 0) return null;
        return deleteFileImpl(mNativeHandle, file, sessionId);
    }

    public void destroyFileObject(ZoomFile zoomFile) {
        // With a zero handle the zoomFile is not handed to native code at all.
        if (mNativeHandle == 0) return;
        destroyFileObjectImpl(mNativeHandle, zoomFile);
    }

    public List<ZoomMessage.FileID> getAllFileWithMsgID(String sessionId, String messageId) {
        // Null here means either no native object or a null list from native code.
        if (mNativeHandle == 0) return null;
        return getAllFileWithMsgIDImpl(mNativeHandle, sessionId, messageId);
    }

    /**
     * Asks the server for the files that match: keyword, sort order, only the user's own files,
     * the session and sender (null for any), file type, time range, page size and the cursor of
     * the previous page. The result comes back through Indicate_SearchFileResponse under the
     * returned request id; null when the request was not sent.
     */
    public String searchFiles(String keyword, int sortType, boolean ownerOnly, String sessionId, String senderJid,
            int fileType, long startTime, long endTime, int pageSize, String searchAfter) {
        // No filter value is checked here; an empty keyword or a startTime after endTime is left
        // to native code.
        if (mNativeHandle == 0) return null;
        return searchFilesImpl(mNativeHandle, keyword, sortType, ownerOnly, sessionId, senderJid, fileType, startTime,
                endTime, pageSize, searchAfter);
    }

    public int getFileContentMgmtOption() {
        // 0 is the value for no native object, so a 0 result does not by itself show what native
        // code reported.
        if (mNativeHandle == 0) return 0;
        return getFileContentMgmtOptionImpl(mNativeHandle);
    }

    public ZoomFile getFileWithMsgIDAndFileIndex(String sessionId, String messageId, long arg2) {
        if (mNativeHandle == 0) return null;
        // The native call returns a long handle instead of a Java object. For example, a native
        // result of 0 makes the method return null rather than a ZoomFile built around 0; arg2 is
        // passed unchanged.
        long h = getFileWithMsgIDAndFileIndexImpl(mNativeHandle, sessionId, messageId, arg2);
        // Each call builds a new ZoomFile, so two calls never return the same instance; compare
        // results by content, not with ==.
        return h == 0 ? null : new ZoomFile(h);
    }

    public ZoomFile getFileWithWebFileID(String webFileId) {
        if (mNativeHandle == 0) return null;
        // Uses the same handle-to-ZoomFile mapping as the lookup by message and index.
        long h = getFileWithWebFileIDImpl(mNativeHandle, webFileId);
        return h == 0 ? null : new ZoomFile(h);
    }

    public boolean isFileHaveShareAccess(Object arg0) {
        if (mNativeHandle == 0) return false;
        return isFileHaveShareAccessImpl(mNativeHandle, arg0);
    }

    public boolean isFileTransferAllowed(String jid) {
        if (mNativeHandle == 0) return false;
        return isFileTransferAllowedImpl(mNativeHandle, jid);
    }

    public int queryDownloadedFilesTotalSize() {
        // The total comes back as an int, unlike the long sizes used elsewhere in this class; 0
        // also means no native object.
        if (mNativeHandle == 0) return 0;
        return queryDownloadedFilesTotalSizeImpl(mNativeHandle);
    }

    public void queryDownloadedFilesInfo() {
        // Returns nothing, so a caller has no value here to show whether the query ran; a zero
        // handle makes it do nothing.
        if (mNativeHandle == 0) return;
        queryDownloadedFilesInfoImpl(mNativeHandle);
    }

    public void cleanupDownloadedFiles() {
        if (mNativeHandle == 0) return;
        cleanupDownloadedFilesImpl(mNativeHandle);
    }

    public void downloadImgPreview(String webFileId) {
        if (mNativeHandle == 0) return;
        downloadImgPreviewImpl(mNativeHandle, webFileId);
    }

    public String shareFile(String arg0, String session, Object arg2) {
        // arg2 is typed Object and, like arg0 and session, is passed as given.
        if (mNativeHandle == 0) return null;
        return shareFileImpl(mNativeHandle, arg0, session, arg2);
    }

    private native FileDeleteResult deleteFileImpl(long handle, MMZoomFile file, String sessionId);

    private native void destroyFileObjectImpl(long handle, ZoomFile zoomFile);

    private native List<ZoomMessage.FileID> getAllFileWithMsgIDImpl(long handle, String sessionId, String messageId);

    private native int getFileContentMgmtOptionImpl(long handle);

    private native String searchFilesImpl(long handle, String keyword, int sortType, boolean ownerOnly, String sessionId,
            String senderJid, int fileType, long startTime, long endTime, int pageSize, String searchAfter);

    /**
     * Returns the native handle as a long rather than a ZoomFile; the public methods do the
     * wrapping.
     */
    private native long getFileWithMsgIDAndFileIndexImpl(long handle, String sessionId, String messageId, long arg2);

    private native long getFileWithWebFileIDImpl(long handle, String webFileId);

    private native boolean isFileHaveShareAccessImpl(long handle, Object arg0);

    private native boolean isFileTransferAllowedImpl(long handle, String jid);

    private native int queryDownloadedFilesTotalSizeImpl(long handle);

    private native void queryDownloadedFilesInfoImpl(long handle);

    private native void cleanupDownloadedFilesImpl(long handle);

    private native void downloadImgPreviewImpl(long handle, String webFileId);

    private native String shareFileImpl(long handle, String arg0, String session, Object arg2);
}

