/*
 * Wraps a native web agent through a handle fixed at construction, and passes that handle to each
 * native call.
 */
package com.belrozo.videobox.confapp;

/** Web resources of the meeting, such as gallery wallpapers. Bound to its native object by handle. */
public class CmmWebAgentMgr {

    private final long mNativeHandle;

    public CmmWebAgentMgr(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public ConfAppProtos.MeetingLayoutWallpaperProto getGalleryPlusWallpaperById(String id) {
        byte[] bytes = getGalleryPlusWallpaperByIdImpl(mNativeHandle, id);
        try {
            // Null or zero-length bytes give null without parsing, and any exception from
            // parseFrom also gives null, so a missing wallpaper cannot be told apart from
            // malformed data.
            return bytes == null || bytes.length == 0 ? null : ConfAppProtos.MeetingLayoutWallpaperProto.parseFrom(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean startDownloadGalleryPlusWallpaper(String url) {
        // Returns only the native call's boolean; the downloaded content is not delivered through
        // this method.
        return startDownloadGalleryPlusWallpaperImpl(mNativeHandle, url);
    }

    private native byte[] getGalleryPlusWallpaperByIdImpl(long nativeHandle, String id);
    private native boolean startDownloadGalleryPlusWallpaperImpl(long nativeHandle, String url);
}
