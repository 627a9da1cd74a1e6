/*
 * Forwards file-link, storage-tree and file-sharing calls for a session to a native object,
 * through a handle fixed at construction. Each public method other than getNativeHandle returns
 * null, false or nothing when the handle is zero. Otherwise it returns the native result
 * unchanged, with no conversion on this side.
 */
package us.zoom.zmsg.ptapp.mgr;

import android.app.Activity;

/** Java front for the native EmbeddedFileIntegrationMgr object; with a zero handle every method returns a neutral value. */
public class EmbeddedFileIntegrationMgr {
    private final long mNativeHandle;

    public EmbeddedFileIntegrationMgr(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public String createDirectLink(String groupId, String fileId) {
        if (mNativeHandle == 0) return null;
        return createDirectLinkImpl(mNativeHandle, groupId, fileId);
    }

    public String createDownloadLink(String sessionId, String fileId) {
        if (mNativeHandle == 0) return null;
        return createDownloadLinkImpl(mNativeHandle, sessionId, fileId);
    }

    public String getCorrectLink(String downloadLink) {
        if (mNativeHandle == 0) return null;
        return getCorrectLinkImpl(mNativeHandle, downloadLink);
    }

    public void getRootNodeInfo(String sessionId) {
        if (mNativeHandle == 0) return;
        // Returns nothing itself; getRootNodeInfoFromCache is the only method here that hands back
        // root node data.
        getRootNodeInfoImpl(mNativeHandle, sessionId);
    }

    public Object getRootNodeInfoFromCache(String sessionId) {
        if (mNativeHandle == 0) return null;
        // The result comes back as an untyped Object, so callers cast it to whatever type native
        // code builds.
        return getRootNodeInfoFromCacheImpl(mNativeHandle, sessionId);
    }

    public boolean isFileAllowed(Activity activity, String extension, long length, String jid) {
        // A zero handle answers false, which reads as "not allowed"; the Activity, extension,
        // length and jid go to native code as given.
        if (mNativeHandle == 0) return false;
        return isFileAllowedImpl(mNativeHandle, activity, extension, length, jid);
    }

    public void shareFile(String shareeId, String fileId, String sessionId, String fileName, long fileSize, String webFileId) {
        if (mNativeHandle == 0) return;
        // Six values pass through in order; fileSize stays a long all the way into native code.
        shareFileImpl(mNativeHandle, shareeId, fileId, sessionId, fileName, fileSize, webFileId);
    }

    /** The sign-in page of the session's storage integration, as the engine holds it. */
    public String getAuthUrl(String sessionId) {
        if (mNativeHandle == 0) return null;
        // Null covers both a missing native object and a null result from native code.
        return getAuthUrlImpl(mNativeHandle, sessionId);
    }

    private native String getAuthUrlImpl(long handle, String sessionId);

    private native String createDirectLinkImpl(long handle, String groupId, String fileId);

    private native String createDownloadLinkImpl(long handle, String sessionId, String fileId);

    private native String getCorrectLinkImpl(long handle, String downloadLink);

    private native void getRootNodeInfoImpl(long handle, String sessionId);

    private native Object getRootNodeInfoFromCacheImpl(long handle, String sessionId);

    private native boolean isFileAllowedImpl(long handle, Activity activity, String extension, long length, String jid);

    private native void shareFileImpl(long handle, String shareeId, String fileId, String sessionId, String fileName, long fileSize, String webFileId);
}

