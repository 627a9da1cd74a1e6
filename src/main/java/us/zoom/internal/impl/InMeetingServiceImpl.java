/*
 * Implements the in-meeting service interface as a facade over native helper singletons. Commands
 * first check meeting state through MeetingStateHelper, then call a ZoomMeetingSDK*Helper, and
 * turn its integer result into a MobileRTCSDKError through SdkErrorHelper. Per-feature controllers
 * are created on first request and then cached. The constructor builds listener objects for the
 * conference-UI, chat, QA, custom, multi-stream, caption and local-video-order sinks and for the
 * meeting service, and registers them. Their handlers usually filter an event on the delivering
 * thread and post the rest via MainThreadPoster, which fans it out to the InMeetingServiceListener
 * objects added through addListener. Fields keep recording status, AI companion state, network
 * quality, conference status and local video order so repeated events can be deduplicated or
 * queried, and resetState clears part of that state between meetings.
 */
package us.zoom.internal.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import audioroute.device.HeadsetUtil;

import com.belrozo.nydus.UVCDevice;
import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.uvc.USBMonitor;
import com.belrozo.videobox.SdkModeChecker;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.qa.ZoomQABuddy;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.conference.helper.BoStatusHelper;
import com.belrozo.videobox.conference.helper.ConfAudioHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.helper.MeetingHelper2;
import com.belrozo.videobox.conference.module.AudioStatusMgr;
import com.belrozo.videobox.conference.module.AudioStatusMgrFactory;
import com.belrozo.videobox.conference.module.ConfStatusManager;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.fragment.NormalConfChatFragment;
import us.zoom.feature.qa.view.ZmQAAskerFragment;
import us.zoom.feature.qa.view.ZmQAAnswererFragment;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.sdk.ConfSdkManager;
import com.belrozo.videobox.sdk.MainThreadPoster;
import com.belrozo.videobox.sdk.SDKDimensionMgr;
import com.belrozo.videobox.sdk.SDKNotificationListener;
import com.belrozo.videobox.sdk.SDKNotificationMgr;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.webrtc.voiceengine.VoiceEngineCompat;

import us.zoom.confapp.SDKCmmConfStatus;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.internal.AnnotationGate;
import us.zoom.internal.BOController;
import us.zoom.internal.SdkSessionManager;
import us.zoom.internal.ShareReasonMapper;
import us.zoom.internal.event.SDKChatEventSinkHandler;
import us.zoom.internal.event.SDKCmmMultiStreamEventSinkHandler;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.event.SDKCustomEventHandler;
import us.zoom.internal.event.SDKLTTTextSinkEventHandler;
import us.zoom.internal.event.SDKQAUIEventHandler;
import us.zoom.internal.eventtrack.AICompanionControllerEventTracker;
import us.zoom.internal.eventtrack.AnnotationControllerTracker;
import us.zoom.internal.eventtrack.ArchiveConfirmHandlerTracker;
import us.zoom.internal.eventtrack.CameraControlRequestTracker;
import us.zoom.internal.eventtrack.DocsControllerTracker;
import us.zoom.internal.eventtrack.EmojiReactionEventTrack;
import us.zoom.internal.eventtrack.EncryptionControllerTracker;
import us.zoom.internal.eventtrack.EventHandlerTracker;
import us.zoom.internal.eventtrack.InMeetingAanControllerTracker;
import us.zoom.internal.eventtrack.InMeetingAudioEventTracker;
import us.zoom.internal.eventtrack.InMeetingBOEventTracker;
import us.zoom.internal.eventtrack.InMeetingChatControllerBridge;
import us.zoom.internal.eventtrack.InMeetingCloudRecordControllerBridge;
import us.zoom.internal.eventtrack.InMeetingInterpretationControllerTracker;
import us.zoom.internal.eventtrack.InMeetingLiveStreamControllerTracker;
import us.zoom.internal.eventtrack.InMeetingQAControllerEventTracker;
import us.zoom.internal.eventtrack.VideoControllerEventTracker;
import us.zoom.internal.eventtrack.InMeetingWaitingRoomControllerTracker;
import us.zoom.internal.eventtrack.InMeetingWebinarControllerTracker;
import us.zoom.internal.eventtrack.LiveTranscriptionEventTrack;
import us.zoom.internal.eventtrack.PollingControllerTracker;
import us.zoom.internal.eventtrack.ProductionStudioControllerTracker;
import us.zoom.internal.eventtrack.InMeetingRawArchivingControllerEventTracker;
import us.zoom.internal.eventtrack.RecordingPrivilegeRequestTracker;
import us.zoom.internal.eventtrack.RemoteControllerTracker;
import us.zoom.internal.eventtrack.ShareControllerTracker;
import us.zoom.internal.eventtrack.SignInterpretationControllerTrack;
import us.zoom.internal.eventtrack.VirtualBackgroundEventTracker;
import us.zoom.internal.eventtrack.WhiteboardControllerEventTracker;
import us.zoom.internal.helper.ActivityHelper;
import us.zoom.internal.helper.DataCenterHelper;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.PrivacyDisclaimerActivity;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.bean.CmmSmartNameTagUser;
import us.zoom.internal.jni.bean.MessageRevokeInfo;
import us.zoom.internal.jni.helper.ZoomMeetingSDKAppSignalHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKAudioHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKChatHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKCloseCaptionHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLiveStreamHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKMeetingHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKRecordingHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKShareHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKUIControllerHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKVideoHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKVirtualSmartNameHelper;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.PermissionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.plist.view.PListActivity;
import us.zoom.sdk.CameraControlRequestResult;
import us.zoom.sdk.CameraControlRequestType;
import us.zoom.sdk.ChatMessageDeleteType;
import us.zoom.sdk.EnumComponentType;
import us.zoom.sdk.FreeMeetingNeedUpgradeType;
import us.zoom.sdk.IEmojiReactionController;
import us.zoom.sdk.ILiveTranscriptionMessageInfo;
import us.zoom.sdk.IRequestLocalRecordingPrivilegeHandler;
import us.zoom.sdk.InMeetingAANController;
import us.zoom.sdk.InMeetingAICompanionController;
import us.zoom.sdk.InMeetingAnnotationController;
import us.zoom.sdk.InMeetingAudioController;
import us.zoom.sdk.InMeetingBOController;
import us.zoom.sdk.InMeetingChatController;
import us.zoom.sdk.InMeetingChatMessage;
import us.zoom.sdk.InMeetingCloudRecordController;
import us.zoom.sdk.InMeetingDocsController;
import us.zoom.sdk.InMeetingEncryptionController;
import us.zoom.sdk.InMeetingEventHandler;
import us.zoom.sdk.InMeetingIndicatorController;
import us.zoom.sdk.InMeetingInterpretationController;
import us.zoom.sdk.InMeetingLiveStreamController;
import us.zoom.sdk.InMeetingLiveTranscriptionController;
import us.zoom.sdk.InMeetingNotificationHandle;
import us.zoom.sdk.InMeetingPollingController;
import us.zoom.sdk.InMeetingProductionStudioController;
import us.zoom.sdk.InMeetingQAController;
import us.zoom.sdk.InMeetingRawArchivingController;
import us.zoom.sdk.InMeetingRemoteController;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingServiceListener;
import us.zoom.sdk.InMeetingShareController;
import us.zoom.sdk.InMeetingSignInterpretationController;
import us.zoom.sdk.InMeetingSmartSummaryController;
import us.zoom.sdk.InMeetingUserInfo;
import us.zoom.sdk.InMeetingVideoController;
import us.zoom.sdk.InMeetingVirtualBackgroundController;
import us.zoom.sdk.InMeetingWaitingRoomController;
import us.zoom.sdk.InMeetingWebinarController;
import us.zoom.sdk.InMeetingWhiteboardController;
import us.zoom.sdk.LocalRecordingRequestPrivilegeStatus;
import us.zoom.sdk.MeetingParameter;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.MobileRTCFocusModeShareType;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.VideoQuality;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKChatMessageType;
import us.zoom.sdk.ZoomSDKFileReceiver;
import us.zoom.sdk.ZoomSDKFileSender;
import us.zoom.sdk.ZoomSDKFileTransferInfo;
import us.zoom.sdk.ZoomSDKVirtualNameTag;
import us.zoom.share.base.ShareBaseSingleton;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.fragment.MeetingThreadsFragment;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Listener callbacks usually run from runnables posted via MainThreadPoster. A few run directly on
 * the thread that delivered the native event: the silent-mode change, the recover-meeting confirm,
 * recording status, captions from the caption sink and the profile-picture refresh. Code added to
 * those listener methods must tolerate either thread.
 */
public class InMeetingServiceImpl implements InMeetingService {
    private static final int ONE_VALUE = 1;
    /**
     * Every controller field starts null. Its getter creates a tracker or bridge subtype on the
     * first call and returns the cached instance afterwards, so all callers of one getter share
     * one controller. resetState releases or detaches some of these controllers but does not null
     * any field, so the same instances carry on into the next meeting.
     */
    private InMeetingAudioController audioController;
    private InMeetingVideoController videoController;
    private InMeetingShareController shareController;
    private InMeetingChatController chatController;
    /**
     * Typed as InMeetingDocsControllerImpl rather than the public interface so resetState can call
     * clearSessions on it directly.
     */
    private InMeetingDocsControllerImpl docsSession;
    private InMeetingCloudRecordController cloudRecordController;
    private InMeetingAnnotationController annotationController;
    private InMeetingQAController qaController;
    private InMeetingWaitingRoomController waitingRoomController;
    private InMeetingRemoteController remoteController;
    private InMeetingLiveStreamController liveStreamController;
    private InMeetingWebinarController webinarController;
    private InMeetingBOController boController;
    private InMeetingInterpretationController interpretationController;
    private InMeetingSignInterpretationController signInterpretationController;
    private IEmojiReactionController emojiReactionController;
    private InMeetingAANController aanController;
    /**
     * These fields use implementation types, while their getters hand out the public interfaces.
     */
    private LiveTranscriptionControllerImpl liveTranscriptionController;
    private VirtualBackgroundControllerImpl virtualBackgroundController;
    private RawArchivingControllerImpl rawArchivingController;
    private ProductionStudioControllerImpl productionStudioController;
    private InMeetingWhiteboardController whiteboardController;
    private InMeetingIndicatorControllerImpl indicatorController;

    private InMeetingEncryptionControllerImpl encryptionController;
    private InMeetingPollingController pollingController;
    private InMeetingAICompanionControllerImpl aiCompanionController;

    /**
     * The tag is the interface's simple name, so log lines from this class appear under
     * InMeetingService rather than under the impl class.
     */
    private final String logTag = InMeetingService.class.getSimpleName();
    /**
     * Entries arrive through addListener, which accepts only InMeetingServiceListener. The notify
     * loops below rely on that when they cast each stored ZmMarker back to
     * InMeetingServiceListener.
     */
    private ListenerRegistry listeners;
    /**
     * One shared EventHandlerTracker. It is handed to listeners in the password, display-name,
     * webinar name-and-email, screen-name and close-other-meeting callbacks.
     */
    private InMeetingEventHandler eventHandler;
    /**
     * -1 means no cloud recording status seen yet, so the first code reported is always forwarded.
     * resetState restores it.
     */
    private int lastRecordingStatus;
    /**
     * Last local recording status per user id, keyed by Long. Only a change for that user is
     * forwarded, and resetState empties it.
     */
    private final HashMap<Long, Integer> recordingStatusByUser;
    /**
     * Holds the last non-zero value seen by onConfStatusChanged; a status of zero never overwrites
     * it. handleConfStatusChanged compares it with 23 to decide whether event 1 makes the service
     * idle and reports leave-complete. resetState leaves it as it is.
     */
    private int confStatus;
    /**
     * Last AI companion active flag seen by onAICompanionNoticeActive. Listeners hear about it
     * only when the native flag differs from this value. resetState sets it back to false.
     */
    private boolean aiCompanionActive;
    /**
     * Copy of the last local video order passed to listeners. onLocalVideoOrderChanged compares
     * each new order against it so an identical order is not sent again. It starts empty, and
     * resetState does not clear it.
     */
    private List<Long> localVideoOrder;
    /**
     * True from construction until a non-zero conference status arrives. Event 1 in
     * handleConfStatusChanged sets it true again unless confStatus is 23. It is read through
     * isIdle().
     */
    private boolean isIdle;
    /**
     * Written from OnNetWorkStatusChanged and read by querySessionNetworkStatus; resetState
     * resets all three.
     */
    private NetworkQualityInfo audioQuality;
    private NetworkQualityInfo videoQuality;
    private NetworkQualityInfo shareQuality;
    /**
     * These sink listener objects are kept in fields so the instances the constructor registers
     * stay referenced by this service.
     */
    private SDKConfUIEventHandler.ISDKConfUIListener confUiListener;
    private SDKChatEventSinkHandler.ISDKChatEventListener chatListener;
    private MeetingServiceListener meetingListener;
    private SDKCmmMultiStreamEventSinkHandler.ICmmMultiStreamEventSink multiStreamListener;
    /**
     * The constructor does not register this listener; registerUsbListener adds it to USBMonitor.
     */
    private USBMonitor.UsbDeviceListener usbDeviceListener;
    private SDKLTTTextSinkEventHandler.ISDKLTTTextSinkEventListener closedCaptionListener;
    private SDKQAUIEventHandler.ISDKQAUIListener qaListener;
    private SDKCustomEventHandler.ISDKCustomEventHandlerListener customEventListener;
    /**
     * Package-private, unlike the other listener fields. The constructor registers it with
     * ConfSdkManager.
     */
    ConfSdkManager.LocalVideoOrderListener localVideoOrderListener;

    /**
     * Declares a session ready and closed callback pair as a ZmMarker, the same base type the
     * listener registry stores.
     */
    public interface AuxListener extends ZmMarker {
        void onSessionReady();
        void onSessionClosed();
    }

    /**
     * Sets the starting state first: recording status -1, conference status 0, idle, an empty
     * video order and fresh quality objects. It then builds the listener objects and registers
     * them at the end, so a new instance is subscribed to the native sinks and the meeting service
     * as soon as the constructor returns.
     */
    public InMeetingServiceImpl() {
        listeners = new ListenerRegistry();
        eventHandler = new EventHandlerTracker();
        lastRecordingStatus = -1;
        recordingStatusByUser = new HashMap<>();
        confStatus = 0;
        aiCompanionActive = false;
        localVideoOrder = new ArrayList<>();
        isIdle = true;
        audioQuality = new NetworkQualityInfo();
        videoQuality = new NetworkQualityInfo();
        shareQuality = new NetworkQualityInfo();
        confUiListener = new SDKConfUIEventHandler.SimpleSDKConfUIListener() {
            @Override
            public void OnBatchUserStatusChangedNotification(int eventType, long userId, int audioStatus) {
                if (MeetingStateHelper.isInSilentMode()) {
                    return;
                }
                if (MeetingStateHelper.isSelfWebinarAttendee()) {
                    SDKCmmConfStatus status = ZoomMeetingSDKBridgeHelper.getInstance().getConfStatus();
                    if (status != null && !status.isMyself(userId)) {
                        return;
                    }
                }
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        InMeetingServiceImpl.this.handleBatchUserStatusChanged(eventType, userId, audioStatus);
                    }
                });
            }

            @Override
            public void onAudioSourceTypeChanged(int type) {
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        InMeetingServiceImpl.this.notifyAudioSourceTypeChanged(type);
                        InMeetingServiceImpl.this.checkAudioPermissions(type);
                    }
                });
            }

            @Override
            public void onCameraControlRequestReceived(long userId, CameraControlRequestType requestType) {
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        InMeetingServiceImpl.this.notifyCameraControlRequest(userId, requestType);
                    }
                });
            }

            @Override
            public void onCameraControlRequestResult(long userId, int result) {
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        InMeetingServiceImpl.this.notifyCameraControlResult(userId, result);
                    }
                });
            }

            @Override
            public void onCheckCMRPrivilege(int result, boolean isFull, long capacity) {
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == 0) {
                            if (capacity <= 0L) {
                                InMeetingServiceImpl.this.notifyRecordingStatus(InMeetingServiceListener.RecordingStatus.Recording_DiskFull);
                            } else {
                                InMeetingServiceImpl.this.notifyCloudRecordingStorageFull(isFull, capacity);
                            }
                        } else {
                            InMeetingServiceImpl.this.notifyRecordingStatus(InMeetingServiceListener.RecordingStatus.Recording_Fail);
                        }
                    }
                });
            }

            @Override
            public void onClosedCaptionMessageReceived(String messageId, String content, long time) {
                long speakerId = ZoomMeetingSDKCloseCaptionHelper.getInstance().getSpeakerIdByMessageId(messageId);
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        InMeetingServiceImpl.this.notifyClosedCaption(content, speakerId);
                    }
                });
            }

            @Override
            public void onConfSilentModeChangedNotification(boolean inSilentMode, List<Long> userList, boolean selfChanged) {
                if (inSilentMode) {
                    InMeetingServiceImpl.this.notifyUserJoinOrLeave(1, userList);
                } else {
                    InMeetingServiceImpl.this.notifyUserJoinOrLeave(0, userList);
                }
                if (selfChanged) {
                    ZmMarker[] listeners = InMeetingServiceImpl.this.listeners.getAll();
                    if (listeners != null) {
                        for (ZmMarker zmMarker : listeners) {
                            ((InMeetingServiceListener) zmMarker).onSilentModeChanged(inSilentMode);
                        }
                    }
                }
            }

            @Override
            public boolean onConfStatusChanged(int status) {
                if (status != 0) {
                    InMeetingServiceImpl.this.confStatus = status;
                    InMeetingServiceImpl.this.isIdle = false;
                }
                return true;
            }

            @Override
            public boolean onConfStatusChanged2(int eventID, long param) {
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (eventID == 45) {
                            if (param == 1L) {
                                ActivityHelper.getInstance().reset();
                            }
                        } else if (eventID == 124) {
                            InMeetingServiceImpl.this.notifyInvalidReclaimHostKey(param);
                        }
                        InMeetingServiceImpl.this.handleConfStatusChanged(eventID, param);
                    }
                });
                return true;
            }

            @Override
            public void onConnectingMMR() {
                InMeetingServiceImpl.this.handleJoinConfirm(true, true);
            }

            @Override
            public void onDeviceStatusChanged(int deviceIndex, int deviceStatus) {
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        InMeetingServiceImpl.this.notifyDeviceStatus(deviceIndex, deviceStatus);
                    }
                });
            }

            @Override
            public void onFileReceived(ZoomSDKFileReceiver receiver) {
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        InMeetingServiceImpl.this.notifyFileReceived(receiver);
                    }
                });
            }

            @Override
            public void onFileSendStart(ZoomSDKFileSender sender) {
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        InMeetingServiceImpl.this.notifyFileSendStart(sender);
                    }
                });
            }

            @Override
            public void onFileTransferProgress(ZoomSDKFileTransferInfo info) {
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        InMeetingServiceImpl.this.notifyFileTransferProgress(info);
                    }
                });
            }

            @Override
            public void onJoinConfConfirmMeetingInfo(boolean needPassword, boolean needUserName, boolean secondlyJoin) {
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        InMeetingServiceImpl.this.notifyNeedPasswordOrName(needPassword, needUserName, secondlyJoin);
                    }
                });
            }

            @Override
            public void onJoinConfConfirmMeetingStatus(boolean needPassword, boolean needUserName) {
                InMeetingServiceImpl.this.handleJoinConfirm(needPassword, needUserName);
            }

            @Override
            public void onJoinConfConfirmPasswordValidateResult(boolean isCorrect, boolean needUserName) {
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        InMeetingServiceImpl.this.notifyPasswordValidateResult(isCorrect, needUserName);
                    }
                });
            }

            @Override
            public void onRequestLocalRecordingPrivilegeReceived(String requestId, long senderId) {
                CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(senderId);
                if (user == null) {
                    Logger2.info(InMeetingServiceImpl.this.logTag,
                            "onRequestLocalRecordingPrivilegeReceived:" + requestId + " senderId:" + senderId);
                    return;
                }
                IRequestLocalRecordingPrivilegeHandler handler = new RecordingPrivilegeRequestTracker(requestId, senderId,
                        user.getScreenName());
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        ZmMarker[] listeners = InMeetingServiceImpl.this.listeners.getAll();
                        if (listeners != null) {
                            for (ZmMarker zmMarker : listeners) {
                                ((InMeetingServiceListener) zmMarker).onLocalRecordingPrivilegeRequested(handler);
                            }
                        }
                    }
                });
            }

            @Override
            public void onRequestPassword() {
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        InMeetingServiceImpl.this.notifyNeedPasswordOrName(true, true, !MeetingHelper2.isScreenNameSet());
                    }
                });
            }

            @Override
            public void onRequestUserConfirm() {
                InMeetingServiceImpl.this.handleJoinConfirm(true, !MeetingHelper2.isScreenNameSet());
            }

            @Override
            public void onSuspendMeetingReceived(long userId, long suspendFeatures) {
                Logger2.info(InMeetingServiceImpl.this.logTag, "onSuspendMeetingReceived:" + userId + " suspend_features:" + suspendFeatures);
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        ZmMarker[] listeners = InMeetingServiceImpl.this.listeners.getAll();
                        if (listeners != null) {
                            for (ZmMarker zmMarker : listeners) {
                                ((InMeetingServiceListener) zmMarker).onSuspendParticipantsActivities();
                            }
                        }
                    }
                });
            }

            @Override
            public boolean onUserEvent(int eventType, long userId, long param, int flag) {
                if (eventType == 2) {
                    InMeetingServiceImpl.this.postMeetingUserUpdated(userId);
                }
                return true;
            }

            @Override
            public boolean onUserJoinEvent(List<Long> userList) {
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        InMeetingServiceImpl.this.removeBOUsers(userList);
                        if (userList.isEmpty()) {
                            return;
                        }
                        if (!MeetingStateHelper.isInMeeting(false)) {
                            return;
                        }
                        InMeetingServiceImpl.this.notifyUserJoinOrLeave(0, userList);
                    }
                });
                return true;
            }

            @Override
            public boolean onUserLeftEvent(List<Long> userList) {
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        InMeetingServiceImpl.this.removeBOUsers(userList);
                        if (userList.isEmpty()) {
                            return;
                        }
                        if (!MeetingStateHelper.isInMeeting(false)) {
                            return;
                        }
                        InMeetingServiceImpl.this.notifyUserJoinOrLeave(1, userList);
                    }
                });
                return true;
            }

            @Override
            public boolean onUserStatusChanged(int eventType, long userId, int value) {
                if (eventType == 112) {
                    InMeetingServiceImpl.this.onCompanionRelationChanged(userId);
                    return true;
                }
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!MeetingStateHelper.isInMeeting(false)) {
                            return;
                        }
                        InMeetingServiceImpl.this.handleUserStatusChanged(eventType, userId);
                    }
                });
                return true;
            }

            @Override
            public void onVerifyPasswordResult(boolean isCorrect) {
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        InMeetingServiceImpl.this.notifyPasswordValidateResult(isCorrect, true);
                    }
                });
            }

            @Override
            public void onWebinarNeedRegister(boolean needRegister) {
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        InMeetingServiceImpl.this.notifyWebinarNeedRegister(needRegister);
                    }
                });
            }
        };
        chatListener = new SDKChatEventSinkHandler.SimpleSDKChatEventListener() {
            @Override
            public void indicateEditMessage(String msgId) {
                InMeetingChatMessage chatMessageById = InMeetingServiceImpl.this.getInMeetingChatController().getChatMessageById(msgId);
                InMeetingServiceImpl.this.postChatMessageEdited(chatMessageById);
            }

            @Override
            public void indicateMessageReceived(String msgId) {
                InMeetingChatMessage chatMessageById = InMeetingServiceImpl.this.getInMeetingChatController().getChatMessageById(msgId);
                InMeetingServiceImpl.this.postChatMessageReceived(chatMessageById);
            }

            @Override
            public void indicateRevokeMessageResult(MessageRevokeInfo info, boolean success) {
                if (!success) {
                    return;
                }
                InMeetingServiceImpl.this.notifyChatMessageDeleted(info.msgId, info.deleteBy);
            }
        };
        meetingListener = new MeetingServiceListener() {
            @Override
            public void onMeetingStatusChanged(MeetingStatus status, int errorCode, int internalErrorCode) {
                // On entering the meeting, the USB monitor starts and listeners hear of any
                // third-party telephony. This is the same check as
                // sendTelephonyInfo.
                if (status == MeetingStatus.MEETING_STATUS_INMEETING) {
                    InMeetingServiceImpl.this.startUsbMonitor();
                    MeetingInfoProtos.MeetingInfoProto meetingInfo = ZoomMeetingSDKMeetingHelper.getInstance().getMeetingInfo();
                    if (meetingInfo != null && meetingInfo.getIsSelfTelephonyOn()) {
                        String otherTelephonyConfInfo = meetingInfo.getOtherTeleConfInfo();
                        InMeetingServiceImpl.this.notifyThirdPartyTelephonyAudio(otherTelephonyConfInfo);
                    }
                }
            }

            @Override
            public void onMeetingParameterNotification(MeetingParameter parameter) {}
        };
        multiStreamListener = new SDKCmmMultiStreamEventSinkHandler.SimpleCmmMultiStreamEventListener() {
            // changeType 0 reports a name-tag status change for the user and 1 a roster update;
            // any other value is ignored. Both callbacks are posted.
            @Override
            public void onSmartNameTagChanged(long userId, int changeType) {
                if (changeType != 0) {
                    if (changeType == 1) {
                        MainThreadPoster.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                InMeetingServiceImpl.this.notifyVirtualNameTagRosterUpdated(userId);
                            }
                        });
                    }
                } else {
                    MainThreadPoster.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            InMeetingServiceImpl.this.notifyVirtualNameTagStatusChanged(userId);
                        }
                    });
                }
            }
        };
        usbDeviceListener = new USBMonitor.UsbDeviceListener() {
            // A null device or null device info is ignored. When AnnotationGate.isEnabled() is
            // true, UVCDevice is told about the attach by uniqueId. Listeners hear ATTACHED,
            // posted, whether or not the gate is on.
            @Override
            public void onConnect(USBMonitor.UsbDeviceController device) {
                if (device == null) {
                    return;
                }
                Logger2.info(InMeetingServiceImpl.this.logTag, "onAttach deviceInfo: " + device.getDeviceInfo());
                USBMonitor.UsbDeviceInfo deviceInfo = device.getDeviceInfo();
                if (deviceInfo == null) {
                    return;
                }
                if (AnnotationGate.isEnabled()) {
                    UVCDevice.getInstance().notifyDeviceAttach(deviceInfo.uniqueId, true);
                }
                MainThreadPoster.getInstance()
                        .post(() -> InMeetingServiceImpl.this.notifyUvcCameraStatus(InMeetingServiceListener.UVCCameraStatus.ATTACHED, deviceInfo.uniqueId));
            }

            // When AnnotationGate.isEnabled() is true and the detached device is the selected
            // camera, own video is muted and a camera share is stopped, and then UVCDevice is told
            // about the detach. If the in-meeting service is null at that point, the method
            // returns before listeners hear DETACHED. With the gate off, DETACHED is posted
            // directly.
            @Override
            public void onDetach(USBMonitor.UsbDeviceController device) {
                if (device == null) {
                    return;
                }
                Logger2.info(InMeetingServiceImpl.this.logTag, "onDetach deviceInfo: " + device.getDeviceInfo());
                USBMonitor.UsbDeviceInfo deviceInfo = device.getDeviceInfo();
                if (deviceInfo == null) {
                    return;
                }
                if (AnnotationGate.isEnabled()) {
                    InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
                    if (inMeetingService == null) {
                        return;
                    }
                    InMeetingVideoController inMeetingVideoController = inMeetingService.getInMeetingVideoController();
                    String uniqueId = deviceInfo.uniqueId;
                    // The selected camera id is compared with the device's uniqueId; a null
                    // uniqueId never matches, so nothing is muted.
                    if (uniqueId != null && uniqueId.equals(inMeetingVideoController.getSelectedCameraId())) {
                        Logger2.info(InMeetingServiceImpl.this.logTag, "onAttach muteMyVideo");
                        inMeetingService.getInMeetingVideoController().muteMyVideo(true);
                        if (ConfSdkManager.getInstance().isSharingCamera()) {
                            inMeetingService.getInMeetingShareController().stopShareView();
                        }
                    }
                    UVCDevice.getInstance().notifyDeviceAttach(deviceInfo.uniqueId, false);
                }
                MainThreadPoster.getInstance()
                        .post(() -> InMeetingServiceImpl.this.notifyUvcCameraStatus(InMeetingServiceListener.UVCCameraStatus.DETACHED, deviceInfo.uniqueId));
            }

            @Override
            public void onCancel(USBMonitor.UsbDeviceController device) {
                if (device == null) {
                    return;
                }
                Logger2.info(InMeetingServiceImpl.this.logTag, "onCancel deviceInfo: " + device.getDeviceInfo());
                USBMonitor.UsbDeviceInfo deviceInfo = device.getDeviceInfo();
                if (deviceInfo == null) {
                    return;
                }
                MainThreadPoster.getInstance()
                        .post(() -> InMeetingServiceImpl.this.notifyUvcCameraStatus(InMeetingServiceListener.UVCCameraStatus.CANCELED, deviceInfo.uniqueId));
            }
        };
        // Forwards only caption text, and does so on the delivering thread rather than posting it;
        // the other callbacks have empty bodies.
        closedCaptionListener = new SDKLTTTextSinkEventHandler.ISDKLTTTextSinkEventListener() {
            @Override
            public void onClosedCaptionMessageReceived(String text, long senderId) {
                InMeetingServiceImpl.this.notifyClosedCaption(text, senderId);
            }

            @Override
            public void onCaptionsEnabledDisclaimerShow() {}

            @Override
            public void onCaptionsEnabledStatusChanged(boolean enabled) {}

            @Override
            public void onLiveTranscriptionMsgError(int errorCode, int errorType) {}

            @Override
            public void onLiveTranscriptionMsgReceived(ILiveTranscriptionMessageInfo info) {}

            @Override
            public void onOriginalLanguageMsgReceived(ILiveTranscriptionMessageInfo info) {}

            @Override
            public void onStartCaptionsRequestApproved() {}

            @Override
            public void onStartCaptionsRequestReceived(long userId, boolean enabled) {}

            @Override
            public void onStatusUpdated(int status) {}
        };
        // The hand raised and hand lowered callbacks are posted to notifyRaiseHandChanged, with
        // true for raised and false for lowered.
        qaListener = new SDKQAUIEventHandler.SimpleSDKQAUIListener() {
            @Override
            public void onWebinarAttendeeLowerHand(long userId) {
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        InMeetingServiceImpl.this.notifyRaiseHandChanged(userId, false);
                    }
                });
            }

            @Override
            public void onWebinarAttendeeRaisedHand(long userId) {
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        InMeetingServiceImpl.this.notifyRaiseHandChanged(userId, true);
                    }
                });
            }
        };
        customEventListener = new SDKCustomEventHandler.SimpleSDKCustomEventHandlerListener() {
            @Override
            public void OnNetWorkStatusChanged(int type, boolean sending, int score) {
                // Every report is logged at error level, including types that reach the default
                // branch.
                Logger2.error(InMeetingServiceImpl.this.logTag,
                        "OnNetWorkStatusChanged type:" + type + " sending:" + sending + " score:" + score);
                // each type sets only its own component: 3 audio, 4 video, 5 share
                switch (type) {
                    case 3:
                        if (sending) {
                            InMeetingServiceImpl.this.audioQuality.targetIndex = score;
                        } else {
                            InMeetingServiceImpl.this.audioQuality.sourceIndex = score;
                        }
                        break;
                    // For example, type 4 with sending false and score 2 sets only
                    // videoQuality.sourceIndex to 2 and leaves audio and share untouched.
                    case 4:
                        if (sending) {
                            InMeetingServiceImpl.this.videoQuality.targetIndex = score;
                        } else {
                            InMeetingServiceImpl.this.videoQuality.sourceIndex = score;
                        }
                        break;
                    case 5:
                        if (sending) {
                            InMeetingServiceImpl.this.shareQuality.targetIndex = score;
                        } else {
                            InMeetingServiceImpl.this.shareQuality.sourceIndex = score;
                        }
                        break;
                    default:
                        return;
                }
            }

            // Does nothing unless AnnotationGate.isEnabled() is true. The posted step compares the
            // native active flag with aiCompanionActive. A change is stored and sent to listeners.
            // An unchanged active state refreshes the AAN dynamic notice. Whenever the stored flag
            // ends up false, the AI companion panel notice is hidden. Traced: true to false
            // notifies false and then hides; false to false only hides; true to true only
            // refreshes.
            @Override
            public void onAICompanionNoticeActive() {
                if (!AnnotationGate.isEnabled()) {
                    return;
                }
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
                        boolean active = ZoomMeetingSDKAppSignalHelper.getInstance().isAICompanionActive();
                        boolean wasActive = InMeetingServiceImpl.this.aiCompanionActive;
                        if (active != wasActive) {
                            InMeetingServiceImpl.this.aiCompanionActive = active;
                            ZmMarker[] listeners = InMeetingServiceImpl.this.listeners.getAll();
                            if (listeners != null) {
                                for (ZmMarker zmMarker : listeners) {
                                    ((InMeetingServiceListener) zmMarker).onAICompanionActiveChangeNotice(InMeetingServiceImpl.this.aiCompanionActive);
                                }
                            }
                        } else if (wasActive && inMeetingService != null) {
                            ((InMeetingAANControllerImpl) inMeetingService.getInMeetingAANController()).refreshDynamicNotice();
                        }
                        // Reads the flag after any update above, so a switch to inactive hides the
                        // notice in the same pass.
                        if (!InMeetingServiceImpl.this.aiCompanionActive && inMeetingService != null) {
                            inMeetingService.getInMeetingAANController().hideDynamicNoticeForAICompanionPanel();
                        }
                    }
                });
            }

            @Override
            public void onConfCmd_CollectCustomerEmail(long userId) {
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        ZmMarker[] listeners = InMeetingServiceImpl.this.listeners.getAll();
                        if (listeners != null) {
                            for (ZmMarker zmMarker : listeners) {
                                ((InMeetingServiceListener) zmMarker).onJoinMeetingNeedUserInfo(new MeetingInputUserInfoHandlerImpl(userId));
                            }
                        }
                    }
                });
            }

            @Override
            public void onConfCmd_RecordStatus_Notification(boolean isLocal, int status) {
                long userId = isLocal ? ZoomMeetingSDKBridgeHelper.getInstance().getMyUserId() : 0L;
                InMeetingServiceImpl.this.handleRecordingStatus(status, isLocal, userId);
            }

            @Override
            public void onHostChangeAttendeeName(List<Long> userList) {
                if (userList == null) {
                    return;
                }
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        ZmMarker[] listeners = InMeetingServiceImpl.this.listeners.getAll();
                        if (listeners != null) {
                            for (ZmMarker zmMarker : listeners) {
                                ((InMeetingServiceListener) zmMarker).onUserNamesChanged(userList);
                            }
                        }
                    }
                });
            }

            @Override
            public void onJoinMeetingDisclaimer() {
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        CmmConfContext confContext = ConfInstMgr.getInstance().getDefaultConfInst()
                                .getConfContext();
                        if (confContext == null) {
                            return;
                        }
                        CustomizeInfo joinMeetingDisclaimer = confContext.getJoinMeetingDisclaimer();
                        if (joinMeetingDisclaimer != null && !joinMeetingDisclaimer.isEmpty()
                                && SdkModeChecker.isSDKCustomizeUIMode()) {
                            joinMeetingDisclaimer.setType(2);
                            PrivacyDisclaimerActivity.startActivity(VideoBoxApplication.getGlobalContext(),
                                    joinMeetingDisclaimer);
                        }
                    }
                });
            }

            @Override
            public void onLocal_RecordStatus_Notification(int userId, int status) {
                InMeetingServiceImpl.this.handleRecordingStatus(status, true, userId);
            }

            @Override
            public void onShareMeetingChatStatusChanged(boolean isStart) {
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        ZmMarker[] listeners = InMeetingServiceImpl.this.listeners.getAll();
                        if (listeners != null) {
                            for (ZmMarker zmMarker : listeners) {
                                ((InMeetingServiceListener) zmMarker).onShareMeetingChatStatusChanged(isStart);
                            }
                        }
                    }
                });
            }

            @Override
            public void onSpotlightGroupChanged() {
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        List<Long> userList = ZoomMeetingSDKVideoHelper.getInstance().getSpotlightedVideoUserList();
                        if (userList == null) {
                            Logger2.error(InMeetingServiceImpl.this.logTag, "getSpotLightedVideoUserList fail");
                            return;
                        }
                        ZmMarker[] listeners = InMeetingServiceImpl.this.listeners.getAll();
                        if (listeners != null) {
                            for (ZmMarker zmMarker : listeners) {
                                ((InMeetingServiceListener) zmMarker).onSpotlightVideoChanged(userList);
                            }
                        }
                    }
                });
            }

            @Override
            public void onUserConfirmRecoverMeeting(long requestId) {
                RecoverMeetingRequest handler = new RecoverMeetingRequest(requestId);
                ZmMarker[] listeners = InMeetingServiceImpl.this.listeners.getAll();
                if (listeners != null) {
                    for (ZmMarker zmMarker : listeners) {
                        ((InMeetingServiceListener) zmMarker).onUserConfirmRecoverMeeting(handler);
                    }
                }
            }

            @Override
            public void onUserConfirmStartArchive(long requestId) {
                MeetingArchiveConfirmHandlerImpl handler = new ArchiveConfirmHandlerTracker(requestId);
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        ZmMarker[] listeners = InMeetingServiceImpl.this.listeners.getAll();
                        if (listeners != null) {
                            for (ZmMarker zmMarker : listeners) {
                                ((InMeetingServiceListener) zmMarker).onUserConfirmToStartArchive(handler);
                            }
                        }
                    }
                });
            }

            @Override
            public void onWebinarNeedInputScreenName() {
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        ZmMarker[] listeners = InMeetingServiceImpl.this.listeners.getAll();
                        if (listeners != null) {
                            for (ZmMarker zmMarker : listeners) {
                                ((InMeetingServiceListener) zmMarker).onWebinarNeedInputScreenName(InMeetingServiceImpl.this.eventHandler);
                            }
                        }
                    }
                });
            }
        };
        localVideoOrderListener = new ConfSdkManager.LocalVideoOrderListener() {
            // Posted to onLocalVideoOrderChanged, which drops an order identical to the last one
            // it saw.
            @Override
            public void onLocalVideoOrderUpdated(List<Long> videoOrderList) {
                MainThreadPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        InMeetingServiceImpl.this.onLocalVideoOrderChanged(videoOrderList);
                    }
                });
            }
        };
        // Subscribes the listeners built above to their sinks and to the meeting service; the USB
        // listener is not among them.
        SDKConfUIEventHandler.getInstance().addListener(confUiListener);
        SDKChatEventSinkHandler.getInstance().addListener(chatListener);
        SDKQAUIEventHandler.getInstance().addListener(qaListener);
        SDKCustomEventHandler.getInstance().addListener(customEventListener);
        SDKCmmMultiStreamEventSinkHandler.getInstance().addListener(multiStreamListener);
        ConfSdkManager.getInstance().addLocalVideoOrderListener(localVideoOrderListener);
        SDKLTTTextSinkEventHandler.getInstance().addListener(closedCaptionListener);
        ZoomSDK.getInstance().getMeetingService().addListener(meetingListener);

        // A second handler, obtained with getInstance(5), gets an anonymous listener that
        // refreshes profile-picture state for events 153 and 233. It runs on the delivering
        // thread. Other events do nothing, and registry entries that are not
        // InMeetingServiceListener are skipped.
        SDKConfUIEventHandler.getInstance(5).addListener(new SDKConfUIEventHandler.SimpleSDKConfUIListener() {
            @Override
            public boolean onConfStatusChanged2(int confStatus, long l) {
                for (ZmMarker listener : InMeetingServiceImpl.this.listeners.getAll()) {
                    if (listener instanceof InMeetingServiceListener) {
                        if (confStatus == 153 || confStatus == 233) {
                            InMeetingServiceImpl.this.notifyProfilePictureStatus((InMeetingServiceListener) listener);
                        }
                    }
                }
                return true;
            }
        });
    }

    /**
     * Delivery of the edited message is deferred via MainThreadPoster; the caller has already
     * fetched the message.
     */
    private void postChatMessageEdited(InMeetingChatMessage message) {
        MainThreadPoster.getInstance().post(() -> {
            this.dispatchChatMessageEdited(message);
        });
    }

    /**
     * Starts monitoring only when AnnotationGate.isEnabled() is true and the camera is not
     * force-disabled. The checker tells USBMonitor that a device can be recognized through the
     * camera API when ZMCameraMgr reports a non-empty external camera id. meetingListener calls
     * this method when the status becomes in-meeting.
     */
    private void startUsbMonitor() {
        if (AnnotationGate.isEnabled() && !SDKDimensionMgr.getInstance().isCameraForceDisabled()) {
            USBMonitor.getInstance().startMonitoring(VideoBoxApplication.getNonNullInstance(), new USBMonitor.CameraApiChecker() {
                @Override
                public boolean canRecognizeByCameraApi() {
                    return !StringUtils.isEmptyOrNull(ZMCameraMgr.getExternalCameraId());
                }
            });
        }
    }

    /**
     * A posted filter chain for a user update. Nothing is sent outside the meeting. When BO status
     * is 2 and self is not in a BO meeting, users inside a BO meeting are dropped. Nothing is sent
     * if self or the user is in silent mode, and a webinar attendee hears only about self. An
     * unknown user (null) still passes the silent-mode test.
     */
    private void postMeetingUserUpdated(long userId) {
        MainThreadPoster.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (!MeetingStateHelper.isInMeeting(false)) {
                    return;
                }
                if (BOController.getInstance().getBOStatus() == 2 && !BOController.getInstance().isInBOMeeting()) {
                    CmmUser boUser = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userId);
                    if (boUser != null && boUser.isInBOMeeting()) {
                        return;
                    }
                }
                CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userId);
                if (!MeetingStateHelper.isInSilentMode() && (user == null || !user.inSilentMode())) {
                    if (MeetingStateHelper.isSelfWebinarAttendee()) {
                        SDKCmmConfStatus status = ZoomMeetingSDKBridgeHelper.getInstance().getConfStatus();
                        if (status != null && !status.isMyself(userId)) {
                            return;
                        }
                    }
                    ZmMarker[] listeners = InMeetingServiceImpl.this.listeners.getAll();
                    if (listeners != null) {
                        for (ZmMarker zmMarker : listeners) {
                            ((InMeetingServiceListener) zmMarker).onMeetingUserUpdated(userId);
                        }
                    }
                }
            }
        });
    }

    /**
     * The constructor does not add usbDeviceListener; this call does, and USB camera events reach
     * listeners through this class once it has run.
     */
    public void registerUsbListener() {
        USBMonitor.getInstance().addListener(usbDeviceListener);
    }

    /**
     * No meeting-state check; the share helper's value is returned as is.
     */
    @Override
    public long activeShareUserID() {
        return ZoomMeetingSDKShareHelper.getInstance().getActiveShareUserId();
    }

    @Override
    public void addListener(InMeetingServiceListener callback) {
        this.listeners.add(callback);
    }

    @Override
    public MobileRTCSDKError allowParticipantsToRename(boolean allow) {
        if (!MeetingStateHelper.isMeetingReady()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else {
            int ret = ZoomMeetingSDKParticipantHelper.getInstance().allowParticipantsToRename(allow);
            return SdkErrorHelper.toSdkError(ret);
        }
    }

    @Override
    public MobileRTCSDKError allowParticipantsToRequestCloudRecording(boolean allow) {
        int ret = ZoomMeetingSDKParticipantHelper.getInstance().allowParticipantsToRequestCloudRecording(allow);
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError allowParticipantsToRequestLocalRecording(boolean allow) {
        // Guarded by isInMeeting(true). A non-success result is logged before the converted code
        // is returned; the other whiteboard, video and local-recording setters below follow the
        // same steps.
        if (!MeetingStateHelper.isInMeeting(true)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        int ret = ZoomMeetingSDKParticipantHelper.getInstance().allowParticipantsToRequestLocalRecording(allow);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(this.logTag, "allowParticipantsToRequestLocalRecording result: " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError allowParticipantsToShareWhiteBoard(boolean allow) {
        if (!MeetingStateHelper.isInMeeting(true)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        int ret = ZoomMeetingSDKParticipantHelper.getInstance().allowParticipantsToShareWhiteBoard(allow);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(this.logTag, "allowParticipantsToShareWhiteBoard result: " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError allowParticipantsToStartVideo(boolean allow) {
        if (!MeetingStateHelper.isInMeeting(true)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        int ret = ZoomMeetingSDKParticipantHelper.getInstance().allowParticipantsToStartVideo(allow);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(this.logTag, "allowParticipantsToStartVideo result: " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError allowParticipantsToUnmuteSelf(boolean allow) {
        // Uses the same isMeetingReady guard as allowParticipantsToRename, and it does not log
        // failures.
        if (!MeetingStateHelper.isMeetingReady()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else {
            int ret = ZoomMeetingSDKParticipantHelper.getInstance().allowParticipantsToUnmuteSelf(allow);
            return SdkErrorHelper.toSdkError(ret);
        }
    }

    @Override
    public MobileRTCSDKError assignCohost(long userID) {
        if (!MeetingStateHelper.isMeetingReady()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else {
            int ret = ZoomMeetingSDKParticipantHelper.getInstance().assignCohost(userID);
            return SdkErrorHelper.toSdkError(ret);
        }
    }

    @Override
    public MobileRTCSDKError autoAllowLocalRecordingRequest(boolean allow) {
        if (!MeetingStateHelper.isInMeeting(true)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        int ret = ZoomMeetingSDKParticipantHelper.getInstance().autoAllowLocalRecordingRequest(allow);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(this.logTag, "autoAllowLocalRecordingRequest result: " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public boolean canBeCohost(long userID) {
        if (!MeetingStateHelper.isMeetingReady()) {
            return false;
        }

        return ZoomMeetingSDKParticipantHelper.getInstance().canBeCohost(userID) == 0;
    }

    /**
     * No meeting-state check; the answer comes straight from the participant helper.
     */
    @Override
    public boolean canEnableParticipantRequestCloudRecording() {
        return ZoomMeetingSDKParticipantHelper.getInstance().canEnableParticipantRequestCloudRecording();
    }

    /**
     * No meeting-state check. A non-success code is logged and then converted.
     */
    @Override
    public MobileRTCSDKError canHideParticipantProfilePictures() {
        int ret = ZoomMeetingSDKParticipantHelper.getInstance().canHideParticipantProfilePictures();
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(this.logTag, "canHideParticipantProfilePictures result: " + ret);
        }
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public boolean canReclaimHost() {
        if (!MeetingStateHelper.isMeetingReady()) {
            return false;
        }

        boolean[] canReclaimHost = new boolean[1];
        ZoomMeetingSDKParticipantHelper.getInstance().canReclaimHost(canReclaimHost);
        return canReclaimHost[0];
    }

    @Override
    public boolean canSetMeetingTopic() {
        return ZoomMeetingSDKMeetingHelper.getInstance().canSetMeetingTopic();
    }

    @Override
    public boolean canSuspendParticipantsActivities() {
        return !MeetingStateHelper.isInMeeting(false) ? false : ZoomMeetingSDKBridgeHelper.getInstance().canSuspendParticipantsActivities();
    }

    @Override
    public MobileRTCSDKError changeName(String name, long userID) {
        if (!MeetingStateHelper.isMeetingReady()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        int ret = ZoomMeetingSDKParticipantHelper.getInstance().changeName(userID, name, false);
        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public boolean claimHostWithHostKey(String hostKey) {
        if (!MeetingStateHelper.isMeetingReady()) {
            return false;
        } else if (TextUtils.isEmpty(hostKey)) {
            return false;
        } else {
            int ret = ZoomMeetingSDKParticipantHelper.getInstance().claimHostWithHostKey(hostKey);
            return SdkErrorHelper.isSuccess(ret);
        }
    }

    /**
     * Public counterpart of the in-meeting branch of meetingListener. It reports the other
     * telephony conference info when self telephony is on.
     */
    public void sendTelephonyInfo() {
        MeetingInfoProtos.MeetingInfoProto meetingInfo = ZoomMeetingSDKMeetingHelper.getInstance().getMeetingInfo();
        if (meetingInfo != null && meetingInfo.getIsSelfTelephonyOn()) {
            String otherTelephonyConfInfo = meetingInfo.getOtherTeleConfInfo();
            this.notifyThirdPartyTelephonyAudio(otherTelephonyConfInfo);
        }
    }

    /**
     * Clears per-meeting state. It unhooks the notification and annotation handles, releases the
     * BO and share controllers, detaches the interpretation and emoji events, resets the recording
     * dedupe, the AI companion flag and network quality, and clears the session, activity,
     * audio-status and docs caches. Registered InMeetingServiceListener objects, controller
     * instances, confStatus, isIdle and localVideoOrder are left as they are.
     */
    protected void resetState() {
        SDKNotificationMgr.getInstance().setListener((SDKNotificationListener) null);
        AnnotationGate.setInMeetingNotificationHandle((InMeetingNotificationHandle) null);
        // The cast requires the controller created by getInMeetingBOController to be an
        // InMeetingBOControllerImpl.
        if (this.boController != null) {
            ((InMeetingBOControllerImpl) this.boController).release();
        }

        if (this.interpretationController != null) {
            this.interpretationController.setEvent(null);
        }

        if (this.emojiReactionController != null) {
            this.emojiReactionController.setEvent(null);
        }

        this.lastRecordingStatus = -1;
        this.recordingStatusByUser.clear();
        this.aiCompanionActive = false;
        SdkSessionManager.getInstance().clear();
        ActivityHelper.getInstance().reset();
        this.audioQuality.reset();
        this.videoQuality.reset();
        this.shareQuality.reset();
        AudioStatusMgrFactory.getInstance().getCache().clear();
        // The instanceof test limits release to InMeetingShareControllerImpl instances; a null
        // field also fails the test.
        if (this.shareController != null && this.shareController instanceof InMeetingShareControllerImpl) {
            InMeetingShareControllerImpl shareControllerSDK = (InMeetingShareControllerImpl) this.shareController;
            shareControllerSDK.release();
        }

        if (this.docsSession != null) {
            this.docsSession.clearSessions();
        }

    }

    @Override
    public MobileRTCSDKError enableVirtualNameTag(boolean isOn) {
        ZoomMeetingSDKVirtualSmartNameHelper.getInstance().enableVirtualNameTag(isOn);
        return SdkErrorHelper.toSdkError(ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public List<Long> getAuthorizedBotListByUserID(long userId) {
        return ZoomMeetingSDKParticipantHelper.getInstance().getAuthorizedBotListByUserID(userId);
    }

    @Override
    public InMeetingUserInfo getBotAuthorizedUserInfoByUserID(long userId) {
        // Resolves the authorized user id and then calls getUserInfoById. That method's meeting,
        // status and attendee checks decide whether info or null comes back.
        long botId = ZoomMeetingSDKParticipantHelper.getInstance().getBotAuthorizedUserId(userId);
        return this.getUserInfoById(botId);
    }

    @Override
    public List<Long> getCompanionChildList(long userId) {
        return ZoomMeetingSDKParticipantHelper.getInstance().getCompanionChildList(userId);
    }

    @Override
    public InMeetingUserInfo getCompanionParentUser(long userId) {
        // A parent id of 0 means there is no companion parent and gives null without any lookup.
        long parentId = ZoomMeetingSDKParticipantHelper.getInstance().getCompanionParentUserId(userId);
        return parentId != 0L ? this.getUserInfoById(parentId) : null;
    }

    @Override
    public String getCurrentMeetingID() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return null;
        }
        CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
        return context != null ? context.getMeetingId() : "";
    }

    @Override
    public String getCurrentMeetingInviteEmailContent() {
        if (!MeetingStateHelper.isMeetingReady()) {
            return null;
        }
        CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
        if (context != null) {
            MeetingInfoProtos.MeetingInfoProto meetingItem = context.getMeetingItem();
            if (meetingItem != null) {
                return meetingItem.getInviteEmailContent();
            }
        }
        return null;
    }

    @Override
    public String getCurrentMeetingInviteEmailSubject() {
        if (!MeetingStateHelper.isMeetingReady()) {
            return null;
        }
        CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
        if (context != null) {
            MeetingInfoProtos.MeetingInfoProto meetingItem = context.getMeetingItem();
            if (meetingItem != null) {
                return meetingItem.getInviteEmailSubject();
            }
        }
        return null;
    }

    @Override
    public long getCurrentMeetingNumber() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return 0L;
        }
        CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
        return context != null ? context.getConfNumber() : 0L;
    }

    @Override
    public String getCurrentMeetingTopic() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return null;
        }
        CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
        if (context != null) {
            MeetingInfoProtos.MeetingInfoProto meetingItem = context.getMeetingItem();
            if (meetingItem != null) {
                return meetingItem.getTopic();
            }
        }
        return null;
    }

    @Override
    public String getCurrentMeetingUrl() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return null;
        }
        CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
        if (context != null) {
            MeetingInfoProtos.MeetingInfoProto meetingItem = context.getMeetingItem();
            if (meetingItem != null) {
                return meetingItem.getJoinMeetingUrl();
            }
        }
        return null;
    }

    @Override
    public InMeetingProductionStudioController getInMeetingProductionStudioController() {
        if (this.productionStudioController == null) {
            this.productionStudioController = new ProductionStudioControllerTracker();
        }
        return this.productionStudioController;
    }

    /**
     * resetState detaches this controller's event with setEvent(null) but keeps the instance.
     */
    @Override
    public IEmojiReactionController getEmojiReactionController() {
        if (this.emojiReactionController == null) {
            this.emojiReactionController = new EmojiReactionEventTrack();
        }
        return this.emojiReactionController;
    }

    @Override
    public MobileRTCFocusModeShareType getFocusModeShareType() {
        int actType = ZoomMeetingSDKShareHelper.getInstance().getFocusModeShareType();
        switch (actType) {
            case 0:
                return MobileRTCFocusModeShareType.MobileRTCFocusModeShareType_None;
            case 1:
                return MobileRTCFocusModeShareType.MobileRTCFocusModeShareType_HostOnly;
            case 2:
                return MobileRTCFocusModeShareType.MobileRTCFocusModeShareType_AllParticipants;
            default:
                return MobileRTCFocusModeShareType.MobileRTCFocusModeShareType_None;
        }
    }

    @Override
    public InMeetingAANController getInMeetingAANController() {
        if (this.aanController == null) {
            this.aanController = new InMeetingAanControllerTracker();
        }
        return this.aanController;
    }

    @Override
    public InMeetingAICompanionController getInMeetingAICompanionController() {
        if (this.aiCompanionController == null) {
            this.aiCompanionController = new AICompanionControllerEventTracker();
        }
        return this.aiCompanionController;
    }

    @Override
    public InMeetingAnnotationController getInMeetingAnnotationController() {
        if (this.annotationController == null) {
            this.annotationController = new AnnotationControllerTracker();
        }
        return this.annotationController;
    }

    @Override
    public InMeetingAudioController getInMeetingAudioController() {
        if (this.audioController == null) {
            this.audioController = new InMeetingAudioEventTracker();
        }
        return this.audioController;
    }

    @Override
    public InMeetingBOController getInMeetingBOController() {
        // resetState releases the BO controller created here through an InMeetingBOControllerImpl
        // cast.
        if (this.boController == null) {
            this.boController = new InMeetingBOEventTracker();
        }
        return this.boController;
    }

    @Override
    public InMeetingChatController getInMeetingChatController() {
        if (this.chatController == null) {
            this.chatController = new InMeetingChatControllerBridge();
        }
        return this.chatController;
    }

    @Override
    public InMeetingCloudRecordController getInMeetingCloudRecordController() {
        if (this.cloudRecordController == null) {
            this.cloudRecordController = new InMeetingCloudRecordControllerBridge();
        }
        return this.cloudRecordController;
    }

    @Override
    public String getInMeetingDataCenterInfo() {
        return !MeetingStateHelper.isInMeeting(false) ? "" : DataCenterHelper.getDataCenterInfo();
    }

    @Override
    public InMeetingDocsController getInMeetingDocsController() {
        // resetState clears this controller's sessions without dropping the instance.
        if (this.docsSession == null) {
            this.docsSession = new DocsControllerTracker();
        }
        return this.docsSession;
    }

    @Override
    public InMeetingEncryptionController getInMeetingEncryptionController() {
        if (encryptionController == null) {
            encryptionController = new EncryptionControllerTracker();
        }
        return encryptionController;
    }

    @Override
    public InMeetingIndicatorController getInMeetingIndicatorController() {
        if (this.indicatorController == null) {
            this.indicatorController = new InMeetingIndicatorControllerImpl();
        }
        return this.indicatorController;
    }

    @Override
    public InMeetingInterpretationController getInMeetingInterpretationController() {
        // resetState calls setEvent(null) on this controller.
        if (this.interpretationController == null) {
            this.interpretationController = new InMeetingInterpretationControllerTracker();
        }
        return this.interpretationController;
    }

    @Override
    public InMeetingLiveStreamController getInMeetingLiveStreamController() {
        if (this.liveStreamController == null) {
            this.liveStreamController = new InMeetingLiveStreamControllerTracker();
        }
        return this.liveStreamController;
    }

    @Override
    public InMeetingLiveTranscriptionController getInMeetingLiveTranscriptionController() {
        if (this.liveTranscriptionController == null) {
            this.liveTranscriptionController = new LiveTranscriptionEventTrack();
        }
        return this.liveTranscriptionController;
    }

    @Override
    public InMeetingPollingController getInMeetingPollingController() {
        if (pollingController == null) {
            pollingController = new PollingControllerTracker();
        }
        return pollingController;
    }

    @Override
    public InMeetingQAController getInMeetingQAController() {
        if (this.qaController == null) {
            this.qaController = new InMeetingQAControllerEventTracker();
        }
        return this.qaController;
    }

    @Override
    public InMeetingRemoteController getInMeetingRemoteController() {
        if (this.remoteController == null) {
            this.remoteController = new RemoteControllerTracker();
        }
        return this.remoteController;
    }

    @Override
    public InMeetingShareController getInMeetingShareController() {
        // resetState releases this controller only if it is an InMeetingShareControllerImpl.
        if (this.shareController == null) {
            this.shareController = new ShareControllerTracker();
        }
        return this.shareController;
    }

    @Override
    public InMeetingSignInterpretationController getInMeetingSignInterpretationController() {
        if (signInterpretationController == null) {
            signInterpretationController = new SignInterpretationControllerTrack();
        }
        return signInterpretationController;
    }

    @Override
    public InMeetingSmartSummaryController getInMeetingSmartSummaryController() {
        return getInMeetingAICompanionController().getInMeetingSmartSummaryController();
    }

    @Override
    public int getInMeetingUserCount() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return 0;
        } else {
            List<Long> userList = this.getInMeetingUserList();
            return userList != null ? userList.size() : 0;
        }
    }

    @Override
    public List<Long> getInMeetingUserList() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return null;
        } else {
            List<Long> newUserList = SDKConfUIEventHandler.getInstance().getUserList();
            if (MeetingStateHelper.isSelfWebinarAttendee()) {
                newUserList = MeetingStateHelper.filterUserList(newUserList, true);
            }

            this.removeBOUsers(newUserList);
            return newUserList;
        }
    }

    @Override
    public InMeetingVideoController getInMeetingVideoController() {
        if (this.videoController == null) {
            this.videoController = new VideoControllerEventTracker();
        }
        return this.videoController;
    }

    @Override
    public InMeetingVirtualBackgroundController getInMeetingVirtualBackgroundController() {
        if (virtualBackgroundController == null) {
            virtualBackgroundController = new VirtualBackgroundEventTracker();
        }
        return virtualBackgroundController;
    }

    @Override
    public InMeetingWaitingRoomController getInMeetingWaitingRoomController() {
        if (this.waitingRoomController == null) {
            this.waitingRoomController = new InMeetingWaitingRoomControllerTracker();
        }
        return this.waitingRoomController;
    }

    @Override
    public InMeetingWebinarController getInMeetingWebinarController() {
        if (this.webinarController == null) {
            this.webinarController = new InMeetingWebinarControllerTracker();
        }
        return this.webinarController;
    }

    @Override
    public InMeetingWhiteboardController getInMeetingWhiteboardController() {
        if (this.whiteboardController == null) {
            this.whiteboardController = new WhiteboardControllerEventTracker();
        }

        return this.whiteboardController;
    }

    @Override
    public String getLiveTranscriptLegalNoticesExplained() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return "";
        } else if (!this.isLiveTranscriptLegalNoticeAvailable()) {
            return "";
        } else {
            int[] textResArray = MeetingUtils2.getLegalNoticeTextResIds();
            return textResArray.length > 1 ? VideoBoxApplication.getNonNullInstance().getString(textResArray[1]) : "";
        }
    }

    @Override
    public String getLiveTranscriptLegalNoticesPrompt() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return "";
        } else if (!this.isLiveTranscriptLegalNoticeAvailable()) {
            return "";
        } else {
            int[] textResArray = MeetingUtils2.getLegalNoticeTextResIds();
            if (textResArray.length > 0) {
                Context context = VideoBoxApplication.getNonNullInstance();
                String htmlText = context.getString(R.string.zm_legal_notice_tip_transcription_260953);
                if (ConfHelper2.isCaptionEnabled() || ConfHelper2.isTranscriptionEnabled()) {
                    htmlText = context.getString(R.string.zm_lbl_closedCaption_enabled_or_closed_524862);
                }

                htmlText = htmlText + " " + context.getString(textResArray[0]);
                return htmlText;
            } else {
                return "";
            }
        }
    }

    @Override
    public String getMeetingPassword() {
        if (!MeetingStateHelper.isMeetingReady()) {
            return null;
        } else {
            CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
            return context == null ? null : context.getRawMeetingPassword();
        }
    }

    @Override
    public InMeetingRawArchivingController getMeetingRawArchivingController() {
        if (this.rawArchivingController == null) {
            this.rawArchivingController = new InMeetingRawArchivingControllerEventTracker();
        }
        return this.rawArchivingController;
    }

    @Override
    public long getMyUserID() {
        if (!MeetingStateHelper.isInMeeting(false, false)) {
            return 0L;
        } else {
            CmmUser me = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
            if (me != null) {
                return me.getNodeId();
            } else {
                if (this.isWebinarMeeting()) {
                    String identity = ZoomMeetingSDKParticipantHelper.getInstance().getMyJid();
                    return ZoomMeetingSDKParticipantHelper.getInstance().getUserIdByJid(identity);
                } else {
                    return 0L;
                }
            }
        }
    }

    @Override
    public InMeetingUserInfo getMyUserInfo() {
        if (!MeetingStateHelper.isInMeeting(false, false)) {
            return null;
        } else {
            CmmUser me = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
            if (me != null) {
                return MeetingStateHelper.createUserInfo(me);
            } else {
                if (this.isWebinarMeeting()) {
                    String identity = ZoomMeetingSDKParticipantHelper.getInstance().getMyJid();
                    ZoomQABuddy qaUser = ZoomMeetingSDKParticipantHelper.getInstance().getQABuddyByJid(identity);
                    if (qaUser != null) {
                        return MeetingStateHelper.createUserInfo(qaUser);
                    }
                }

                return null;
            }
        }
    }

    @Override
    public long getParticipantId() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return 0L;
        } else {
            CmmUser me = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
            return me != null ? me.getAttendeeID() : 0L;
        }
    }

    @Override
    public InMeetingUserInfo getUserInfoById(long userId) {
        if (MeetingStateHelper.isConfAppReady() && MeetingStateHelper.isInSilentMode() && MeetingStateHelper.isMyself(userId)) {
            return this.getMyUserInfo();
        } else if (!MeetingStateHelper.isInMeeting(false)) {
            Logger2.error(this.logTag, "isInMeeting false, getUserInfoById fail, userId = " + userId);
            return null;
        } else {
            MeetingStatus meetingStatus = ZoomSDK.getInstance().getMeetingService().getMeetingStatus();
            if (meetingStatus != MeetingStatus.MEETING_STATUS_INMEETING && meetingStatus != MeetingStatus.MEETING_STATUS_LOCKED && meetingStatus != MeetingStatus.MEETING_STATUS_UNLOCKED) {
                Logger2.error(this.logTag, "isRealInMeeting false, getUserInfoById fail, meetingStatus = " + meetingStatus + " userId = " + userId);
                return null;
            } else if (MeetingStateHelper.isSelfWebinarAttendee() && MeetingStateHelper.isWebinarAttendee(userId) && !MeetingStateHelper.isMyself(userId)) {
                Logger2.error(this.logTag, "isWebinarAttendee, getUserInfoById fail, userId = " + userId);
                return null;
            } else {
                List<Long> userList = SDKConfUIEventHandler.getInstance().getUserList();
                // Absence from the handler's user list is only logged; the lookup below still
                // runs.
                if (!userList.contains(userId)) {
                    Logger2.error(this.logTag, "userList not contains, getUserInfoById fail, userId = " + userId + " userList = " + userList);
                }

                CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userId);
                if (user != null) {
                    return MeetingStateHelper.createUserInfo(user);
                } else {
                    if (this.isWebinarMeeting()) {
                        ZoomQABuddy qaUser = ZoomMeetingSDKParticipantHelper.getInstance().getQABuddyByUserId(userId);
                        if (qaUser != null) {
                            return MeetingStateHelper.createUserInfo(qaUser);
                        }
                    }

                    Logger2.error(this.logTag, "getUserInfoById fail");
                    return null;
                }
            }
        }
    }

    @Override
    public MobileRTCSDKError hideParticipantProfilePictures(boolean allow) {
        int ret = ZoomMeetingSDKParticipantHelper.getInstance().hideParticipantProfilePictures(allow);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(this.logTag, "hideParticipantProfilePictures result: " + ret);
        }

        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public boolean isAutoAllowLocalRecordingRequest() {
        // false outside the meeting; this guard uses isInMeeting(true).
        if (!MeetingStateHelper.isInMeeting(true)) {
            return false;
        } else {
            return ZoomMeetingSDKParticipantHelper.getInstance().isAutoAllowLocalRecordingRequest();
        }
    }

    @Override
    public boolean isFailoverMeeting() {
        if (!MeetingStateHelper.isMeetingReady()) {
            return false;
        } else {
            CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
            return context != null && (context.getLaunchReason() == 5 || context.getLaunchReason() == 6);
        }
    }

    @Override
    public boolean isFocusModeEnabled() {
        return ZoomMeetingSDKMeetingHelper.getInstance().isFocusModeEnabled();
    }

    @Override
    public boolean isFocusModeOn() {
        return ZoomMeetingSDKMeetingHelper.getInstance().isFocusModeOn();
    }

    @Override
    public boolean isHostUser(long userID) {
        if (!MeetingStateHelper.isMeetingReady()) {
            return false;
        } else {
            return ZoomMeetingSDKParticipantHelper.getInstance().isHostUser(userID);
        }
    }

    @Override
    public boolean isInWaitingRoom() {
        boolean ret = false;
        CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
        if (context != null) {
            ret = context.inSilentMode();
        }
        return ret;
    }

    @Override
    public boolean isLiveTranscriptLegalNoticeAvailable() {
        return ZoomMeetingSDKCloseCaptionHelper.getInstance().isLiveTranscriptLegalNoticeAvailable();
    }

    @Override
    public boolean isMeetingConnected() {
        return SDKConfUIEventHandler.getInstance().isConfConnected();
    }

    @Override
    public boolean isMeetingHost() {
        if (!MeetingStateHelper.isMeetingReady()) {
            return false;
        } else {
            boolean res = false;
            CmmUser me = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
            if (me != null) {
                long attendeeID = me.getNodeId();
                res = ZoomMeetingSDKParticipantHelper.getInstance().isHostUser(attendeeID);
            }

            return res;
        }
    }

    @Override
    public boolean isMeetingLocked() {
        if (!MeetingStateHelper.isMeetingReady()) {
            return false;
        } else {
            SDKCmmConfStatus status = ZoomMeetingSDKBridgeHelper.getInstance().getConfStatus();
            return status != null && status.isConfLocked();
        }
    }

    @Override
    public boolean isMyself(long userID) {
        if (!MeetingStateHelper.isInMeeting(false, false)) {
            return false;
        } else {
            SDKCmmConfStatus status = ZoomMeetingSDKBridgeHelper.getInstance().getConfStatus();
            return status != null ? status.isMyself(userID) : false;
        }
    }

    @Override
    public boolean isParticipantProfilePicturesHidden() {
        return ZoomMeetingSDKParticipantHelper.getInstance().isParticipantProfilePicturesHidden();
    }

    @Override
    public boolean isParticipantRequestCloudRecordingAllowed() {
        return ZoomMeetingSDKParticipantHelper.getInstance().isParticipantRequestCloudRecordingAllowed();
    }

    @Override
    public boolean isParticipantRequestLocalRecordingAllowed() {
        return !MeetingStateHelper.isInMeeting(true) ? false : ZoomMeetingSDKParticipantHelper.getInstance().isParticipantRequestLocalRecordingAllowed();
    }

    @Override
    public boolean isParticipantsRenameAllowed() {
        if (!MeetingStateHelper.isMeetingReady()) {
            return false;
        } else {
            boolean[] canRename = new boolean[1];
            ZoomMeetingSDKParticipantHelper.getInstance().isParticipantsRenameAllowed(canRename);
            return canRename[0];
        }
    }

    @Override
    public boolean isParticipantsShareWhiteBoardAllowed() {
        return !MeetingStateHelper.isInMeeting(true) ? false : ZoomMeetingSDKParticipantHelper.getInstance().isParticipantsShareWhiteBoardAllowed();
    }

    @Override
    public boolean isParticipantsStartVideoAllowed() {
        return !MeetingStateHelper.isInMeeting(true) ? false : ZoomMeetingSDKParticipantHelper.getInstance().isParticipantsStartVideoAllowed();
    }

    @Override
    public boolean isParticipantsUnmuteSelfAllowed() {
        return !MeetingStateHelper.isInMeeting(false) ? false : ZoomMeetingSDKParticipantHelper.getInstance().isParticipantsUnmuteSelfAllowed();
    }

    @Override
    public boolean isPlayChimeOn() {
        return ZoomMeetingSDKAudioHelper.getInstance().isAudioOptionOn(1);
    }

    @Override
    public boolean isSelfOriginalHost() {
        return ZoomMeetingSDKParticipantHelper.getInstance().isSelfOriginalHost();
    }

    @Override
    public boolean isSupportVirtualNameTag() {
        return ZoomMeetingSDKVirtualSmartNameHelper.getInstance().isSupportVirtualNameTag();
    }

    @Override
    public boolean isWebinarMeeting() {
        return MeetingStateHelper.isWebinar();
    }

    @Override
    public void leaveCurrentMeeting(boolean end) {
        ZoomMeetingSDKMeetingHelper.getInstance().setLeaveReason(String.valueOf(1), true, false);
        boolean endMeetingForAll = MeetingStateHelper.isHost() && end;
        ZoomMeetingSDKMeetingHelper.getInstance().leaveMeeting(!endMeetingForAll);
    }

    @Override
    public MobileRTCSDKError lockMeeting(boolean lock) {
        if (!MeetingStateHelper.isMeetingReady()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else {
            int ret;
            if (lock) {
                ret = ZoomMeetingSDKMeetingHelper.getInstance().lockMeeting();
            } else {
                ret = ZoomMeetingSDKMeetingHelper.getInstance().unlockMeeting();
            }

            return SdkErrorHelper.toSdkError(ret);
        }
    }

    @Override
    public MobileRTCSDKError lowerAllHands(boolean ignore) {
        if (!MeetingStateHelper.isMeetingReady()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else {
            int ret = ZoomMeetingSDKParticipantHelper.getInstance().lowerAllHands(ignore);
            return SdkErrorHelper.toSdkError(ret);
        }
    }

    @Override
    public MobileRTCSDKError lowerHand(long userId) {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else {
            int ret = ZoomMeetingSDKParticipantHelper.getInstance().lowerHand(userId);
            return SdkErrorHelper.toSdkError(ret);
        }
    }

    @Override
    public MobileRTCSDKError makeHost(long userID) {
        if (!MeetingStateHelper.isMeetingReady()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else {
            int ret = ZoomMeetingSDKParticipantHelper.getInstance().makeHost(userID);
            return SdkErrorHelper.toSdkError(ret);
        }
    }

    @Override
    public int querySessionNetworkStatus(EnumComponentType conponentType, boolean outbound) {
        // Returns -1 outside a meeting and for any component type other than audio, video or
        // share. It also returns whatever index is stored, which is reset by resetState.
        if (!MeetingStateHelper.isInMeeting(false)) {
            return -1;
        } else {
            int res = -1;
            switch (conponentType) {
                case EnumComponentType_AUDIO:
                    // An outbound query reads targetIndex, which OnNetWorkStatusChanged writes
                    // when sending is true. For example, after type 3 with sending true and score
                    // 4, an outbound audio query returns 4, and an inbound one still returns the
                    // stored sourceIndex.
                    res = outbound ? this.audioQuality.targetIndex : this.audioQuality.sourceIndex;
                    break;
                case EnumComponentType_VIDEO:
                    res = outbound ? this.videoQuality.targetIndex : this.videoQuality.sourceIndex;
                    break;
                case EnumComponentType_AS:
                    res = outbound ? this.shareQuality.targetIndex : this.shareQuality.sourceIndex;
            }
            return res;
        }
    }

    @Override
    public MobileRTCSDKError raiseMyHand() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else {
            int ret = ZoomMeetingSDKParticipantHelper.getInstance().raiseMyHand();
            return SdkErrorHelper.toSdkError(ret);
        }
    }

    @Override
    public MobileRTCSDKError reclaimHost() {
        if (!MeetingStateHelper.isMeetingReady()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else {
            int ret = ZoomMeetingSDKParticipantHelper.getInstance().reclaimHost();
            return SdkErrorHelper.toSdkError(ret);
        }
    }

    @Override
    public void removeListener(InMeetingServiceListener callback) {
        this.listeners.remove(callback);
    }

    @Override
    public MobileRTCSDKError removeUser(long userID) {
        if (!MeetingStateHelper.isMeetingReady()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else {
            int ret = ZoomMeetingSDKParticipantHelper.getInstance().removeUser(userID);
            return SdkErrorHelper.toSdkError(ret);
        }
    }

    @Override
    public MobileRTCSDKError revokeCohost(long userID) {
        if (!MeetingStateHelper.isMeetingReady()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else {
            int ret = ZoomMeetingSDKParticipantHelper.getInstance().revokeCohost(userID);
            return SdkErrorHelper.toSdkError(ret);
        }
    }

    @Override
    public MobileRTCSDKError setFocusModeShareType(MobileRTCFocusModeShareType actType) {
        int shareType = 0;
        switch (actType) {
            case MobileRTCFocusModeShareType_None:
                shareType = 0;
                break;
            case MobileRTCFocusModeShareType_HostOnly:
                shareType = 1;
                break;
            case MobileRTCFocusModeShareType_AllParticipants:
                shareType = 2;
        }

        ZoomMeetingSDKShareHelper.getInstance().setFocusModeShareType(shareType);
        return SdkErrorHelper.toSdkError(ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public MobileRTCSDKError setMeetingTopic(String topic) {
        if (!MeetingStateHelper.isMeetingReady()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else {
            CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
            if (context == null) {
                return MobileRTCSDKError.SDKERR_WRONG_USAGE;
            } else if (!context.getOrginalHost()) {
                return MobileRTCSDKError.SDKERR_NO_PERMISSION;
            } else if (StringUtils.isEmptyOrNull(topic)) {
                return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
            } else {
                int ret = ZoomMeetingSDKUIControllerHelper.getInstance().setMeetingTopic(topic);
                if (!SdkErrorHelper.isSuccess(ret)) {
                    Logger2.error(this.logTag, "setMeetingTopic result: " + ret);
                }

                return SdkErrorHelper.toSdkError(ret);
            }
        }
    }

    @Override
    public MobileRTCSDKError setPlayChimeOnOff(boolean on) {
        ZoomMeetingSDKAudioHelper.getInstance().setAudioOption(1, on);
        return SdkErrorHelper.toSdkError(ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public void showZoomChatUI(Activity activity, int requestCode) {
        if (!MeetingStateHelper.isInMeeting(false)) {

        } else if (GRMgr.getInstance().isInGR() || !PreferenceUtil.readBooleanValue("sdk_no_chat", false)) {
            if (activity == null) {

            } else {
                IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
                // && binds tighter than ||, so a null context skips only the first test. With no
                // legacy requirement and no BO meeting, the threads view is chosen.
                if (confContext != null && !confContext.isPMCNewExperienceEnabled() || ConfHelper.isLegacyChatRequired() || BoStatusHelper.isInBoMeeting()) {
                    SimpleActivity.show(activity, ZmContextGroupSessionType.CONF_NORMAL.ordinal(), NormalConfChatFragment.class.getName(), (Bundle) null, requestCode, -1, false, 2);
                } else {
                    ZoomMessenger zoomMessenger = MeetingMessengerHolder.getInstance().getZoomMessenger();
                    if (zoomMessenger == null) {

                    } else {
                        String sessID = zoomMessenger.getSeesionID();
                        Bundle args = new Bundle();
                        // Opens the messenger's session id as a group chat with sending enabled;
                        // without a messenger nothing opens.
                        args.putString("groupId", sessID);
                        args.putBoolean("isGroup", true);
                        args.putBoolean("chat_send_enable", true);
                        SimpleActivity.show(activity, ZmContextGroupSessionType.CONF_NORMAL.ordinal(), MeetingThreadsFragment.class.getName(), args, requestCode, -1, false, 2);
                    }
                }
            }
        }
    }

    @Override
    public void showZoomParticipantsUI(Activity activity, int requestCode) {
        if (!MeetingStateHelper.isInMeeting(false)) {

        } else if (ConfSdkManager.getInstance().isParticipantsUIDisabled()) {

        } else if (MeetingStateHelper.isSelfWebinarAttendee()) {

        } else if (activity == null) {

        } else {
            Intent intent = new Intent(activity, PListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivityForResult(intent, requestCode);
            activity.overridePendingTransition(R.anim.zm_slide_in_right, R.anim.zm_slide_out_left);
        }
    }

    @Override
    public void showZoomQAUI(Activity activity, int requestCode) {
        if (!MeetingStateHelper.isInMeeting(false)) {

        } else if (activity == null) {

        } else if (!this.isWebinarMeeting()) {

        } else if (!GRMgr.getInstance().isInGR() && PreferenceUtil.readBooleanValue("sdk_meeting_hidden_qa", false)) {

        } else {
            Bundle args = new Bundle();
            if (ZoomMeetingSDKMeetingHelper.getInstance().isWebinarAttendee()) {
                SimpleActivity.show(activity, ZmContextGroupSessionType.CONF_NORMAL.ordinal(), ZmQAAskerFragment.class.getName(), args, requestCode, 0, false, 2);
            } else {
                SimpleActivity.show(activity, ZmContextGroupSessionType.CONF_NORMAL.ordinal(), ZmQAAnswererFragment.class.getName(), args, requestCode, 0, false, 2);
            }
        }
    }

    @Override
    public MobileRTCSDKError suspendParticipantsActivities() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        } else {
            int ret = ZoomMeetingSDKBridgeHelper.getInstance().suspendParticipantsActivities();
            if (!SdkErrorHelper.isSuccess(ret)) {
                Logger2.error(this.logTag, "suspendParticipantsActivites result: " + ret);
            }

            return SdkErrorHelper.toSdkError(ret);
        }
    }

    @Override
    public MobileRTCSDKError turnFocusModeOn(boolean on) {
        int ret = ZoomMeetingSDKMeetingHelper.getInstance().turnFocusModeOn(on);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(this.logTag, "turnFocusModeOn result: " + ret);
        }

        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public boolean updatePermissions(String[] permissions, int[] grantResults) {
        // True means there is nothing to block: before Android S, with the gate off, or for direct
        // share clients. False means the arrays are null or differ in length, or a just-granted
        // phone state or Bluetooth permission is not held.
        if (!ZmOsUtils.isAtLeastS()) {
            return true;
        } else if (!AnnotationGate.isEnabled()) {
            return true;
        } else if (ShareBaseSingleton.INSTANCE.getDi().getRecordController().isDirectShareClient()) {
            return true;
        } else if (permissions != null && grantResults != null && permissions.length == grantResults.length) {
            // Granted results are acted on only when not in a phone call and with audio type
            // 0; otherwise true is returned without checks.
            if (!ConfStatusManager.getInstance().isInPhoneCall() && ConfAudioHelper.getAudioType(0) == 0L && ZmOsUtils.isAtLeastS()) {
                Context context = VideoBoxApplication.getNonNullInstance();

                // A permission reported as granted but not actually held returns false at once,
                // skipping later entries. For example, with READ_PHONE_STATE and BLUETOOTH_CONNECT
                // both reported granted but phone state not held, false is returned before the
                // Bluetooth entry is checked.
                for (int i = 0; i < permissions.length; ++i) {
                    if ("android.permission.READ_PHONE_STATE".equals(permissions[i]) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        String permission = "android.permission.READ_PHONE_STATE";
                        if (!PermissionUtils.hasPermission(context, permission)) {
                            return false;
                        }

                        // Phone state is refreshed only after the grant has been confirmed through
                        // PermissionUtils.
                        AudioStatusMgr.getInstance().refreshPhoneState();
                    }

                    if ("android.permission.BLUETOOTH_CONNECT".equals(permissions[i]) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        String permission = "android.permission.BLUETOOTH_CONNECT";
                        if (!PermissionUtils.hasPermission(context, permission)) {
                            return false;
                        }

                        // Bluetooth headset handling is initialized now that the connect
                        // permission is held, with SCO support taken from VoiceEngineCompat.
                        HeadsetUtil.getInstance().init(VideoBoxApplication.getNonNullInstance(), VoiceEngineCompat.isBluetoothScoSupported());
                    }
                }
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public MobileRTCSDKError updateVirtualNameTagRosterInfo(List<ZoomSDKVirtualNameTag> nameTagList) {
        List<CmmSmartNameTagUser> sdkNameTagUserList = new ArrayList<>();
        if (nameTagList != null) {
            for (ZoomSDKVirtualNameTag nameTag : nameTagList) {
                if (nameTag != null) {
                    CmmSmartNameTagUser sdkNameTagUser = new CmmSmartNameTagUser(nameTag.tagID, nameTag.tagName);
                    sdkNameTagUserList.add(sdkNameTagUser);
                }
            }
        }

        ZoomMeetingSDKVirtualSmartNameHelper.getInstance().updateVirtualNameTagRosterInfo(sdkNameTagUserList);
        return SdkErrorHelper.toSdkError(ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    /**
     * Skips registry entries that are not InMeetingServiceListener instead of casting them.
     */
    private void notifyThirdPartyTelephonyAudio(String otherTelephonyConfInfo) {
        ZmMarker[] listeners = this.listeners.getAll();
        if (listeners != null) {
            for (ZmMarker zmMarker : listeners) {
                if (zmMarker instanceof InMeetingServiceListener) {
                    ((InMeetingServiceListener) zmMarker).onSinkJoin3rdPartyTelephonyAudio(otherTelephonyConfInfo);
                }
            }
        }

    }

    /**
     * Posted. When SdkModeChecker.isSDKZoomUIMode() is true and a password is needed, password
     * input is marked pending, and the conference activity finishes any activity it started with
     * request code 1019. notifyNeedDisplayName then decides whether listeners hear anything.
     */
    private void handleJoinConfirm(boolean needPassword, boolean needUserName) {
        MainThreadPoster.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (SdkModeChecker.isSDKZoomUIMode() && needPassword) {
                    SDKDimensionMgr.getInstance().setPendingPasswordInput(true);
                    Activity activity = ConfSdkManager.getInstance().getConfActivity();
                    if (activity != null) {
                        activity.finishActivity(1019);
                    }
                }

                InMeetingServiceImpl.this.notifyNeedDisplayName(needPassword, needUserName);
            }
        });
    }

    /**
     * The parent id is read on the delivering thread. The posted step reports a parent of 0 as
     * onRemoveCompanionRelation(userId) and any other value as onCreateCompanionRelation(parent,
     * userId). An unknown user is only logged.
     */
    private void onCompanionRelationChanged(long userId) {
        CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userId);
        if (user == null) {
            Logger2.debug(this.logTag, "sinkOnCompanionRelationChanged user is nul:" + userId);
        } else {
            long companionUserId = user.getParentUserId();
            Logger2.debug(this.logTag, "sinkOnCompanionRelationChanged userID: " + userId + ", parentUserId: " + companionUserId);
            MainThreadPoster.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    ZmMarker[] listeners = InMeetingServiceImpl.this.listeners.getAll();
                    if (listeners != null) {
                        for (ZmMarker zmMarker : listeners) {
                            InMeetingServiceListener listener = (InMeetingServiceListener) zmMarker;
                            if (companionUserId == 0L) {
                                listener.onRemoveCompanionRelation(userId);
                            } else {
                                listener.onCreateCompanionRelation(companionUserId, userId);
                            }
                        }

                    }
                }
            });
        }
    }

    /**
     * A hostkey value of 0 notifies nobody. Any other value calls onInvalidReclaimHostkey, without
     * passing the value on.
     */
    private void notifyInvalidReclaimHostKey(long hostkey) {
        ZmMarker[] listeners = this.listeners.getAll();
        if (listeners != null) {
            for (ZmMarker zmMarker : listeners) {
                InMeetingServiceListener listener = (InMeetingServiceListener) zmMarker;
                if (hostkey != 0L) {
                    listener.onInvalidReclaimHostkey();
                }
            }

        }
    }

    /**
     * A posted filter for an incoming chat message. Nothing is delivered without a self user. A
     * waiting-room message is kept only when self is in silent mode or is host or co-host. In
     * webinars self's role decides the rest; in meetings every remaining message is delivered.
     */
    private void postChatMessageReceived(InMeetingChatMessage msg) {
        MainThreadPoster.getInstance().post(() -> {
            CmmUser myUser = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
            if (myUser == null) {
                return;
            }

            ZoomSDKChatMessageType msgType = msg.getChatMessageType();
            if (msgType == ZoomSDKChatMessageType.ZoomSDKChatMessageType_To_WaitingRoomUsers)
                if (!MeetingStateHelper.isInSilentMode() && !MeetingStateHelper.isHostOrCoHost()) {
                    return;
                }

            boolean filter;
            if (MeetingStateHelper.isWebinar()) {
                InMeetingUserInfo info = this.getMyUserInfo();
                if (info == null) {
                    return;
                }

                InMeetingUserInfo.InMeetingUserRole role = info.getInMeetingUserRole();
                // Delivered when self is host or co-host, when the message is to all, when it is
                // to all panelists or to an individual panelist and self is a panelist, or when
                // self is its receiver or sender. For example, an attendee sees a to-all message
                // but not a private one between two other users.
                filter = role == InMeetingUserInfo.InMeetingUserRole.USERROLE_HOST || role == InMeetingUserInfo.InMeetingUserRole.USERROLE_COHOST || msgType == ZoomSDKChatMessageType.ZoomSDKChatMessageType_To_All || msgType == ZoomSDKChatMessageType.ZoomSDKChatMessageType_To_All_Panelist && role == InMeetingUserInfo.InMeetingUserRole.USERROLE_PANELIST || msg.getReceiverUserId() == info.getUserId() || msg.getSenderUserId() == info.getUserId() || msgType == ZoomSDKChatMessageType.ZoomSDKChatMessageType_To_Individual_Panelist && role == InMeetingUserInfo.InMeetingUserRole.USERROLE_PANELIST;
                if (filter) {
                    this.dispatchChatMessageReceived(msg);
                }
            } else {
                this.dispatchChatMessageReceived(msg);
            }

        });
    }

    private void notifyVirtualNameTagRosterUpdated(long userID) {
        ZmMarker[] listeners = this.listeners.getAll();
        if (listeners != null) {
            for (ZmMarker zmMarker : listeners) {
                ((InMeetingServiceListener) zmMarker).onVirtualNameTagRosterInfoUpdated(userID);
            }

        }
    }

    /**
     * The delete type is mapped on the calling thread; only delivery to listeners is posted.
     */
    private void notifyChatMessageDeleted(String msgID, int deleteBy) {
        ChatMessageDeleteType deleteByEx = ShareReasonMapper.toChatMessageDeleteType(deleteBy);
        MainThreadPoster.getInstance().post(() -> {
            ZmMarker[] listeners = this.listeners.getAll();
            if (listeners == null) {
            } else {
                for (ZmMarker zmMarker : listeners) {
                    if (zmMarker instanceof InMeetingServiceListener) {
                        ((InMeetingServiceListener) zmMarker).onChatMsgDeleteNotification(msgID, deleteByEx);
                    }
                }

            }
        });
    }

    /**
     * Waiting-room messages are shown as coming from "Host", with sender id -1 and an empty
     * identity. This requires msg to be an InMeetingChatMessageImpl. The rewrite runs inside the
     * loop, before each listener, with the same values each time. The method returns true in every
     * case.
     */
    private boolean dispatchChatMessageReceived(InMeetingChatMessage msg) {
        ZmMarker[] listeners = this.listeners.getAll();
        if (listeners != null) {
            for (ZmMarker zmMarker : listeners) {
                InMeetingServiceListener listener = (InMeetingServiceListener) zmMarker;
                if (msg.getChatMessageType() == ZoomSDKChatMessageType.ZoomSDKChatMessageType_To_WaitingRoomUsers) {
                    ((InMeetingChatMessageImpl) msg).setSenderIdentity("");
                    ((InMeetingChatMessageImpl) msg).setSenderUserId(-1L);
                    ((InMeetingChatMessageImpl) msg).setSenderDisplayName("Host");
                }

                listener.onChatMessageReceived(msg);
            }
        }

        return true;
    }

    /**
     * Maps native privilege codes to enum ordinals, mixing the webinar and meeting enums. 1 gives
     * All_Panelists_And_Attendees in a webinar and Everyone_Publicly_And_Privately otherwise. 2
     * gives All_Panelists, 3 Host_Only, 4 and unknown codes No_One, and 5 Everyone_Publicly.
     * Callers receive the int, not the enum.
     */
    private int toChatPrivilege(int prvl) {
        switch (prvl) {
            case 1:
                if (MeetingStateHelper.isWebinar()) {
                    return InMeetingChatController.MobileRTCWebinarChatPrivilege.All_Panelists_And_Attendees.ordinal();
                }

                return InMeetingChatController.MobileRTCMeetingChatPrivilege.Everyone_Publicly_And_Privately.ordinal();
            case 2:
                return InMeetingChatController.MobileRTCWebinarChatPrivilege.All_Panelists.ordinal();
            case 3:
                return InMeetingChatController.MobileRTCMeetingChatPrivilege.Host_Only.ordinal();
            case 4:
                return InMeetingChatController.MobileRTCMeetingChatPrivilege.No_One.ordinal();
            case 5:
                return InMeetingChatController.MobileRTCMeetingChatPrivilege.Everyone_Publicly.ordinal();
            default:
                return InMeetingChatController.MobileRTCMeetingChatPrivilege.No_One.ordinal();
        }
    }

    public boolean isIdle() {
        return this.isIdle;
    }

    /**
     * Returns true when an event is skipped on purpose, and false when the user cannot be found
     * or, for a video event, is in silent mode. A webinar attendee skips other attendees for
     * events 5 and 49, and skips any user but self for other events.
     */
    private boolean handleUserStatusChanged(int eventType, long userId) {
        if (MeetingStateHelper.isInSilentMode()) {
            return true;
        } else {
            if (MeetingStateHelper.isSelfWebinarAttendee()) {
                if (eventType == 5 || eventType == 49) {
                    if (MeetingStateHelper.isWebinarAttendee(userId) && userId != this.getMyUserID()) {
                        return true;
                    }
                } else {
                    SDKCmmConfStatus status = ZoomMeetingSDKBridgeHelper.getInstance().getConfStatus();
                    if (status != null && !status.isMyself(userId)) {
                        return true;
                    }
                }
            }

            CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userId);
            if (user == null) {
                Logger2.error(this.logTag, "sinkUserStatusChanged getUserById  null " + userId);
                return false;
            } else {
                // Name-tag and bot-relation events are handled once, before and independently of the listener loop.
                // They also do not stop the switch below from running.
                if (eventType == 119) {
                    this.notifyVirtualNameTagStatusChanged(userId);
                } else if (eventType == 117) {
                    this.notifyVirtualNameTagRosterUpdated(userId);
                } else if (eventType == 126) {
                    this.notifyBotAuthorizerRelationChanged(userId);
                }

                long nodeID = user.getNodeId();
                ZmMarker[] listeners = this.listeners.getAll();
                CmmUser myUser = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
                long myNodeID = myUser == null ? 0L : myUser.getNodeId();
                if (listeners != null) {
                    for (ZmMarker zmMarker : listeners) {
                        InMeetingServiceListener listener = (InMeetingServiceListener) zmMarker;
                        switch (eventType) {
                            case 1:
                                listener.onMeetingHostChanged(nodeID);
                                break;
                            case 5:
                            case 27:
                                // A silent-mode user ends the whole method here, before the first
                                // listener is called, so no listener hears the video change.
                                if (user.inSilentMode()) {
                                    return false;
                                }

                                InMeetingServiceListener.VideoStatus vstatus = ZoomMeetingSDKVideoHelper.getInstance().isVideoOn(user.getNodeId()) ? InMeetingServiceListener.VideoStatus.Video_ON : InMeetingServiceListener.VideoStatus.Video_OFF;
                                long tempID = nodeID;
                                // Event 27 is reported as Video_Mute_ByHost against self's node
                                // id. When AnnotationGate.isEnabled() is true, own video is also
                                // muted; this happens inside the loop, once per listener.
                                if (eventType == 27) {
                                    vstatus = InMeetingServiceListener.VideoStatus.Video_Mute_ByHost;
                                    tempID = myNodeID;
                                    if (AnnotationGate.isEnabled()) {
                                        this.getInMeetingVideoController().muteMyVideo(true);
                                    }
                                }

                                listener.onUserVideoStatusChanged(tempID, vstatus);
                                break;
                            case 13:
                                listener.onMeetingActiveVideo(nodeID);
                                break;
                            case 17:
                            case 18:
                                // For a viewer who is neither host nor co-host, a silent-mode user
                                // ends the method before any avatar callback.
                                if (!MeetingStateHelper.isHostOrCoHost() && user.inSilentMode()) {
                                    return true;
                                }

                                listener.onInMeetingUserAvatarPathUpdated(userId);
                                break;
                            case 19:
                                // Quality 0, 1 and 2 map to Bad, Normal and Good, and other values
                                // stay Unknown. Without a video status object there is no callback
                                // at all.
                                VideoQuality videoQuality = VideoQuality.VideoQuality_Unknown;
                                ConfAppProtos.CmmVideoStatus av_status = user.getVideoStatusObj();
                                if (av_status != null) {
                                    switch (av_status.getVideoQuality()) {
                                        case 0:
                                            videoQuality = VideoQuality.VideoQuality_Bad;
                                            break;
                                        case 1:
                                            videoQuality = VideoQuality.VideoQuality_Normal;
                                            break;
                                        case 2:
                                            videoQuality = VideoQuality.VideoQuality_Good;
                                    }

                                    listener.onSinkMeetingVideoQualityChanged(videoQuality, nodeID);
                                }
                                break;
                            case 21:
                                // Both active-video user ids are turned into node ids.
                                // getNodeIdByUserId returns -1 for an unknown user, and the > 0
                                // checks below skip such ids.
                                long currActiveVideoID = this.getNodeIdByUserId(ZoomMeetingSDKMeetingHelper.getInstance().getActiveVideoUserId(true));
                                long currSpeakerActiveVideoID = this.getNodeIdByUserId(ZoomMeetingSDKMeetingHelper.getInstance().getActiveVideoUserId(false));
                                if (currActiveVideoID > 0L) {
                                    listener.onActiveVideoUserChanged(currActiveVideoID);
                                }

                                if (currSpeakerActiveVideoID > 0L) {
                                    listener.onActiveSpeakerVideoUserChanged(currSpeakerActiveVideoID);
                                }
                                break;
                            case 25:
                                listener.onUserAudioTypeChanged(nodeID);
                                break;
                            case 28:
                                listener.onHostAskStartVideo(nodeID);
                                break;
                            case 43:
                                // Event 43 raises the hand; 44 and 45 lower it through the same
                                // callback with false.
                                listener.onLowOrRaiseHandStatusChanged(nodeID, true);
                                break;
                            case 44:
                            case 45:
                                listener.onLowOrRaiseHandStatusChanged(nodeID, false);
                                break;
                            case 49:
                                if (user.inSilentMode()) {
                                    break;
                                }

                                List<Long> ids = new ArrayList<>();
                                ids.add(user.getNodeId());
                                listener.onUserNamesChanged(ids);
                                break;
                            case 53:
                                // Co-host state is queried at dispatch time, separately for each
                                // listener.
                                listener.onMeetingCoHostChange(nodeID, ZoomMeetingSDKParticipantHelper.getInstance().isCoHost(nodeID));
                                break;
                            case 60:
                                listener.onHostAskUnMute(nodeID);
                                break;
                            case 66:
                                // The order list comes from the video controller's helper, and the
                                // controller is created if needed.
                                listener.onHostVideoOrderUpdated(this.getInMeetingVideoController().getSetVideoOrderHelper().getVideoOrderList());
                                break;
                            default:
                                break;
                        }
                    }
                }

                return true;
            }
        }
    }

    /**
     * Only the capacity reaches onCloudRecordingStorageFull.
     */
    private void notifyCloudRecordingStorageFull(boolean b, long lCapacity) {
        ZmMarker[] listeners = this.listeners.getAll();
        if (listeners != null) {
            for (ZmMarker zmMarker : listeners) {
                ((InMeetingServiceListener) zmMarker).onCloudRecordingStorageFull(lCapacity);
            }

        }
    }

    /**
     * Requests READ_PHONE_STATE and BLUETOOTH_CONNECT, in that order, but only the ones not yet
     * granted. Every gate must pass: Android S or later, AnnotationGate enabled, not a
     * direct-share client, a self user with an audio status object, audio type 0 and no phone
     * call. For example, with phone state granted and Bluetooth not, only BLUETOOTH_CONNECT is
     * requested.
     */
    private void checkAudioPermissions(int audioStatus) {
        if (!ZmOsUtils.isAtLeastS()) {
        } else if (!AnnotationGate.isEnabled()) {
        } else if (ShareBaseSingleton.INSTANCE.getDi().getRecordController().isDirectShareClient()) {
        } else {
            CmmUser mySelf = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
            if (mySelf == null) {
            } else {
                ConfAppProtos.CmmAudioStatus audioStatusObj = mySelf.getAudioStatusObj();
                if (audioStatusObj == null) {
                } else {
                    long audiotype = audioStatusObj.getAudiotype();
                    if (!ConfStatusManager.getInstance().isInPhoneCall() && audiotype == 0L) {
                        Context context = VideoBoxApplication.getNonNullInstance();
                        String[] permissions = new String[]{"android.permission.READ_PHONE_STATE", "android.permission.BLUETOOTH_CONNECT"};
                        // LinkedHashSet keeps the fixed order of the array in the request.
                        Set<String> requestPermissions = new LinkedHashSet<>();

                        for (int i = 0; i < permissions.length; ++i) {
                            String item = permissions[i];
                            if (context.checkSelfPermission(item) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions.add(item);
                            }
                        }

                        // With every permission already granted, the set is empty and listeners
                        // are not called.
                        if (!CollectionUtils.isEmpty(requestPermissions)) {
                            permissions = new String[requestPermissions.size()];
                            requestPermissions.toArray(permissions);
                            this.notifyPermissionRequested(permissions);
                        }

                    }
                }
            }
        }
    }

    /**
     * Returns false when either list is null, even when both are. Otherwise the lists must have
     * equal sizes and equal long values position by position. For example, [3, 1] and [1, 3] are
     * not the same.
     */
    private boolean isSameList(List<Long> oldList, List<Long> newList) {
        if (oldList != null && newList != null) {
            if (oldList.size() != newList.size()) {
                return false;
            } else {
                int size = oldList.size();

                for (int i = 0; i < size; ++i) {
                    if (oldList.get(i).longValue() != newList.get(i).longValue()) {
                        return false;
                    }
                }

                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * A null or unchanged order is ignored. Otherwise localVideoOrder is replaced by a copy, and
     * listeners receive the new list object itself. Because the stored order starts empty, a first
     * empty update notifies nobody.
     */
    private void onLocalVideoOrderChanged(List<Long> newVideoOrderList) {
        if (newVideoOrderList == null) {
        } else if (this.isSameList(this.localVideoOrder, newVideoOrderList)) {
        } else {
            this.localVideoOrder.clear();
            this.localVideoOrder.addAll(newVideoOrderList);
            ArrayList<Long> visible = new ArrayList<>(newVideoOrderList.size());
            visible.addAll(newVideoOrderList);
            ZmMarker[] listeners = this.listeners.getAll();
            if (listeners != null) {
                for (ZmMarker zmMarker : listeners) {
                    ((InMeetingServiceListener) zmMarker).onLocalVideoOrderUpdated(newVideoOrderList);
                }

            }
        }
    }

    /**
     * After the listeners are called, audio status is refreshed for the current conference
     * instance type.
     */
    private void notifyAudioSourceTypeChanged(int type) {
        ZmMarker[] listeners = this.listeners.getAll();
        if (listeners != null) {
            for (ZmMarker zmMarker : listeners) {
                ((InMeetingServiceListener) zmMarker).onMyAudioSourceTypeChanged(type);
            }
        }

        AudioStatusMgr.getInstance().refreshAudioStatus(ConfInstMgr.getInstance().getCurrentConfInstType(), false);
    }

    /**
     * The parameter is a user id. Its info comes from getUserInfoById, so when any check there
     * returns null, this method only logs an error.
     */
    private void notifyVirtualNameTagStatusChanged(long newHost) {
        InMeetingUserInfo user = this.getUserInfoById(newHost);
        if (user == null) {
            Logger2.error(this.logTag, "sinkOnVirtualNameTagStatusChanged userInfo is null");
        } else {
            boolean isOn = user.isVirtualNameTagEnabled();
            ZmMarker[] listeners = this.listeners.getAll();
            if (listeners != null) {
                for (ZmMarker zmMarker : listeners) {
                    ((InMeetingServiceListener) zmMarker).onVirtualNameTagStatusChanged(isOn, newHost);
                }

            }
        }
    }

    /**
     * The numbers match the type codes OnNetWorkStatusChanged reads for audio (3), video (4) and
     * share (5). Any other type gives an empty string.
     */
    private String componentTypeToString(EnumComponentType compType) {
        switch (compType) {
            case EnumComponentType_Def:
                return String.valueOf(0);
            case EnumComponentType_Chat:
                return String.valueOf(1);
            case EnumComponentType_FT:
                return String.valueOf(2);
            case EnumComponentType_AUDIO:
                return String.valueOf(3);
            case EnumComponentType_VIDEO:
                return String.valueOf(4);
            case EnumComponentType_AS:
                return String.valueOf(5);
            default:
                return "";
        }
    }

    /**
     * Applies the same waiting-room sender rewrite as dispatchChatMessageReceived, then calls the
     * edit callback.
     */
    private boolean dispatchChatMessageEdited(InMeetingChatMessage msg) {
        ZmMarker[] listeners = this.listeners.getAll();
        if (listeners != null) {
            for (ZmMarker zmMarker : listeners) {
                InMeetingServiceListener listener = (InMeetingServiceListener) zmMarker;
                if (msg.getChatMessageType() == ZoomSDKChatMessageType.ZoomSDKChatMessageType_To_WaitingRoomUsers) {
                    ((InMeetingChatMessageImpl) msg).setSenderIdentity("");
                    ((InMeetingChatMessageImpl) msg).setSenderUserId(-1L);
                    ((InMeetingChatMessageImpl) msg).setSenderDisplayName("Host");
                }

                listener.onChatMessageEditNotification(msg);
            }
        }

        return true;
    }

    /**
     * Does not post, so callers choose the thread. From closedCaptionListener it runs on the
     * delivering thread, and from confUiListener it runs inside a posted runnable.
     */
    private void notifyClosedCaption(String text, long senderId) {
        ZmMarker[] listeners = this.listeners.getAll();
        if (listeners != null) {
            for (ZmMarker zmMarker : listeners) {
                ((InMeetingServiceListener) zmMarker).onClosedCaptionReceived(text, senderId);
            }
        }
    }

    /**
     * Suppressed while self is in silent mode. Otherwise it is posted, so when called from
     * handleUserStatusChanged the callback runs after that method has finished.
     */
    private void notifyBotAuthorizerRelationChanged(long newHost) {
        if (!MeetingStateHelper.isInSilentMode()) {
            MainThreadPoster.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    ZmMarker[] listeners = InMeetingServiceImpl.this.listeners.getAll();
                    for (ZmMarker zmMarker : listeners) {
                        ((InMeetingServiceListener) zmMarker).onBotAuthorizerRelationChanged(newHost);
                    }

                }
            });
        }
    }

    /**
     * Free-meeting events are dispatched first, in their own pass. For event 1, isIdle is then set
     * (unless confStatus is 23) before the per-listener switch. For event 30 the panelist chat
     * privilege is fetched once for all listeners.
     */
    private boolean handleConfStatusChanged(int eventID, long param) {
        ZmMarker[] listeners = this.listeners.getAll();
        this.handleFreeMeetingEvent(eventID, param);
        if (eventID == 1 && this.confStatus != 23) {
            this.isIdle = true;
        }
        if (listeners != null) {
            int chatPrivilege = 0;
            if (eventID == 30) {
                chatPrivilege = ZoomMeetingSDKChatHelper.getInstance().getPanelistChatPrivilege();
            }

            for (ZmMarker zmMarker : listeners) {
                InMeetingServiceListener listener = (InMeetingServiceListener) zmMarker;
                switch (eventID) {
                    case 1:
                        // Leave-complete is suppressed while the last non-zero conf status is 23.
                        // Otherwise it passes param through; isIdle was set before the loop.
                        if (this.confStatus != 23) {
                            listener.onMeetingLeaveComplete(param);
                        }
                        break;
                    case 2:
                        this.notifyMeetingFail(param, listener);
                        break;
                    case 3:
                        if (MeetingStateHelper.isMeetingReady()) {
                            listener.onMeetingLockStatus(param != 0L);
                        }
                        break;
                    case 29:
                        // Event 29 translates the attendee chat privilege with toChatPrivilege.
                        // Webinars get onSinkAllowAttendeeChatNotification, and meetings get
                        // onSinkAttendeeChatPrivilegeChanged.
                        SDKCmmConfStatus status = ZoomMeetingSDKBridgeHelper.getInstance().getConfStatus();
                        if (status != null) {
                            int chatPrivilege_old = this.toChatPrivilege(status.getAttendeeChatPrivilege());
                            if (this.isWebinarMeeting()) {
                                listener.onSinkAllowAttendeeChatNotification(chatPrivilege_old);
                            } else {
                                listener.onSinkAttendeeChatPrivilegeChanged(chatPrivilege_old);
                            }
                        }
                        break;
                    case 30:
                        if (MeetingStateHelper.isMeetingReady() && this.isWebinarMeeting()) {
                            listener.onSinkPanelistChatPrivilegeChanged(MeetingStateHelper.toPanelistChatPrivilege(chatPrivilege));
                        }
                        break;
                    case 44:
                        listener.onMuteOnEntryStatusChange(param == 1L);
                        break;
                    case 45:
                        listener.onSilentModeChanged(param == 1L);
                        break;
                    case 83:
                        listener.onMeetingNeedCloseOtherMeeting(this.eventHandler);
                        break;
                    case 89:
                    case 90:
                        if (MeetingStateHelper.isMeetingReady()) {
                            // Events 89 and 90 arrive here after handleFreeMeetingEvent has
                            // already sent its own callback for them. The last argument is true
                            // only for 89. For example, event 90 with param 1 gives
                            // onFreeMeetingReminder(true, canUpgrade, false).
                            boolean isSupport = param == 1L;
                            CmmConfContext cmmConfContext = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
                            boolean canUpgradeThisFreeMeeting = cmmConfContext != null && cmmConfContext.canUpgradeThisFreeMeeting();
                            listener.onFreeMeetingReminder(isSupport, canUpgradeThisFreeMeeting, eventID == 89);
                        }
                        break;
                    // Polarity differs by event. 104 and 135 pass true when param is 0, while 170,
                    // 253, 286 and 288 pass true when it is non-zero.
                    case 104:
                        if (MeetingStateHelper.isMeetingReady()) {
                            listener.onAllowParticipantsUnmuteSelfNotification(param == 0L);
                        }
                        break;
                    case 120:
                        // Only bit 0 of param is tested, so param 3 triggers the callback and
                        // param 2 does not.
                        if ((param & 1L) != 0L && MeetingStateHelper.isMeetingReady()) {
                            listener.onAllHandsLowered();
                        }
                        break;
                    case 135:
                        if (MeetingStateHelper.isMeetingReady()) {
                            listener.onAllowParticipantsStartVideoNotification(param == 0L);
                        }
                        break;
                    case 153:
                        this.notifyProfilePictureStatus(listener);
                        break;
                    case 158:
                        listener.onFollowHostVideoOrderChanged(param == 1L);
                        break;
                    case 170:
                        if (MeetingStateHelper.isMeetingReady()) {
                            listener.onAllowParticipantsRenameNotification(param != 0L);
                        }
                        break;
                    case 188:
                        listener.onMeetingTopicChanged(MeetingUtils2.getMeetingTopic());
                        break;
                    case 228:
                        if (MeetingStateHelper.isInMeeting(false)) {
                            listener.onFocusModeShareTypeChanged(this.getFocusModeShareType());
                        }
                        break;
                    case 233:
                        this.notifyProfilePictureStatus(listener);
                        if (MeetingStateHelper.isInMeeting(false)) {
                            listener.onFocusModeStateChanged(ZoomMeetingSDKMeetingHelper.getInstance().isFocusModeOn());
                        }
                        break;
                    case 253:
                        if (MeetingStateHelper.isMeetingReady()) {
                            listener.onAllowParticipantsShareWhiteBoardNotification(param != 0L);
                        }
                        break;
                    case 271:
                        if (MeetingStateHelper.isMeetingReady()) {
                            // The privilege is read from the recording helper at dispatch time and
                            // mapped by toLocalRecordingPrivilegeStatus.
                            listener.onRequestLocalRecordingPrivilegeChanged(this.toLocalRecordingPrivilegeStatus(ZoomMeetingSDKRecordingHelper.getInstance().getLocalRecordingRequestPrivilege()));
                        }
                        break;
                    case 286:
                        if (MeetingStateHelper.isMeetingReady()) {
                            listener.onAllowParticipantsRequestCloudRecording(param != 0L);
                        }
                        break;
                    case 288:
                        if (MeetingStateHelper.isMeetingReady()) {
                            listener.onVideoAlphaChannelStatusChanged(param != 0L);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        return true;
    }

    /**
     * Public. Inside this class it is called by checkAudioPermissions, with only the missing
     * permissions.
     */
    public void notifyPermissionRequested(String[] permissions) {
        ZmMarker[] listeners = this.listeners.getAll();
        if (listeners != null) {
            for (ZmMarker zmMarker : listeners) {
                ((InMeetingServiceListener) zmMarker).onPermissionRequested(permissions);
            }
        }

    }

    /**
     * Receives the hand raised and hand lowered callbacks from qaListener; the user id is passed
     * through unchanged.
     */
    private void notifyRaiseHandChanged(long userId, boolean on) {
        ZmMarker[] listeners = this.listeners.getAll();
        if (listeners != null) {
            for (ZmMarker zmMarker : listeners) {
                ((InMeetingServiceListener) zmMarker).onLowOrRaiseHandStatusChanged(userId, on);
            }

        }
    }

    /**
     * Acts only on event 11. For self, audioStatus 5 to 8 select the host-action statuses.
     * Otherwise the status comes from the user's audio status object, and audio type 2 leaves
     * Audio_None. For example, self with 6 gives Audio_MutedAll_ByHost, and another user who is
     * muted with type 0 gives Audio_Muted. For other users, audio is synced before listeners hear.
     */
    private void handleBatchUserStatusChanged(int eventID, long userId, int audioStatus) {
        if (eventID == 11) {
            ZmMarker[] listeners = this.listeners.getAll();
            if (listeners != null) {
                InMeetingServiceListener.AudioStatus astatus = InMeetingServiceListener.AudioStatus.Audio_None;
                boolean myself = this.isMyself(userId);
                if (myself) {
                    if (audioStatus == 5) {
                        astatus = InMeetingServiceListener.AudioStatus.Audio_Muted_ByHost;
                    } else if (audioStatus == 6) {
                        astatus = InMeetingServiceListener.AudioStatus.Audio_MutedAll_ByHost;
                    } else if (audioStatus == 7) {
                        astatus = InMeetingServiceListener.AudioStatus.Audio_UnMuted_ByHost;
                    } else if (audioStatus == 8) {
                        astatus = InMeetingServiceListener.AudioStatus.Audio_UnMutedAll_ByHost;
                    }
                }

                if (astatus == InMeetingServiceListener.AudioStatus.Audio_None) {
                    CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userId);
                    if (user != null) {
                        ConfAppProtos.CmmAudioStatus audioStatusObj = user.getAudioStatusObj();
                        if (audioStatusObj != null && audioStatusObj.getAudiotype() != 2L) {
                            if (audioStatusObj.getIsMuted()) {
                                astatus = InMeetingServiceListener.AudioStatus.Audio_Muted;
                            } else {
                                astatus = InMeetingServiceListener.AudioStatus.Audio_UnMuted;
                            }
                        }
                    }
                }

                if (!myself && ZoomMeetingSDKAudioHelper.getInstance().isUserAudioSyncEnabled()) {
                    ZoomMeetingSDKAudioHelper.getInstance().syncUserAudio(userId);
                }

                for (ZmMarker zmMarker : listeners) {
                    ((InMeetingServiceListener) zmMarker).onUserAudioStatusChanged(userId, astatus);
                }

            }
        }
    }

    /**
     * The listener receives the arguments as (uniqueId, status), the reverse of this method's
     * parameter order.
     */
    private void notifyUvcCameraStatus(InMeetingServiceListener.UVCCameraStatus status, String uniqueId) {
        ZmMarker[] listeners = this.listeners.getAll();
        if (listeners != null) {
            for (ZmMarker zmMarker : listeners) {
                ((InMeetingServiceListener) zmMarker).onUVCCameraStatusChange(uniqueId, status);
            }

        }
    }

    /**
     * Runs only when BO status is 2 and self is not in a BO meeting. In that case every listed
     * user found in a BO meeting is removed. The list is changed in place, so it must be non-null
     * and mutable.
     */
    private void removeBOUsers(List<Long> inMeetingUserIDList) {
        if (BOController.getInstance().getBOStatus() == 2 && !BOController.getInstance().isInBOMeeting()) {
            List<Long> leaveUIDList = new ArrayList<>(inMeetingUserIDList.size());
            for (Long uid : inMeetingUserIDList) {
                CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(uid.longValue());
                if (user != null && user.isInBOMeeting()) {
                    leaveUIDList.add(uid);
                }
            }

            if (leaveUIDList.size() > 0) {
                inMeetingUserIDList.removeAll(leaveUIDList);
            }
        }

    }

    /**
     * Returns -1 for a component type outside the six mapped ones.
     */
    private int componentTypeToInt(EnumComponentType compType) {
        switch (compType) {
            case EnumComponentType_Def:
                return 0;
            case EnumComponentType_Chat:
                return 1;
            case EnumComponentType_FT:
                return 2;
            case EnumComponentType_AUDIO:
                return 3;
            case EnumComponentType_VIDEO:
                return 4;
            case EnumComponentType_AS:
                return 5;
            default:
                return -1;
        }
    }

    /**
     * A null or empty list notifies nobody, and a webinar attendee sees a filtered list. Event 0
     * reports joins, 1 reports leaves, and any other value reports nothing. The result is true in
     * every case.
     */
    private boolean notifyUserJoinOrLeave(int eventID, List<Long> userIdList) {
        if (userIdList != null && !userIdList.isEmpty()) {
            ZmMarker[] listeners = this.listeners.getAll();
            List<Long> IDlist = userIdList;
            if (MeetingStateHelper.isSelfWebinarAttendee()) {
                IDlist = MeetingStateHelper.filterUserList(userIdList, true);
            }

            if (listeners != null) {
                for (ZmMarker zmMarker : listeners) {
                    InMeetingServiceListener listener = (InMeetingServiceListener) zmMarker;
                    switch (eventID) {
                        case 0:
                            listener.onMeetingUserJoin(IDlist);
                            break;
                        case 1:
                            listener.onMeetingUserLeave(IDlist);
                    }
                }
            }
        }

        return true;
    }

    /**
     * Called once for each conference event. For events 89 to 94 except 93, each listener gets a
     * free-meeting callback; 90 also needs a conference context for the upgrade URL. Event 94
     * reports a trial stop when a gift trial end time is set and a start when it is 0. Any other
     * event returns on the first listener with no effect.
     */
    private void handleFreeMeetingEvent(int eventId, long lParam) {
        ZmMarker[] listeners = this.listeners.getAll();

        for (ZmMarker zmMarker : listeners) {
            InMeetingServiceListener listener = (InMeetingServiceListener) zmMarker;
            switch (eventId) {
                case 89:
                    listener.onFreeMeetingUpgradeToGiftFreeTrialStart();
                    break;
                case 90:
                    CmmConfContext cmmConfContext = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
                    if (cmmConfContext != null) {
                        String upgradeUrl = cmmConfContext.getUpgradeUrl();
                        listener.onFreeMeetingNeedToUpgrade(FreeMeetingNeedUpgradeType.BY_GIFTURL, upgradeUrl);
                    }
                    break;
                case 91:
                    listener.onFreeMeetingNeedToUpgrade(FreeMeetingNeedUpgradeType.BY_ADMIN, "");
                    break;
                case 92:
                    listener.onFreeMeetingUpgradeToProMeeting();
                    break;
                case 94:
                    long endTime = ZoomMeetingSDKMeetingHelper.getInstance().getGiftFreeTrialEndTime();
                    if (endTime != 0L) {
                        listener.onFreeMeetingUpgradeToGiftFreeTrialStop();
                    } else {
                        listener.onFreeMeetingUpgradeToGiftFreeTrialStart();
                    }
                    break;
                default:
                    return;
            }
        }

    }

    /**
     * Local statuses are deduplicated per user: the map is checked, listeners hear the mapped
     * status, and then the code is stored. For example, user 16 reporting 1, then 1, then 4 gives
     * Start, then nothing, then Pause. Cloud statuses are compared against lastRecordingStatus
     * instead.
     */
    private void handleRecordingStatus(int errorCode, boolean isLocal, long userId) {
        ZmMarker[] listeners;
        if (isLocal) {
            Integer lastUserOption = this.recordingStatusByUser.get(userId);
            if (lastUserOption != null && lastUserOption.equals(errorCode)) {
                return;
            }

            InMeetingServiceListener.RecordingStatus status = this.toRecordingStatus(errorCode);
            listeners = this.listeners.getAll();
            if (listeners != null) {
                for (ZmMarker zmMarker : listeners) {
                    ((InMeetingServiceListener) zmMarker).onLocalRecordingStatus(userId, status);
                }
            }
            this.recordingStatusByUser.put(userId, errorCode);
        } else {
            if (this.lastRecordingStatus != errorCode) {
                InMeetingServiceListener.RecordingStatus status = this.toRecordingStatus(errorCode);
                listeners = this.listeners.getAll();
                if (listeners != null) {
                    for (ZmMarker zmMarker : listeners) {
                        ((InMeetingServiceListener) zmMarker).onRecordingStatus(status);
                    }
                }
            }
            // Updated even when no notification fired. -1 from the constructor or
            // resetState makes the first real code always notify.
            this.lastRecordingStatus = errorCode;
        }

    }

    /**
     * Sends a status directly, with no dedupe and without updating lastRecordingStatus.
     * onCheckCMRPrivilege uses it for DiskFull and Fail.
     */
    private void notifyRecordingStatus(InMeetingServiceListener.RecordingStatus status) {
        ZmMarker[] listeners = this.listeners.getAll();
        if (listeners != null) {
            for (ZmMarker zmMarker : listeners) {
                ((InMeetingServiceListener) zmMarker).onRecordingStatus(status);
            }

        }
    }

    private void notifyMeetingFail(long errorCode, InMeetingServiceListener listener) {
        // The raw value is kept as errorType, and MeetingStateHelper maps it to the code that is
        // passed as the first argument.
        int errorType = (int) errorCode;
        errorCode = (long) MeetingStateHelper.mapErrorCode(errorType);
        listener.onMeetingFail((int) errorCode, errorType);
        // meeting is full: offer the live stream instead
        if ((int) errorCode == 10) {
            String text = ZoomMeetingSDKLiveStreamHelper.getInstance().getLiveStreamUrl();
            if (!StringUtils.isEmptyOrNull(text)) {
                listener.onMeetingFullToWatchLiveStream(text);
            }
        }

    }

    /**
     * With needPassword true: name needed on a second join gives (true, false); name needed on a
     * first join gives (true, true); no name on a first join gives (false, true); no name on a
     * second join notifies nobody. needPassword false notifies nobody.
     */
    private void notifyNeedPasswordOrName(boolean needPassword, boolean needUserName, boolean secondlyJoin) {
        ZmMarker[] listeners = this.listeners.getAll();
        if (listeners != null) {
            for (ZmMarker zmMarker : listeners) {
                InMeetingServiceListener listener = (InMeetingServiceListener) zmMarker;
                if (needPassword) {
                    if (needUserName) {
                        if (secondlyJoin) {
                            listener.onMeetingNeedPasswordOrDisplayName(true, false, this.eventHandler);
                        } else {
                            listener.onMeetingNeedPasswordOrDisplayName(true, true, this.eventHandler);
                        }
                    } else if (!secondlyJoin) {
                        listener.onMeetingNeedPasswordOrDisplayName(false, true, this.eventHandler);
                    }
                }
            }
        }

    }

    /**
     * Fires only when a password is needed without a name, asking with (false, true). Every other
     * combination is silent.
     */
    private void notifyNeedDisplayName(boolean needPassword, boolean needUserName) {
        ZmMarker[] listeners = this.listeners.getAll();
        if (listeners != null) {
            for (ZmMarker zmMarker : listeners) {
                InMeetingServiceListener listener = (InMeetingServiceListener) zmMarker;
                if (needPassword && !needUserName) {
                    listener.onMeetingNeedPasswordOrDisplayName(false, true, this.eventHandler);
                }
            }
        }

    }

    /**
     * needRegister true passes the registration URL, which can be null. false asks for a name and
     * email through eventHandler.
     */
    private void notifyWebinarNeedRegister(boolean needRegister) {
        ZmMarker[] listeners = this.listeners.getAll();
        if (listeners != null) {
            for (ZmMarker zmMarker : listeners) {
                InMeetingServiceListener listener = (InMeetingServiceListener) zmMarker;
                if (needRegister) {
                    listener.onWebinarNeedRegister(this.getWebinarRegisterUrl());
                } else {
                    listener.onJoinWebinarNeedUserNameAndEmail(this.eventHandler);
                }
            }
        }

    }

    /**
     * Only device index 1 is handled: status 10 reports feedback detected, 2 reports the
     * microphone unavailable, and any other status reports nothing.
     */
    private void notifyDeviceStatus(int deviceIndex, int deviceStatus) {
        ZmMarker[] listeners = this.listeners.getAll();
        if (listeners != null) {
            for (ZmMarker zmMarker : listeners) {
                InMeetingServiceListener listener = (InMeetingServiceListener) zmMarker;
                if (deviceIndex == 1) {
                    if (deviceStatus == 10) {
                        listener.onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError.MobileRTCMicrophoneError_FeedbackDetected);
                    } else if (deviceStatus == 2) {
                        listener.onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError.MobileRTCMicrophoneError_MicUnavailable);
                    }
                }
            }
        }

    }

    /**
     * A CameraControlRequestTracker for the user is created only for RequestControl, and that one
     * tracker is shared by all listeners. For other request types, listeners get null as the
     * handler.
     */
    private void notifyCameraControlRequest(long userID, CameraControlRequestType request_type) {
        CameraControlRequestTracker requestTracker = null;
        if (request_type == CameraControlRequestType.CameraControlRequestType_RequestControl) {
            requestTracker = new CameraControlRequestTracker(userID);
        }

        ZmMarker[] listeners = this.listeners.getAll();
        if (listeners != null) {
            for (ZmMarker zmMarker : listeners) {
                ((InMeetingServiceListener) zmMarker).onCameraControlRequestReceived(userID, request_type, requestTracker);
            }

        }
    }

    /**
     * Each listener gets both overloads: a boolean that is true only for 0, and an enum with 0 as
     * Approve, 1 as Decline, 2 as Revoke and any other value as Decline. For example, 2 gives
     * false and Revoke.
     */
    private void notifyCameraControlResult(long userID, int resultFCC) {
        ZmMarker[] listeners = this.listeners.getAll();
        if (listeners != null) {
            CameraControlRequestResult result = CameraControlRequestResult.CameraControlRequestResult_Decline;
            switch (resultFCC) {
                case 0:
                    result = CameraControlRequestResult.CameraControlRequestResult_Approve;
                    break;
                case 1:
                    result = CameraControlRequestResult.CameraControlRequestResult_Decline;
                    break;
                case 2:
                    result = CameraControlRequestResult.CameraControlRequestResult_Revoke;
            }

            for (ZmMarker zmMarker : listeners) {
                InMeetingServiceListener listener = (InMeetingServiceListener) zmMarker;
                listener.onCameraControlRequestResult(userID, resultFCC == 0);
                listener.onCameraControlRequestResult(userID, result);
            }

        }
    }

    /**
     * Forwards the sender object unchanged; the file callbacks below do the same with their
     * argument.
     */
    private void notifyFileSendStart(ZoomSDKFileSender sender) {
        ZmMarker[] listeners = this.listeners.getAll();
        if (listeners != null) {
            for (ZmMarker zmMarker : listeners) {
                ((InMeetingServiceListener) zmMarker).onFileSendStart(sender);
            }
        }

    }

    private void notifyFileReceived(ZoomSDKFileReceiver receiver) {
        ZmMarker[] listeners = this.listeners.getAll();
        if (listeners != null) {
            for (ZmMarker zmMarker : listeners) {
                ((InMeetingServiceListener) zmMarker).onFileReceived(receiver);
            }

        }
    }

    private void notifyFileTransferProgress(ZoomSDKFileTransferInfo info) {
        ZmMarker[] listeners = this.listeners.getAll();
        if (listeners != null) {
            for (ZmMarker zmMarker : listeners) {
                ((InMeetingServiceListener) zmMarker).onFileTransferProgress(info);
            }

        }
    }

    /**
     * Despite the parameter name, the input is a user id. The method returns that user's node id,
     * or -1 when no user is found.
     */
    private long getNodeIdByUserId(long nodeID) {
        CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(nodeID);
        return user != null ? user.getNodeId() : -1L;
    }

    /**
     * Does nothing outside the meeting. The hidden flag is read again for each listener call.
     */
    private void notifyProfilePictureStatus(InMeetingServiceListener listener) {
        if (MeetingStateHelper.isInMeeting(false, false)) {
            listener.onParticipantProfilePictureStatusChange(ZoomMeetingSDKParticipantHelper.getInstance().isParticipantProfilePicturesHidden());
        }

    }

    /**
     * 1 is Start, 4 is Pause and 5 is Connecting. 2, 3 and any other code, such as 7, give Stop.
     */
    private InMeetingServiceListener.RecordingStatus toRecordingStatus(int errorCode) {
        InMeetingServiceListener.RecordingStatus status = InMeetingServiceListener.RecordingStatus.Recording_Stop;
        switch (errorCode) {
            case 1:
                status = InMeetingServiceListener.RecordingStatus.Recording_Start;
                break;
            case 2:
                status = InMeetingServiceListener.RecordingStatus.Recording_Stop;
                break;
            case 3:
            default:
                status = InMeetingServiceListener.RecordingStatus.Recording_Stop;
                break;
            case 4:
                status = InMeetingServiceListener.RecordingStatus.Recording_Pause;
                break;
            case 5:
                status = InMeetingServiceListener.RecordingStatus.Recording_Connecting;
        }

        return status;
    }

    /**
     * 0 is AllowRequest, 1 AutoDeny and 2 AutoGrant; anything else is None.
     */
    private LocalRecordingRequestPrivilegeStatus toLocalRecordingPrivilegeStatus(int captureRequestPrivilegeStatus) {
        LocalRecordingRequestPrivilegeStatus status = LocalRecordingRequestPrivilegeStatus.LocalRecordingRequestPrivilege_None;
        switch (captureRequestPrivilegeStatus) {
            case 0:
                status = LocalRecordingRequestPrivilegeStatus.LocalRecordingRequestPrivilege_AllowRequest;
                break;
            case 1:
                status = LocalRecordingRequestPrivilegeStatus.LocalRecordingRequestPrivilege_AutoDeny;
                break;
            case 2:
                status = LocalRecordingRequestPrivilegeStatus.LocalRecordingRequestPrivilege_AutoGrant;
                break;
            default:
                status = LocalRecordingRequestPrivilegeStatus.LocalRecordingRequestPrivilege_None;
        }

        return status;
    }

    /**
     * Listeners are called only when the first argument is false, and they receive (true, false).
     */
    private void notifyPasswordValidateResult(boolean needPassword, boolean needUserName) {
        ZmMarker[] listeners = this.listeners.getAll();
        if (listeners != null) {
            for (ZmMarker zmMarker : listeners) {
                InMeetingServiceListener listener = (InMeetingServiceListener) zmMarker;
                if (!needPassword) {
                    listener.onMeetingNeedPasswordOrDisplayName(true, false, this.eventHandler);
                }
            }
        }

    }

    /**
     * null when there is no context or no meeting item; otherwise the meeting item's webinar
     * registration URL.
     */
    private String getWebinarRegisterUrl() {
        CmmConfContext cmmConXtext = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
        if (cmmConXtext == null) {
            return null;
        } else {
            MeetingInfoProtos.MeetingInfoProto meetingInfo = cmmConXtext.getMeetingItem();
            return meetingInfo == null ? null : meetingInfo.getWebinarRegUrl();
        }
    }
}
