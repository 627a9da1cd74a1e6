/*
 * Wraps one contact request as a serializable value built from a ContactInvitation proto.
 * fromContactInvitation copies the proto fields and asks the messenger whether the peer is a
 * friend and can chat. It fills in a missing name from the buddy record and then builds the
 * display meta info, choosing how from the request's direction and status. The status integer
 * alone drives every classification predicate: sent or received, and accepted, pending or
 * declined. asProto writes the copied fields back into a proto, and equals and equalsAndNewerThan
 * match requests by email or jid with a timestamp rule.
 */
package us.zoom.zimmsg.contacts;

import android.content.Context;
import android.view.View;

import com.belrozo.videobox.ptapp.IMProtos;

import java.io.Serializable;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class ZoomContactRequestItem implements Serializable {

    private boolean isEmailReq = false;
    private long timeStamp = 0;
    /**
     * Raw request status; the is* predicates below give each value its meaning, and
     * upDateStatusOnUserAction may change it later.
     */
    private int status = 0;
    private String jid;
    private String peerBuddyName;
    private String email;
    private String note;
    private boolean isRead = false;
    private boolean isMyBuddy = false;
    private boolean isCanChat = false;
    private int source = 0;

    /**
     * Display meta info, built only in fromContactInvitation; it may be null, and it is left out
     * of asProto and toString.
     */
    private ZmBuddyMetaInfo mIMAddrBookItem;

    public static ZoomContactRequestItem fromContactInvitation(IMProtos.ContactInvitation contactInvitation,
                                                               ZoomMessenger zoomMessenger) {

        // A null invitation or status 0 gives a null item, so callers must check the result;
        // status 0 also matches none of the predicates.
        if (contactInvitation == null || contactInvitation.getStatus() == 0) {
            return null;
        }

        ZoomContactRequestItem info = new ZoomContactRequestItem();
        info.isEmailReq = contactInvitation.getIsEmailReq();
        info.timeStamp = contactInvitation.getTimeStamp();
        info.status = contactInvitation.getStatus();
        info.jid = contactInvitation.getPeerJid();
        info.email = contactInvitation.getPeerEmail();
        info.peerBuddyName = contactInvitation.getPeerBuddyName();
        info.note = contactInvitation.getJsonMsg();
        info.isRead = contactInvitation.getIsRead();
        info.source = contactInvitation.getSource();
        // The messenger is used without a null check, so callers must pass a non-null instance.
        info.isMyBuddy = zoomMessenger.isMyFriend(info.jid);
        info.isCanChat = zoomMessenger.isCanChat(info.jid);
        // The name is filled in only when it is empty and a jid exists; if no buddy has that jid,
        // the name stays empty.
        if (StringUtils.isEmptyOrNull(info.peerBuddyName) && !StringUtils.isEmptyOrNull(info.jid)) {
            ZoomBuddy requestBuddy = zoomMessenger.getBuddyWithJID(info.jid);
            if (requestBuddy != null) {
                info.peerBuddyName = requestBuddy.getScreenName();
            }
        }
        // Sent invitations take the first branch; received ones and any status outside
        // isSendInvitation's set take the else branch.
        if (info.isSendInvitation()) {
            if (info.isAcceptedRequest()) {
                // An accepted request with a friend gets the full buddy record; without a friend
                // it gets a screen-name item built with pending set to false.
                if (info.isMyBuddy) {
                    ZoomBuddy myBuddy = zoomMessenger.getBuddyWithJID(info.jid);
                    info.mIMAddrBookItem = ZmBuddyMetaInfo.fromZoomBuddy(myBuddy, MessengerModule.getInstance());
                } else {
                    info.mIMAddrBookItem = ZmBuddyMetaInfo.initContactRequestScreenNameItem(false, info.peerBuddyName, MessengerModule.getInstance());
                }
            } else {
                // A sent request that is pending or declined is built from the email for email
                // requests and from the screen name otherwise, with the pending flag passed along.
                if (info.isEmailReq) {
                    info.mIMAddrBookItem = ZmBuddyMetaInfo.initItemFromEmail(info.isPendingRequest(), info.email, MessengerModule.getInstance());
                } else {
                    info.mIMAddrBookItem = ZmBuddyMetaInfo.initContactRequestScreenNameItem(info.isPendingRequest(), info.peerBuddyName, MessengerModule.getInstance());
                }
            }
        } else {
            if (info.isAcceptedRequest()) {
                if (info.isMyBuddy) {
                    ZoomBuddy myBuddy = zoomMessenger.getBuddyWithJID(info.jid);
                    info.mIMAddrBookItem = ZmBuddyMetaInfo.fromZoomBuddy(myBuddy, MessengerModule.getInstance());
                } else {
                    info.mIMAddrBookItem = ZmBuddyMetaInfo.initContactRequestScreenNameItem(false, info.peerBuddyName, MessengerModule.getInstance());
                }
            } else {
                // A received request that is not accepted is built from email, jid and name
                // together.
                info.mIMAddrBookItem = ZmBuddyMetaInfo.initContactRequestJidEmailItem(info.isPendingRequest(), info.email, info.jid, info.peerBuddyName, MessengerModule.getInstance());
            }
        }

        if (info.mIMAddrBookItem == null) {
            // A null meta item is only logged, and the item is still returned.
            Logger2.error("NewContactRequest fromContactInvitation", info.toString());
        }

        return info;
    }

    public IMProtos.ContactInvitation asProto() {

        IMProtos.ContactInvitation.Builder builder = IMProtos.ContactInvitation.newBuilder();
        // Only fields copied from the proto are written back; isMyBuddy, isCanChat and the meta
        // info are not stored in the proto.
        builder.setIsEmailReq(isEmailReq)
                .setTimeStamp(timeStamp)
                .setStatus(status)
                .setPeerJid(jid)
                .setPeerEmail(email)
                .setPeerBuddyName(peerBuddyName)
                .setJsonMsg(note)
                .setIsRead(isRead)
                .setSource(source);
        return builder.build();
    }

    @Override
    public String toString() {
        // The name and note are left out of this text, which fromContactInvitation logs when the
        // meta item is null.
        return "isEmailReq = " + isEmailReq + ", status = " + status + ", source = "
                + source + ", email = " + email + ", jid = " + jid + ", ts = " + timeStamp;
    }


    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ZoomContactRequestItem)) {
            return false;
        }
        ZoomContactRequestItem otherContactRequestItem = (ZoomContactRequestItem) obj;

        // Two items match when this item has a non-empty email equal to the other's email, or a
        // non-empty jid equal to the other's jid. For example, with the same jid, timestamps 100
        // and 0 still count as equal, while 100 and 200 do not.
        boolean result = ((!StringUtils.isEmptyOrNull(email) && StringUtils.isSameString(otherContactRequestItem.email, email))
                || (!StringUtils.isEmptyOrNull(jid) && StringUtils.isSameString(otherContactRequestItem.jid, jid)));
        //If any value is 0, we don't check time stamp.
        if (result && otherContactRequestItem.timeStamp != 0 && timeStamp != 0) {
            result = otherContactRequestItem.timeStamp == timeStamp;
        }
        return result;
    }

    public boolean equalsAndNewerThan(ZoomContactRequestItem obj) {
        // Uses the same identity test as equals and then compares timestamps with >=, so an equal
        // timestamp counts as newer: 200 against 200 gives true, 100 against 200 gives false. obj
        // must be non-null.
        if ((!StringUtils.isEmptyOrNull(email) && StringUtils.isSameString(obj.email, email))
                || (!StringUtils.isEmptyOrNull(jid) && StringUtils.isSameString(obj.jid, jid))) {
            return timeStamp >= obj.timeStamp;
        }
        return false;
    }

    public boolean newerThan(ZoomContactRequestItem another) {
        // Compares timestamps only, with no identity check; ties count as newer.
        return this.timeStamp >= another.timeStamp;
    }

    public String getEmail() {
        return email;
    }

    public ZmBuddyMetaInfo getIMAddrBookItem() {
        return mIMAddrBookItem;
    }

    public boolean getIsEmailReq() {
        return isEmailReq;
    }

    public String getJid() {
        return jid;
    }

    public String getNote() {
        return note;
    }

    public int getSource() {
        return source;
    }

    public int getStatus() {
        return status;
    }

    public ZoomContactRequestItemView getView(Context context, View convertView) {
        ZoomContactRequestItemView v;
        // Reuses convertView when it already has the right view type; otherwise a new view is
        // created, and either way this item is bound to it.
        if (convertView instanceof ZoomContactRequestItemView)
            v = (ZoomContactRequestItemView) convertView;
        else
            v = new ZoomContactRequestItemView(context);
        v.setContactRequestItem(this);
        return v;
    }

    /**
     * Whether the request was accepted, for a sent or a received invitation.
     */
    public boolean isAcceptedRequest() {
        // Status 2 belongs to the sent set and 5 to the received set, so both directions are
        // covered here.
        return (status == 2
                || status == 5);
    }

    public boolean isCanChat() {
        return isCanChat;
    }

    /**
     * Whether the request was declined, ignored or recalled.
     */
    public boolean isDeclinedRequest() {
        // Status 6 is a received request; 3, 9 and 10 belong to sent requests.
        return (status == 6
                || status == 3
                || status == 9
                || status == 10);
    }

    public boolean isMyBuddy() {
        return isMyBuddy;
    }

    /**
     * Whether the request still waits for an answer.
     */
    public boolean isPendingRequest() {
        // Status 4 is a received request; 1, 7, 8 and 11 belong to sent requests.
        return (status == 4
                || status == 1
                || status == 7
                || status == 8
                || status == 11);
    }

    /**
     * The peer's invitation
     */
    public boolean isReceivedInvitation() {
        return (status == 5
                || status == 6
                || status == 4);
    }

    /**
     * My invitation to the peer
     */
    public boolean isSendInvitation() {
        return (status == 2
                || status == 3
                || status == 1
                || status == 7
                || status == 8
                || status == 9
                || status == 10
                || status == 11);
    }

    public void upDateStatusOnUserAction(boolean isAcceptOperation) {
        // Only received invitations change: accepting sets status 5 (accepted received) and
        // rejecting sets 6 (declined received). Sent invitations keep their status, and the meta
        // info is not rebuilt.
        if (isReceivedInvitation()) {
            status = isAcceptOperation ? 5 : 6;
        }
    }

}
