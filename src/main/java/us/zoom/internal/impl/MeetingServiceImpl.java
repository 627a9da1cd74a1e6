/*
 * Starts and joins meetings for the SDK and reports how they progress. Join and start requests are
 * checked, then built into a custom-scheme URI with query parameters, and that URI goes either to
 * the in-process mainboard or to JoinByURLActivity. Conference flow events come in through
 * confFlowListener and are mapped to a MeetingStatus in handleMeetingStatus. notifyMeetingStatus
 * keeps that status in the meetingStatus field and posts each change to the registered
 * MeetingServiceListener objects on the main thread. Dial-out status and meeting-parameter
 * notifications reach their own listener registries. While the cached status is IDLE or the
 * session is not initialized, most query and control methods return a default or do nothing.
 */
package us.zoom.internal.impl;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.JoinByURLActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.conference.model.intent.IntegrationActions;
import com.belrozo.videobox.conference.module.AudioStatusMgr;
import com.belrozo.videobox.conference.module.ConfStatusManager;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.mainboard.ZmMainBoardMgr;
import com.belrozo.videobox.mainboard.module.ZmSdkMainBoard;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.sdk.ConfSdkManager;
import com.belrozo.videobox.sdk.MainThreadPoster;
import com.belrozo.videobox.sdk.SdkEventListener;
import com.belrozo.videobox.sdk.SdkEventListenerHolder;
import com.belrozo.videobox.sdk.SdkIncomingEvents;
import com.belrozo.videobox.util.NotificationMgr;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import us.zoom.biz_wrraper.mainboard.MainboardModule;
import us.zoom.business.common.AppConfigHolder;
import us.zoom.component.businessline.meeting.singleprocess.MeetingServiceCallback;
import us.zoom.component.businessline.meeting.singleprocess.ZmMeetingServiceForSDK;
import us.zoom.component.sdk.loader.LoaderMgr;
import us.zoom.confapp.SDKCmmConfStatus;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.internal.AnnotationGate;
import us.zoom.internal.BOController;
import us.zoom.internal.event.SDKConfFlowEventHandler;
import us.zoom.internal.event.SDKCustomEventHandler;
import us.zoom.internal.eventtrack.InviteRoomSystemEventTracker;
import us.zoom.internal.eventtrack.PhoneHelperEventTracker;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.MeetingStatusMapper;
import us.zoom.internal.jni.bean.MeetingParameterInternal;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKMemoryStorageHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.sdk.AudioRawDataSamplingRate;
import us.zoom.sdk.DialOutStatusListener;
import us.zoom.sdk.INotificationServiceHelper;
import us.zoom.sdk.IPresenceHelper;
import us.zoom.sdk.InMeetingAICompanionController;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InstantMeetingOptions;
import us.zoom.sdk.InviteRoomSystemHelper;
import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParam4WithoutLogin;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.MeetingOptions;
import us.zoom.sdk.MeetingParameter;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingSettingsHelper;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.PhoneHelper;
import us.zoom.sdk.StartMeetingOptions;
import us.zoom.sdk.StartMeetingParams;
import us.zoom.sdk.StartMeetingParams4NormalUser;
import us.zoom.sdk.StartMeetingParamsWithoutLogin;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKAICompanionSmartSummaryHelper;
import us.zoom.videomeetings.R;

/**
 * Besides MeetingService it implements the PTUI invite-by-call-out callback; the constructor
 * registers this instance with PTUI, so onCallOutStatusChanged reaches notifyDialOutStatus.
 */
public class MeetingServiceImpl implements MeetingService, PTUI.IInviteByCallOutListener {
    /**
     * Bit set in the zc URI parameter when audio is turned off in join or start options. It is
     * combined with NO_VIDEO_FLAG by bitwise OR, so both bits can be present at once.
     */
    private static final int NO_AUDIO_FLAG = 0x8;
    /**
     * Bit set in zc when options.no_video is true; with NO_AUDIO_FLAG also set, zc becomes 0x18,
     * sent as "&zc=24".
     */
    private static final int NO_VIDEO_FLAG = 0x10;
    private static final String TAG = "MeetingService";
    /**
     * Supplies the initialized and logged-in state that guards most methods, and the domain placed
     * after the scheme in every launch URI.
     */
    private ZoomSDKImpl sessionInfo;

    /**
     * Last status sent to listeners. Only the constructor and notifyMeetingStatus assign it, and
     * notifyMeetingStatus compares against it to drop repeated statuses. getMeetingStatus hides it
     * behind IDLE while the session is not initialized.
     */
    private MeetingStatus meetingStatus;

    /**
     * Holds meeting listeners; every entry is cast to MeetingServiceListener when status or
     * parameter notifications are sent, so only that type may be stored here.
     */
    private ListenerRegistry meetingListeners;

    /**
     * Holds dial-out listeners; notifyDialOutStatus casts every entry to DialOutStatusListener.
     */
    private ListenerRegistry dialOutListeners;

    /**
     * Both helpers are created on the first call to their getters and the same instance is
     * returned afterwards.
     */
    private InviteRoomSystemHelper inviteRoomSystemHelper;
    private PhoneHelper phoneHelper;

    /**
     * Routes raw conference flow codes: instance type 2 goes to call-switch handling, codes 19/20
     * and 21/22 become call events, and every other code is mapped to a meeting status.
     */
    private SDKConfFlowEventHandler.ISDKConfFlowEventListener confFlowListener = new SDKConfFlowEventHandler.ISDKConfFlowEventListener() {

        @Override
        public void onConfFlowChanged(int flowCode, int ret, int confInstType) {
            Logger2.i(TAG, " onConfFlowChanged:" + flowCode + "  ret:" + ret);
            SdkEventListener listener = SdkEventListenerHolder.getListener();
            // Every branch below, meeting status updates included, runs only when the global SDK
            // event listener is an SdkIncomingEvents; otherwise the flow event is dropped.
            if (listener != null && listener instanceof SdkIncomingEvents) {
                SdkIncomingEvents incomingEvents = (SdkIncomingEvents) listener;
                // Events for conference instance type 2 skip the status mapping entirely;
                // handleConfFlowAction acts on codes 20 and 21 and ignores the rest.
                if (confInstType == 2) {
                    handleConfFlowAction(flowCode);
                    return;
                }
                if (flowCode == 19 || flowCode == 20) {
                    incomingEvents.onCallStatusChanged();
                } else if (flowCode == 21 || flowCode == 22) {
                    // The instance type is passed along so the receiver can tell which conference
                    // instance produced the call action.
                    incomingEvents.onCallAction(confInstType);
                } else {
                    // Codes 13 and 15 refresh the joining name in BOController synchronously, on
                    // the callback thread, before the posted status update runs.
                    if (flowCode == 13 || flowCode == 15) {
                        BOController.getInstance().updateJoiningBOName();
                    }
                    // Status handling is posted to the main thread, so handleMeetingStatus and the
                    // cached meetingStatus are updated there; notifyMeetingStatus then posts the
                    // listener callbacks once more.
                    MainThreadPoster.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            int code = flowCode;
                            // In silent mode flow code 3 is replaced by 10 before mapping, so
                            // listeners get whatever status 10 maps to instead of the one for 3.
                            if (flowCode == 3 && MeetingStateHelper.isInSilentMode()) {
                                code = 10;
                            }
                            handleMeetingStatus(code, ret);
                        }

                    });
                }
            }
        }

    };

    /**
     * Installs sdkMainBoardListener as the callback of ZmMeetingServiceForSDK. The constructor
     * does not call this, so onPrepared and onStart reach this class only after some caller
     * invokes it.
     */
    protected void registerListener(){
        ZmMeetingServiceForSDK.Companion.setCallback(sdkMainBoardListener);
    }

    /**
     * Forwards preparation and start to the SDK event listener, then flips the SDK main board's
     * conf-app-created flag: true on onPrepared and false on onStart.
     */
    MeetingServiceCallback sdkMainBoardListener = new MeetingServiceCallback() {
        @Override
        public void onPrepared() {
            SdkEventListener listener = SdkEventListenerHolder.getListener();
            if (listener instanceof SdkIncomingEvents) {
                ((SdkIncomingEvents) listener).onPrepared();
            }

            // The flag is changed only when a mainboard exists and its SDK module is a
            // ZmSdkMainBoard; otherwise only the event listener is told.
            Mainboard mainboard = ZmMainBoardMgr.getMainboard();
            if (mainboard != null) {
                MainboardModule mainboardModule = mainboard.getSdkMainBoard();
                if (mainboardModule instanceof ZmSdkMainBoard) {
                    ((ZmSdkMainBoard) mainboardModule).setSDKConfAppCreated(true);
                }
            }
        }
        @Override
        public void onStart() {
            SdkEventListener listener = SdkEventListenerHolder.getListener();
            if (listener instanceof SdkIncomingEvents) {
                ((SdkIncomingEvents) listener).onStart();
            }

            Mainboard mainboard = ZmMainBoardMgr.getMainboard();
            if (mainboard != null) {
                MainboardModule sdkMainBoard = mainboard.getSdkMainBoard();
                if (sdkMainBoard instanceof ZmSdkMainBoard) {
                    ((ZmSdkMainBoard) sdkMainBoard).setSDKConfAppCreated(false);
                }
            }
        }
    };

    /**
     * Turns meeting-parameter notifications from the custom event handler into public
     * MeetingParameter objects and sends them to every meeting listener.
     */
    private SDKCustomEventHandler.ISDKCustomEventHandlerListener customEventListener = new SDKCustomEventHandler.SimpleSDKCustomEventHandlerListener() {
        @Override
        public void onConfCmd_MeetingParam_Noitification(MeetingParameterInternal internal) {
            // The conversion runs on the calling thread, before posting; the Runnable captures
            // only the converted final value.
            final MeetingParameter meetingParameter = internal.convert();
            MainThreadPoster.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    // getAll gives a snapshot array, so listeners added or removed during delivery
                    // do not change this loop; a null result delivers nothing.
                    ZmMarker[] ms = meetingListeners.getAll();
                    if (ms != null) {
                        for (ZmMarker mz : ms) {
                            MeetingServiceListener l =  (MeetingServiceListener)mz;
                            l.onMeetingParameterNotification(meetingParameter);
                        }
                    }
                }
            });
        }
    };

    /**
     * The registries are created before the three event sources are registered, because their
     * callbacks read meetingListeners and dialOutListeners.
     */
    public MeetingServiceImpl(ZoomSDKImpl sessionInfo) {
        super();
        meetingListeners = new ListenerRegistry();
        dialOutListeners = new ListenerRegistry();
        this.sessionInfo = sessionInfo;
        // Starts as IDLE, so join and start requests are accepted until flow events move the
        // status on.
        meetingStatus = MeetingStatus.MEETING_STATUS_IDLE;
        SDKConfFlowEventHandler.getInstance().addListener(confFlowListener);
        PTUI.getInstance().addInviteByCallOutListener(this);
        SDKCustomEventHandler.getInstance().addListener(customEventListener);
    }

    /**
     * Maps a raw flow code to a MeetingStatus and notifies with ret as the sub error code and 0 as
     * the internal code. UNKNOWN mappings are dropped without touching the cached status. On
     * INMEETING it also saves whether customized UI is enabled.
     */
    private void handleMeetingStatus(int newStatus, int ret) {
        Logger2.i(TAG, "handNewMeetingStatus:" + newStatus + " ret:" + ret);
        MeetingStatus ms = MeetingStatusMapper.toMeetingStatus(newStatus);
        if (ms == MeetingStatus.MEETING_STATUS_UNKNOWN) {
            return;
        }

        // A failure with result code 23 also leaves the meeting, passing the current host flag,
        // before listeners hear of the failure.
        if (ms == MeetingStatus.MEETING_STATUS_FAILED && ret == 23) {
            ZoomMeetingSDKMeetingHelper.getInstance().leaveMeeting(MeetingStateHelper.isHost());
        }
        notifyMeetingStatus(ms, ret, 0);
        if (ms == MeetingStatus.MEETING_STATUS_INMEETING) {
            MeetingSettingsHelper meetingSettingsHelper = ZoomSDK.getInstance().getMeetingSettingsHelper();
            if (meetingSettingsHelper != null) {
                // Customized UI counts as enabled if either the public settings helper or
                // ConfSdkManager enables it; the value is stored only when a settings helper
                // exists.
                boolean enableCustomizedUI = meetingSettingsHelper.isCustomizedMeetingUIEnabled() || ConfSdkManager.getInstance().isCustomizedMeetingUiEnabled();

                ConfStatusManager.getInstance().setCustomizedUIEnabled(enableCustomizedUI);
            }
        }
    }

    /**
     * Stores the raw-audio sampling rate in Hz as a decimal string under memory key 6041. For
     * example AudioRawdataSamplingRate_48K is stored as "48000", and null is stored as "32000".
     */
    private void storeSamplingRate(AudioRawDataSamplingRate audio_rawdata_samplingrate) {
        int rate = toSamplingRateHz(audio_rawdata_samplingrate);
        ZoomMeetingSDKMemoryStorageHelper.getInstance().writeString(6041,
                Integer.toString(rate), false);
    }

    /**
     * Reads the call-out status: 0 while idle, otherwise taken from the bridge conference status
     * (0 when there is none) or from the conf app, depending on withActiveConfig.
     */
    private int queryCallOutStatus(boolean withActiveConfig) {
        if (getMeetingStatus() == MeetingStatus.MEETING_STATUS_IDLE) {
            return 0;
        }
        if (withActiveConfig) {
            SDKCmmConfStatus status = ZoomMeetingSDKBridgeHelper.getInstance().getConfStatus();
            if (status != null) {
                return status.getCallOutStatus();
            } else {
                return 0;
            }
        } else {
            return ZmPTApp.getInstance().getConfApp().getCallOutStatus();
        }
    }

    /**
     * Handles call-switch flow codes only in SDK mode: 20 signals that the switch started and 21
     * that it ended; any other code does nothing.
     */
    private void handleConfFlowAction(int flowCode) {
        if (!AnnotationGate.isSdkMode()) {
            return;
        }

        SdkEventListener listener = SdkEventListenerHolder.getListener();
        if (listener != null && listener instanceof SdkIncomingEvents) {
            SdkIncomingEvents incomingEvents = (SdkIncomingEvents) listener;
            if (flowCode == 20){
                incomingEvents.onCallSwitchStarted();
            }else if (flowCode == 21){
                incomingEvents.onCallSwitchEnded();
            }
        }
    }

    /**
     * Status 0 is never sent. Other values reach every dial-out listener synchronously on the
     * caller's thread; unlike meeting status, nothing is posted to the main thread.
     */
    private void notifyDialOutStatus(final int status) {
        if (status == 0) {
            return;
        }
        ZmMarker[] ms = dialOutListeners.getAll();
        if (ms != null) {
            for (ZmMarker mz : ms) {
                DialOutStatusListener l = (DialOutStatusListener)mz;
                l.onDialOutStatusChanged(status);
            }
        }
    }

    /**
     * Reports whether a call-out is in progress: false while idle, otherwise read from the bridge
     * conference status (false when absent) or from the conf app.
     */
    private boolean isCallOutActive(boolean withActiveConfig) {
        if (getMeetingStatus() == MeetingStatus.MEETING_STATUS_IDLE) {
            return false;
        }
        if (withActiveConfig) {
            SDKCmmConfStatus confStatus = ZoomMeetingSDKBridgeHelper.getInstance().getConfStatus();
            return confStatus != null && confStatus.isCallOutInProgress();
        } else {
            return ZmPTApp.getInstance().getConfApp().isCallOutInProgress(null);
        }
    }

    @Override
    public void addListener(MeetingServiceListener listener) {
        meetingListeners.add(listener);
    }

    @Override
    public void configDSCP(int audioDscp, int videoDscp, boolean isDscpEnable) {
        // The DSCP values take effect only when the app config enables DSCP; otherwise the call
        // does nothing and reports no error.
        if (AppConfigHolder.getInstance().isDscpEnabled()) {
            ZmPTApp.getInstance().getSdkApp().configSdkDSCP(audioDscp, videoDscp, isDscpEnable);
        }
    }

    /**
     * Returns the join URL from the current meeting info, or null when the session is
     * uninitialized or there is no meeting info.
     */
    @Override
    public String getCurrentMeetingUrl() {
        if (!sessionInfo.isInitialized()) {
            return null;
        }
        MeetingInfoProtos.MeetingInfoProto item = ZoomMeetingSDKMeetingHelper.getInstance().getMeetingInfo();
        if (item != null) {
            return item.getJoinMeetingUrl();
        }
        return null;
    }

    /**
     * Returns an empty string before initialization; afterwards it returns whatever the conf app
     * reports as the active call id.
     */
    @Override
    public String getCurrentRtcMeetingID() {
        if (!sessionInfo.isInitialized()) {
            return "";
        }
        return ZmPTApp.getInstance().getConfApp().getActiveCallId();
    }

    /**
     * Returns 0 before initialization; afterwards it returns the active meeting number from the
     * conf app.
     */
    @Override
    public long getCurrentRtcMeetingNumber() {
        if (!sessionInfo.isInitialized()) {
            return 0;
        }
        return ZmPTApp.getInstance().getConfApp().getActiveMeetingNo();
    }

    @Override
    public InviteRoomSystemHelper getInviteRoomSystemHelper() {
        if (inviteRoomSystemHelper == null) {
            inviteRoomSystemHelper = new InviteRoomSystemEventTracker();
        }
        return inviteRoomSystemHelper;
    }

    /**
     * An uninitialized session always reads as IDLE whatever the cached value is. Every guard in
     * this class that checks for IDLE goes through this method, so those guards also treat an
     * uninitialized session as idle.
     */
    @Override
    public MeetingStatus getMeetingStatus() {
        if (!sessionInfo.isInitialized()) {
            return MeetingStatus.MEETING_STATUS_IDLE;
        }
        return meetingStatus;
    }

    @Override
    public PhoneHelper getPhoneHelper() {
        if (phoneHelper == null) {
            phoneHelper = new PhoneHelperEventTracker();
        }
        return phoneHelper;
    }

    @Override
    public boolean handZoomWebUrl(String webUrl) {
        return ZmPTApp.getInstance().getSdkApp().handleZoomWebUrl(webUrl);
    }

    /**
     * Looks up the local user's node id through the bridge and asks the participant helper whether
     * that node is host; false while idle or when there is no local user.
     */
    @Override
    public boolean isCurrentMeetingHost() {
        if (getMeetingStatus() == MeetingStatus.MEETING_STATUS_IDLE) {
            return false;
        }
        CmmUser mySelf = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
        if (mySelf != null) {
            return ZoomMeetingSDKParticipantHelper.getInstance().isHost(mySelf.getNodeId());
        }
        return false;
    }

    @Override
    public boolean isCurrentMeetingLocked() {
        if (getMeetingStatus() == MeetingStatus.MEETING_STATUS_IDLE) {
            return false;
        }
        // False while idle or when no conference status is available; otherwise the status reports
        // whether the conference is locked.
        SDKCmmConfStatus status = ZoomMeetingSDKBridgeHelper.getInstance().getConfStatus();
        return status != null && status.isConfLocked();
    }

    @Override
    public boolean isInviteRoomSystemSupported() {
        if (getMeetingStatus() == MeetingStatus.MEETING_STATUS_IDLE) {
            return false;
        }
        // Reads the H.323 flag of the current meeting item; any missing link (idle, no context, no
        // item) gives false.
        CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
        if (context == null) {
            return false;
        }
        MeetingInfoProtos.MeetingInfoProto item = context.getMeetingItem();
        if (item == null) {
            return false;
        }
        return item.getIsH323Enabled() ? true : false;
    }

    /**
     * Checks the parameters, builds a join URI and launches it. Returns 101 when a meeting is
     * already active or starting, 99 for invalid parameters, 100 when encoding or URI parsing
     * fails, and 0 once the launch has been handed off. A return of 0 means only that the launch
     * was started, not that the join succeeded.
     */
    @Override
    public int joinMeetingWithParams(final Context context, final JoinMeetingParams params,
            final JoinMeetingOptions options) {
        if (getMeetingStatus() != MeetingStatus.MEETING_STATUS_IDLE) {
            Logger2.e(TAG, "joinMeeting: Already has a meeting in progress or is starting.");
            return 101;
        }

        // The status check comes first, so a busy service returns 101 even when context or params
        // is null.
        if (context == null || params == null) {
            return 99;
        }

        Logger2.i(TAG, "joinMeeting " + context + " param:" + params);

        // When there is no join token, exactly one of meetingNo or vanityID must be set, and
        // meetingNo must parse to a nonzero long. For example "abc" fails to parse, leaves number
        // at 0 and returns 99. When a join token is present, none of these checks run.
        if (StringUtils.isEmptyOrNull(params.join_token)) {
            if (StringUtils.isEmptyOrNull(params.meetingNo)
                    && StringUtils.isEmptyOrNull(params.vanityID)) {

                Logger2.e(TAG, "joinMeetingWithParams: context, meetingNo, vanityID and displayName cannot be null or empty");
                return 99;
            }

            if (!StringUtils.isEmptyOrNull(params.meetingNo)
                    && !StringUtils.isEmptyOrNull(params.vanityID)) {
                Logger2.e(TAG, "joinMeetingWithParams: Both meetingNo and vanityID have value,  please just set one of them");
                return 99;
            }
            if (!StringUtils.isEmptyOrSpace(params.meetingNo)) {
                long number = 0;
                try {
                    number = Long.parseLong(params.meetingNo);
                } catch (NumberFormatException e) {
                }

                if (number == 0) {
                    return 99;
                }
            }
        }
        StringBuilder sUri = new StringBuilder();
        // The URI starts with the resource scheme and session domain, e.g.
        // "<scheme>://<domain>/join?confno=123" for meeting number "123".
        sUri.append(getUriScheme(context) + "://");
        sUri.append(sessionInfo.getDomain());
        sUri.append("/join?confno=");
        // A vanity ID replaces the number: confno is set to 0 and the ID is appended unencoded as
        // sdkVanityID. Otherwise meetingNo is appended as given, without URL encoding.
        if (!StringUtils.isEmptyOrSpace(params.vanityID)) {
            sUri.append("0&sdkVanityID=");
            sUri.append(params.vanityID);
        } else {
            sUri.append(params.meetingNo);
        }
        // The join token is URL-encoded into jmak. UTF-8 must be supported by every Java platform,
        // so these encoding catch branches are not expected to run.
        if (!StringUtils.isEmptyOrNull(params.join_token)) {
            sUri.append("&jmak=");

            try {
                sUri.append(URLEncoder.encode(params.join_token, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                Logger2.e(TAG, "joinMeeting: URL encode jmak failed", e);
                return 100;
            }
        }

        if (!TextUtils.isEmpty(params.appPrivilegeToken)) {
            sUri.append("&appjointoken=");

            try {
                sUri.append(URLEncoder.encode(params.appPrivilegeToken, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                Logger2.e(TAG, "joinMeeting: URL encode appjointoken failed", e);
                return 100;
            }
        }

        // The mixed-voice and stereo raw-audio flags are written to memory storage under keys 6038
        // and 6039 before the launch; the start path writes the same keys. They are written even
        // if URI parsing fails later.
        ZoomMeetingSDKMemoryStorageHelper.getInstance().setBooleanValueWithFlags(6038, params.isMyVoiceInMix, true, true);
        ZoomMeetingSDKMemoryStorageHelper.getInstance().setBooleanValue(6039, params.isAudioRawDataStereo);


        // The uname key is always added, even for a null name, which leaves it with an empty
        // value. Newlines are removed before encoding, so "Ann\nLee" becomes "AnnLee".
        sUri.append("&uname=");
        try {
            final String name= params.displayName;
            if (name != null) {
                sUri.append(URLEncoder.encode(name.replaceAll("\n", ""), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            Logger2.e(TAG, "joinMeeting: URL encode displayName failed", e);
            return 100;
        }

        // The password and webinar token are added only when non-empty, each URL-encoded.
        if (!StringUtils.isEmptyOrNull(params.password)) {
            sUri.append("&pwd=");
            try {
                sUri.append(URLEncoder.encode(params.password, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                Logger2.e(TAG, "joinMeeting: URL encode displayName failed", e);
                return 100;
            }
        }

        if (!StringUtils.isEmptyOrNull(params.webinarToken)) {
            sUri.append("&tk=");
            try {
                sUri.append(URLEncoder.encode(params.webinarToken, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                Logger2.e(TAG, "joinMeeting: URL encode webinarToken failed", e);
                return 100;
            }
        }
        // For join without login, the access token and the on-behalf token cannot both be set
        // (returns 99). Whichever one is set is appended without URL encoding.
        if (params instanceof JoinMeetingParam4WithoutLogin) {
            JoinMeetingParam4WithoutLogin joinParam = (JoinMeetingParam4WithoutLogin)params;
            if (!StringUtils.isEmptyOrNull(joinParam.zoomAccessToken) && !StringUtils.isEmptyOrNull(joinParam.onBehalfToken)) {
                return 99;
            }
            if (!StringUtils.isEmptyOrNull(joinParam.zoomAccessToken)) {
                sUri.append("&toke4enfrocelogin=");
                sUri.append(joinParam.zoomAccessToken);
            } else if (!TextUtils.isEmpty(joinParam.onBehalfToken)) {
                sUri.append("&onbehalftoken=" + joinParam.onBehalfToken);
            }
        }

        // appendOptions also changes ConfSdkManager and preferences, so those changes stay even if
        // parsing below fails and 100 is returned.
        appendOptions(options, sUri);

        Logger2.i(TAG, "joinMeetingWithParams: sUri length=" + sUri.length());

        Uri uri = null;
        try {
            uri = Uri.parse(sUri.toString());
        } catch (Exception e) {
            Logger2.e(TAG, "joinMeetingWithParams: Parse URL failed", e);
            return 100;
        }

        // The sampling rate is stored only after the URI has parsed; a null options object stores
        // the 32 kHz default.
        storeSamplingRate(options != null ? options.audio_rawdata_samplingrate : null);

        launchMeetingUri(context, uri);
        return 0;
    }

    /**
     * Passes false to leaveMeeting only when the local user is host and end is true; every other
     * case, including a host with end false, passes true.
     */
    @Override
    public void leaveCurrentMeeting(boolean end) {
        if (getMeetingStatus() == MeetingStatus.MEETING_STATUS_IDLE) {
            return;
        }

        if ((MeetingStateHelper.isHost() && end)) {
            ZoomMeetingSDKMeetingHelper.getInstance().leaveMeeting(false);
        } else {
            ZoomMeetingSDKMeetingHelper.getInstance().leaveMeeting(true);
        }
    }

    /**
     * Reports ENDED right away, then reports IDLE and reinitializes the loader from a main-thread
     * task posted afterwards. Listeners therefore see ENDED before IDLE, and meetingStatus returns
     * to IDLE so new joins and starts are accepted.
     */
    @Override
    public void notifyVideoConfInstanceDestroyed() {
        notifyMeetingStatus(MeetingStatus.MEETING_STATUS_ENDED, 0, 0);
        MainThreadPoster.getInstance().post(new Runnable() {

            @Override
            public void run() {
                notifyMeetingStatus(MeetingStatus.MEETING_STATUS_IDLE, 0, 0);
                LoaderMgr.INSTANCE.initialize();
            }

        });
    }

    /**
     * PTUI call-out callback; forwards to dial-out listeners, dropping status 0.
     */
    @Override
    public void onCallOutStatusChanged(int status) {
        notifyDialOutStatus(status);
    }

    /**
     * Pauses audio for the type of the current conference instance; while idle it does nothing.
     */
    @Override
    public void pauseCurrentMeeting() {
        if (getMeetingStatus() == MeetingStatus.MEETING_STATUS_IDLE) {
            return;
        }

        AudioStatusMgr.getInstance().pauseAudio(
               ConfInstMgr.getInstance().getCurrentConfInst().getConfinstType());
    }

    @Override
    public void removeListener(MeetingServiceListener listener) {
        meetingListeners.remove(listener);
    }

    /**
     * In SDK mode this does nothing; otherwise it removes the conference notification.
     */
    @Override
    public void removeMeetingNotification(Context context) {
        if (AnnotationGate.isSdkMode()) {
            return;
        }

        NotificationMgr.removeConfNotification(context);
    }

    /**
     * Resumes audio for the current conference instance type; while idle it does nothing.
     */
    @Override
    public void resumeCurrentMeeting() {
        if (getMeetingStatus() == MeetingStatus.MEETING_STATUS_IDLE) {
            return;
        }

        AudioStatusMgr.getInstance().resumeAudio(
                ConfInstMgr.getInstance().getCurrentConfInst().getConfinstType());
    }

    /**
     * Brings the meeting UI back through IntegrationActivity with the return-to-conference action;
     * this does nothing in SDK mode or while idle.
     */
    @Override
    public void returnToMeeting(Context context) {
        if (AnnotationGate.isSdkMode()) {
            return;
        }

        if (getMeetingStatus() == MeetingStatus.MEETING_STATUS_IDLE) {
            return;
        }

        // A null context falls back to the application instance.
        Context tmpContext = context == null ? VideoBoxApplication.getInstance() : context;
        Intent homeIntent = new Intent(tmpContext, IntegrationActivity.class);
        homeIntent.setAction(IntegrationActions.RETURN_TO_CONF);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application fallback.
        if (!(tmpContext instanceof Activity)) {
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // The intent is sent first through a PendingIntent; if sending throws, the activity is
        // started directly with the same intent.
        PendingIntent pi = ActivityUtils.getActivityPendingIntent(tmpContext, 0, homeIntent, 0);
        try {
            pi.send();
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.e(TAG, e.toString());
            tmpContext.startActivity(homeIntent);
        }
    }

    /**
     * Requires a logged-in session (else 101) and delegates with a new
     * StartMeetingParams4NormalUser. If that object's meetingNo and vanityID are empty,
     * startMeetingWithParams sends confno=0.
     */
    @Override
    public int startInstantMeeting(Context context, MeetingOptions options) {
        if (!sessionInfo.isLoggedIn()) {
            return 101;
        }
        return startMeetingWithParams(context, new StartMeetingParams4NormalUser(), options);
    }

    /**
     * Checks the parameters, builds a start URI and launches it, with the same return codes as
     * joinMeetingWithParams: 101 when busy or the login state does not match, 99 for invalid
     * parameters, 100 for encoding or parse failures, and 0 on launch. A logged-out session must
     * use StartMeetingParamsWithoutLogin, and a logged-in one must not.
     */
    @Override
    public int startMeetingWithParams(final Context context, StartMeetingParams params,
            final MeetingOptions options) {
        if (getMeetingStatus() != MeetingStatus.MEETING_STATUS_IDLE) {
            Logger2.e(TAG, "startMeetingWithParams: Already has a meeting in progress or is starting.");
            return 101;
        }

        if (context == null || params == null) {
            Logger2.e(TAG, "startMeetingWithParams: context cannot be null or empty");
            return 99;
        }

        Logger2.i(TAG, "startMeetingWithParams " + context + " param:" + params);

        // Rejects a logged-out session that is not using the without-login params; the reverse
        // case, a logged-in session with without-login params, is rejected further down.
        if (!sessionInfo.isLoggedIn() && !(params instanceof StartMeetingParamsWithoutLogin)) {
            Logger2.e(TAG, "startMeetingWithParams: no login user  cannot start instant meeting");
            return 101;
        }

        if (!StringUtils.isEmptyOrNull(params.meetingNo)
                && !StringUtils.isEmptyOrNull(params.vanityID)) {
            Logger2.e(TAG, "startMeetingWithParams: Both meetingNo and vanityID have value,  please just set one of them");
            return 99;
        }
        // With userType 0 a meeting number or vanity ID is required; a meetingNo that does not
        // parse as a long returns 99.
        boolean withoutLogin = params instanceof StartMeetingParamsWithoutLogin;
        if (withoutLogin) {
            if (((StartMeetingParamsWithoutLogin)params).userType == 0) {
                if (StringUtils.isEmptyOrNull(params.meetingNo)) {
                    if (StringUtils.isEmptyOrNull(params.vanityID)) {
                        return 99;
                    }
                } else {
                    try {
                        long number = Long.parseLong(params.meetingNo);
                        if (number == 0 && StringUtils.isEmptyOrNull(params.vanityID)) {
                            return 99;
                        }
                    } catch (Exception e) {
                        return 99;
                    }
                }
            }
        }

        StringBuilder sUri = new StringBuilder();
        sUri.append(getUriScheme(context) + "://");
        sUri.append(sessionInfo.getDomain());
        sUri.append("/start?confno=");
        // confno takes the meeting number, or 0 followed by sdkVanityID, or just 0 when neither is
        // set, so "/start?confno=0" is built for an empty params object.
        if (!StringUtils.isEmptyOrNull(params.meetingNo)) {
            sUri.append(params.meetingNo);
        } else if (!StringUtils.isEmptyOrNull(params.vanityID)) {
            appendParam("0&sdkVanityID=", params.vanityID, sUri);
        } else {
            sUri.append("0");
        }

        // Without-login params are refused with 101 when a user is logged in, even after all the
        // checks above have passed.
        if (withoutLogin) {
            if (sessionInfo.isLoggedIn()) {
                return 101;
            }
            StartMeetingParamsWithoutLogin paramsWithoutLogin = (StartMeetingParamsWithoutLogin)params;
            // The access token must be non-empty. A token made only of spaces passes this check
            // but is then dropped by appendParam, leaving no zak parameter.
            if (StringUtils.isEmptyOrNull(paramsWithoutLogin.zoomAccessToken)) {
                Logger2.e(TAG, "StartMeetingParams4APIUser:  userId, zoomToken cannot be null or empty");
                return 99;
            }
            // Allowed user types are -1 and 0 through 4; any other value returns 99 before the URI
            // is finished.
            if (paramsWithoutLogin.userType != 0 &&
                    paramsWithoutLogin.userType != 1 &&
                    paramsWithoutLogin.userType != 2 &&
                    paramsWithoutLogin.userType != 3 &&
                    paramsWithoutLogin.userType != 4 &&
                    paramsWithoutLogin.userType != -1
                    ) {
                Logger2.e(TAG, "StartMeetingParamsWithoutLogin: invalid userType: " + ((StartMeetingParamsWithoutLogin)params).userType);
                return 99;
            }
            // The public user type is converted before it is sent, e.g. userType 2 gives
            // "&stype=0" and userType -1 gives "&stype=102".
            appendParam("&stype=", "" +mapUserType(paramsWithoutLogin.userType), sUri);
            appendParam("&zak=", paramsWithoutLogin.zoomAccessToken, sUri);

            // The display name is optional here, unlike join where uname is always added; newlines
            // are removed and the name is URL-encoded.
            try {
                if (!StringUtils.isEmptyOrNull(paramsWithoutLogin.displayName)) {
                    appendParam("&uname=", URLEncoder.encode(paramsWithoutLogin.displayName.replaceAll("\n", ""), "UTF-8"), sUri);
                }
            } catch (UnsupportedEncodingException e) {
                Logger2.e(TAG, "startMeetingWithParams: URL encode displayName failed", e);
                return 100;
            }
        } else if (!sessionInfo.isLoggedIn()) {
            return 101;
        }

        // Passes the invite contact id to the presence helper before launch; only the start path
        // does this.
        syncPresenceInvite(params);
        ZoomMeetingSDKMemoryStorageHelper.getInstance().setBooleanValueWithFlags(6038, params.isMyVoiceInMix, true, true);


        ZoomMeetingSDKMemoryStorageHelper.getInstance().setBooleanValue(6039, params.isAudioRawDataStereo);

        appendOptions(options, sUri);

        Uri uri = null;
        try {
            uri = Uri.parse(sUri.toString());
        } catch (Exception e) {
            Logger2.e(TAG, "startMeetingWithParams: Parse URL failed", e);
            return 100;
        }
        storeSamplingRate(options != null ? options.audio_rawdata_samplingrate : null);
        launchMeetingUri(context, uri);
        return 0;
    }

    @Override
    public boolean tryRetrieveMicrophone() {
        if (getMeetingStatus() == MeetingStatus.MEETING_STATUS_IDLE) {
            return false;
        }
        return AudioStatusMgr.getInstance().resetMicrophone(1);
    }

    public void dispatchDialOutStatus(int status) {
        notifyDialOutStatus(status);
    }

    /**
     * Acts only when the presence feature is enabled and the helper is a ContactsPresenceHelper;
     * in every other case the contact id is ignored.
     */
    private void syncPresenceInvite(StartMeetingParams params) {
        INotificationServiceHelper notificationServiceHelper = ZoomSDK.getInstance().getNotificationServiceHelper();
        if (notificationServiceHelper != null && notificationServiceHelper.isPresenceFeatureEnabled()) {
            IPresenceHelper presenceHelper = notificationServiceHelper.getPresenceHelper();
            if (presenceHelper != null && presenceHelper instanceof ContactsPresenceHelper) {
                ContactsPresenceHelper contactsPresenceHelper = (ContactsPresenceHelper) presenceHelper;
                contactsPresenceHelper.setPendingContact(params.inviteContactId);
            }
        }
    }

    /**
     * Appends key and value together, or nothing when the value is null, empty or blank, so no key
     * is left without a value.
     */
    private void appendParam(String key, String value, StringBuilder builder) {
        if (StringUtils.isEmptyOrSpace(value)) {
            return;
        }
        builder.append(key).append(value);
    }

    /**
     * Turns the public user type into the stype value sent in the URI: 0 to 99, 1 to 100, 2 to 0,
     * 3 to 2, 4 to 101, and anything else, -1 included, to 102.
     */
    private int mapUserType(int userType) {
        switch (userType) {
        case 0:
            return 99;
        case 1:
            return 100;
        case 2:
            return 0;
        case 3:
            return 2;
        case 4:
            return 101;
        }
        return 102;
    }

    /**
     * Only the 48K constant gives 48000; null and every other constant give 32000.
     */
    private int toSamplingRateHz(AudioRawDataSamplingRate samplingRate) {
        if (samplingRate == null) {
            samplingRate = AudioRawDataSamplingRate.AudioRawdataSamplingRate_32K;
        }
        switch (samplingRate) {
            case AudioRawdataSamplingRate_48K:
                return 48000;
            default:
                return 32000;
        }
    }

    /**
     * Launches the meeting for the given URI.
     */
    private void launchMeetingUri(final Context context, Uri uri) {
        // The loader is initialized before either launch path.
        LoaderMgr.INSTANCE.initialize();
        //using a switch to control customized UI
        if (AnnotationGate.isCustomizedUISupported() && PreferenceUtil.readBooleanValue("sdk_use_customized_meeting_ui", false)) {
            ((VideoBoxApplication) VideoBoxApplication.getInstance()).setConfUIPreloaded(true);
            // The mainboard path receives the URI as a string and marks the conference UI as
            // preloaded; the activity is not started on this path.
            Mainboard mainboard = ZmMainBoardMgr.getMainboard();
            mainboard.notifyUrlAction(uri.toString());
        } else{
            // The fallback starts JoinByURLActivity with a view intent in the browsable category.
            // FLAG_ACTIVITY_NEW_TASK is set so the start also works from a context that is not an
            // Activity.
            Intent intent = new Intent(context, JoinByURLActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);
            context.startActivity(intent);
        }
    }

    /**
     * The only place that changes the cached status once the service is built. A status equal to
     * the cached one does nothing, so repeated flow codes that map to the same status notify once.
     * The field is set before the listener task is posted, so getMeetingStatus returns the new
     * value before listeners run.
     */
    private void notifyMeetingStatus(final MeetingStatus status, int subErrorCode, int internalErrorCode) {
        if (status == meetingStatus) {
            return;
        }

        if (status != null && meetingStatus != null) {
            Logger2.i(TAG, "notifyMeetingStatus: old status=" + meetingStatus + " new status" + status);
        }

        meetingStatus = status;

        // On INMEETING the AI companion query helper is told the conference is ready, the smart
        // summary helper sends its current state when it is a SmartSummaryHelperImpl, and the
        // bridge is told the meeting started.
        if (status == MeetingStatus.MEETING_STATUS_INMEETING) {
            InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
            if (inMeetingService != null) {
                InMeetingAICompanionController aiCompanionController = inMeetingService.getInMeetingAICompanionController();
                final AICompanionQueryHelperImpl queryHelper = (AICompanionQueryHelperImpl)aiCompanionController.getQueryHelper();
                queryHelper.onConfReady();

                ZoomSDKAICompanionSmartSummaryHelper smartSummaryHelper = aiCompanionController.getSmartSummaryHelper();
                if (smartSummaryHelper instanceof SmartSummaryHelperImpl) {
                    ((SmartSummaryHelperImpl) smartSummaryHelper).notifyCurrentState();
                }
            }

            ZoomMeetingSDKBridgeHelper.getInstance().onMeetingStarted();
        }

        // a failed status reports the mapped error code, followed by the original one
        final int statusCode;
        final int detailCode;
        // Example: handleMeetingStatus passes ret as subErrorCode and 0 as the internal code. A
        // non-failed status reaches listeners as (ret, 0), and FAILED as (mapErrorCode(ret), ret).
        if (status == MeetingStatus.MEETING_STATUS_FAILED) {
            statusCode = MeetingStateHelper.mapErrorCode(subErrorCode);
            detailCode = subErrorCode;
        } else {
            statusCode = subErrorCode;
            detailCode = internalErrorCode;
        }

        MainThreadPoster.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // After the conf status is changed, notify the listeners.
                ZmMarker[] ms = meetingListeners.getAll();
                if (ms != null) {
                    for (ZmMarker mz : ms) {
                        MeetingServiceListener l = (MeetingServiceListener) mz;
                        l.onMeetingStatusChanged(status, statusCode, detailCode);
                    }
                }
            }
        });

        // When the meeting ends, in-meeting state is reset right away on the calling thread, while
        // the listener notification is still waiting on the main thread.
        if (status == MeetingStatus.MEETING_STATUS_ENDED) {
            InMeetingService tempInMeetingService = ZoomSDK.getInstance().getInMeetingService();
            if (tempInMeetingService != null) {
                ((InMeetingServiceImpl)tempInMeetingService).resetState();
            }
        }

        // Both DISCONNECTING and ENDED tell the bridge the meeting is ending, so a DISCONNECTING
        // to ENDED sequence calls it twice.
        if (status == MeetingStatus.MEETING_STATUS_DISCONNECTING
                || status == MeetingStatus.MEETING_STATUS_ENDED) {
            ZoomMeetingSDKBridgeHelper.getInstance().onMeetingEnding();
        }
    }

    /**
     * Adds option query parameters to the URI and, for most options, also saves the value in
     * ConfSdkManager or preferences. The watermark flag is added even when options is null.
     * Encoding failures here are only logged, which can leave a key with no value.
     */
    private void appendOptions(MeetingOptions options, StringBuilder sUri) {
        if (ZoomMeetingSDKMeetingHelper.getInstance().isWaterMarkEnabled()) {
            sUri.append("&show_water_mark=1");
        }

        if (options == null) {
            return;
        }

        if (!StringUtils.isEmptyOrNull(options.customer_key)) {
            sUri.append("&participantid=");

            String key = options.customer_key;
            // Customer keys longer than MAX_CUSTOMER_KEY_LENGTH are cut before encoding; a
            // 40-character key keeps its first 35 characters.
            if (key.length() > MAX_CUSTOMER_KEY_LENGTH) {
                key = key.substring(0, MAX_CUSTOMER_KEY_LENGTH);
            }

            try {
                sUri.append(URLEncoder.encode(key, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                Logger2.e(TAG, "URL encode participantid failed", e);
            }
        }

        // Saved before the emptiness check, so a null or empty id still replaces any id saved by
        // an earlier launch.
        ConfSdkManager.getInstance().setCustomMeetingId(options.custom_meeting_id);

        if (!StringUtils.isEmptyOrNull(options.custom_meeting_id)) {
            sUri.append("&custom_meeting_id=");
            try {
                sUri.append(URLEncoder.encode(options.custom_meeting_id, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                Logger2.e(TAG, "URL encode custom_meeting_id failed", e);
            }
        }
        if (options.no_driving_mode) {
            sUri.append("&no_driving_mode=1");
        }
        // The no-invite preference is written on every call with options, so a true left from an
        // earlier launch is reset to false.
        if (options.no_invite) {
            sUri.append("&no_invite=1");
            PreferenceUtil.saveBooleanValue("sdk_no_invite", true);
        }else {
            PreferenceUtil.saveBooleanValue("sdk_no_invite", false);
        }
        if (options.no_meeting_end_message) {
            sUri.append("&no_meeting_end_message=1");
        }
        ConfSdkManager.getInstance().setNoMeetingEndMessage(options.no_meeting_end_message);
        if (options.no_meeting_error_message) {
            sUri.append("&no_meeting_error_message=1");
        }

        if (options.no_titlebar) {
            sUri.append("&no_titlebar=1");
        }
        ConfSdkManager.getInstance().setNoTitlebar(options.no_titlebar);
        // Both no_bottom_toolbar and no_disconnect_audio add keep_voip=1, so setting both adds the
        // key twice.
        if (options.no_bottom_toolbar) {
            sUri.append("&no_bottom_toolbar=1");
            sUri.append("&keep_voip=1");
        }
        ConfSdkManager.getInstance().setNoBottomToolbar(options.no_bottom_toolbar);
        if (options.no_dial_in_via_phone) {
            sUri.append("&no_dial_in_via_phone=1");
        }

        ConfSdkManager.getInstance().setNoDialInViaPhone(options.no_dial_in_via_phone);
        ConfSdkManager.getInstance().setNoWebinarRegisterDialog(options.no_webinar_register_dialog);
        ConfSdkManager.getInstance().setNoChatMsgToast(options.no_chat_msg_toast);
        ConfSdkManager.getInstance().setNoUnmuteConfirmDialog(options.no_unmute_confirm_dialog);

        if (options.no_dial_out_to_phone) {
            sUri.append("&no_dial_out_to_phone=1");
        }

        ConfSdkManager.getInstance().setNoDialOutToPhone(options.no_dial_out_to_phone);
        if (options.no_disconnect_audio) {
            sUri.append("&no_disconnect_audio=1");
            sUri.append("&keep_voip=1");
        }

        // no_record is saved only in ConfSdkManager, while no_share is sent only in the URI.
        ConfSdkManager.getInstance().setNoRecord(options.no_record);
        if (options.no_share) {
            sUri.append("&no_share=1");
        }
        // The view and invite option values are always appended through string concatenation,
        // including default values.
        sUri.append("&meeting_views_options="+options.meeting_views_options);
        ConfSdkManager.getInstance().setMeetingViewsOptions(options.meeting_views_options);
        sUri.append("&invite_options="+options.invite_options);


        // zc gathers the bits for disabled media. For example JoinMeetingOptions with no_video and
        // no_audio gives 0x10 | 0x8 = 24, so "&zc=24". InstantMeetingOptions can set only the
        // video bit.
        int zc = 0;

        if (options.no_video) {
            zc |= NO_VIDEO_FLAG;
        }

        if (options instanceof JoinMeetingOptions) {
            // The webinar_token in JoinMeetingOptions is added as another tk key; the tk from
            // params.webinarToken in joinMeetingWithParams does not replace it.
            if (!StringUtils.isEmptyOrNull(((JoinMeetingOptions)options).webinar_token)) {
                sUri.append("&tk=");

                try {
                    sUri.append(URLEncoder.encode(((JoinMeetingOptions)options).webinar_token, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    Logger2.e(TAG, "URL encode webinar_token failed", e);
                }
            }

            if (((JoinMeetingOptions)options).no_audio) {
                zc |= NO_AUDIO_FLAG;
            }
        } else if (options instanceof StartMeetingOptions) {
            if (((StartMeetingOptions)options).no_audio) {
                zc |= NO_AUDIO_FLAG;
            }
        } else if (options instanceof InstantMeetingOptions) {
        }

        sUri.append("&zc="+zc);

    }

    /**
     * Reads the URI scheme from a string resource and falls back to the literal "zoomus" when the
     * resource is null or empty.
     */
    private String getUriScheme(Context context) {
        String scheme = context.getString(R.string.zm_zoom_scheme);
        if (StringUtils.isEmptyOrNull(scheme)) {
            scheme = "zoomus";
        }
        return scheme;
    }

    /**
     * Upper limit on the number of customer key characters sent as participantid; longer keys are
     * truncated in appendOptions.
     */
    private static final int MAX_CUSTOMER_KEY_LENGTH = 35;
}
