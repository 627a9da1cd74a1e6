/*
 * Forwards deep-link work to a native object: decoding and classifying links, join requests for a
 * session, invite-link requests for a group, and building a link to one message. Each public
 * method except getNativeHandle first checks the handle given to the constructor. When the handle
 * is zero it returns null, false or nothing without calling native code. Otherwise it passes the
 * handle as the first argument of the matching private native method and returns that method's
 * result unchanged. The handle is final, so one instance stays tied to one native object for its
 * whole life.
 */
package us.zoom.zmsg.ptapp.mgr;


/** Java front for the native DeepLinkV2Manager object; with a zero handle every method returns a neutral value. */
public class DeepLinkV2Manager {
    /**
     * Set once by the constructor and never changed; 0 stands for no native object.
     */
    private final long mNativeHandle;

    public DeepLinkV2Manager(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /**
     * Returns the raw handle even when it is 0, so a caller can tell a wrapper with no native
     * object from one that has one.
     */
    public long getNativeHandle() {
        return mNativeHandle;
    }

    public String decodeLink(String deeplink) {
        // Null here also covers a null result from native code, so the return value alone does not
        // show which of the two happened.
        if (mNativeHandle == 0) return null;
        return decodeLinkImpl(mNativeHandle, deeplink);
    }

    public String approveJoinRequest(String sessionId, String userJid, long serverTime) {
        // The zero-handle test runs before any argument is looked at, so on that path a null
        // sessionId or userJid is never checked; on the other path every argument goes to native
        // code as given.
        if (mNativeHandle == 0) return null;
        return approveJoinRequestImpl(mNativeHandle, sessionId, userJid, serverTime);
    }

    public boolean isContactLink(String resolvedUrl) {
        // A zero handle reads as "not a contact link", the same answer as a native false, so a
        // wrapper without a native object makes every URL a non-match.
        if (mNativeHandle == 0) return false;
        return isContactLinkImpl(mNativeHandle, resolvedUrl);
    }

    public boolean isExternalInviteLink(String url) {
        if (mNativeHandle == 0) return false;
        return isExternalInviteLinkImpl(mNativeHandle, url);
    }

    public boolean isLinkingEnable(String groupId, String arg1, long arg2) {
        // groupId, arg1 and arg2 go to native code in the same order and unchanged; nothing here
        // checks them.
        if (mNativeHandle == 0) return false;
        return isLinkingEnableImpl(mNativeHandle, groupId, arg1, arg2);
    }

    public boolean isZoomLink(String link) {
        if (mNativeHandle == 0) return false;
        return isZoomLinkImpl(mNativeHandle, link);
    }

    public void sendExternalInviteLinkRequest(String groupId, int arg1) {
        // With no native object the request is dropped silently: nothing is returned or thrown, so
        // the caller gets no sign that nothing was sent.
        if (mNativeHandle == 0) return;
        sendExternalInviteLinkRequestImpl(mNativeHandle, groupId, arg1);
    }

    public void sendExternalInviteJoinRequest(String uuid, String sessionId, String linkId) {
        if (mNativeHandle == 0) return;
        sendExternalInviteJoinRequestImpl(mNativeHandle, uuid, sessionId, linkId);
    }

    public String sendJoinRequest(String sessionId) {
        if (mNativeHandle == 0) return null;
        return sendJoinRequestImpl(mNativeHandle, sessionId);
    }

    public String sendJoinRequestV2(String sessionId, String linkId, int privilegeType, boolean accountTrusted) {
        // Takes linkId, privilegeType and accountTrusted on top of sessionId and calls its own
        // native method, not sendJoinRequestImpl.
        if (mNativeHandle == 0) return null;
        return sendJoinRequestV2Impl(mNativeHandle, sessionId, linkId, privilegeType, accountTrusted);
    }

    /** The link to one message of a session (to copy and share); null without one. */
    public String generateMessageLink(String sessionId, String messageId, long serverTime) {
        if (mNativeHandle == 0) return null;
        return generateMessageLinkImpl(mNativeHandle, sessionId, messageId, serverTime);
    }

    public String sendResetInviteLinkRequest(String groupId, long arg1) {
        // Unlike sendExternalInviteLinkRequest, which returns nothing, this request hands back the
        // native String result, or null when there is no native object.
        if (mNativeHandle == 0) return null;
        return sendResetInviteLinkRequestImpl(mNativeHandle, groupId, arg1);
    }

    /**
     * Each native method takes the handle first, followed by the public method's arguments in the
     * same order. They are bound at run time, so the native library that holds them must be loaded
     * before the first call, or Java throws UnsatisfiedLinkError.
     */
    private native String decodeLinkImpl(long handle, String deeplink);

    private native String approveJoinRequestImpl(long handle, String sessionId, String userJid, long serverTime);

    private native boolean isContactLinkImpl(long handle, String resolvedUrl);

    private native boolean isExternalInviteLinkImpl(long handle, String url);

    private native boolean isLinkingEnableImpl(long handle, String groupId, String arg1, long arg2);

    private native boolean isZoomLinkImpl(long handle, String link);

    private native void sendExternalInviteLinkRequestImpl(long handle, String groupId, int arg1);

    private native void sendExternalInviteJoinRequestImpl(long handle, String uuid, String sessionId, String linkId);

    private native String sendJoinRequestImpl(long handle, String sessionId);

    private native String sendJoinRequestV2Impl(long handle, String sessionId, String linkId, int privilegeType, boolean accountTrusted);

    private native String generateMessageLinkImpl(long handle, String sessionId, String messageId, long serverTime);

    private native String sendResetInviteLinkRequestImpl(long handle, String groupId, long arg1);
}

