/*
 * Connects the meeting SDK's sharing features to app callers. Start, stop and lock requests for
 * screen and view sharing go to the native share helper after state and permission checks. The
 * constructor registers one conference listener and one share listener, which turn native
 * callbacks into InMeetingShareListener notifications. Status and content-type callbacks are
 * posted to the main thread. There they rebuild a ZoomSDKSharingSourceInfo per source id in a map
 * that getSharingSourceInfoList reads. Screen sharing needs setHostActivity to have stored a
 * FragmentActivity before startShareScreen is called.
 */
package us.zoom.internal.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.annotate.ZmAnnotationInstance;
import com.belrozo.annotate.ZmAnnotationMgr;
import com.belrozo.videobox.ConfService;
import com.belrozo.videobox.SdkModeChecker;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.annotation.AnnotationSession;
import com.belrozo.videobox.conference.model.data.AnnotateStartedUpEvent;
import com.belrozo.videobox.conference.ui.ZmConfActivity;
import com.belrozo.videobox.conference.ui.share.delegate.ScreenShareStatusChangedListenerImpl;
import com.belrozo.videobox.conference.ui.share.delegate.ShareDelegateHost;
import com.belrozo.videobox.conference.ui.share.presenter.SharePresenterInitializer;
import com.belrozo.videobox.conference.ui.view.ZmBaseMainControlLayout;
import com.belrozo.videobox.conference.ui.view.ZmMainContentLayout;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.helper.ScreenShareAnnotationToolbarHelper;
import com.belrozo.videobox.sdk.ConfSdkManager;
import com.belrozo.videobox.sdk.MainThreadPoster;
import com.belrozo.videobox.sdk.SDKShareOutView;
import com.belrozo.videobox.share.ScreenShareServiceForSDK;
import com.belrozo.videobox.util.ServiceCommandHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.component.businessline.meeting.feature.annotate.legal.AnnotateLegalHelper;
import us.zoom.component.businessline.meeting.utils.ZmShareUtils;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.internal.AnnotationGate;
import us.zoom.internal.ShareReasonMapper;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.event.SDKShareUIEventHandler;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKAnnotationHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKAudioHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKRemoteCtrlHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKShareHelper;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.sdk.CannotShareReasonType;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingShareController;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.MobileRTCShareContentType;
import us.zoom.sdk.MobileRTCShareView;
import us.zoom.sdk.ShareSettingType;
import us.zoom.sdk.SharingStatus;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKSharingSourceInfo;

public class InMeetingShareControllerImpl implements InMeetingShareController {
    private static final String LOG_TAG = "InMeetingShareControllerImpl";
    /**
     * Holds the registered callbacks. Every notifier casts each entry to InMeetingShareListener
     * before calling it.
     */
    private final ListenerRegistry listeners = new ListenerRegistry();
    /**
     * The caller's view currently being shared. While it is non-null, startShareViewContent
     * refuses another view. It is cleared by stopShareView and by conference status 1.
     */
    private MobileRTCShareView shareView;
    /**
     * Bound to the main looper. The notify methods post their work here, so map updates and
     * listener callbacks run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Latest share info per source id. It is written inside tasks posted to mainHandler and
     * emptied by release and by conference status 1.
     */
    private final Map<Long, ZoomSDKSharingSourceInfo> sharingSourceInfos = new HashMap<>();
    /**
     * Host activity stored by setHostActivity. startShareScreen fails with SDKERR_WRONG_USAGE
     * while it is null, and conference status 1 resets it to null.
     */
    FragmentActivity activity;
    private final SDKConfUIEventHandler.ISDKConfUIListener confUiListener;
    private final SDKShareUIEventHandler.ISDKShareUIEventListener shareUiListener;
    /**
     * Passed to ScreenShareStatusChangedListenerImpl when screen sharing starts.
     */
    ShareDelegateHost shareDelegate;

    public InMeetingShareControllerImpl() {
        this.confUiListener = new SDKConfUIEventHandler.SimpleSDKConfUIListener() {
            @Override
            public void onAnnotateShutDown(long senderId) {
                // Annotations this client started were recorded by onAnnotateStartedUp. Shutting
                // one of those down only drops the record and returns, without telling the toolbar
                // or the view.
                List<Long> list = AnnotationHandleRegistry.getLocalHandles();
                if (list != null && list.contains(senderId)) {
                    AnnotationHandleRegistry.removeLocalHandle(senderId);
                    Logger2.error("InMeetingShareControllerImpl", "onAnnotateShutDown: local handle" + senderId);
                    return;
                }
                // Remote shutdowns are forwarded only while the gate is enabled. They go to the
                // screen-share toolbar during screen sharing, otherwise to the shared view if one
                // exists.
                if (AnnotationGate.isEnabled()) {
                    if (isSharingScreen()) {
                        ScreenShareAnnotationToolbarHelper.INSTANCE.notifyAnnotateShutDown();
                    } else if (InMeetingShareControllerImpl.this.shareView != null) {
                        InMeetingShareControllerImpl.this.shareView.onAnnotateShutDown();
                    }
                }
            }

            @Override
            public void onAnnotateStartedUp(boolean isOwnAnno, long senderId) {
                // Own annotations are recorded by sender id so the matching shutdown is recognised
                // as local. The record is kept even when the gate is disabled.
                if (isOwnAnno) {
                    AnnotationHandleRegistry.addLocalHandle(senderId);
                }
                if (AnnotationGate.isEnabled()) {
                    if (isSharingScreen()) {
                        ScreenShareAnnotationToolbarHelper.INSTANCE.notifyAnnotateStarted(new AnnotateStartedUpEvent(isOwnAnno, senderId));
                    } else if (InMeetingShareControllerImpl.this.shareView != null) {
                        InMeetingShareControllerImpl.this.shareView.onAnnotateStartedUp(isOwnAnno, senderId);
                    }
                }
            }

            @Override
            public boolean onConfStatusChanged2(int status, long value) {
                // Status 1 tears down view sharing: it destroys the shared view and drops the
                // activity reference. The source map is cleared only when a view existed, and the
                // method returns true in every case.
                if (status == 1) {
                    SDKShareOutView shareOutView = InMeetingShareControllerImpl.this.shareView;
                    if (shareOutView != null) {
                        shareOutView.destroy();
                        InMeetingShareControllerImpl.this.shareView = null;
                        InMeetingShareControllerImpl.this.sharingSourceInfos.clear();
                    }
                    InMeetingShareControllerImpl.this.activity = null;
                }
                return true;
            }
        };
        // All four getters return null, so the status-change listener built from this host gets no
        // activity, layout or view model.
        this.shareDelegate = new ShareDelegateHost() {
            @Override
            public ZmConfActivity getActivity() {
                return null;
            }

            @Override
            public ZmMainContentLayout getMainContentLayout() {
                return null;
            }

            @Override
            public ZmBaseConfViewModel getViewModel() {
                return null;
            }

            @Override
            public ZmBaseMainControlLayout getMainControlLayout() {
                return null;
            }
        };
        // Translates native share callbacks into status notifications. Source ids are mapped to
        // user node ids through resolveShareUserId.
        this.shareUiListener = new SDKShareUIEventHandler.SimpleSDKShareUIEventListener() {
            @Override
            public void OnNewShareSourceViewable(long sourceId) {
                InMeetingShareControllerImpl.this.notifyShareStatusChanged(SharingStatus.Sharing_Other_Share_Begin, InMeetingShareControllerImpl.this.resolveShareUserId(sourceId), sourceId);
            }

            @Override
            public void OnShareSettingTypeChanged(int settingType) {
                // Setting-type changes that arrive outside a meeting are dropped.
                if (MeetingStateHelper.isInMeeting()) {
                    InMeetingShareControllerImpl.this.notifyShareSettingTypeChanged(settingType);
                }
            }

            @Override
            public void OnShareSourceAudioSharingPropertyChanged(long sourceId, boolean sharingAudio) {
                // Share audio is enabled only when the source carries audio and local audio is
                // connected. Nothing is switched off when sharingAudio is false.
                if (sharingAudio && ZoomMeetingSDKAudioHelper.getInstance().isAudioConnected()) {
                    ZoomMeetingSDKShareHelper.getInstance().enableShareSourceAudio(sourceId);
                }
            }

            @Override
            public void OnShareSourceClosed(long sourceId) {
                InMeetingShareControllerImpl.this.notifyShareStatusChanged(SharingStatus.Sharing_Other_Share_End, InMeetingShareControllerImpl.this.resolveShareUserId(sourceId), sourceId);
            }

            @Override
            public void OnShareSourceContentTypeChanged(long sourceId, int contentType) {
                InMeetingShareControllerImpl.this.notifyShareContentChanged(sourceId, contentType);
            }

            @Override
            public void OnShareSourceSendStatusChanged(long sourceId, boolean paused) {
                // On resume the receiving-status callback runs directly, while the status change
                // is posted to the main handler and reaches listeners afterwards.
                if (!paused) {
                    InMeetingShareControllerImpl.this.notifyShareUserReceivingStatus(sourceId);
                }
                InMeetingShareControllerImpl.this.notifyShareStatusChanged(paused ? SharingStatus.Sharing_Pause : SharingStatus.Sharing_Resume, InMeetingShareControllerImpl.this.resolveShareUserId(sourceId), sourceId);
            }

            @Override
            public void OnStartReceivingShareContent(long sourceId) {
                // The annotation controller is pointed at the new source before the status is
                // reported.
                InMeetingShareControllerImpl.this.stopAnnotationForUser(sourceId);
                InMeetingShareControllerImpl.this.notifyShareStatusChanged(SharingStatus.Sharing_View_Other_Sharing, InMeetingShareControllerImpl.this.resolveShareUserId(sourceId), sourceId);
            }

            @Override
            public void OnStartSendShare(String shareInfo, long sourceId) {
                CmmUser myself = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
                // Self-send begin is reported only when the local user is known. The share-state
                // refresh is posted either way.
                if (myself != null) {
                    InMeetingShareControllerImpl.this.stopAnnotationForUser(sourceId);
                    InMeetingShareControllerImpl.this.notifyShareStatusChanged(SharingStatus.Sharing_Self_Send_Begin, myself.getNodeId(), sourceId);
                }
                MainThreadPoster.getHandler().post(() -> SharePresenterMgrFacade.INSTANCE.getDi().getScreenShareController().refreshShareState());
            }

            @Override
            public void OnStartViewPureComputerAudio(long userId) {
                // The argument here is a user id. getUserNodeId converts it to a node id, and
                // getShareSourceUserId supplies that user's first share source id, or 0 if there
                // is none.
                InMeetingShareControllerImpl.this.notifyShareStatusChanged(SharingStatus.Sharing_OtherPureAudioShareStart, InMeetingShareControllerImpl.this.getUserNodeId(userId), InMeetingShareControllerImpl.this.getShareSourceUserId(userId));
            }

            @Override
            public void OnStopSendShare(String shareInfo, long sourceId) {
                CmmUser myself = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
                if (myself != null) {
                    InMeetingShareControllerImpl.this.notifyShareStatusChanged(SharingStatus.Sharing_Self_Send_End, myself.getNodeId(), sourceId);
                }
            }

            @Override
            public void OnStopViewPureComputerAudio(long userId) {
                InMeetingShareControllerImpl.this.notifyShareStatusChanged(SharingStatus.Sharing_OtherPureAudioShareStop, InMeetingShareControllerImpl.this.getUserNodeId(userId), InMeetingShareControllerImpl.this.getShareSourceUserId(userId));
            }
        };
        SDKConfUIEventHandler.getInstance().addListener(this.confUiListener);
        SDKShareUIEventHandler.getInstance().addListener(this.shareUiListener);
    }

    public void setHostActivity(Context context) {
        // Contexts that are not a FragmentActivity are ignored, so the previously stored activity
        // stays.
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            this.activity = activity;
        }
    }

    @Override
    public void addListener(InMeetingShareListener inMeetingShareListener) {
        this.listeners.add(inMeetingShareListener);
    }

    /**
     * Only the source map is cleared; the two event listeners registered by the constructor stay
     * registered.
     */
    protected void release() {
        this.sharingSourceInfos.clear();
    }

    @Override
    public CannotShareReasonType canStartShare() {
        // A meeting that is not ready yields the unknown reason rather than a native query.
        if (!MeetingStateHelper.isMeetingReady(false)) {
            return CannotShareReasonType.CannotShareReasonType_UnKnown;
        }
        // One-element out parameter for the native reason code. A refusal that leaves it at 0
        // becomes the unknown reason; any other code is translated by ShareReasonMapper.
        long[] reasons = {0};
        if (ZoomMeetingSDKShareHelper.getInstance().canStartShare(reasons)) {
            return CannotShareReasonType.CannotShareReasonType_None;
        }
        if (reasons[0] == 0) {
            return CannotShareReasonType.CannotShareReasonType_UnKnown;
        }
        return ShareReasonMapper.toCannotShareReasonType(reasons[0]);
    }

    @Override
    public Bitmap getShareBitmap() {
        // In customize-UI mode no bitmap is provided.
        if (SdkModeChecker.isSDKCustomizeUIMode()) {
            return null;
        }
        // During screen sharing the annotation view manager's input bitmap is preferred.
        // Otherwise, or when that manager is absent, the conference activity's bitmap is returned,
        // or null without an activity.
        if (isSharingScreen()) {
            ZmAnnotationInstance zmAnnotationInstanceByMode = ZmAnnotationMgr.getInstance();
            if (zmAnnotationInstanceByMode != null && zmAnnotationInstanceByMode.getAnnoViewMgr() != null) {
                return zmAnnotationInstanceByMode.getAnnoViewMgr().getInputBitmap();
            }
        }
        ConfSdkManager manager = ConfSdkManager.getInstance();
        ZmConfActivity confActivity = manager.getConfActivity();
        if (confActivity != null) {
            return confActivity.getShareBitmap();
        }
        return null;
    }

    @Override
    public List<ZoomSDKSharingSourceInfo> getSharingSourceInfoList(long userId) {
        // Linear scan over the cached infos. Only sources seen by a status or content callback and
        // not yet ended can match. An unknown user gives a new empty list.
        ArrayList<ZoomSDKSharingSourceInfo> arrayList = new ArrayList<>(2);
        Collection<ZoomSDKSharingSourceInfo> values = this.sharingSourceInfos.values();
        for (ZoomSDKSharingSourceInfo zoomSDKSharingSourceInfo : values) {
            if (userId == zoomSDKSharingSourceInfo.getUserID()) {
                arrayList.add(zoomSDKSharingSourceInfo);
            }
        }
        return arrayList;
    }

    @Override
    public List<Long> getViewableSharingUserList() {
        long[] userIds = ZoomMeetingSDKShareHelper.getInstance().getViewableSharingUserIds();
        // A null native array becomes an immutable empty list. Otherwise the ids are boxed into a
        // new mutable list in native order.
        if (userIds == null) {
            return Collections.emptyList();
        }
        ArrayList<Long> arrayList = new ArrayList<>(userIds.length);
        for (long userId : userIds) {
            arrayList.add(Long.valueOf(userId));
        }
        return arrayList;
    }

    @Override
    public String getWhiteboardLegalNoticesExplained() {
        if (!MeetingStateHelper.isMeetingReady(false)) {
            return "";
        }
        // Index 1 of the notice array is the explained text and index 0 the prompt, as the two
        // methods read them. A zero resource id yields an empty string.
        int[] resIds = AnnotateLegalHelper.INSTANCE.getNoticeStringIds();
        if (resIds[1] != 0) {
            return VideoBoxApplication.getNonNullInstance().getString(resIds[1]);
        }
        return "";
    }

    @Override
    public String getWhiteboardLegalNoticesPrompt() {
        if (!MeetingStateHelper.isMeetingReady(false)) {
            return "";
        }
        int[] resIds = AnnotateLegalHelper.INSTANCE.getNoticeStringIds();
        if (resIds[0] != 0) {
            return VideoBoxApplication.getNonNullInstance().getString(resIds[0]);
        }
        return "";
    }

    @Override
    public boolean isOtherSharing() {
        if (!MeetingStateHelper.isMeetingReady(false)) {
            Logger2.info(LOG_TAG, "isOtherSharing not in meeting");
            return false;
        }
        boolean viewingShare = ZoomMeetingSDKShareHelper.getInstance().isViewingShare();
        Logger2.info(LOG_TAG, "isOtherSharing isViewingShare");
        return viewingShare;
    }

    @Override
    public boolean isSenderSupportAnnotation(long userId) {
        // Out parameter for the native answer. On failure the error is only logged, and the array
        // value is returned, which stays false unless the native call set it.
        boolean[] supported = new boolean[1];
        int result = ZoomMeetingSDKAnnotationHelper.getInstance().isSenderSupportAnnotation(supported, userId);
        if (!SdkErrorHelper.isSuccess(result)) {
            Logger2.error(LOG_TAG, "isSenderSupportAnnotation: " + userId + " error: " + result);
        }
        return supported[0];
    }

    @Override
    public boolean isShareLocked() {
        return ZoomMeetingSDKShareHelper.getInstance().isShareLocked();
    }

    @Override
    public boolean isSharingOut() {
        if (!MeetingStateHelper.isInMeeting()) {
            return false;
        }
        return ZoomMeetingSDKShareHelper.getInstance().isSharingOut();
    }

    @Override
    public boolean isSharingScreen() {
        // True only when in a meeting, sharing out, and the screen-share pipeline reports it is
        // running.
        return MeetingStateHelper.isInMeeting() && isSharingOut() && ZmShareUtils.INSTANCE.isScreenShareRunning();
    }

    @Override
    public boolean isWhiteboardLegalNoticeAvailable() {
        return ZoomMeetingSDKShareHelper.getInstance().isWhiteboardLegalNoticeAvailable();
    }

    @Override
    public MobileRTCSDKError lockShare(boolean lock) {
        // The boolean from lockShare is not used; the returned error comes from the native
        // last-error code after the call.
        ZoomMeetingSDKShareHelper.getInstance().lockShare(lock);
        return SdkErrorHelper.toSdkError(ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public void removeListener(InMeetingShareListener inMeetingShareListener) {
        this.listeners.remove(inMeetingShareListener);
    }

    @Override
    public MobileRTCSDKError startShareScreen(Intent intent) {
        // Checks run in order: meeting, webinar attendee, canStartShare, foreground service, null
        // intent, then host activity. So a null intent is reported only after the earlier checks
        // pass.
        if (!MeetingStateHelper.isInMeeting()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        if (MeetingStateHelper.isSelfWebinarAttendee()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }
        if (canStartShare() != CannotShareReasonType.CannotShareReasonType_None) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }
        if (!MeetingStateHelper.hasForegroundService()) {
            Logger2.error(LOG_TAG, "startShareScreenSession fail for no foreground serve");
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        if (intent == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        if (this.activity == null) {
            Logger2.error(LOG_TAG, "startShareScreen fail for no host activity");
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        // Android 14 and later: hand the screen-share command to ConfService first
        if (ZmOsUtils.isAtLeastU()) {
            Bundle bundle = new Bundle();
            Intent intent2 = new Intent(VideoBoxApplication.getZoomSDKApplicatonContext(), ScreenShareServiceForSDK.class);
            bundle.putInt("commandType", 3);
            bundle.putInt("commandRequestId", 0);
            intent2.putExtra("args", bundle);
            ServiceCommandHelper.sendCommand(null, "args", bundle, ConfService.class);
        }
        // The presenter is bound and the projection intent set before the native start. A new
        // lifecycle-bound status listener is added on every call, and the share state is refreshed
        // whatever startShareInternal returned.
        SharePresenterInitializer.INSTANCE.bindActivity(this.activity);
        SharePresenterMgrFacade shareOut = SharePresenterMgrFacade.INSTANCE;
        shareOut.getDi().getScreenShareController().addStatusChangedListener(new ScreenShareStatusChangedListenerImpl(this.shareDelegate), this.activity.getLifecycle());
        shareOut.getDi().getScreenShareController().setProjectionIntent(intent);
        boolean startShareInternal = startShareInternal();
        shareOut.getDi().getScreenShareController().refreshShareState();
        // Success means the native startShare returned true; any false becomes SDKERR_OTHER_ERROR.
        return startShareInternal ? MobileRTCSDKError.SDKERR_SUCCESS : MobileRTCSDKError.SDKERR_OTHER_ERROR;
    }

    @Override
    public MobileRTCSDKError startShareViewContent(MobileRTCShareView mobileRTCShareView) {
        if (!MeetingStateHelper.isInMeeting()) {
            Logger2.info(LOG_TAG, "startShareViewContent isInMeeting false");
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        if (MeetingStateHelper.isSelfWebinarAttendee()) {
            Logger2.info(LOG_TAG, "startShareViewContent isWebinarAttendee ");
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }
        if (canStartShare() != CannotShareReasonType.CannotShareReasonType_None) {
            Logger2.info(LOG_TAG, "startShareViewContent canStartShare false ");
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        } else if (this.shareView != null) {
            Logger2.info(LOG_TAG, "startShareViewContent mShareOutView not null ");
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        } else if (mobileRTCShareView == null) {
            Logger2.info(LOG_TAG, "startShareViewContent shareView is null ");
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        } else {
            // The view is stored before start() so annotation callbacks arriving during startup
            // can reach it.
            this.shareView = mobileRTCShareView;
            final boolean annotationDisabled = ConfSdkManager.getInstance().isAnnotationDisabled();
            mobileRTCShareView.start();
            AnnotationSession annotationSession = getAnnotationSession(us.zoom.share.base.ShareBaseSingleton.INSTANCE.getDi().getPollController().getConfInstType());
            // When no annotation session is found, attendee annotation is treated as not disabled.
            final boolean attendeeAnnotateDisable = annotationSession != null ? annotationSession.getAttendeeAnnotateDisable() : false;
            // Both flags are captured now and applied 500 ms later on the main poster. Attendee
            // annotation is disabled if either global annotation or the session's attendee flag
            // says so.
            MainThreadPoster.getHandler().postDelayed(() -> ZoomMeetingSDKShareHelper.getInstance().setAttendeeAnnotateDisabled(annotationDisabled || attendeeAnnotateDisable), 500L);
            return MobileRTCSDKError.SDKERR_SUCCESS;
        }
    }

    @Override
    public MobileRTCSDKError stopShareScreen() {
        // The screen share is stopped in the controller before the meeting and attendee checks, so
        // it stops even when the method then returns an error.
        if (isSharingScreen()) {
            SharePresenterMgrFacade.INSTANCE.getDi().getScreenShareController().stopScreenShare();
        }
        if (!MeetingStateHelper.isInMeeting()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        if (MeetingStateHelper.isSelfWebinarAttendee()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }
        return stopShareSession() ? MobileRTCSDKError.SDKERR_SUCCESS : MobileRTCSDKError.SDKERR_OTHER_ERROR;
    }

    @Override
    public MobileRTCSDKError stopShareView() {
        SDKShareOutView shareOutView = this.shareView;
        // The shared view is destroyed and cleared before the checks. It is therefore released
        // even when WRONG_USAGE or NO_PERMISSION is returned.
        if (shareOutView != null) {
            shareOutView.destroy();
            this.shareView = null;
        }
        if (!MeetingStateHelper.isInMeeting()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        if (MeetingStateHelper.isSelfWebinarAttendee()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }
        return stopShareSession() ? MobileRTCSDKError.SDKERR_SUCCESS : MobileRTCSDKError.SDKERR_OTHER_ERROR;
    }

    private boolean stopShareSession() {
        return ZoomMeetingSDKShareHelper.getInstance().stopShare();
    }

    private void notifyShareUserReceivingStatus(long sourceId) {
        // When receiving-status events are suppressed, no listener is called.
        if (MeetingStateHelper.isReceivingStatusSuppressed()) {
            return;
        }
        for (ZmMarker zmMarker : this.listeners.getAll()) {
            ((InMeetingShareListener) zmMarker).onShareUserReceivingStatus(sourceId);
        }
    }

    private void stopAnnotationForUser(long sourceId) {
        // The cast assumes the annotation controller from the in-meeting service is an
        // AnnotationControllerImpl. With no service or controller, nothing is set.
        InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
        AnnotationControllerImpl annotationControllerImpl = inMeetingService != null ? (AnnotationControllerImpl) inMeetingService.getInMeetingAnnotationController() : null;
        if (annotationControllerImpl != null) {
            annotationControllerImpl.setSourceId(sourceId);
        }
    }

    private void notifyShareSettingTypeChanged(int settingType) {
        ZmMarker[] registered = this.listeners.getAll();
        // Mapping: 0 is HOST_GRAB, 1 LOCK_SHARE, 2 ANYONE_GRAB, 3 MULTI_SHARE. Any other value
        // stays UNKNOWN.
        ShareSettingType shareSettingType = ShareSettingType.UNKNOWN;
        if (settingType != 0) {
            if (settingType == 1) {
                shareSettingType = ShareSettingType.LOCK_SHARE;
            } else if (settingType == 2) {
                shareSettingType = ShareSettingType.ANYONE_GRAB;
            } else if (settingType == 3) {
                shareSettingType = ShareSettingType.MULTI_SHARE;
            }
        } else {
            shareSettingType = ShareSettingType.HOST_GRAB;
        }
        for (ZmMarker zmMarker : registered) {
            ((InMeetingShareListener) zmMarker).onShareSettingTypeChanged(shareSettingType);
        }
    }

    private long resolveShareUserId(long sourceId) {
        // With a positive share user id, it is mapped to a node id. At 0 or below, the source id
        // itself is looked up as a user; if no user matches, getUserNodeId(shareUserId) runs and
        // usually yields -1. For example, share user id 0 with no user 0 gives -1.
        long shareUserId = ZoomMeetingSDKShareHelper.getInstance().getShareUserId(sourceId);
        if (shareUserId <= 0) {
            CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(sourceId);
            if (user != null) {
                return user.getNodeId();
            }
        }
        return getUserNodeId(shareUserId);
    }

    private void notifyShareContentChanged(long sourceId, int shareSourceType) {
        this.mainHandler.post(() -> {
            // A content change keeps the cached status, or Sharing_Status_None for an unseen
            // source, and replaces only the type. The remote-control flag comes from the
            // remote-control helper.
            ZmMarker[] registered = this.listeners.getAll();
            MobileRTCShareContentType contentType = ShareReasonMapper.toShareContentType(shareSourceType);
            long shareUserId = resolveShareUserId(sourceId);
            SharingStatus status = SharingStatus.Sharing_Status_None;
            ZoomSDKSharingSourceInfo infoObj = sharingSourceInfos.get(sourceId);
            if (infoObj != null) {
                status = infoObj.getStatus();
            }
            ZoomSDKSharingSourceInfo sourceInfo = new ZoomSDKSharingSourceInfo(
                    shareUserId,
                    sourceId,
                    status,
                    contentType,
                    ZoomMeetingSDKRemoteCtrlHelper.getInstance().isRemoteControlEnabled(sourceId)
            );
            // The entry stays cached after a content change; only end statuses in
            // notifyShareStatusChanged remove it.
            sharingSourceInfos.put(sourceId, sourceInfo);
            for (ZmMarker zmMarker : registered) {
                ((InMeetingShareListener) zmMarker).onShareContentChanged(sourceInfo);
            }
        });
    }

    private void notifyShareStatusChanged(SharingStatus sharingStatus, long userId, long sourceId) {
        this.mainHandler.post(() -> {
            MobileRTCShareContentType contentType;
            ZmMarker[] registered = this.listeners.getAll();
            // The content type is read fresh from native for this source at the time the task
            // runs.
            int rawContentType = ZoomMeetingSDKShareHelper.getInstance().getShareContentType(sourceId);
            MobileRTCShareContentType mappedType = ShareReasonMapper.toShareContentType(rawContentType);
            // A pure-audio stop whose raw type is 0 is reported as computer audio.
            if (sharingStatus == SharingStatus.Sharing_OtherPureAudioShareStop && rawContentType == 0) {
                mappedType = MobileRTCShareContentType.MobileRTCShareContentType_COMPUTER_AUDIO;
            }
            ZoomSDKSharingSourceInfo existingInfo = this.sharingSourceInfos.get(sourceId);
            long resolvedUserId = userId;
            // For end statuses, an UNKNOWN mapped type falls back to the cached type and a user id
            // of 0 to the cached user. Listeners therefore still get the last known values once
            // native has dropped the source.
            if (existingInfo != null && (sharingStatus == SharingStatus.Sharing_Other_Share_End || sharingStatus == SharingStatus.Sharing_Self_Send_End)) {
                contentType = mappedType == MobileRTCShareContentType.MobileRTCShareContentType_UNKNOWN ? existingInfo.getContentType() : mappedType;
                if (userId == 0) {
                    resolvedUserId = existingInfo.getUserID();
                }
            } else {
                resolvedUserId = userId;
                contentType = mappedType;
            }
            ZoomSDKSharingSourceInfo newInfo = new ZoomSDKSharingSourceInfo(resolvedUserId, sourceId, sharingStatus, contentType, ZoomMeetingSDKShareHelper.getInstance().isRemoteControlEnabled(sourceId));
            // The info is stored before listeners run and removed after them for end statuses, so
            // getSharingSourceInfoList still returns it during the end callback.
            this.sharingSourceInfos.put(Long.valueOf(sourceId), newInfo);
            for (ZmMarker zmMarker : registered) {
                ((InMeetingShareListener) zmMarker).onSharingStatus(newInfo);
            }
            if (sharingStatus == SharingStatus.Sharing_OtherPureAudioShareStart || sharingStatus == SharingStatus.Sharing_Other_Share_Begin) {
                if (ZoomMeetingSDKAudioHelper.getInstance().isAudioConnected()) {
                    // Share audio is enabled for the userId argument as passed in, not for
                    // resolvedUserId.
                    ZoomMeetingSDKAudioHelper.getInstance().enableUserShareAudio(userId, true);
                }
            }
            if (sharingStatus == SharingStatus.Sharing_Self_Send_End || sharingStatus == SharingStatus.Sharing_Other_Share_End || sharingStatus == SharingStatus.Sharing_OtherPureAudioShareStop) {
                this.sharingSourceInfos.remove(Long.valueOf(sourceId));
            }
        });
    }

    private long getShareSourceUserId(long userId) {
        // Only the first source id of the user is used; 0 when the user has no share source.
        long[] sourceIds = ZoomMeetingSDKShareHelper.getInstance().getShareSourceIds(userId);
        if (sourceIds == null || sourceIds.length == 0) {
            return 0;
        }
        return sourceIds[0];
    }

    private AnnotationSession getAnnotationSession(int instanceType) {
        Object session = us.zoom.share.base.ShareBaseSingleton.INSTANCE.getDi().getChatController().getAnnotationSession(instanceType);
        // A session object of another type is treated as absent.
        if (session instanceof AnnotationSession) {
            return (AnnotationSession) session;
        }
        return null;
    }

    private boolean startShareInternal() {
        // Both start flags are passed as false.
        return ZoomMeetingSDKShareHelper.getInstance().startShare(false, false);
    }

    private long getUserNodeId(long userId) {
        CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userId);
        if (user != null) {
            return user.getNodeId();
        }
        // -1 marks a user id with no matching participant.
        return -1;
    }
}
