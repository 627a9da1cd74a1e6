package us.zoom.zmsg.ptapp.mgr;


/** Java front for the native DeepLinkV2Manager object; with a zero handle every method returns a neutral value. */
public class DeepLinkV2Manager {
    private final long mNativeHandle;

    public DeepLinkV2Manager(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public Object decodeLink(String deeplink) {
        if (mNativeHandle == 0) return null;
        return decodeLinkImpl(mNativeHandle, deeplink);
    }

    public boolean isContactLink(String resolvedUrl) {
        if (mNativeHandle == 0) return false;
        return isContactLinkImpl(mNativeHandle, resolvedUrl);
    }

    public boolean isExternalInviteLink(String url) {
        if (mNativeHandle == 0) return false;
        return isExternalInviteLinkImpl(mNativeHandle, url);
    }

    public boolean isLinkingEnable(String groupId, String arg1, long arg2) {
        if (mNativeHandle == 0) return false;
        return isLinkingEnableImpl(mNativeHandle, groupId, arg1, arg2);
    }

    public boolean isZoomLink(String link) {
        if (mNativeHandle == 0) return false;
        return isZoomLinkImpl(mNativeHandle, link);
    }

    public void sendExternalInviteLinkRequest(String groupId, int arg1) {
        if (mNativeHandle == 0) return;
        sendExternalInviteLinkRequestImpl(mNativeHandle, groupId, arg1);
    }

    public String sendResetInviteLinkRequest(String groupId, long arg1) {
        if (mNativeHandle == 0) return null;
        return sendResetInviteLinkRequestImpl(mNativeHandle, groupId, arg1);
    }

    private native Object decodeLinkImpl(long handle, String deeplink);

    private native boolean isContactLinkImpl(long handle, String resolvedUrl);

    private native boolean isExternalInviteLinkImpl(long handle, String url);

    private native boolean isLinkingEnableImpl(long handle, String groupId, String arg1, long arg2);

    private native boolean isZoomLinkImpl(long handle, String link);

    private native void sendExternalInviteLinkRequestImpl(long handle, String groupId, int arg1);

    private native String sendResetInviteLinkRequestImpl(long handle, String groupId, long arg1);
}

