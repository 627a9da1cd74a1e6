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

    private native boolean isLinkPreviewEnableImpl(long handle);
    private native byte[] FuzzyGetLinkMetaInfoImpl(long handle, String link);
}
