package us.zoom.zmsg.ptapp.trigger;

import com.belrozo.videobox.ptapp.IMProtos;

/** Java front for the native CrawlerLinkPreview object; with a zero handle every method returns a neutral value. */
public class CrawlerLinkPreview {
    private final long mNativeHandle;

    public CrawlerLinkPreview(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public boolean isLinkPreviewEnable() {
        if (mNativeHandle == 0) return false;
        return isLinkPreviewEnableImpl(mNativeHandle);
    }

    public IMProtos.CrawlLinkMetaInfo FuzzyGetLinkMetaInfo(String link) {
        if (mNativeHandle == 0) return null;
        byte[] data = FuzzyGetLinkMetaInfoImpl(mNativeHandle, link);
        if (data == null) return null;
        try { return IMProtos.CrawlLinkMetaInfo.parseFrom(data); } catch (Exception e) { return null; }
    }

    /** Starts the download of a preview image; the request id comes back with OnDownloadImage. */
    public String DownloadImage(String imgUrl) {
        if (mNativeHandle == 0) return null;
        return DownloadImageImpl(mNativeHandle, imgUrl);
    }

    /** Starts the download of a link's favicon; the request id comes back with OnDownloadFavicon. */
    public String DownloadFavicon(String link) {
        if (mNativeHandle == 0) return null;
        return DownloadFaviconImpl(mNativeHandle, link);
    }

    private native boolean isLinkPreviewEnableImpl(long handle);
    private native byte[] FuzzyGetLinkMetaInfoImpl(long handle, String link);
    private native String DownloadImageImpl(long handle, String imgUrl);
    private native String DownloadFaviconImpl(long handle, String link);
}
