/*
 * Wraps a native external-buddy-group object, reached through a handle, to add contacts and manage
 * contact invitations. Each public method returns false, null or nothing when the handle is zero,
 * and otherwise delegates to a private native method. Before the native calls, nullable strings
 * are replaced with empty strings. ContactInvitation protobufs cross the boundary as serialized
 * bytes: outgoing through toByteArray, and incoming parsed back as a ContactInvitationList.
 */
package us.zoom.zmsg.ptapp.trigger;

import com.google.gson.JsonObject;
import com.belrozo.videobox.ptapp.IMProtos;

import java.util.List;

import us.google.protobuf.InvalidProtocolBufferException;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.ptapp.callback.ZoomMessengerExternalBuddyGroupUI;

public class ZoomMessengerExternalBuddyGroup {
    /**
     * Handle of the native peer. It is zero when none was supplied, and every public method then
     * returns early.
     */
    private long mNativeHandle = 0;

    public ZoomMessengerExternalBuddyGroup(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /**
     * Add a buddy by email address.
     * @param strEmailAddr
     * @param invitedMessage sent as an empty string when null
     */
    public boolean addBuddyByEmailToXmpp(String strEmailAddr, String invitedMessage) {
        // No native call is made when the handle is zero or the address is null or empty.
        if (mNativeHandle == 0 || StringUtils.isEmptyOrNull(strEmailAddr)) {
            return false;
        }

        if (invitedMessage == null) {
            invitedMessage = "";
        }

        return addBuddyByEmailToXmppImpl(mNativeHandle, strEmailAddr, invitedMessage);
    }

    public boolean addBuddyByJID(String jid,
                                 String screenName,
                                 String phoneBuddyASN,
                                 String phoneBuddyCountryCode,
                                 String phoneNumber,
                                 String phoneNumberExt,
                                 int itemSource) {
        // Rejected calls return false, the same value a failed native add would give, so callers
        // cannot tell the two apart.
        if (mNativeHandle == 0) {
            return false;
        }

        // Null or empty JIDs are rejected, as is any JID beginning with the literal prefix
        // "IMAddrBookItem", so such IDs never reach native code.
        if (StringUtils.isEmptyOrNull(jid) || jid.startsWith("IMAddrBookItem")) {
            return false;
        }

        // The native method receives empty strings, never null, for the four phone fields and the
        // screen name.
        if (phoneBuddyASN == null) phoneBuddyASN = "";
        if (phoneBuddyCountryCode == null) phoneBuddyCountryCode = "";
        if (phoneNumber == null) phoneNumber = "";
        if (phoneNumberExt == null) phoneNumberExt = "";
        if (screenName == null) screenName = "";
        // The screen name travels inside a JSON extraData string rather than as its own argument.
        // For example, "Ann" becomes {"screenname":"Ann"}, and a null name becomes
        // {"screenname":""}.
        JsonObject jsExtraData = new JsonObject();
        jsExtraData.addProperty("screenname", screenName);
        String extraData = jsExtraData.toString();
        return addBuddyByJIDImpl(mNativeHandle, jid, extraData, phoneBuddyASN, phoneBuddyCountryCode, phoneNumber, phoneNumberExt, itemSource);
    }

    public void addUISink(ZoomMessengerExternalBuddyGroupUI callback) {
        if (mNativeHandle == 0 || callback == null) {
            return;
        }

        // The native side receives the callback's native handle rather than the Java object.
        addUISinkImpl(mNativeHandle, callback.getNativeHandle());
    }

    /**
     * Delete a contact request
     * @param info : The request want to be deleted
     */
    public boolean deleteContactRequest(IMProtos.ContactInvitation info){
        if (mNativeHandle == 0 || info == null) {
            return false;
        }
        // The invitation is serialized to protobuf bytes for the native call.
        return deleteContactRequestImpl(mNativeHandle, info.toByteArray());
    }

    /**
     * Fetch the pending contact requests.
     */
    public String fetchPendingContactRequests() {
        if (mNativeHandle == 0) {
            return null;
        }
        // Returns whatever string the native side produces, or null when the handle is zero.
        return fetchPendingContactRequestsImpl(mNativeHandle);
    }

    /**
     * @return Returns the contact request list.
     */
    public List<IMProtos.ContactInvitation> getContactInvitations() {
        if (mNativeHandle == 0) {
            return null;
        }

        // Native code returns a serialized ContactInvitationList. A null buffer means there is
        // nothing to parse.
        byte[] bBuffer = getContactInvitationsImpl(mNativeHandle);
        if (bBuffer == null)
            return null;

        try {
            IMProtos.ContactInvitationList contactInvitationList = IMProtos.ContactInvitationList.parseFrom(bBuffer);
            if (contactInvitationList == null) {
                return null;
            }

            // Returns the list carried by the parsed message, so an empty message yields an empty
            // list rather than null.
            return contactInvitationList.getContactInvitationListList();
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Check whether we have a contact request unread.
     * @return Returns true if any contact request unread, otherwise returns false.
     */
    public boolean isContactRequestUnread() {
        if (mNativeHandle == 0) {
            return false;
        }

        return isContactRequestUnreadImpl(mNativeHandle);
    }

    /**
     * Indicates whether we need to fetch the pending contact requests.
     * @return Return true if you need to fetch the pending contact requests, otherwise returns false.
     */
    public boolean isNeedFetchPendingContactRequests()
    {
        if (mNativeHandle == 0) {
            return false;
        }

        return isNeedFetchPendingContactRequestsImpl(mNativeHandle);
    }

    /**
     * Reply to a pending contact request.
     */
    public boolean replyPendingContactRequest(IMProtos.ContactInvitation info , boolean accept)
    {
        if (mNativeHandle == 0 || info == null) {
            return false;
        }

        // Serialized the same way as in deleteContactRequest. The accept flag is passed through
        // unchanged.
        return replyPendingContactRequestImpl(mNativeHandle, info.toByteArray(), accept);
    }

    /**
     * Set all the pending contact requests to be readed.
     */
    public String setAllContactRequestReaded() {
        if (mNativeHandle == 0) {
            return null;
        }
        // The native string result is returned as is, and null is returned when the handle is
        // zero.
        return setAllContactRequestReadedImpl(mNativeHandle);
    }
    private native boolean addBuddyByEmailToXmppImpl(long nativeHandle, String strEmailAddr, String invitedMessage);
    private native boolean addBuddyByJIDImpl(long nativeHandle,
                                             String jid,
                                             String extraData,
                                             String phoneBuddyASN,
                                             String phoneBuddyCountryCode,
                                             String phoneNumber,
                                             String phoneNumberExt,
                                             int itemSource);
    private native void addUISinkImpl(long nativeHandle, long uiCallbackHandle);
    private native boolean deleteContactRequestImpl(long nativeHandle, byte[] invitation);
    private native String fetchPendingContactRequestsImpl(long nativeHandle);
    private native byte[] getContactInvitationsImpl(long nativeHandle);
    private native boolean isContactRequestUnreadImpl(long nativeHandle);
    private native boolean isNeedFetchPendingContactRequestsImpl(long nativeHandle);
    private native boolean replyPendingContactRequestImpl(long nativeHandle, byte[] invitation, boolean accept);
    private native String setAllContactRequestReadedImpl(long nativeHandle);
}
