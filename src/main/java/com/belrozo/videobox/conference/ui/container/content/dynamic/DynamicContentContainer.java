/*
 * Hosts the dynamic FECC panel, companion mode state panel and device test panel inside rootView,
 * adding and removing them through contentFactory as conference, UI command, share and conference
 * command live data change. init registers its observers against the activity's lifecycle and may
 * show the device test panel at once; uninit tears down the factory's views. FECC camera control
 * requests from other users become non-cancelable approve or decline dialogs, tracked per user id
 * in dialogMap so one user has at most one open at a time, with the newest in currentDialog so a
 * switch to silent view can dismiss it.
 */
package com.belrozo.videobox.conference.ui.container.content.dynamic;

import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.FeccHelper;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.companionmode.CompanionModeMultiInstHelper;
import com.belrozo.videobox.conference.ui.container.BaseContainer;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.FeccRequestInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.FeccUiInfo;
import com.belrozo.videobox.utils.ShareUtils;
import com.belrozo.videobox.utils.ZmUserUtils;

import java.util.HashMap;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.share.base.ShareBaseSingleton;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.videomeetings.R;

public class DynamicContentContainer extends BaseContainer {
    /**
     * Open FECC request dialogs keyed by the requesting user's id; an entry is added when a dialog
     * is shown and removed by that dialog's dismiss listener, which is what lets a later request
     * from the same user open a new dialog.
     */
    private final HashMap<Long, ZmDialog> dialogMap = new HashMap<>();

    /**
     * Most recently shown request dialog, dismissed on a switch to silent view. It is cleared on
     * dismiss only if it is the dialog being dismissed: dialog A for user 1 then B for user 2
     * leaves B current when A is dismissed.
     */
    private ZmDialog currentDialog;

    /**
     * Creates and removes the dynamic panels; every layout it accepts is parented to this
     * container's rootView.
     */
    private DynamicViewManager contentFactory = new DynamicViewManager() {
        @Override
        protected ViewGroup getParentView() {
            return DynamicContentContainer.this.rootView;
        }

        @Override
        protected String getTag() {
            return "ZmDynamicContentContainers";
        }

        @Override
        protected ViewGroup getViewGroup(int layoutId) {
            // A layout whose viewIdMap entry is zero, or that is not listed below, is
            // reported and gets no parent, so no view is added for it.
            if (viewIdMap.get(layoutId) == 0) {
                ThrowUtils.report("ZmDynamicContentContainerFactory getViewGroup");
                return null;
            } else {
                if (layoutId == R.layout.zm_dynamic_fecc_panel) {
                    return DynamicContentContainer.this.rootView;
                } else if (layoutId == R.layout.zm_conf_state_companion_mode) {
                    return DynamicContentContainer.this.rootView;
                } else if (layoutId == R.layout.zm_dynamic_view_device_test_state_panel) {
                    return DynamicContentContainer.this.rootView;
                }
                ThrowUtils.report("ZmDynamicContentContainerFactory getViewGroup");
                return null;
            }
        }
    };

    /**
     * Requests camera and microphone permission, or microphone only when no camera is reported,
     * then shows the device test panel right after issuing the request without waiting for the
     * user's answer. Nothing happens when the container has no activity.
     */
    private void showDeviceTest() {
        Logger2.info(getLogTag(), "showDeviceTest, ");

        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        int cameraNum = ZMCameraMgr.getNumberOfCameras();
        String[] permissions;
        // A camera count of zero or below is treated as having no camera.
        if (cameraNum <= 0) {
            permissions = new String[] {
                    "android.permission.RECORD_AUDIO"
            };
        } else {
            permissions = new String[] {
                    "android.permission.CAMERA",
                    "android.permission.RECORD_AUDIO"
            };
        }
        activity.zm_requestPermissions(permissions, 2101);
        contentFactory.showDynamicView(activity, R.layout.zm_dynamic_view_device_test_state_panel);
    }

    @Override
    public void refresh() {
    }

    /**
     * Forwards the FECC command and FECC group change UI commands to the ConfViewModel found under
     * its class name key; the Boolean payload is only checked for null, which is reported and
     * ignored.
     */
    private void initConfUiCmdLiveData(ZMActivity zmActivity) {
        HashMap<ZmConfUICmdType, Observer> confUICmdLiveDataMap = new HashMap<>();

        confUICmdLiveDataMap.put(ZmConfUICmdType.VIDEO_FECC_CMD,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean onSinkFECCCmd) {
                        if (onSinkFECCCmd == null) {
                            ThrowUtils.report("initConfUICmdLiveData VIDEO_FECC_CMD");
                            return;
                        }
                        ConfViewModel confCmdViewModel =
                                (ConfViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(
                                        getActivity(), ConfViewModel.class.getName());
                        if (confCmdViewModel != null) {
                            confCmdViewModel.onFeccCmd();
                        }
                    }
                });

        confUICmdLiveDataMap.put(ZmConfUICmdType.VIDEO_FECC_GROUP_CHANGED,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean groupChanged) {
                        if (groupChanged == null) {
                            ThrowUtils.report("initConfUICmdLiveData VIDEO_FECC_GROUP_CHANGED");
                            return;
                        }
                        ConfViewModel confCmdViewModel =
                                (ConfViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(
                                        getActivity(), ConfViewModel.class.getName());
                        if (confCmdViewModel != null) {
                            confCmdViewModel.onFeccGroupChanged();
                        }
                    }
                });

        liveDataRegistry.addConfUICmdObservers(zmActivity, zmActivity, confUICmdLiveDataMap);
    }

    /**
     * Shows the device test panel whenever command 41 arrives with any non-null value, true or
     * false. The storage check covers device test mode already being on when init runs, so the
     * panel appears without waiting for a command.
     */
    private void initDeviceTestLiveData(ZMActivity zmActivity) {
        Logger2.info(getLogTag(), "CMD_AUTO_SHOW_DEVICE_WIZARD initDeviceTestLiveData");
        SparseArray<Observer> confCmdDataList = new SparseArray<>();
        // CMD_AUTO_SHOW_DEVICE_WIZARD
        confCmdDataList.put(41,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean isAutoShowDeviceTest) {
                        if (isAutoShowDeviceTest == null) {
                            ThrowUtils.report("CMD_AUTO_SHOW_DEVICE_WIZARD");
                            return;
                        }
                        Logger2.info(getLogTag(), "CMD_AUTO_SHOW_DEVICE_WIZARD");
                        showDeviceTest();
                    }
                });
        if (ConfMultiInstStorageManagerForJava.getSharedStorage().isInDeviceTestMode()) {
            showDeviceTest();
        }
        liveDataRegistry.addConfCmdObservers(zmActivity, zmActivity,
                confCmdDataList);
    }

    /**
     * When another participant's share status changes, the companion mode panel is refreshed as if
     * sharing whenever a local share is active, so a false from the event cannot bring the panel
     * back over a local share.
     */
    private void initShareLiveData(ZMActivity zmActivity) {
        HashMap<ZmShareLiveDataType, Observer> shareLiveDataTypeObserverMap = new HashMap<>();

        shareLiveDataTypeObserverMap.put(ZmShareLiveDataType.SHARE_EVENT_OTHER_SHARE_STATUS_CHANGED,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean isSharing) {
                        if (isSharing == null) {
                            ThrowUtils.report("SHARE_EVENT_OTHER_SHARE_STATUS_CHANGED");
                            return;
                        }
                        refreshCompanionModeView(isLocalShareActive() ? true : isSharing);
                    }
                });
        liveDataRegistry.addShareLiveDataObservers(zmActivity, zmActivity, shareLiveDataTypeObserverMap);
    }

    /**
     * True while a whiteboard share is in progress or the share view is showing; used to override
     * the sharing flags that events deliver.
     */
    private boolean isLocalShareActive() {
        return ShareBaseSingleton.INSTANCE.getDi().getWhiteboardController().isShareInProgress() || ShareUtils.isInShareView();
    }

    /**
     * Registers observers in a fixed order and hands the factory the current picture-in-picture
     * state before initDeviceTestLiveData, which can show the device test panel immediately.
     * Without an activity nothing is registered.
     */
    @Override
    public void init(ViewGroup view) {
        super.init(view);

        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        initConfCmdLiveData(activity);
        initConfLiveData(activity);
        initConfUiCmdLiveData(activity);
        initShareLiveData(activity);
        contentFactory.setInPipMode(ConfInstMgr.getInstance().getConfStatusC().isInPipMode(activity));
        initDeviceTestLiveData(activity);
    }

    /**
     * Lets the host keep the factory's picture-in-picture flag in step after init.
     */
    public void setInPipMode(boolean isInPipmode) {
        contentFactory.setInPipMode(isInPipmode);
    }

    @Override
    protected String getLogTag() {
        return "ZmDynamicContentContainers";
    }

    /**
     * Destroys the factory's panels before the base teardown and drops the currentDialog
     * reference.
     */
    @Override
    public void uninit() {
        this.contentFactory.destroy();
        this.currentDialog = null;
        super.uninit();
    }

    /**
     * Registers conference live data observers for leaving companion mode, spoken announcements of
     * FECC camera switches, FECC panel visibility, incoming FECC control requests and view mode
     * changes; a null payload is reported and ignored in each.
     */
    private void initConfLiveData(@NonNull ZMActivity activity) {
        HashMap<ZmConfLiveDataType, Observer> confLiveDataTypeObserverMap = new HashMap<>();

        // Leaving companion mode uses the same local-share override as the share status observer.
        confLiveDataTypeObserverMap.put(ZmConfLiveDataType.ON_LEAVE_VIDEO_COMPANION_MODE,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean isSharing) {
                        if (isSharing == null) {
                            ThrowUtils.report("ON_LEAVE_VIDEO_COMPANION_MODE");
                            return;
                        }
                        refreshCompanionModeView(isLocalShareActive() ? true : isSharing);
                    }
                });

        confLiveDataTypeObserverMap.put(ZmConfLiveDataType.FECC_SWITCH_CAMERA_AX,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean useFront) {
                        ZMActivity activity = getActivity();
                        if (useFront == null || activity == null) {
                            ThrowUtils.report("FECC_SWITCH_CAMERA_AX");
                            return;
                        }

                        // The announcement is made only while spoken feedback is on; true selects
                        // the front camera message and false the back camera message.
                        if (AccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
                            AccessibilityUtils.announceForAccessibility(rootView,
                                    useFront
                                            ? R.string.zm_accessibility_selected_front_camera_23059
                                            : R.string.zm_accessibility_selected_back_camera_23059);
                        }
                    }
                });

        confLiveDataTypeObserverMap.put(ZmConfLiveDataType.REFRESH_FECC_UI,
                new Observer<FeccUiInfo>() {
                    @Override
                    public void onChanged(@Nullable FeccUiInfo status) {
                        if (status == null) {
                            ThrowUtils.report("REFRESH_FECC_UI");
                            return;
                        }
                        if (getActivity() == null) {
                            return;
                        }
                        // Hiding removes the panel; showing adds it first so getDynamicContainer
                        // can return its container, then passes isShowControls to the pie and zoom
                        // controls.
                        if (!status.isShowPanel()) {
                            contentFactory.removeDynamicView(R.layout.zm_dynamic_fecc_panel);
                        } else {
                            contentFactory.showDynamicView(activity,
                                    R.layout.zm_dynamic_fecc_panel);
                            BaseContainer dynamicContentContainer = contentFactory.getDynamicContainer(R.layout.zm_dynamic_fecc_panel);
                            if (dynamicContentContainer instanceof FeccContainer) {
                                ((FeccContainer) dynamicContentContainer).setControlsVisible(status.isShowControls());
                            }
                        }
                    }
                });

        confLiveDataTypeObserverMap.put(ZmConfLiveDataType.FECC_USER_REQEST_CONTROL_MY_CAM,
                new Observer<FeccRequestInfo>() {
                    @Override
                    public void onChanged(@Nullable FeccRequestInfo userControllMyMsg) {
                        if (userControllMyMsg == null) {
                            ThrowUtils.report("FECC_USER_REQEST_CONTROL_MY_CAM");
                            return;
                        }
                        onUserRequestControlMyCam(userControllMyMsg);
                    }
                });

        confLiveDataTypeObserverMap.put(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED,
                new Observer<ZmConfViewMode>() {
                    @Override
                    public void onChanged(@Nullable ZmConfViewMode viewMode) {
                        ZMActivity activity = getActivity();
                        if (viewMode == null || activity == null) {
                            ThrowUtils.report("ON_CONF_VIEW_MODE_CHANGED");
                            return;
                        }

                        // Returning to the conference view re-evaluates the companion mode panel
                        // from the local share state alone.
                        if (viewMode == ZmConfViewMode.CONF_VIEW) {
                            refreshCompanionModeView(isLocalShareActive());
                        }

                        // Only the latest request dialog is dismissed; its dismiss listener then
                        // removes it from dialogMap and clears currentDialog.
                        if (viewMode == ZmConfViewMode.SILENT_VIEW) {
                            if (currentDialog != null) {
                                currentDialog.dismiss();
                            }
                        }
                    }
                });

        liveDataRegistry.addConfLiveDataObservers(activity, activity, confLiveDataTypeObserverMap);
    }

    /**
     * Calls refreshContainers on the factory whenever command 277 arrives with a non-null value,
     * whatever that value is.
     */
    private void initConfCmdLiveData(@NonNull ZMActivity activity) {
        SparseArray<Observer> confCmdDataList = new SparseArray<>();

        // CMD_CONF_DOWNLOAD_ZE_COMPANION_MODE_SESSION_IMAGE_RESULT
        confCmdDataList.put(277, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean == null) {
                    ThrowUtils.report("CMD_CONF_DOWNLOAD_ZE_COMPANION_MODE_SESSION_IMAGE_RESULT");
                    return;
                }
                contentFactory.refreshContainers();
            }
        });
        liveDataRegistry.addConfCmdObservers(activity, activity, confCmdDataList);
    }

    /**
     * A request from a user of the same account with request type 1 is approved at once without a
     * dialog. Otherwise a request from a user who already has an open dialog is dropped, and a new
     * one gets a dialog whose approve and decline buttons answer through respondFeccRequest with
     * that user's id.
     */
    private void onUserRequestControlMyCam(@NonNull FeccRequestInfo userControllMyMsg) {
        ZMActivity zmActivity = getActivity();
        if (zmActivity == null) {
            return;
        }
        if (ZmUserUtils.isSameAccountUser(1, userControllMyMsg.getUserId()) && userControllMyMsg.getRequestType() == 1) {
            ConfViewModel confViewModel = (ConfViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(zmActivity, ConfViewModel.class.getName());
            if (confViewModel != null) {
                confViewModel.respondFeccRequest(true, userControllMyMsg.getUserId());
            }
            return;
        }
        if (this.dialogMap.containsKey(userControllMyMsg.getUserId())) {
            return;
        }
        String msg = FeccHelper.getRequestControlMessage(zmActivity, userControllMyMsg);
        ZmDialog dialog = new ZmDialog.Builder(zmActivity).setMessage(msg).setPositiveButton(R.string.zm_fecc_btn_approve, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ConfViewModel confViewModel = (ConfViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), ConfViewModel.class.getName());
                if (confViewModel != null) {
                    confViewModel.respondFeccRequest(true, userControllMyMsg.getUserId());
                }
            }
        }).setNegativeButton(R.string.zm_fecc_btn_decline, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ConfViewModel confViewModel = (ConfViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), ConfViewModel.class.getName());
                if (confViewModel != null) {
                    confViewModel.respondFeccRequest(false, userControllMyMsg.getUserId());
                }
            }
        }).create();
        // The new dialog becomes currentDialog even while an older dialog for another user is
        // open, so only the newest is reachable for the silent view dismissal.
        this.currentDialog = dialog;
        if (this.currentDialog != null) {
            this.currentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // remove returns the dismissed dialog's map entry; comparing it with
                    // currentDialog keeps a newer dialog for another user current.
                    if (dialogMap.remove(userControllMyMsg.getUserId()) == currentDialog) {
                        currentDialog = null;
                    }
                }
            });
            // Not cancelable, so the back key and outside touches do not close it.
            this.currentDialog.setCancelable(false);
            this.dialogMap.put(userControllMyMsg.getUserId(), this.currentDialog);
            this.currentDialog.show();
        }
    }

    /**
     * Shows and refreshes the companion mode panel when not sharing and either in companion mode
     * or in a companion mode session, and removes it when sharing. For example, isSharing false
     * with only a session active takes the second branch; isSharing false with neither leaves the
     * panel as it is.
     */
    public void refreshCompanionModeView(boolean isSharing) {
        if (!isSharing && CompanionModeMultiInstHelper.isInCompanionMode()) {
            contentFactory.showDynamicView(getActivity(), R.layout.zm_conf_state_companion_mode);
            BaseContainer companionModeContainer = contentFactory.getDynamicContainer(R.layout.zm_conf_state_companion_mode);
            if (companionModeContainer != null) {
                companionModeContainer.refresh();
            }
        } else if (!isSharing && CompanionModeMultiInstHelper.isInCompanionModeSession()) {
            contentFactory.showDynamicView(getActivity(), R.layout.zm_conf_state_companion_mode);
            BaseContainer companionModeContainer = contentFactory.getDynamicContainer(R.layout.zm_conf_state_companion_mode);
            if (companionModeContainer != null) {
                companionModeContainer.refresh();
            }
        } else if (isSharing) {
            contentFactory.removeDynamicView(R.layout.zm_conf_state_companion_mode);
        }
    }
}
