/*
 * Routes conference events into share and annotation UI state. Incoming UI commands, user status
 * changes and view-mode changes go to handlers. These either publish values on live data from the
 * base model or call share, scene and meeting services directly. A share status change takes two
 * steps: returnToConfIfNeed runs at once, then syncShareStatus runs as a task posted on the
 * handler. That task compares the active share source's status with a cached status, acts on the
 * pair, then stores the source's status in the cache. In a greenroom, a pip flag is raised and
 * then cleared by a delayed task on the same handler; onCleared drops any pending tasks.
 */
package com.belrozo.videobox.conference.viewmodel;

import com.belrozo.videobox.conference.helper.BoStatusHelper;
import android.os.Handler;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.belrozo.annotate.ZmAnnotationMgr;
import com.belrozo.videobox.confapp.ZmNativeUIMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.model.data.AnnotateStartedUpEvent;
import com.belrozo.videobox.conference.model.data.AnnotateStatus;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.data.ConfStatusData;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.dialog.ZmOldSaveAnnotationsDialog;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.BaseConfModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModeListener;
import com.belrozo.videobox.conference.viewmodel.model.ui.MessageInfo;
import com.belrozo.videobox.conference.multiinst.immersive.ImmersiveModeHelper;
import com.belrozo.videobox.dialog.conf.ZmProctoringModeDialog;
import com.belrozo.videobox.helper.ScreenShareAnnotationToolbarHelper;
import com.belrozo.videobox.utils.CommonMeetingWebWbUtils;

import us.zoom.bridge.ServiceBridge;
import us.zoom.component.businessline.meeting.feature.annotate.savedialog.AnnoSaveTipDialog;
import us.zoom.component.sdk.annotatedef.PageChangeInfo;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.share.ShareController;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstInfoKt;
import us.zoom.core.helper.Logger2;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.feature.shareout.data.ShareOutContentInfo;
import us.zoom.feature.shareout.ui.viewmodel.ShareOutUiListenerAndHostViewModel;
import us.zoom.libtools.lifecycle.LiveDataWrapper;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.meeting.toolbar.controller.ToolbarController;
import us.zoom.meeting.toolbar.controller.intent.ToolbarIntents;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.share.base.ShareBaseSingleton;
import us.zoom.share.base.data.LocalShareStatus;
import us.zoom.share.base.data.ShareSource;
import us.zoom.switchscene.data.SwitchSceneReason;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.intent.CompositeSceneIntent;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.utils.DialogUtils2;
import us.zoom.videomeetings.R;

/**
 * 1 视图模式相关
 * 2 共享相关
 *
 */
public class ShareConfPipViewModel extends BaseConfModel implements ConfViewModeListener {
    /**
     * Built with no Looper argument, so it binds to the Looper of the thread that constructs this
     * model, and every posted task runs on that thread.
     */
    private final Handler handler = new Handler();

    /**
     * Posted by onShareStatusChanged. It is kept as a single instance so removeCallbacks can drop
     * a sync that is still pending before a new one is posted.
     */
    private final Runnable syncShareStatusTask = new Runnable() {
        @Override
        public void run() {
            syncShareStatus();
        }
    };

    /**
     * Clears the pip flag that disablePipIfInGR set. It is one shared instance so a newer call can
     * cancel the older delayed reset.
     */
    private final Runnable disablePipTask = new Runnable() {
        @Override
        public void run() {
            ShareBaseSingleton.INSTANCE.getDi().getViewController().setFlag(false);
        }
    };

    public ShareConfPipViewModel(ZmBaseConfViewModel mConfViewModel) {
        super(mConfViewModel);
    }

    @NonNull
    @Override
    protected String getTag() {
        // Tag for every Logger2 call in this class.
        return "ZmShareConfPipModel";
    }

    @Override
    public void onConfViewModeChanged(ZmConfViewMode mode) {
        // Only the silent view mode acts here; every other mode is ignored. An active share-out is
        // cleared on entering silent view, and nothing happens when none is running.
        if (mode == ZmConfViewMode.SILENT_VIEW) {
            Logger2.info(getTag(), "[onConfViewModeChanged] in silent mode");
            if (SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().isSharingOut()) {
                SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().clearShareOut();
            }
        }
    }

    public void closeAnnotationView() {
        // Does nothing when no conference view model is attached, so observers see no close
        // request in that case.
        if (mConfViewModel == null) {
            return;
        }
        LiveDataWrapper<Boolean> liveData = getSingleMutableLiveData(ZmAnnotationLiveDataType.CLOSE_ANNOTATION_VIEW);
        if (liveData != null) {
            liveData.setValue(true);
        }
    }

    /**
     * init observer，通知{@param mConfViewModel}
     */
    public void initConfUICmdToConfModel() {
        // A missing view model is reported through ThrowUtils; the return keeps the method from
        // going on if that call does not throw.
        if (mConfViewModel == null) {
            ThrowUtils.throwNullPointer("initConfUICmdToConfModel");
            return;
        }
        Logger2.debug(getTag(), "[initConfUICmdToConfModel]");
        // Registers ten command types with the conference view model, all keyed by the
        // ShareConfViewModel class name.
        mConfViewModel.addConfUICmd(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED, ShareConfViewModel.class.getName());
        mConfViewModel.addConfUICmd(ZmConfUICmdType.PT_COMMON_EVENT, ShareConfViewModel.class.getName());

        mConfViewModel.addConfUICmd(ZmConfUICmdType.ANNOTATE_STARTED_UP, ShareConfViewModel.class.getName());
        mConfViewModel.addConfUICmd(ZmConfUICmdType.ANNOTATE_SHUTDOWN, ShareConfViewModel.class.getName());
        mConfViewModel.addConfUICmd(ZmConfUICmdType.ANNOTATE_ON_ATTENDEE_START_DRAW, ShareConfViewModel.class.getName());
        mConfViewModel.addConfUICmd(ZmConfUICmdType.ANNOTATE_WB_PAGE_CHANGED, ShareConfViewModel.class.getName());
        mConfViewModel.addConfUICmd(ZmConfUICmdType.AS_SHARE_SOURCE_CHANGED, ShareConfViewModel.class.getName());
        mConfViewModel.addConfUICmd(ZmConfUICmdType.DIRECTSHARE_ON_GREENROOM, ShareConfViewModel.class.getName());

        mConfViewModel.addConfUICmd(ZmConfUICmdType.UPDATE_SAVE_ANNOTATIONS_DIALOG, ShareConfViewModel.class.getName());
        mConfViewModel.addConfUICmd(ZmConfUICmdType.DISMISS_SAVE_ANNOTATIONS_DIALOG, ShareConfViewModel.class.getName());
    }

    @Override
    public <T> boolean handleUICommand(@NonNull ConfUICommand<T> cmd, T data) {
        // The base model gets the first chance; a type it handles never reaches the branches
        // below.
        if (super.handleUICommand(cmd, data)) {
            return true;
        }
        Logger2.debug(getTag(), "[handleUICommand] type=%s", cmd.toString());
        // Starts as true, so a matched type whose payload has the wrong class still counts as
        // handled. For example, ANNOTATE_STARTED_UP with a String payload returns true and does
        // nothing. CONF_CMD_STATUS_CHANGED is the exception: a payload that is not ConfStatusData
        // returns false.
        boolean handled = true;
        ZmConfUICmdType type = cmd.getCmdInfo().getType();
        if (type == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
            if (data instanceof ConfStatusData) {
                handled = onConfStatusChanged((ConfStatusData) data);
            } else {
                handled = false;
            }
        } else if (type == ZmConfUICmdType.ANNOTATE_STARTED_UP) {
            if (data instanceof AnnotateStartedUpEvent) {
                onAnnotateStartedUp((AnnotateStartedUpEvent) data);
            }
        } else if (type == ZmConfUICmdType.ANNOTATE_SHUTDOWN) {
            onAnnotateShutDown();
        } else if (type == ZmConfUICmdType.ANNOTATE_ON_ATTENDEE_START_DRAW) {
            onAnnotateAttendeeStartDraw();
        } else if (type == ZmConfUICmdType.ANNOTATE_SAVE_ANNOTATION) {
            LiveDataWrapper<Boolean> shareAnnotationLiveData = getMutableLiveData(ZmConfUICmdType.ANNOTATE_SAVE_ANNOTATION);
            if (shareAnnotationLiveData != null) {
                // The payload is cast without a type check, so it must be a Boolean or null here.
                shareAnnotationLiveData.setValue((Boolean) data);
            }
        } else if (type == ZmConfUICmdType.ANNOTATE_WB_PAGE_CHANGED) {
            if (data instanceof PageChangeInfo) {
                onWbPageChanged((PageChangeInfo) data);
            }
        } else if (type == ZmConfUICmdType.AS_SHARE_SOURCE_CHANGED) {
            if (data instanceof ShareSource) {
                onShareSourceChanged((ShareSource) data);
            }
        } else if (type == ZmConfUICmdType.DIRECTSHARE_ON_GREENROOM) {
            IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
            if (meetingService != null) {
                // Passes the ordinal of PRESENT_ROOM_LAYER rather than the enum value itself.
                meetingService.switchConfViewMode(mConfViewModel, ZmConfViewMode.PRESENT_ROOM_LAYER.ordinal());
            }
        } else if (type == ZmConfUICmdType.DISMISS_SAVE_ANNOTATIONS_DIALOG) {
            if (data instanceof Boolean) {
                LiveDataWrapper<Boolean> liveData = getMutableLiveData(ZmConfUICmdType.DISMISS_SAVE_ANNOTATIONS_DIALOG);
                if (liveData != null) {
                    liveData.postValue((Boolean) data);
                }
            }
        } else if (type == ZmConfUICmdType.UPDATE_SAVE_ANNOTATIONS_DIALOG) {
            if (data instanceof Long) {
                LiveDataWrapper<Long> liveData = getMutableLiveData(ZmConfUICmdType.UPDATE_SAVE_ANNOTATIONS_DIALOG);
                if (liveData != null) {
                    liveData.setValue((Long) data);
                }
            }
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public boolean onUserStatusChanged(int instType, int cmd, long userId, int userAction) {
        // As in handleUICommand, the base model is asked first.
        if (super.onUserStatusChanged(instType, cmd, userId, userAction)) {
            return true;
        }
        Logger2.debug(getTag(), "[onUserStatusChanged] instType=%d cmd=%d userId=%d userAction=%d", instType, cmd, userId,
                userAction);
        // userAction is only logged. Any of these three cmd values builds a ConfCmdData from
        // instType and userId and reports the event as handled, whatever the proctoring handler
        // then does.
        if (cmd == 1 || cmd == 53 || cmd == 54) {
            // host or co-host changed
            onProcessOnHostOrCoHostChanged(new ConfCmdData(instType, userId));
            return true;
        }
        return false;
    }

    public void processAnnotationPermissionRequest(int requestCode, String permission, int grantResult) {
        // Only logs and forwards the permission result. The three values are bundled into one
        // MessageInfo so a single observer gets them together.
        Logger2.debug(getTag(), "[processAnnotationPermisionReuqest] requestCode = [" + requestCode + "], permission = [" + permission + "], grantResult = [" + grantResult + "]");
        LiveDataWrapper<MessageInfo> liveData = getSingleMutableLiveData(ZmAnnotationLiveDataType.SHAREVIEW_HANDLE_REQUESTPERMISSIONRESULT);
        if (liveData != null) {
            liveData.setValue(new MessageInfo(requestCode, permission, grantResult));
        }
    }

    @MainThread
    public void onShareStatusChanged() {
        Logger2.info(getTag(), "[onShareStatusChanged]");
        // The web whiteboard is told first, then the return-to-conference check runs
        // synchronously. That check reads the cached status before syncShareStatus has updated it.
        CommonMeetingWebWbUtils.onShareStatusChanged();

        returnToConfIfNeed();

        // Removing before posting merges several calls made in one loop pass into a single sync
        // run on a later message.
        handler.removeCallbacks(syncShareStatusTask);
        handler.post(syncShareStatusTask);
    }

    public void recoverAnnoInstantIfNeed() {
        LiveDataWrapper<AnnotateStatus> annotateStatusLiveData =
                getSingleMutableLiveData(ZmAnnotationLiveDataType.SHAREVIEW_ANNOTATE_STATUS_CHANGED);
        // Acts only while no annotation manager instance exists. It re-sets the stored status so
        // observers receive the same status again.
        if (ZmAnnotationMgr.getInstance() == null && annotateStatusLiveData != null) {
            AnnotateStatus annotateStatus = annotateStatusLiveData.getValue();
            // A null status, or one whose start event is missing, is not replayed.
            if (annotateStatus != null && !annotateStatus.isStartEventMissing()) {
                Logger2.debug(getTag(), "[recoverAnnoInstantIfNeed] need");
                // recall event when annotate is recreated.
                annotateStatusLiveData.setValue(annotateStatus);
            }
        }
    }

    private boolean onConfStatusChanged(@NonNull ConfStatusData statusData) {
        Logger2.info(getTag(), "onConfStatusChanged2, result=%s", statusData.toString());
        boolean handled = true;
        // Only these two cmd values are handled; every other value returns false so the caller can
        // treat it as unhandled. The first publishes with setValue and the second with postValue.
        switch (statusData.getCmd()) {
            case 40:
                LiveDataWrapper<Boolean> liveData = getConfCmdMutableLiveData(40);
                if (liveData != null) {
                    liveData.setValue(true);
                }
                break;
            case 197:
                LiveDataWrapper<Boolean> liveData1 = getConfCmdMutableLiveData(197);
                if (liveData1 != null) {
                    liveData1.postValue(true);
                }
                break;
            default:
                handled = false;
        }
        return handled;
    }

    private void onAnnotateStartedUp(@NonNull AnnotateStartedUpEvent event) {
        Logger2.debug(getTag(), "[onAnnotateStartedUp]");
        // Only the user's own annotation during a share-out goes to the screen-share toolbar
        // helper. Someone else's annotation, or the user's own when not sharing out, is stored as
        // an AnnotateStatus. recoverAnnoInstantIfNeed may replay that stored status later.
        if (event.isMySelfAnnotation() && SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().isSharingOut()) {
            ScreenShareAnnotationToolbarHelper.INSTANCE.notifyAnnotateStarted(event);
        } else {
            LiveDataWrapper<AnnotateStatus> liveData =
                    getSingleMutableLiveData(ZmAnnotationLiveDataType.SHAREVIEW_ANNOTATE_STATUS_CHANGED);
            if (liveData != null) {
                liveData.setValue(new AnnotateStatus(event));
            }
        }
    }

    private void onAnnotateShutDown() {
        Logger2.debug(getTag(), "onAnnotateShutDown");
        // Mirrors onAnnotateStartedUp but without the own-annotation test. When not sharing out,
        // an AnnotateStatus built from null replaces the stored status.
        if (SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().isSharingOut()) {
            ScreenShareAnnotationToolbarHelper.INSTANCE.notifyAnnotateShutDown();
        } else {
            LiveDataWrapper<AnnotateStatus> liveData =
                    getSingleMutableLiveData(ZmAnnotationLiveDataType.SHAREVIEW_ANNOTATE_STATUS_CHANGED);
            if (liveData != null) {
                liveData.setValue(new AnnotateStatus(null));
            }
        }
    }

    private void onAnnotateAttendeeStartDraw() {
        Logger2.debug(getTag(), "[onAnnotateAttendeeStartDraw]");
        // Only asks the share-out command use case to show its share progress.
        SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().showShareProgress();
    }

    private void onWbPageChanged(PageChangeInfo messageInfo) {
        Logger2.debug(getTag(), "[onWBPageChanged]");
        LiveDataWrapper<PageChangeInfo> liveData =
                getSingleMutableLiveData(ZmAnnotationLiveDataType.SHAREVIEW_ONWBPAGECHANGED);
        if (liveData != null) {
            liveData.setValue(messageInfo);
        }
    }

    private void onProcessOnHostOrCoHostChanged(@NonNull ConfCmdData value) {
        Logger2.debug(getTag(), "[processOnHostOrCoHostChanged] value=" + value);
        // Nothing is done unless proctoring mode has started, including the annotation and dialog
        // steps further down.
        if (!ZmConfMultiInstHelper.getInstance().isProctoringModeStarted()) {
            return;
        }

        boolean processHostOrCoChange = ShareBaseSingleton.INSTANCE.getDi().getSessionController().isGroupPrivateShareEnabled();
        boolean isHostOrCoHost = ConfHelper2.isHostOrCoHost(value.getInstType(), value.getUserId());
        // With group private share enabled and share sync not disabled, the receiver list is
        // rebuilt. Every current share user is removed, then the host and co-host list is added.
        // For example, users 11 and 12 are removed before the host list goes in. When
        // getShareUsers returns null, removal is skipped but receivers are still added.
        if (processHostOrCoChange) {
            if (!ConfHelper2.isShareSyncDisabled()) {
                ShareController shareController = MeetingSDKMgr.INSTANCE.getSdkContainer().getShare().getController();
                ConfInstInfo confInstInfo = ConfInstInfoKt.getConfInstInfo(
                        ShareBaseSingleton.INSTANCE.getDi().getPollController().getConfInstType()
                );
                long[] users = shareController.getShareUsers(confInstInfo);
                if (users != null) {
                    shareController.removeShareUsers(confInstInfo, users);
                }
                shareController.addGroupPrivateShareReceivers(confInstInfo, ZmNativeUIMgr.getInstance().getHostCohost());
            }

            // A whiteboard share in progress is cleared only when the changed user is host or
            // co-host.
            if (isHostOrCoHost && ShareBaseSingleton.INSTANCE.getDi().getWhiteboardController().isShareInProgress()) {
                SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().clearShareOut();
            }

            ZMActivity activity = ZMActivity.getFrontActivity();
            // The tip dialog needs a front activity and enhanced multi share, and it is shown
            // whichever user changed.
            if (activity != null && ConfHelper2.isEnhancedMultiShare()) {
                DialogUtils2.showFragmentResAlertDialog(activity, R.string.zm_enhanced_multi_share_tip_cohost_re_share_612495, R.string.zm_btn_ok);
            }
        }

        // This check runs whether or not group private share is enabled.
        boolean isSharingMyScreen = SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().isScreenCaptureActive();

        // Annotation is disabled and the proctoring dialog shown only for a host or co-host
        // change, outside enhanced multi share, and while the screen is not being captured. Each
        // of the two steps separately needs a front activity.
        if (isHostOrCoHost && !ConfHelper2.isEnhancedMultiShare() && !isSharingMyScreen) {
            AppCompatActivity frontActivity = ZMActivity.getFrontActivity();
            if (frontActivity != null) {
                ShareOutUiListenerAndHostViewModel.Companion.getInstance(frontActivity).disableAnnotation();
            }
            if (frontActivity != null && ZmConfMultiInstHelper.getInstance().isProctoringModeStarted()) {
                ZmProctoringModeDialog.show(frontActivity.getSupportFragmentManager(), true);
            }
        }
    }

    private void onShareSourceChanged(ShareSource source) {
        // The source may be null when called from syncShareStatus with no active source; observers
        // receive that null too.
        LiveDataWrapper<ShareSource> liveDataWrapper = getMutableLiveData(ZmConfUICmdType.AS_SHARE_SOURCE_CHANGED);
        if (liveDataWrapper != null) {
            liveDataWrapper.setValue(source);
        }

        IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
        // Only the new annotate structure forwards the source to AnnoSaveTipDialog.
        if (meetingService != null && meetingService.isUseNewAnnotateStruction()) {
            AnnoSaveTipDialog.onShareSourceChanged(source);
        }
    }

    private void autoSwitchToShareViewerScene(long shareSourceId) {
        Logger2.info(getTag(), "[autoSwitchToShareViewerScene] shareSourceId:" + shareSourceId);
        // A source id of 0 or below, and a missing activity or scene view model, make this a
        // no-op.
        if (shareSourceId <= 0) {
            return;
        }
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            return;
        }
        SwitchSceneViewModel sceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(
                activity
        );
        if (sceneViewModel == null) {
            return;
        }
        PrincipleScene principleScene = PrincipleScene.MainScene;
        MainInsideScene shareScene = MainInsideScene.ShareViewerScene;
        // A switch is sent only when neither the share viewer scene nor the immersive share scene
        // is showing in the main scene. The immersive scene is chosen when available, otherwise
        // the share viewer scene.
        if (!sceneViewModel.isSceneShowing(principleScene, shareScene)) {
            MainInsideScene immersiveShareScene = MainInsideScene.ImmersiveShareScene;
            if (!sceneViewModel.isSceneShowing(principleScene, immersiveShareScene)) {
                if (ImmersiveModeHelper.isImmersiveAvailable()) {
                    shareScene = immersiveShareScene;
                }
                sceneViewModel.sendUiIntent(
                        new CompositeSceneIntent(
                                principleScene,
                                shareScene,
                                SwitchSceneReason.MeetingServiceRequest
                        )
                );
            }
        }
    }

    private void refreshSceneWhenShareSceneStateChanged() {
        IZmMeetingService meetingService = ServiceBridge.getInstance().getService(
                IZmMeetingService.class
        );
        // Without the meeting service the scene is left unchanged.
        if (meetingService == null) {
            return;
        }
        meetingService.refreshSceneWhenShareSceneStateChanged(mConfViewModel);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // The null token removes every pending task on this handler. That includes a queued sync
        // and a pending disablePipTask, so a pip flag that is still set is not reset by this model
        // afterwards.
        handler.removeCallbacksAndMessages(null);
    }

    private void disablePipIfInGR() {
        // Outside a greenroom this does nothing.
        if (GRMgr.getInstance().isInGR()) {
            // clear pip flag after 3 seconds
            Logger2.info(getTag(), "[disablePipIfInGR]");
            ShareBaseSingleton.INSTANCE.getDi().getViewController().setFlag(true);
            // Removing first restarts the 3000 ms window on each call. Two calls one second apart
            // clear the flag about three seconds after the second call.
            handler.removeCallbacks(disablePipTask);
            handler.postDelayed(disablePipTask, 3000);
        }
    }

    private void returnToConfIfNeed() {
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity == null) {
            return;
        }
        // Acts only during a share-out. It uses the same source and cache comparison as
        // syncShareStatus, but before that sync has stored the new status.
        if (SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().isSharingOut()) {
            boolean needConfViewModel = hasActiveConfViewModel();
            final boolean isSharingAndWatching = ShareBaseSingleton.INSTANCE.getDi().getPollController().getConfInstType() == 2;

            ShareSource source = ShareBaseSingleton.INSTANCE.getDi().getOneDriveController().getActiveASShareSource(needConfViewModel);
            boolean sameSource = (source != null && ShareBaseSingleton.INSTANCE.getDi().getOneDriveController().isActiveShareSourceInPip(source, needConfViewModel));
            // With no active source the source side counts as Idle. sameSource is then false, so a
            // null source never takes the early return.
            LocalShareStatus prevStatus = source != null ? source.getLocalStatus() : LocalShareStatus.IdleStatus.INSTANCE;
            LocalShareStatus nowStatus =
                    ShareBaseSingleton.INSTANCE.getDi().getViewController().getMatchedCachedLocalShareStatus(needConfViewModel);
            if (prevStatus == nowStatus && sameSource) {
                Logger2.info(getTag(), "[returnToConfIfNeed] same status and same share source");
                return;
            }
            IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
            // Every path that returns to the conference first raises the greenroom pip flag.
            // Source MyShare returns only when the conference instance type is 2. Source Normal or
            // Idle returns only when the cached status is MyShare. For example, no active source
            // with a cached MyShare gives Idle and MyShare, which returns to the conference.
            if (prevStatus == LocalShareStatus.MyShareStatus.INSTANCE) {
                if (isSharingAndWatching) {
                    disablePipIfInGR();
                    if (meetingService != null) {
                        meetingService.returnToConf(activity);
                    }
                }
            } else if (prevStatus == LocalShareStatus.NormalStatus.INSTANCE) {
                if (nowStatus == LocalShareStatus.MyShareStatus.INSTANCE) {
                    disablePipIfInGR();
                    if (meetingService != null) {
                        meetingService.returnToConf(activity);
                    }
                }
            } else if (prevStatus == LocalShareStatus.IdleStatus.INSTANCE) {
                if (nowStatus == LocalShareStatus.MyShareStatus.INSTANCE) {
                    disablePipIfInGR();
                    if (meetingService != null) {
                        meetingService.returnToConf(activity);
                    }
                }
            }
        }
    }

    public void syncShareStatus() {
        // Without a view model the sync is skipped entirely, and the cache keeps its old value.
        if (mConfViewModel == null) {
            return;
        }

        // Outside a meeting, meaning the instance type is not 2 and no BO meeting is running, any
        // save-annotations state is reset. The new structure dismisses its tip; the old one resets
        // its dialog state.
        if (!isInMeeting()) {
            IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
            boolean bUseNewAnnotate = meetingService != null && meetingService.isUseNewAnnotateStruction();
            if (bUseNewAnnotate) {
                AnnoSaveTipDialog.dismissTip(ZMActivity.getFrontActivity());
            } else {
                ZmOldSaveAnnotationsDialog.resetSaveAnnotationsState();
            }
        }
        // Computed once and passed to every controller call below, so all reads and the final
        // cache write use the same active or inactive view.
        boolean needConfViewModel = hasActiveConfViewModel();

        // prevStatus comes from the active source (Idle when there is none) and nowStatus from the
        // cache. For example, a source in Normal state against a cached Idle takes the Normal
        // branch.
        ShareSource source = ShareBaseSingleton.INSTANCE.getDi().getOneDriveController().getActiveASShareSource(needConfViewModel);
        boolean sameSource = source != null && ShareBaseSingleton.INSTANCE.getDi().getOneDriveController().isActiveShareSourceInPip(source, needConfViewModel);
        LocalShareStatus prevStatus = source != null ? source.getLocalStatus() : LocalShareStatus.IdleStatus.INSTANCE;
        LocalShareStatus nowStatus = ShareBaseSingleton.INSTANCE.getDi().getViewController().getMatchedCachedLocalShareStatus(needConfViewModel);
        if (nowStatus == prevStatus && sameSource) {
            //对比之前缓存的共享来源和状态,相同则不处理
            Logger2.info(getTag(), "[syncShareStatus] same status and same share source");
            return;
        }
        // The whiteboard notice and the published source are sent for every pair that gets past
        // the early return, before any branch runs.
        notifyShareStatusChangedToWebWhiteBoard();
        //更新共享来源为source的共享状态变更给UI层
        onShareSourceChanged(source);

        // Source in MyShare ends the user's own share whatever the cached status is.
        if (prevStatus == LocalShareStatus.MyShareStatus.INSTANCE) {
            SharePresenterMgrFacade.INSTANCE.getDi().getSharePresenter().onMyShareEnded();
        } else if (prevStatus == LocalShareStatus.NormalStatus.INSTANCE) {
            // The Normal source case with a cached MyShare clears the share-out. Before that, a
            // non-direct-share client may be shown a save-annotations prompt instead.
            if (nowStatus == LocalShareStatus.MyShareStatus.INSTANCE) {
                IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
                boolean bUseNewAnnotate = meetingService != null && meetingService.isUseNewAnnotateStruction();
                if (bUseNewAnnotate) {
                    boolean isBlankShare = SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().getShareOutConfig() instanceof ShareOutContentInfo.BlankContentInfo;

                    boolean bIsDirectShareClient = ShareBaseSingleton.INSTANCE.getDi().getRecordController().isDirectShareClient();

                    if (!bIsDirectShareClient && AnnoSaveTipDialog.showIfNeeded(isBlankShare)) {
                        // The save tip was shown, so this returns before the cache update, scene
                        // refresh and greenroom notice. The next sync sees the same pair again.
                        return;
                    }
                    SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().clearShareOut();
                } else {
                    boolean bIsDirectShareClient = ShareBaseSingleton.INSTANCE.getDi().getRecordController().isDirectShareClient();

                    if (!bIsDirectShareClient && ZmOldSaveAnnotationsDialog.tryShowSaveAnnotationsDialog()) {
                        return;
                    }
                    SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().clearShareOut();
                }
            }
            // source is not null here, because a Normal status can only come from an existing
            // source; a missing source gives Idle.
            autoSwitchToShareViewerScene(source.getShareSourceId());
            onReceivedShareStatusChanged(true);
        } else if (prevStatus == LocalShareStatus.IdleStatus.INSTANCE) {
            // Idle source with a cached MyShare clears the share-out. Idle source with a cached
            // Normal reports that another share stopped. Idle with Idle changes nothing beyond the
            // common steps.
            if (nowStatus == LocalShareStatus.MyShareStatus.INSTANCE) {
                SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().clearShareOut();
            } else if (nowStatus == LocalShareStatus.NormalStatus.INSTANCE) {
                onReceivedShareStatusChanged(false);
            }
        }
        // Stores the source's status in the local cache, so the next sync with the same source
        // matches at the equality check and returns early. The early returns after a
        // save-annotations dialog is shown skip this, so the next sync runs the same transition
        // again.
        ShareBaseSingleton.INSTANCE.getDi().getViewController().updateCachedLocalShareStatus(prevStatus, needConfViewModel);
        // Runs on every pass that reaches the cache update, including a pass whose branch did
        // nothing.
        refreshSceneWhenShareSceneStateChanged();

        onShareStateChange();
    }

    private boolean isInMeeting() {
        // True when the conference instance type is 2 or a BO meeting is running; only
        // syncShareStatus uses it.
        boolean inMeeting = ShareBaseSingleton.INSTANCE.getDi().getPollController().getConfInstType() == 2 || BoStatusHelper.isInBoMeeting();
        Logger2.info(getTag(), "[isInMeetingBo] result:" + inMeeting);
        return inMeeting;
    }

    private boolean hasActiveConfViewModel() {
        // Reads the field once so the null check and isActive use the same reference.
        ZmBaseConfViewModel confViewModel = mConfViewModel;
        return confViewModel != null && confViewModel.isActive();
    }

    private void notifyShareStatusChangedToWebWhiteBoard() {
        Logger2.info(getTag(), "[notifyShareSatusChangedToWebWhiteBoard]");
        ZMActivity activity = ZMActivity.getFrontActivity();
        // Skipped when there is no front activity.
        if (activity != null) {
            CommonMeetingWebWbUtils.onShareStatusChangedInForeground(activity);
        }
    }

    private void onShareStateChange() {
        // Only in a greenroom is a share state change published to greenroom observers.
        if (GRMgr.getInstance().isInGR()) {
            Logger2.info(getTag(), "[onShareStateChange]");
            LiveDataWrapper<Boolean> liveDataWrapper = getSingleMutableLiveData(ZmShareLiveDataType.SHARE_EVENT_SHARE_STATE_CHANGE_IN_GREENROOM);
            if (liveDataWrapper != null) {
                liveDataWrapper.setValue(true);
            }
        }
    }

    private void onReceivedShareStatusChanged(boolean startShare) {
        Logger2.info(getTag(), "[onReceivedShareStatueChanged] isStarted:" + startShare);
        // true reports that another share started and false that it stopped.
        LiveDataWrapper<Boolean> liveData =
                getSingleMutableLiveData(ZmShareLiveDataType.SHARE_EVENT_OTHER_SHARE_STATUS_CHANGED);
        if (liveData != null) {
            liveData.setValue(startShare);
        }
        // Only a start needs the front activity, for the toolbar intent. Without an activity the
        // live data is still updated, but no toolbar intent is sent. A stop only updates the live
        // data.
        if (startShare) {
            AppCompatActivity activity = ZMActivity.getFrontActivity();
            if (activity == null) {
                return;
            }
            IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);
            if (meetingService != null) {
                // A missing meeting service skips only the focus-mode message; the toolbar intent
                // is still sent.
                meetingService.checkShowOtherShareMsgUnderShareFocusMode(activity.getSupportFragmentManager());
            }
            ToolbarController.sendIntent(
                    activity,
                    ToolbarIntents.OtherShareStarted.INSTANCE
            );
        }
    }
}
