package us.zoom.internal.helper;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ServiceInfo;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.impl.InMeetingUserInfoImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.sdk.InMeetingChatController.MobileRTCMeetingChatPrivilege;
import us.zoom.sdk.InMeetingChatController.MobileRTCWebinarChatPrivilege;
import us.zoom.sdk.InMeetingChatController.MobileRTCWebinarPanelistChatPrivilege;
import us.zoom.sdk.InMeetingUserInfo;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.MobileRTCEmojiFeedbackType;
import us.zoom.sdk.ZoomSDK;

/**
 * The meeting-state gates of the SDK API: where the meeting stands (from the meeting service's status and the native
 * conference objects) and what the local user may do in it (from the local user's native record).
 */
public final class MeetingStateHelper {
    private static final String TAG = "MeetingStateHelper";

    private MeetingStateHelper() {
    }

    private static MeetingStatus status() {
        ZoomSDK sdk = ZoomSDK.getInstance();
        MeetingService service = sdk.isInitialized() ? sdk.getMeetingService() : null;
        return service != null ? service.getMeetingStatus() : MeetingStatus.MEETING_STATUS_IDLE;
    }

    private static CmmUser myself() {
        return ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
    }

    private static long myUserId() {
        return ZoomMeetingSDKBridgeHelper.getInstance().getMyUserId();
    }

    /** In a meeting, the waiting room included. With {@code log}, a false answer is logged. */
    public static boolean isInMeeting(boolean log) {
        MeetingStatus s = status();
        boolean in = isRealInMeeting(s) || s == MeetingStatus.MEETING_STATUS_IN_WAITING_ROOM;
        if (!in && log) {
            Logger2.warn(TAG, "not in meeting, status: " + s);
        }
        return in;
    }

    public static boolean isInMeeting() {
        return isInMeeting(true);
    }

    /** With {@code ready}, the meeting must also be ready (see isMeetingReady). */
    public static boolean isInMeeting(boolean log, boolean ready) {
        return ready ? isMeetingReady(log) : isInMeeting(log);
    }

    private static boolean isRealInMeeting(MeetingStatus s) {
        return s == MeetingStatus.MEETING_STATUS_INMEETING || s == MeetingStatus.MEETING_STATUS_LOCKED
                || s == MeetingStatus.MEETING_STATUS_UNLOCKED;
    }

    /** In the meeting itself: not connecting, not waiting. */
    public static boolean isRealInMeeting() {
        return isRealInMeeting(status());
    }

    /** In the meeting itself and its native conference context is up. */
    public static boolean isMeetingReady(boolean log) {
        boolean ready = isRealInMeeting() && ZoomMeetingSDKBridgeHelper.getInstance().getConfContext() != null;
        if (!ready && log) {
            Logger2.warn(TAG, "meeting not ready, status: " + status());
        }
        return ready;
    }

    public static boolean isMeetingReady() {
        return isMeetingReady(true);
    }

    public static boolean isMeetingActive(boolean log) {
        boolean active = isRealInMeeting();
        if (!active && log) {
            Logger2.warn(TAG, "meeting not active, status: " + status());
        }
        return active;
    }

    public static boolean isMeetingActive() {
        return isMeetingActive(true);
    }

    public static boolean isMeetingConnected() {
        return SDKConfUIEventHandler.getInstance().isConfConnected();
    }

    public static boolean isMeetingEnding() {
        MeetingStatus s = status();
        return s == MeetingStatus.MEETING_STATUS_DISCONNECTING || s == MeetingStatus.MEETING_STATUS_ENDED;
    }

    /** Joining or starting: past idle, not yet in the meeting, not ended or failed. */
    public static boolean isMeetingStarting() {
        MeetingStatus s = status();
        return s != MeetingStatus.MEETING_STATUS_IDLE && s != MeetingStatus.MEETING_STATUS_ENDED
                && s != MeetingStatus.MEETING_STATUS_FAILED && s != MeetingStatus.MEETING_STATUS_UNKNOWN
                && !isMeetingEnding() && !isInMeeting(false);
    }

    public static boolean isConfProcessRunning() {
        return ZoomMeetingSDKBridgeHelper.getInstance().getConfContext() != null;
    }

    public static boolean hasConfInst() {
        return ZoomMeetingSDKBridgeHelper.getInstance().getConfContext() != null;
    }

    public static boolean isConfAppReady() {
        return ZoomMeetingSDKBridgeHelper.getInstance().getConfStatus() != null;
    }

    /** The local user is held in silent mode, i.e. in the waiting room. */
    public static boolean isInSilentMode() {
        CmmUser me = myself();
        return me != null && me.inSilentMode();
    }

    public static boolean isMyself(long userId) {
        return ZoomMeetingSDKParticipantHelper.isMyself(userId);
    }

    public static boolean isInvalidUser(long userId) {
        return ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userId) == null;
    }

    public static boolean isHost() {
        return ZoomMeetingSDKParticipantHelper.getInstance().isHost(myUserId());
    }

    public static boolean isHostOrCoHost() {
        return ZoomMeetingSDKParticipantHelper.getInstance().isHostOrCoHost(myUserId());
    }

    public static boolean canApproveStartQuery() {
        return isHostOrCoHost();
    }

    /** Sending an AI companion query needs the native permission check unless the user is host or co-host. */
    public static boolean isSendQueryRestricted() {
        return !isHostOrCoHost();
    }

    public static boolean isWebinar() {
        CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
        return context != null && context.isWebinar();
    }

    public static boolean isWebinarEventEnabled() {
        return isWebinar();
    }

    public static boolean hasWebinarControlRight() {
        return isWebinar() && isHostOrCoHost();
    }

    public static boolean isSelfWebinarAttendee() {
        return ZoomMeetingSDKMeetingHelper.getInstance().isWebinarAttendee();
    }

    /** A webinar attendee joins view-only. */
    public static boolean isWebinarAttendee(long userId) {
        CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userId);
        return user != null && user.isViewOnlyUser();
    }

    public static boolean isViewOnly() {
        CmmUser me = myself();
        return me != null && me.isViewOnlyUser();
    }

    public static boolean isTalkAllowed() {
        CmmUser me = myself();
        return me != null && (!me.isViewOnlyUser() || me.isViewOnlyUserCanTalk());
    }

    public static boolean canAccessUserInfo(long userId) {
        return isMyself(userId) || !isWebinarAttendee(userId);
    }

    /** The list without the other attendees when {@code excludeAttendees}. */
    public static List<Long> filterUserList(List<Long> userList, boolean excludeAttendees) {
        List<Long> result = new ArrayList<>();
        for (Long id : userList) {
            if (!excludeAttendees || canAccessUserInfo(id)) {
                result.add(id);
            }
        }
        return result;
    }

    /** Callbacks of a meeting no longer (or not yet) joined are dropped. */
    public static boolean isCallbackDisabled() {
        return !isInMeeting(false);
    }

    /** Callbacks are held back while the local user waits in silent mode. */
    public static boolean isCallbackBlocked() {
        return isInSilentMode();
    }

    public static boolean isCallbackRestricted() {
        return isInSilentMode();
    }

    public static boolean isReceivingStatusSuppressed() {
        return isInSilentMode();
    }

    public static boolean isShareBlocked() {
        return isInSilentMode();
    }

    public static boolean isActionRestricted() {
        return isInSilentMode() || isSelfWebinarAttendee();
    }

    public static boolean isCameraSwitchBlocked() {
        return isViewOnly();
    }

    public static boolean isDirectShareAllowed() {
        return !isMeetingStarting();
    }

    /** Attendees do not see dismissed questions; host and co-hosts keep them. */
    public static boolean shouldHideDismissedQuestions() {
        return !isHostOrCoHost();
    }

    /** One of the app's services runs in the foreground (the meeting service, which screen sharing needs). */
    public static boolean hasForegroundService() {
        Context context = ZmBaseApplication.getAppContext();
        ActivityManager manager = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.foreground && context.getPackageName().equals(info.service.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasSplitInstallManager() {
        try {
            Class.forName("com.google.android.play.core.splitinstall.SplitInstallManager");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** The foreground service type that needs no runtime permission, as the meeting service's fallback. */
    public static int getForegroundServiceType() {
        return ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK;
    }

    public static InMeetingUserInfo createUserInfo(CmmUser user) {
        InMeetingUserInfoImpl info = new InMeetingUserInfoImpl(user.getNodeId());
        info.setUserName(user.getScreenName());
        info.setInWaitingRoom(user.inSilentMode());
        return info;
    }

    public static InMeetingUserInfo createUserInfo(ZoomQABuddy buddy) {
        return new InMeetingUserInfoImpl(ZoomMeetingSDKParticipantHelper.getInstance().getUserIdByJid(buddy.getJID()));
    }

    /** Native meeting chat privilege codes: 1 everyone publicly and privately, 3 host only, 4 no one, 5 everyone publicly. */
    public static MobileRTCMeetingChatPrivilege toMeetingChatPrivilege(int code) {
        switch (code) {
            case 1:
                return MobileRTCMeetingChatPrivilege.Everyone_Publicly_And_Privately;
            case 3:
                return MobileRTCMeetingChatPrivilege.Host_Only;
            case 4:
                return MobileRTCMeetingChatPrivilege.No_One;
            case 5:
                return MobileRTCMeetingChatPrivilege.Everyone_Publicly;
            default:
                return MobileRTCMeetingChatPrivilege.Invalid;
        }
    }

    /** Native webinar attendee chat privilege codes: 1 panelists and attendees, 2 panelists, 4 no one. */
    public static MobileRTCWebinarChatPrivilege toWebinarChatPrivilege(int code) {
        switch (code) {
            case 1:
                return MobileRTCWebinarChatPrivilege.All_Panelists_And_Attendees;
            case 2:
                return MobileRTCWebinarChatPrivilege.All_Panelists;
            case 4:
                return MobileRTCWebinarChatPrivilege.No_One;
            default:
                return MobileRTCWebinarChatPrivilege.Invalid;
        }
    }

    /** Native panelist chat privilege codes: 1 all panelists, 2 everyone. */
    public static MobileRTCWebinarPanelistChatPrivilege toPanelistChatPrivilege(int code) {
        switch (code) {
            case 1:
                return MobileRTCWebinarPanelistChatPrivilege.ChatPrivilege_AllPanelist;
            case 2:
                return MobileRTCWebinarPanelistChatPrivilege.ChatPrivilege_All;
            default:
                return null;
        }
    }

    /** Native feedback codes, as EmojiReactionControllerImpl sends them: 2 yes, 3 no, 4 speed up, 5 slow down, 9 away. */
    public static MobileRTCEmojiFeedbackType toEmojiFeedbackType(int feedback) {
        switch (feedback) {
            case 2:
                return MobileRTCEmojiFeedbackType.MobileRTCEmojiFeedbackType_Yes;
            case 3:
                return MobileRTCEmojiFeedbackType.MobileRTCEmojiFeedbackType_No;
            case 4:
                return MobileRTCEmojiFeedbackType.MobileRTCEmojiFeedbackType_SpeedUp;
            case 5:
                return MobileRTCEmojiFeedbackType.MobileRTCEmojiFeedbackType_SlowDown;
            case 9:
                return MobileRTCEmojiFeedbackType.MobileRTCEmojiFeedbackType_Away;
            default:
                return MobileRTCEmojiFeedbackType.MobileRTCEmojiFeedbackType_None;
        }
    }

    /** The SDK reports the native meeting failure code as its meeting error. */
    public static int mapErrorCode(int code) {
        return code;
    }

}
