/*
 * Holds what is known about a paired room: names, keys and JIDs from a detect response, the
 * original key and JID supplied by the caller, optional meeting info, and an optional PZRItem. The
 * in-meeting check is handed to the PZRItem when one is set. Without one, it uses the inMeeting
 * flag or the presence pair, and updatePresence refreshes that pair from the messenger's buddy
 * record for mRoomJid. Companion-mode checks compare the active meeting number with the one held
 * by ZRWhiteboardManager. Most string fields start empty, and most setters ignore null.
 */
package com.belrozo.videobox.zr.model;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.util.ConfIPCHelper;
import com.belrozo.videobox.zr.ZRWhiteboardManager;

import java.io.Serializable;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class PairedRoomInfo implements Serializable {
    private static final String TAG = "PairedRoomInfo";
    public static final int ResourceTypeEx_Paired_NONE = -1;
    public static final int ResourceTypeEx_Paired_PZR = 1;
    public static final int ResourceTypeEx_Paired_SZR = 2;
    public String mOrgSharingKey = "";
    public String mOrgPairingKey = "";
    public String mOrgRoomJid = "";
    public String mSharingKey = "";
    public String mRoomJid = "";
    public String mName = "";
    public String mDomain = "";
    public String mRoomExtensionNumber = "";
    public PZRItem mPZRItem;
    private String mResId = "";
    /**
     * Starts true, so the in-progress dialog is wanted until a caller turns it off.
     */
    public boolean mNeedShowInProgressDialog = true;
    public int mPresence;
    public int mPresenceStatus;
    public boolean isPZR;
    private String mRoomAcc = "";
    private String mHandOffRoomJid = "";
    private String mRoomUserId = "";
    private String mRoomPhoneNumbers = "";
    private String mRoomLogicEmail = "";
    /**
     * Package-private and null until setMeetingInfo; getPsw handles the null case.
     */
    PTAppProtos.ZmCMeetingInfo mMeetingInfo;
    public String zAppId;
    public String zAppName;
    public String targetUrl;
    public boolean isSupportPairedWhiteboard;
    public boolean isZRSupportConnectchannel;
    public boolean inMeeting;

    public PairedRoomInfo(PTAppProtos.DetectZoomRoomResponse detectZoomRoomResponse, String orgSharingKey, String orgRoomJid) {
        this.mName = StringUtils.safeString(detectZoomRoomResponse.getRoomName());
        this.mRoomJid = StringUtils.safeString(detectZoomRoomResponse.getRoomJid());
        this.mSharingKey = StringUtils.safeString(detectZoomRoomResponse.getSharingCode());
        this.mDomain = StringUtils.safeString(detectZoomRoomResponse.getDomain());
        this.mRoomExtensionNumber = StringUtils.safeString(detectZoomRoomResponse.getRoomExtensionNumber());
        // Goes through setResId, so a null or empty id from the response leaves mResId at its
        // empty default.
        setResId(detectZoomRoomResponse.getResourceId());
        // The caller's key and JID are kept apart from the sharing code and room JID the response
        // returned.
        this.mOrgSharingKey = StringUtils.safeString(orgSharingKey);
        this.mOrgRoomJid = StringUtils.safeString(orgRoomJid);
        this.isPZR = detectZoomRoomResponse.getIsPzr();
        this.isSupportPairedWhiteboard = detectZoomRoomResponse.getIsSupportPairedWhiteboard();
        this.isZRSupportConnectchannel = detectZoomRoomResponse.getIsZrSupportConnectchannel();
    }

    public String getDomain() {
        return this.mDomain;
    }

    public PTAppProtos.ZmCMeetingInfo getMeetingInfo() {
        return this.mMeetingInfo;
    }

    public String getName() {
        return this.mName;
    }

    public String getOrgRoomJid() {
        return this.mOrgRoomJid;
    }

    public String getOrgSharingKey() {
        return this.mOrgSharingKey;
    }

    public PZRItem getPZRItem() {
        return this.mPZRItem;
    }

    public String getPsw() {
        PTAppProtos.ZmCMeetingInfo zmCMeetingInfo = this.mMeetingInfo;
        // Returns an empty string until meeting info has been set.
        return zmCMeetingInfo == null ? "" : zmCMeetingInfo.getMeetingPsw();
    }

    public String getResId() {
        return this.mResId;
    }

    public String getRoomExtensionNumber() {
        return this.mRoomExtensionNumber;
    }

    public String getRoomJid() {
        return this.mRoomJid;
    }

    public String getSharingKey() {
        return this.mSharingKey;
    }

    public boolean inZRMeetingCompaionMode() {
        // Needs both a matching meeting number and a positive one, e.g. no active meeting and a
        // manager number of 0 match, but 0 <= 0 still returns false.
        if (!isSameWithActiveNumber() || ZRWhiteboardManager.getInstance().getMeetingNumber() <= 0) {
            return false;
        }
        return ConfIPCHelper.getInstance().isInCompanionMode();
    }

    public boolean isNeedShowInProgressDialog() {
        // Both conditions must hold, so clearing the flag hides the dialog even while the room is
        // in a meeting.
        return this.mNeedShowInProgressDialog && isRoomInMeeting();
    }

    public boolean isPZR() {
        return this.isPZR;
    }

    public boolean isRoomInMeeting() {
        // A set PZRItem takes over fully; its own fields decide, and this object's inMeeting and
        // presence pair are ignored.
        if (this.mPZRItem != null) {
            return this.mPZRItem.isRoomInMeeting();
        }
        Logger2.error(TAG, "isRoomInMeeting, mPresence=" + this.mPresence + ";mPresenceStatus=" + this.mPresenceStatus);
        // Without a PZRItem, presence counts only for PZR rooms, e.g. isPZR false with presence 2
        // and status 0 returns false unless inMeeting is set.
        return this.inMeeting || (this.isPZR && PZRItem.isInMeeting(this.mPresence, this.mPresenceStatus));
    }

    public boolean isSameWithActiveNumber() {
        MeetingInfoProtos.MeetingInfoProto activeMeetingItem = ZmPTApp.getInstance().getConfApp().getActiveMeetingItem();
        // A missing active meeting counts as number 0, so it matches whenever the manager also
        // reports 0.
        return (activeMeetingItem != null ? activeMeetingItem.getMeetingNumber() : 0L) == ZRWhiteboardManager.getInstance().getMeetingNumber();
    }

    public boolean isZRSupportConnectchannel() {
        return this.isZRSupportConnectchannel;
    }

    public void setDomain(String domain) {
        // Unlike most setters here, this one stores null as given.
        this.mDomain = domain;
    }

    public void setHandOffRoomJid(String handOffRoomJid) {
        // A null value is ignored and the previous JID kept.
        if (handOffRoomJid != null) {
            this.mHandOffRoomJid = handOffRoomJid;
        }
    }

    public void setMeetingInfo(PTAppProtos.ZmCMeetingInfo zmCMeetingInfo) {
        this.mMeetingInfo = zmCMeetingInfo;
    }

    public void setNeedShowInProgressDialog(boolean needShowInProgressDialog) {
        this.mNeedShowInProgressDialog = needShowInProgressDialog;
    }

    public void setPZRItem(PZRItem pZRItem) {
        this.mPZRItem = pZRItem;
    }

    public void setResId(String resId) {
        // A null or empty id is ignored, so an id once set cannot be cleared through this method.
        if (StringUtils.isEmptyOrNull(resId)) {
            return;
        }
        this.mResId = resId;
    }

    public void setRoomAcc(String roomAcc) {
        if (roomAcc != null) {
            this.mRoomAcc = roomAcc;
        }
    }

    public void setRoomExtensionNumber(String roomExtensionNumber) {
        if (roomExtensionNumber != null) {
            this.mRoomExtensionNumber = roomExtensionNumber;
        }
    }

    public void setRoomLogicEmail(String roomLogicEmail) {
        this.mRoomLogicEmail = roomLogicEmail;
    }

    public void setRoomPhoneNumbers(String roomPhoneNumbers) {
        if (roomPhoneNumbers != null) {
            this.mRoomPhoneNumbers = roomPhoneNumbers;
        }
    }

    public void setRoomUserId(String roomUserId) {
        if (roomUserId != null) {
            this.mRoomUserId = roomUserId;
        }
    }

    public void setmSharingKey(String sharingKey) {
        // Stores null as given, unlike setResId.
        this.mSharingKey = sharingKey;
    }

    public String toString() {
        return "PairedRoomInfo{mOrgSharingKey='" + this.mOrgSharingKey + "', mOrgRoomJid='" + this.mOrgRoomJid + "', mSharingKey='" + this.mSharingKey + "', mRoomJid='" + this.mRoomJid + "', mName='" + this.mName + "', mDomain='" + this.mDomain + "', mRoomExtensionNumber='" + this.mRoomExtensionNumber + "', mPZRItem=" + this.mPZRItem + ", mPresence=" + this.mPresence + ", mPresenceStatus=" + this.mPresenceStatus + ", mNeedShowInProgressDialog=" + this.mNeedShowInProgressDialog + ", isPZR=" + this.isPZR + '}';
    }

    public void updatePresence() {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        // With no messenger the stored presence pair stays unchanged.
        if (zoomMessenger == null) {
            Logger2.error(TAG, "BuddyPresenceChanged, zoomMessenger = null");
            return;
        }
        ZoomBuddy buddyWithJID = zoomMessenger.getBuddyWithJID(this.mRoomJid);
        if (buddyWithJID == null) {
            Logger2.error(TAG, " BuddyPresenceChanged, zoomBuddy = null");
            return;
        }
        Logger2.info(TAG, "BuddyPresenceChanged, presence=" + buddyWithJID.getPresence() + ";presenceStatus=" + buddyWithJID.getPresenceStatus());
        // Only the presence pair is refreshed; inMeeting and any PZRItem stay as they were, so
        // isRoomInMeeting ignores this update while a PZRItem is set.
        this.mPresence = buddyWithJID.getPresence();
        this.mPresenceStatus = buddyWithJID.getPresenceStatus();
    }
}
