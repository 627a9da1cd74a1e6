/*
 * Wraps one native meeting invitation and sends the user's answer to it. accept, decline and
 * timeOut each require invitation info with a nonzero native handle and a handler that is still
 * valid. They then release the handler, removing it from its owner and marking it invalid, and
 * respond through NotificationServiceHelper, so a handler answers at most once. If accept is
 * called during a meeting or while one is disconnecting, it leaves that meeting and retries once
 * the video conference instance reports it was destroyed. The getters read the invitation info and
 * fall back to empty or zero values when it is null.
 */
package us.zoom.internal.impl;

import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.PTAppAPI4SDKSinkUI;

import us.zoom.core.helper.Logger2;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.jni.bean.NativeMeetingSDKInvitationInfo;
import us.zoom.sdk.IInvitationMeetingHandler;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDK;

public class InvitationMeetingHandlerImpl implements IInvitationMeetingHandler {

    private final static String TAG = "IInvitationMeetingHandler";

    /**
     * Shared by all instances; it posts work to the main thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    NativeMeetingSDKInvitationInfo invitationInfo;

    private ContactsPresenceHelper owner;

    private boolean isValid = true;

    private String screenName = "";

    /**
     * Registered only by accept when a meeting must be left first; it removes itself on the first
     * notification, so each registration triggers one retry.
     */
    private PTAppAPI4SDKSinkUI.IPTAppAPI4SDKSinkUIListener videoConfListener = new PTAppAPI4SDKSinkUI.SimplePTAppAPI4SDKSinkUIListener() {
        @Override
        public void Notify_VideoConfInstanceDestroyed() {
            PTAppAPI4SDKSinkUI.getInstance().removeListener(videoConfListener);
            // the previous meeting is gone; retry accepting the invitation
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
                    MeetingStatus meetingStatus = meetingService.getMeetingStatus();
                    Logger2.info(TAG, "accept Notify_VideoConfInstanceDestroyed  _meetingNo:" + invitationInfo._meetingNo + " status:" + meetingStatus);
                    accept();
                }
            }, 55);
        }
    };

    /**
     * After this, accept, decline and timeOut all return wrong usage for this handler.
     */
    private void release() {
        if (owner != null) {
            owner.removeInvitation(this);
        }
        isValid = false;
    }

    protected String getFromJid() {
        return invitationInfo != null ? invitationInfo._fromJid : "";
    }

    public InvitationMeetingHandlerImpl(NativeMeetingSDKInvitationInfo invitationInfo, ContactsPresenceHelper owner) {
        this.invitationInfo = invitationInfo;
        this.owner = owner;
        isValid = true;
    }

    @Override
    public MobileRTCSDKError accept() {
        Logger2.info(TAG, "accept  isvalid:" + isValid);
        if (invitationInfo == null || invitationInfo.nativeHandle == 0 || !isValid) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
        MeetingStatus meetingStatus = meetingService.getMeetingStatus();
        Logger2.info(TAG, "accept  _meetingNo:" + invitationInfo._meetingNo + " status:" + meetingStatus);
        // In this branch success is returned without sending a response; the handler stays valid,
        // so the later retry passes the guard and answers.
        if (MeetingStateHelper.isInMeeting() || meetingStatus == MeetingStatus.MEETING_STATUS_DISCONNECTING) {
            PTAppAPI4SDKSinkUI.getInstance().addListener(videoConfListener);
            InMeetingService meetingServiceConn = ZoomSDK.getInstance().getInMeetingService();
            meetingServiceConn.leaveCurrentMeeting(true);
            return MobileRTCSDKError.SDKERR_SUCCESS;
        }
        ((VideoBoxApplication) VideoBoxApplication.getInstance()).setConfUIPreloaded(false);

        release();

        // Sends the name from setScreenName, which defaults to an empty string, with accept true
        // and timeout false.
        return NotificationServiceHelper.getInstance().respondInvitation(invitationInfo, screenName, true, false);
    }

    /**
     * Unlike release, this marks the handler unusable without removing it from its owner.
     */
    protected void invalidate() {
        isValid = false;
    }

    @Override
    public MobileRTCSDKError decline() {
        Logger2.info(TAG, "decline  isvalid:" + isValid);
        if (invitationInfo == null || invitationInfo.nativeHandle == 0 || !isValid) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        release();

        // Sends an empty name with accept false and timeout false.
        return NotificationServiceHelper.getInstance().respondInvitation(invitationInfo, "", false, false);
    }

    @Override
    public long getChannelMemberCount() {
        return invitationInfo != null ? invitationInfo._groupMemberCnt : 0;
    }

    @Override
    public String getChannelName() {
        return invitationInfo != null ? invitationInfo._groupName : "";
    }

    @Override
    public long getMeetingNumber() {
        return invitationInfo != null ? invitationInfo._meetingNo : 0;
    }

    @Override
    public String getSenderName() {
        return invitationInfo != null ? invitationInfo._screenName : "";
    }

    @Override
    public boolean isChannelInvitation() {
        return invitationInfo != null ? invitationInfo._isFromGroup : false;
    }

    @Override
    public void setScreenName(String screenName) {
        // Null is stored as an empty string so the response always has a non-null name.
        this.screenName = screenName != null ? screenName : "";

    }

    @Override
    public MobileRTCSDKError timeOut() {
        Logger2.info(TAG, "timeOut  isvalid:" + isValid);
        if (invitationInfo == null || invitationInfo.nativeHandle == 0 || !isValid) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        release();
        // Sends a rejection with the timeout flag set, which is how it differs from decline.
        return NotificationServiceHelper.getInstance().respondInvitation(invitationInfo, "", false, true);
    }
}
