/*
 * Bridges webinar controls between the public controller interface and the native webinar helper,
 * and relays native webinar events to registered InMeetingWebinarListener objects. Command methods
 * check meeting state, permissions or user ids first, then call the native helper, log any failure
 * code and convert the integer result to a MobileRTCSDKError. Events come in through two listener
 * objects registered with the conference UI and custom event singletons at construction. Each one
 * is re-posted to the main thread, where a dispatch method checks the callback gates and fans it
 * out to a snapshot of the listener registry.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.sdk.MainThreadPoster;

import java.util.List;

import us.zoom.confapp.SDKCmmConfStatus;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.internal.AnnotationGate;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.event.SDKCustomEventHandler;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKWebinarHelper;
import us.zoom.sdk.InMeetingWebinarController;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.WebinarRegistLegalNoticeContent;
import us.zoom.sdk.ZoomSDKAttendeeViewMode;
import us.zoom.videomeetings.R;

public class InMeetingWebinarControllerImpl implements InMeetingWebinarController {

    private static final String LOG_TAG = "InMeetingWebinarControllerImpl";

    // 回调事件处理监听对象
    private SDKCustomEventHandler.ISDKCustomEventHandlerListener customEventListener = new SDKCustomEventHandler.SimpleSDKCustomEventHandlerListener() {
        // Called by the custom event handler when the right to start video changes; outside a
        // webinar the event is dropped before anything is queued.
        @Override
        public void onAllowDisallowStartVideoNotification(final boolean isAllow) {
            if (!MeetingStateHelper.isWebinar()) {
                return;
            }

            // Queues the dispatch on the main-thread handler, so listeners run later on that
            // thread and never inside the event handler's own call.
            MainThreadPoster.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    dispatchStartVideoAllowed(isAllow);
                }
            });
        }

        // Forwards all three values unchanged; the third flag becomes the third argument of
        // onAttendeeAudioStatusNotification. Unlike the video notification above, there is no
        // webinar check here.
        @Override
        public void onAttendeeCanTalkStatusChanged(final long userId, final boolean audioStatus, final boolean videoStatus) {
            MainThreadPoster.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    dispatchAttendeeAudioStatus(userId, audioStatus, videoStatus);
                }
            });
        }

    };

    /**
     * Receives conference status, promotion confirmation and user status events; every callback
     * only schedules work on the main thread.
     */
    private SDKConfUIEventHandler.ISDKConfUIListener confUiListener = new SDKConfUIEventHandler.SimpleSDKConfUIListener() {

        @Override
        public boolean onConfStatusChanged2(final int event, final long data) {
            MainThreadPoster.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    dispatchConfStatus(event, data);
                }
            });
            // Returns true as soon as the work is queued, so the caller never sees what
            // dispatchConfStatus later returns.
            return true;
        }

        @Override
        public void onPromoteConfirmReceive(final boolean accept, final long userId) {
            MainThreadPoster.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    dispatchPromoteConfirmResult(accept, userId);
                }
            });
        }

        // The result argument is not forwarded; only status and userId reach dispatchUserStatus.
        @Override
        public boolean onUserStatusChanged(final int status, final long userId, final int result) {
            MainThreadPoster.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    dispatchUserStatus(status, userId);
                }
            });
            return true;
        }

    };
    /**
     * Holds every listener added through addListener; each dispatch method takes a fresh array
     * from getAll() and casts each entry to InMeetingWebinarListener.
     */
    private ListenerRegistry listenerList = new ListenerRegistry();

    /**
     * Registration happens once per instance, so events start flowing to this controller as soon
     * as it is built.
     */
    public InMeetingWebinarControllerImpl() {
        SDKConfUIEventHandler.getInstance().addListener(confUiListener);
        SDKCustomEventHandler.getInstance().addListener(customEventListener);
    }

    /**
     * Maps a native conference event code to one listener callback. Nothing is sent while
     * callbacks are disabled. With webinar events disabled, only the three codes named below get
     * through, and codes with no case are skipped for every listener.
     */
    private boolean dispatchConfStatus(int event, long data) {
        if (MeetingStateHelper.isCallbackDisabled()) {
            return true;
        }
        // Reaction (245), raise hand (34) and participant count (26) events are always dispatched
        if ((!MeetingStateHelper.isWebinarEventEnabled()) && event != 245 && event != 34 && event != 26) {
            return true;
        }
        // Iterates over the array returned at this point, so listeners added or removed during
        // dispatch do not change this pass.
        ZmMarker[] listeners = listenerList.getAll();
        if (listeners != null) {
            int length = listeners.length;
            for (int i = 0; i < length; i++) {
                InMeetingWebinarListener observer = (InMeetingWebinarListener) listeners[i];
                switch (event) {
                    case 34:
                        // Any nonzero data counts as allowed; for example data 1 calls
                        // onAllowAttendeeRaiseHandStatusChanged(true), and data 0 passes false.
                        boolean isAllowed = data != 0;
                        observer.onAllowAttendeeRaiseHandStatusChanged(isAllowed);
                        break;
                    case 29:
                        // Returns from the whole method, not just the switch, so outside a webinar
                        // no listener receives the chat result for code 29.
                        if (!MeetingStateHelper.isWebinar()) {
                            return true;
                        }
                        // The allowed state is read back from the native helper at dispatch time,
                        // not taken from data, and it picks which of the two chat callbacks each
                        // listener gets.
                        if (isAllowAttendeeChat()) {
                            observer.onAllowAttendeeChatResult();
                        } else {
                            observer.onDisallowAttendeeChatResult();
                        }
                        break;
                    case 128:
                        // The raw data value is passed straight through as the promotion result,
                        // and the same holds for code 129 below.
                        observer.onPromptAttendee2PanelistResult(data);
                        break;
                    case 129:
                        observer.onDepromptPanelist2AttendeeResult(data);
                        break;
                    case 26:
                        boolean participantCountAllowed = data != 0;
                        observer.onAllowAttendeeViewTheParticipantCountStatusChanged(participantCountAllowed);
                        break;
                    case 245:
                        boolean reactionAllowed = data != 0;
                        observer.onAllowWebinarReactionStatusChanged(reactionAllowed);
                        break;
                }
            }
        }
        return true;
    }

    /**
     * Sends allow-talk (status 32) or disallow-talk (status 33) only when the event concerns the
     * local user. Other status codes reach no listener.
     */
    private boolean dispatchUserStatus(int status, long userId) {
        if (MeetingStateHelper.isCallbackDisabled()) {
            return true;
        }
        SDKCmmConfStatus confStatusObj = ZoomMeetingSDKBridgeHelper.getInstance().getConfStatus();
        // Returns false when a status object exists and userId is someone else. When no status
        // object is available, the event is treated as the local user's and dispatched.
        if (!((null == confStatusObj) || confStatusObj.isMyself(userId))) {
            return false;
        }
        ZmMarker[] listeners = listenerList.getAll();
        if (listeners != null) {
            int length = listeners.length;
            for (int i = 0; i < length; i++) {
                InMeetingWebinarListener observer = (InMeetingWebinarListener) listeners[i];
                switch (status) {
                    case 32:
                        observer.onSelfAllowTalkNotification();
                        break;
                    case 33:
                        observer.onSelfDisallowTalkNotification();
                        break;
                }
            }
        }
        return true;
    }

    @Override
    public void addListener(InMeetingWebinarListener inMeetingWebinarListener) {
        this.listenerList.add(inMeetingWebinarListener);
    }

    @Override
    public MobileRTCSDKError allowAttendeeRaiseHand() {
        // Without webinar control rights, the native helper is never called and WRONG_USAGE comes
        // back straight away.
        if (!MeetingStateHelper.hasWebinarControlRight()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        int result = ZoomMeetingSDKWebinarHelper.getInstance().allowAttendeeRaiseHand();
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.error(LOG_TAG, "allowAttendeeRaiseHand result: " + result);
        }
        // A failure is only logged here; the caller gets the converted code whether or not the
        // call succeeded.
        return SdkErrorHelper.toSdkError(result);
    }

    @Override
    public MobileRTCSDKError allowAttendeeTalk(long userId) {

        // The target must be in the conference UI handler's current user list. A null list or an
        // unknown id gives INVALID_PARAMETER before any native call.
        List<Long> userList = SDKConfUIEventHandler.getInstance().getUserList();
        if (userList == null || !userList.contains(userId)) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }

        int result = ZoomMeetingSDKWebinarHelper.getInstance().allowAttendeeTalk(userId);
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.error(LOG_TAG, "allowAttendeeTalk result: " + result);
        }
        return SdkErrorHelper.toSdkError(result);


    }

    @Override
    public MobileRTCSDKError allowAttendeeViewTheParticipantCount() {

        if (!MeetingStateHelper.hasWebinarControlRight()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        int result = ZoomMeetingSDKWebinarHelper.getInstance().allowAttendeeViewTheParticipantCount();
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.error(LOG_TAG, "allowAttendeeViewTheParticipantCount result: " + result);
        }
        return SdkErrorHelper.toSdkError(result);
    }

    /**
     * Has no control-right or webinar check, so the native helper's result alone decides the
     * outcome.
     */
    @Override
    public MobileRTCSDKError allowPanelistStartVideo() {

        int result = ZoomMeetingSDKWebinarHelper.getInstance().allowPanelistStartVideo();
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.error(LOG_TAG, "allowPanelistStartVideo result: " + result);
        }
        return SdkErrorHelper.toSdkError(result);


    }

    @Override
    public MobileRTCSDKError allowWebinarEmojiReaction() {

        if (!MeetingStateHelper.hasWebinarControlRight()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        int result = ZoomMeetingSDKWebinarHelper.getInstance().allowWebinarEmojiReaction();
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.error(LOG_TAG, "allowWebinarEmojiReaction result: " + result);
        }
        return SdkErrorHelper.toSdkError(result);


    }

    /**
     * Validated against the user list like promptAttendee2Panelist; completion arrives later as
     * code 129 through onDepromptPanelist2AttendeeResult.
     */
    @Override
    public MobileRTCSDKError depromptPanelist2Attendee(long userId) {

        List<Long> userList = SDKConfUIEventHandler.getInstance().getUserList();
        if (userList == null || !userList.contains(userId)) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }

        int result = ZoomMeetingSDKWebinarHelper.getInstance().depromptPanelist2Attendee(userId);
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.error(LOG_TAG, "depromptPanelist2Attendee result: " + result);
        }
        return SdkErrorHelper.toSdkError(result);
    }

    /**
     * Checks run in this order: control rights, then webinar state, then user membership, and each
     * failure returns at once. A failing native result here is converted but not logged.
     */
    @Override
    public MobileRTCSDKError disAllowAttendeeTalk(long userId) {
        if (!MeetingStateHelper.hasWebinarControlRight()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        if (!MeetingStateHelper.isWebinar()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else {

            List<Long> userList = SDKConfUIEventHandler.getInstance().getUserList();
            if (userList == null || !userList.contains(userId)) {
                return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
            }

            int result = ZoomMeetingSDKWebinarHelper.getInstance().disAllowAttendeeTalk(userId);

            return SdkErrorHelper.toSdkError(result);
        }
    }

    @Override
    public MobileRTCSDKError disallowAttendeeRaiseHand() {

        if (!MeetingStateHelper.hasWebinarControlRight()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        int result = ZoomMeetingSDKWebinarHelper.getInstance().disallowAttendeeRaiseHand();
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.error(LOG_TAG, "disallowAttendeeRaiseHand result: " + result);
        }
        return SdkErrorHelper.toSdkError(result);


    }

    @Override
    public MobileRTCSDKError disallowAttendeeViewTheParticipantCount() {
        if (!MeetingStateHelper.hasWebinarControlRight()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        int result = ZoomMeetingSDKWebinarHelper.getInstance().disallowAttendeeViewTheParticipantCount();
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.error(LOG_TAG, "disallowAttendeeViewTheParticipantCount result: " + result);
        }
        return SdkErrorHelper.toSdkError(result);
    }

    /**
     * Like allowPanelistStartVideo, this goes straight to the native helper with no permission
     * check.
     */
    @Override
    public MobileRTCSDKError disallowPanelistStartVideo() {
        int result = ZoomMeetingSDKWebinarHelper.getInstance().disallowPanelistStartVideo();
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.error(LOG_TAG, "disallowPanelistStartVideo result: " + result);
        }
        return SdkErrorHelper.toSdkError(result);


    }

    @Override
    public MobileRTCSDKError disallowWebinarEmojiReaction() {

        if (!MeetingStateHelper.hasWebinarControlRight()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        int result = ZoomMeetingSDKWebinarHelper.getInstance().disallowWebinarEmojiReaction();
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.error(LOG_TAG, "disallowWebinarEmojiReaction result: " + result);
        }
        return SdkErrorHelper.toSdkError(result);


    }

    /**
     * Returns None when the caller lacks control rights, when AnnotationGate reports a
     * restriction, or when the native value does not match an enum constant.
     */
    @Override
    public ZoomSDKAttendeeViewMode getAttendeeViewMode() {
        if (!MeetingStateHelper.hasWebinarControlRight()) {
            return ZoomSDKAttendeeViewMode.ZoomSDKAttendeeViewMode_None;
        }

        if (AnnotationGate.isRestricted()) {
            return ZoomSDKAttendeeViewMode.ZoomSDKAttendeeViewMode_None;
        }

        int mode = ZoomMeetingSDKWebinarHelper.getInstance().getAttendeeViewMode();
        // The native integer is used as an ordinal. For example, mode 1 maps to values()[1] when
        // the enum has at least two constants, while -1 or any value equal to or above the
        // constant count maps to None.
        int maxValue = ZoomSDKAttendeeViewMode.values().length;
        if (mode < 0 || mode >= maxValue) {
            return ZoomSDKAttendeeViewMode.ZoomSDKAttendeeViewMode_None;
        }
        return ZoomSDKAttendeeViewMode.values()[mode];
    }

    @Override
    public int getParticipantCount() {
        // Returns 0 outside a meeting, so 0 does not tell "not in a meeting" apart from an empty
        // count.
        if (!MeetingStateHelper.isInMeeting(false)) {
            return 0;
        }

        return ZoomMeetingSDKWebinarHelper.getInstance().getParticipantCount();
    }

    /**
     * Builds the notice from three native strings plus a localized description resource. Returns
     * null while the main board is missing or not initialized, so callers must handle null.
     */
    @Override
    public WebinarRegistLegalNoticeContent getWebinarRegistrationLegalNoticesExplained() {
        if (ZmMainBoardMgr.getMainboard() != null && ZmMainBoardMgr.getMainboard().isInitialized()) {
            String prompt = ZoomMeetingSDKWebinarHelper.getInstance().getLegalNoticesPrompt();
            String url = ZoomMeetingSDKWebinarHelper.getInstance().getLegalNoticesUrl();
            String urlCaption = ZoomMeetingSDKWebinarHelper.getInstance().getLegalNoticesUrlCaption();
            String description = VideoBoxApplication.getNonNullInstance().getString(R.string.zm_msg_need_register_legal_notice_2_267766);
            return new WebinarRegistLegalNoticeContent(description, prompt, url, urlCaption);
        }


        return null;
    }

    @Override
    public String getWebinarRegistrationLegalNoticesPrompt() {
        // Uses the same main-board readiness check as the method above but returns an empty string
        // instead of null; once ready, the text comes from a string resource rather than the
        // native helper.
        if (ZmMainBoardMgr.getMainboard() == null || !ZmMainBoardMgr.getMainboard().isInitialized()) {
            return "";
        }
        return VideoBoxApplication.getNonNullInstance().getString(R.string.zm_msg_need_register_legal_question_267766);
    }

    /**
     * Reads the native state directly with no meeting check; dispatchConfStatus also calls this
     * for event 29 to choose the chat callback.
     */
    @Override
    public boolean isAllowAttendeeChat() {
        return ZoomMeetingSDKWebinarHelper.getInstance().isAllowAttendeeChat();
    }

    @Override
    public boolean isAllowPanellistStartVideo() {
        return ZoomMeetingSDKWebinarHelper.getInstance().isAllowPanellistStartVideo();
    }

    /**
     * Outside a meeting this returns false without asking the native helper, as do the other three
     * state queries below.
     */
    @Override
    public boolean isAttendeeRaiseHandAllowed() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return false;
        }
        return ZoomMeetingSDKWebinarHelper.getInstance().isAttendeeRaiseHandAllowed();
    }

    @Override
    public boolean isAttendeeViewTheParticipantCountAllowed() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return false;
        }
        return ZoomMeetingSDKWebinarHelper.getInstance().isAttendeeViewTheParticipantCountAllowed();
    }

    /**
     * Always reports support, whatever the meeting state.
     */
    @Override
    public boolean isSupportAttendeeTalk() {
        return true;
    }

    @Override
    public boolean isWebinarEmojiReactionAllowed() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return false;
        }
        return ZoomMeetingSDKWebinarHelper.getInstance().isWebinarEmojiReactionAllowed();
    }

    @Override
    public boolean isWebinarEmojiReactionSupported() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return false;
        }
        return ZoomMeetingSDKWebinarHelper.getInstance().isWebinarEmojiReactionSupported();
    }


    /**
     * After the membership check the request goes to the native helper; the outcome arrives later
     * as event 128 through onPromptAttendee2PanelistResult.
     */
    @Override
    public MobileRTCSDKError promptAttendee2Panelist(long userId) {
        List<Long> userList = SDKConfUIEventHandler.getInstance().getUserList();
        if (userList == null || !userList.contains(userId)) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        int result = ZoomMeetingSDKWebinarHelper.getInstance().promptAttendee2Panelist(userId);
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.error(LOG_TAG, "promptAttendee2Panelist result: " + result);
        }
        return SdkErrorHelper.toSdkError(result);
    }

    /**
     * Removal affects only later dispatches, because any dispatch already running holds its own
     * array from getAll().
     */
    @Override
    public void removeListener(InMeetingWebinarListener inMeetingWebinarListener) {
        this.listenerList.remove(inMeetingWebinarListener);
    }

    /**
     * Sends the enum's ordinal to the native helper, the reverse of the mapping in
     * getAttendeeViewMode, so enum order must match the native numbering. A null mode throws
     * NullPointerException at ordinal().
     */
    @Override
    public MobileRTCSDKError setAttendeeViewMode(ZoomSDKAttendeeViewMode mode) {
        if (!MeetingStateHelper.hasWebinarControlRight()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        if (AnnotationGate.isRestricted()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        int result = ZoomMeetingSDKWebinarHelper.getInstance().setAttendeeViewMode(mode.ordinal());
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.error(LOG_TAG, "disallowAttendeeViewTheParticipantCount result: " + result);
        }
        return SdkErrorHelper.toSdkError(result);
    }

    /**
     * Picks the allow or disallow video callback from a single flag. It passes both the disabled
     * and the restricted gates first.
     */
    private void dispatchStartVideoAllowed(boolean isAllow) {
        if (MeetingStateHelper.isCallbackDisabled()) {
            return;
        }

        // This second gate is also checked for the attendee audio event, but not for conference
        // status, user status or promotion events.
        if (MeetingStateHelper.isCallbackRestricted()) {
            return;
        }

        ZmMarker[] listeners = listenerList.getAll();
        if (listeners != null) {
            int length = listeners.length;
            for (int i = 0; i < length; i++) {
                InMeetingWebinarListener observer = (InMeetingWebinarListener) listeners[i];
                if (isAllow) {
                    observer.onAllowPanelistStartVideoNotification();
                } else {
                    observer.onDisallowPanelistStartVideoNotification();
                }
            }
        }

    }

    /**
     * Sends one notification per listener with the user id and both flags as received from
     * onAttendeeCanTalkStatusChanged.
     */
    private void dispatchAttendeeAudioStatus(long userId, boolean canTalk, boolean isHost) {
        if (MeetingStateHelper.isCallbackDisabled()) {
            return;
        }

        if (MeetingStateHelper.isCallbackRestricted()) {
            return;
        }

        ZmMarker[] listeners = listenerList.getAll();
        if (listeners != null) {
            for (ZmMarker listener : listeners) {
                InMeetingWebinarListener observer = (InMeetingWebinarListener) listener;
                observer.onAttendeeAudioStatusNotification(userId, canTalk, isHost);
            }
        }
    }

    /**
     * Only the disabled gate applies here, not the restricted one. The accept flag from
     * onPromoteConfirmReceive arrives as canTalk and is passed through first, followed by the user
     * id.
     */
    private void dispatchPromoteConfirmResult(boolean canTalk, long userId) {
        if (MeetingStateHelper.isCallbackDisabled()) {
            return;
        }

        ZmMarker[] listeners = listenerList.getAll();
        if (listeners != null) {
            for (ZmMarker listener : listeners) {
                InMeetingWebinarListener observer = (InMeetingWebinarListener) listener;
                observer.onAttendeePromoteConfirmResult(canTalk, userId);
            }
        }
    }
}
