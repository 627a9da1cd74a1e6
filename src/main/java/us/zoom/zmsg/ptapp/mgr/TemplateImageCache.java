package us.zoom.zmsg.ptapp.mgr;

import androidx.annotation.Nullable;

/**
 * Java front for the native cache of message-template images (the messenger's getTemplateImageCache): where the
 * image of a template URL was downloaded. With a zero handle nothing is cached.
 */
public class TemplateImageCache {
    private final long mNativeHandle;

    public TemplateImageCache(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /** The local file of the image downloaded for that URL; null when it is not downloaded. */
    @Nullable
    public String getLocalPath(@Nullable String url) {
        if (mNativeHandle == 0 || url == null) return null;
        return getLocalPathImpl(mNativeHandle, url);
    }

    /** The local file of the image at imageIndex of the message's template templateId; null when it is not downloaded. */
    @Nullable
    public String getLocalPath(@Nullable String sessionId, @Nullable String messageId, @Nullable String templateId, int imageIndex) {
        if (mNativeHandle == 0 || sessionId == null || messageId == null || templateId == null) return null;
        return getTemplateImagePathImpl(mNativeHandle, sessionId, messageId, templateId, imageIndex);
    }

    private native String getLocalPathImpl(long handle, String url);

    private native String getTemplateImagePathImpl(long handle, String sessionId, String messageId, String templateId, int imageIndex);
}
