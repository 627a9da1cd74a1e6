/*
 * Connects a conference or picture-in-picture activity to meeting events and turns them into scene
 * switches, video mute changes, share refreshes and dialogs. attach registers observers through
 * the inherited liveDataObservers, keyed by integer command, by live-data type and by UI command
 * type. It then ties the orientation listener to the activity lifecycle through ConfLayoutHelper.
 * Most handlers fetch the activity again with getActivity() and look up a view model by class
 * name, then stop quietly or report through ThrowUtils when either is missing. The dialog and tip
 * methods at the end are empty protected hooks, so their calls do nothing here unless a subclass
 * overrides them.
 */
package com.belrozo.videobox.conference.ui.proxy.pip;

import android.app.Activity;
import android.os.Handler;
import android.util.SparseArray;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.ProductionStudioMgr;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.helper.CameraSelectionHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.ConfLayoutHelper;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.model.message.ConfUICmdData;
import com.belrozo.videobox.conference.module.AudioStatusMgrFactory;
import com.belrozo.videobox.conference.module.CommonStatusMgr;
import com.belrozo.videobox.conference.module.ConfActiveVideoModule;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.state.ConfStateManager;
import com.belrozo.videobox.conference.ui.ZmConfPipActivity;
import com.belrozo.videobox.conference.ui.proxy.BaseConfUIProxy;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.BOLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.LifecycleCallback;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfActionModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.PipViewModelKey;
import com.belrozo.videobox.conference.viewmodel.model.pip.VideoPipModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.HostChangeData;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfViewState;
import com.belrozo.videobox.utils.CommonMeetingWebWbUtils;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

import java.util.HashMap;

import us.zoom.component.businessline.meeting.layout.common.data.MeetingTip;
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.share.ShareSourceManager;
import us.zoom.component.sdk.meetingsdk.utils.ConfInstInfoKt;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.helper.ActivityLifecycleMgr;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.share.base.ShareBaseSingleton;
import us.zoom.share.base.data.ShareSource;
import us.zoom.switchscene.data.ExternalUiSwitchSceneReason;
import us.zoom.switchscene.data.RefreshSceneReason;
import us.zoom.switchscene.data.SwitchSceneReason;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.intent.CompositeSceneIntent;
import us.zoom.switchscene.ui.intent.MeetingEventIntent;
import us.zoom.switchscene.ui.intent.RefreshSceneIntent;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Keeps no state of its own beyond uiHandler and confListener; every other value is read from
 * singletons and view models when an event arrives, so handlers see the current meeting state
 * rather than a copy taken at attach time.
 */
public class PipConfUIProxy extends BaseConfUIProxy {
    /**
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * creates the proxy. The delayed deck refresh and onAutoStartVideo use it, and detach drops
     * every pending message on it.
     */
    protected Handler uiHandler = new Handler();

    /**
     * One instance is held in a field so that stopOrientationListener in detachConfListener
     * removes the very object that attachConfListener registered; a fresh anonymous listener at
     * each call would not match.
     */
    private CommonStatusMgr.OrientationListener confListener =
            new CommonStatusMgr.OrientationListener() {

                @Override
                public void onOrientationChanged2(int orientation) {
                    // The ConfViewModel is looked up again on every callback using its class name
                    // as the key; if none exists for the current activity, the orientation change
                    // is dropped.
                    ConfViewModel confViewModel = (ConfViewModel) ConfViewModelMgr.getInstance()
                            .getViewModelByKey(getActivity(), ConfViewModel.class.getName());
                    if (confViewModel != null) {
                        confViewModel.updateOrientation(orientation);
                    }
                }

                @Override
                public void onDisplayChanged2() {
                    // Same lookup as above; a display change without a ConfViewModel is ignored.
                    ConfViewModel confViewModel = (ConfViewModel) ConfViewModelMgr.getInstance()
                            .getViewModelByKey(getActivity(), ConfViewModel.class.getName());
                    if (confViewModel != null) {
                        confViewModel.updateDisplay();
                    }
                }
            };

    /**
     * Offers the main dialog after a host change, but not while proctoring mode is running. It
     * also does nothing without an activity, because the dialog needs its fragment manager.
     */
    private void showDialogIfNeeded() {
        ZMActivity zmActivity = getActivity();
        if (zmActivity == null) {
            return;
        }

        if (!ZmConfMultiInstHelper.getInstance().isProctoringModeStarted()) {
            showMainDialog(zmActivity.getSupportFragmentManager());
        }
    }

    /**
     * Brings the PiP video mute state in line with the right to send video. Example: video not
     * started, shouldRestoreVideo true and canSendVideo(0) true leads to muteVideo(false). Video
     * started and canSendVideo(0) false leads to muteVideo(true). Every other combination leaves
     * the video as it is. With no VideoPipModel, nothing changes.
     */
    private void syncVideoPipState() {
        // The send right is read once before the model lookup, and both branches below compare
        // against this single value.
        boolean isShowVideo = MeetingUtils.canSendVideo(0);
        VideoPipModel videoPipModel = (VideoPipModel) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), PipViewModelKey.class.getName());
        if (videoPipModel == null) {
            return;
        }
        if ((!ZmVideoMultiInstHelper.isMyVideoStarted()) && ZmVideoMultiInstHelper.shouldRestoreVideo() && isShowVideo) {
            videoPipModel.muteVideo(false);
        } else if (ZmVideoMultiInstHelper.isMyVideoStarted() && (!isShowVideo)) {
            videoPipModel.muteVideo(true);
        }
    }

    /**
     * Asks the scene view model to react to a change in user video order. It stops without an
     * activity or without a SwitchSceneViewModel for it.
     */
    private void refreshVideoOrderScene() {
        if (getActivity() == null) {
            return;
        }

        SwitchSceneViewModel viewModel = SwitchSceneHelper.getSwitchSceneViewModel(getActivity());
        if (viewModel == null) {
            return;
        }

        viewModel.sendUiIntent(
                new MeetingEventIntent(ExternalUiSwitchSceneReason.OnUserVideoOrderChanged)
        );
    }

    /**
     * Copies the proctoring share permission into the share option of the current conference
     * instance. It acts only when proctoring is started, focus mode is on and not ending, and the
     * proctoring context exists and is enabled; any other state returns without touching the share
     * option.
     */
    private void applyProctoringSharePermission() {
        if (!ZmConfMultiInstHelper.getInstance().isProctoringModeStarted()) {
            return;
        }

        boolean isFocusMode = ZmConfMultiInstHelper.getInstance().isCurrentMeetingFocusModeOn();
        boolean isFocusModeEnding = ZmConfMultiInstHelper.getInstance().isFocusModeEnding();
        if (isFocusMode && !isFocusModeEnding) {
            // The context is read from the current setting's conference instance; a null context
            // ends the method before any share option is read.
            ConfAppProtos.CmmProctoringModeContext modeContext = ZmConfMultiInstHelper.getInstance()
                    .getCurrentSetting()
                    .getConfInst()
                    .getProctoringModeContext();
            if (modeContext == null) {
                return;
            }

            if (!modeContext.getEnabled()) {
                return;
            }

            // The instance type comes from ConfInstMgr's current instance and is turned into the
            // ConfInstInfo that the share source manager keys its option by.
            int instType = ConfInstMgr.getInstance().getCurrentConfInst().getConfinstType();
            ShareSourceManager shareSourceManager = MeetingSDKMgr.INSTANCE.getSdkContainer().getShare().getSourceManager();
            ConfInstInfo confInstInfo = ConfInstInfoKt.getConfInstInfo(instType);
            int sharePermission = modeContext.getSharePermission();
            // Keep the share option in line with the proctoring share permission
            switch (sharePermission) {
                // Each case writes only when the stored option differs. For example, permission 2
                // with a stored option of 1 calls setShareOption with 2, while a stored option of
                // 2 makes no call. Permission values other than 1 and 2 leave the option
                // unchanged.
                case 1: {
                    if (shareSourceManager.getShareOption(confInstInfo) != 1) {
                        shareSourceManager.setShareOption(confInstInfo, 1);
                    }
                    break;
                }
                case 2: {
                    if (shareSourceManager.getShareOption(confInstInfo) != 2) {
                        shareSourceManager.setShareOption(confInstInfo, 2);
                    }
                    break;
                }
            }
        }
    }

    @Override
    protected String getTag() {
        // Used as the logging tag for this proxy and for the messages written in cleanUpListeners
        // and onVideoLeaderShipModeOnOff.
        return "ZmConfDialogUIProxy";
    }

    /**
     * Registers the app-active listener of ConfActiveVideoModule on attach. cleanUpListeners
     * undoes this only when neither the conference activity nor the PiP activity remains. Without
     * an activity it reports and registers nothing.
     */
    protected void addUiListeners() {
        ZMActivity zmActivity = getActivity();
        if (zmActivity == null) {
            ThrowUtils.report("addUIListeners");
            return;
        }

        ConfActiveVideoModule.getInstance().registerAppActiveListener();
    }

    /**
     * Builds a map from integer command keys to observers and hands it over in one call at the
     * end. Each observer checks its payload for null and reports the command name through
     * ThrowUtils instead of acting.
     */
    protected void addAttendeeCmdListeners(ZMActivity zmActivity) {
        SparseArray<Observer> observerMap = new SparseArray<>();

        // With a payload, asks the scene view model to refresh attendee control. A missing
        // activity or view model returns silently here, unlike the observers stored under 155 and
        // 156, which report when the activity is missing.
        observerMap.put(157, new Observer<Long>() {
            public void onChanged(Long data) {
                if (data == null) {
                    ThrowUtils.report("CMD_CONF_ATTENDEE_VIDEO_CONTROL_MODE_CHANGED");
                } else {
                    ZMActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }

                    SwitchSceneViewModel viewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
                    if (viewModel == null) {
                        return;
                    }

                    viewModel.sendUiIntent(
                            new MeetingEventIntent(
                                    ExternalUiSwitchSceneReason.RefreshAttendeeControl
                            )
                    );
                }
            }
        });
        // A null payload or a missing activity both lead to a report. Otherwise it sends the same
        // attendee-control refresh intent as the observer under 157.
        observerMap.put(155, new Observer<Long>() {
            public void onChanged(Long data) {
                ZMActivity activity = getActivity();
                if (data != null && activity != null) {
                    SwitchSceneViewModel viewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
                    if (viewModel == null) {
                        return;
                    }

                    viewModel.sendUiIntent(
                            new MeetingEventIntent(
                                    ExternalUiSwitchSceneReason.RefreshAttendeeControl
                            )
                    );
                } else {
                    ThrowUtils.report("CMD_CONF_ATTENDEE_VIDEO_LAYOUT_MODE_CHANGED");
                }
            }
        });
        // Both this observer and the one under 259 rebuild the production studio scene.
        // updateProductionStudio checks the activity and view model again before sending anything.
        observerMap.put(257, new Observer<Boolean>() {
            public void onChanged(Boolean data) {
                ZMActivity activity = getActivity();
                if (data != null && activity != null) {
                    updateProductionStudio();
                } else {
                    ThrowUtils.report("CMD_CONF_PS_CURRENT_PRODUCER_CHANGED");
                }
            }
        });
        observerMap.put(259, new Observer<Boolean>() {
            public void onChanged(Boolean data) {
                ZMActivity activity = getActivity();
                if (data != null && activity != null) {
                    updateProductionStudio();
                } else {
                    ThrowUtils.report("CMD_CONF_PS_CURRENT_PRODUCER_LIVING");
                }
            }
        });
        observerMap.put(156, new Observer<Long>() {
            public void onChanged(Long data) {
                ZMActivity activity = getActivity();
                if (data != null && activity != null) {
                    SwitchSceneViewModel viewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
                    if (viewModel == null) {
                        return;
                    }

                    viewModel.sendUiIntent(
                            new MeetingEventIntent(
                                    ExternalUiSwitchSceneReason.RefreshAttendeeControl
                            )
                    );
                } else {
                    ThrowUtils.report("CMD_CONF_ATTENDEE_VIDEO_LAYOUT_FLAG_CHANGED");
                }
            }
        });
        // Starts video automatically through the PiP model, handing it uiHandler for any posting
        // it does. The observer for VIDEO_AUTOSTART in addProctoringCmdListeners behaves the same
        // way.
        observerMap.put(7, new Observer<Long>() {
            public void onChanged(Long data) {
                ZMActivity activity = getActivity();
                if (data != null && activity != null) {
                    VideoPipModel videoPipModel = (VideoPipModel) ConfViewModelMgr.getInstance()
                            .getViewModelByKey(activity, PipViewModelKey.class.getName());
                    if (videoPipModel == null) {
                        ThrowUtils.report("CMD_VIDEO_AUTOSTART");
                    } else {
                        videoPipModel.onAutoStartVideo(uiHandler);
                    }
                } else {
                    ThrowUtils.report("CMD_VIDEO_AUTOSTART");
                }
            }
        });
        // Updates the spotlight dialog and tip for the new leader mode first, then asks the scene
        // view model to re-evaluate video order.
        observerMap.put(22, new Observer<Integer>() {
            public void onChanged(Integer leaderMode) {
                if (leaderMode == null) {
                    ThrowUtils.report("CMD_VIDEO_LEADERSHIPMODE_ONOFF");
                } else {
                    onVideoLeaderShipModeOnOff(leaderMode);
                    refreshVideoOrderScene();
                }
            }
        });
        // A change to the right to send video only needs the PiP mute state brought back in line;
        // no scene intent is sent.
        observerMap.put(183, new Observer<Boolean>() {
            public void onChanged(Boolean data) {
                if (data == null) {
                    ThrowUtils.report("CMD_CONF_SEND_VIDEO_PRIVILEGE_CHANGED");
                } else {
                    syncVideoPipState();
                }
            }
        });
        // A change to the right to receive video only affects which scene shows, so this observer
        // sends a scene intent without touching the PiP mute state.
        observerMap.put(184, new Observer<Boolean>() {
            public void onChanged(Boolean data) {
                if (data == null) {
                    ThrowUtils.report("CMD_CONF_RECV_VIDEO_PRIVILEGE_CHANGED");
                } else {
                    ZMActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }

                    SwitchSceneViewModel viewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
                    if (viewModel == null) {
                        return;
                    }

                    viewModel.sendUiIntent(
                            new MeetingEventIntent(
                                    ExternalUiSwitchSceneReason.OnReceiveVideoPrivilegeChanged
                            )
                    );
                }
            }
        });
        // Combines the two cases above. The mute state is synced first, and that step does not
        // depend on the activity; the scene intent is then sent only if an activity and view model
        // exist.
        observerMap.put(185, new Observer<Boolean>() {
            public void onChanged(Boolean data) {
                if (data == null) {
                    ThrowUtils.report("CMD_CONF_SEND_RECV_VIDEO_PRIVILEGE_CHANGED");
                } else {
                    syncVideoPipState();
                    ZMActivity activity = getActivity();
                    if (activity == null) {
                        return;
                    }

                    SwitchSceneViewModel viewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
                    if (viewModel == null) {
                        return;
                    }

                    viewModel.sendUiIntent(
                            new MeetingEventIntent(
                                    ExternalUiSwitchSceneReason.OnReceiveVideoPrivilegeChanged
                            )
                    );
                }
            }
        });
        // Following the host's video order reuses the same scene refresh as the leadership mode
        // change.
        observerMap.put(158, new Observer<Boolean>() {
            public void onChanged(Boolean result) {
                if (result == null) {
                    ThrowUtils.report("CMD_CONF_FOLLOW_HOST_VIDEO_ORDER");
                } else {
                    refreshVideoOrderScene();
                }
            }
        });
        // The payload is the conference instance type, and it selects which VideoSessionMgr
        // onVideoFocusModeChanged reads.
        observerMap.put(216, new Observer<Integer>() {
            public void onChanged(Integer instType) {
                if (instType == null) {
                    ThrowUtils.report("CMD_CONF_VIDEO_FOCUS_MODE_CHANGED");
                } else {
                    onVideoFocusModeChanged(instType);
                }
            }
        });
        // This observer and the one under 229 both ignore their payload beyond the null check and
        // rerun updateShareFocus, which also reapplies the proctoring share permission.
        observerMap.put(228, new Observer<Boolean>() {
            public void onChanged(Boolean isMeApplied) {
                if (isMeApplied == null) {
                    ThrowUtils.report("CMD_CONF_SHARE_FOCUS_MODE_CHANGED");
                } else {
                    updateShareFocus();
                }
            }
        });
        observerMap.put(229, new Observer<Boolean>() {
            public void onChanged(Boolean event) {
                if (event == null) {
                    ThrowUtils.report("CMD_CONF_SHARE_FOCUS_WHITELIST_CHANGED");
                } else {
                    updateShareFocus();
                }
            }
        });
        // A whiteboard share permission change is passed to CommonMeetingWebWbUtils along with the
        // activity. It reports when the payload or the activity is missing.
        observerMap.put(253, new Observer<Boolean>() {
            public void onChanged(Boolean show) {
                ZMActivity activity = getActivity();
                if (show != null && activity != null) {
                    CommonMeetingWebWbUtils.onShareWebWbPermissionChanged(activity);
                } else {
                    ThrowUtils.report("CMD_CONF_SHARE_WHITEBOARD_PERMISSION_CHANGED");
                }
            }
        });

        // Hands the whole map to the inherited liveDataObservers, passing the activity twice.
        liveDataObservers.addConfCmdObservers(zmActivity, zmActivity, observerMap);
    }

    /**
     * Runs the base attach, then registers every group of observers, and finally ties the
     * orientation listener to the activity lifecycle. Each add step receives the same activity.
     */
    @Override
    public void attach(ZMActivity zmActivity) {
        super.attach(zmActivity);
        addUiListeners();
        addHostCmdListeners(zmActivity);
        addAttendeeCmdListeners(zmActivity);
        addMainSessionListener(zmActivity);
        addConfLiveDataListeners(zmActivity);
        addProctoringCmdListeners(zmActivity);

        // The callback starts the orientation listener and refreshes the share views and
        // conference view when the activity attaches, and stops the listener when it detaches.
        LifecycleCallback proxyCallback =
                new LifecycleCallback() {
                    @Override
                    public void onDetach() {
                        detachConfListener();
                    }

                    @Override
                    public void onAttach() {
                        attachConfListener();
                    }
                };

        ConfLayoutHelper.observeLifecycle(zmActivity, proxyCallback);
    }

    /**
     * Registers observers for host and user commands, again keyed by integer and handed over in
     * one call at the end. Each observer reports on a null payload.
     */
    protected void addHostCmdListeners(ZMActivity zmActivity) {
        SparseArray<Observer> observerMap = new SparseArray<>();
        // A host change reruns updateShareFocus and then offers the main dialog unless proctoring
        // is on.
        observerMap.put(1, new Observer<ConfCmdData>() {
            public void onChanged(ConfCmdData data) {
                if (data == null) {
                    ThrowUtils.report("CMD_HOST_CHANGED");
                } else {
                    updateShareFocus();
                    showDialogIfNeeded();
                }
            }
        });
        // Cohost revoke under 54 and assign under 53 only matter when the command concerns the
        // local user, as decided by ConfHelper2.isSelfCmd; commands for other users are ignored.
        observerMap.put(54, new Observer<ConfCmdData>() {
            public void onChanged(ConfCmdData data) {
                if (data == null) {
                    ThrowUtils.report("CMD_USER_REVOKECOHOST");
                } else if (ConfHelper2.isSelfCmd(data)) {
                    updateShareFocus();
                }
            }
        });
        observerMap.put(53, new Observer<ConfCmdData>() {
            public void onChanged(ConfCmdData data) {
                if (data == null) {
                    ThrowUtils.report("CMD_USER_ASSIGNCOHOST");
                } else {
                    if (ConfHelper2.isSelfCmd(data)) {
                        updateShareFocus();
                    }
                }
            }
        });
        // Delegates to onVideoMutedByHost, which mutes the PiP video and posts a meeting tip.
        observerMap.put(27, new Observer<ConfCmdData>() {
            public void onChanged(ConfCmdData data) {
                if (data == null) {
                    ThrowUtils.report("CMD_VIDEO_MUTEBYHOST");
                } else {
                    onVideoMutedByHost(data);
                }
            }
        });
        // Passes the payload to the PiP model, if one exists; nothing happens without the model.
        observerMap.put(21, new Observer<ConfCmdData>() {
            public void onChanged(ConfCmdData data) {
                if (data == null) {
                    ThrowUtils.report("CMD_TALKING_VIDEO");
                } else {
                    VideoPipModel videoPipModel = (VideoPipModel) ConfViewModelMgr.getInstance()
                            .getViewModelByKey(getActivity(), PipViewModelKey.class.getName());
                    if (videoPipModel != null) {
                        videoPipModel.onUserActiveVideoForDeck(data);
                    }
                }
            }
        });
        // The PiP model decides first. Only when sinkUserActiveVideoForDeck returns false is a
        // scene refresh scheduled one second later on uiHandler.
        observerMap.put(8, new Observer<ConfCmdData>() {
            public void onChanged(ConfCmdData data) {
                if (data == null) {
                    ThrowUtils.report("CMD_ACTIVE_VIDEO_FOR_DECK");
                } else {
                    VideoPipModel videoPipModel2 = (VideoPipModel) ConfViewModelMgr.getInstance()
                            .getViewModelByKey(getActivity(), PipViewModelKey.class.getName());
                    if (videoPipModel2 != null) {
                        boolean sinkUserActiveVideoForDeck = videoPipModel2.sinkUserActiveVideoForDeck(data);
                        if (!sinkUserActiveVideoForDeck) {
                            // The 1000 ms delay runs on uiHandler, so detach cancels it through
                            // removeCallbacksAndMessages if the proxy goes away first.
                            uiHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The activity and view model are fetched again inside the
                                    // runnable because either may be gone by the time the delay
                                    // ends.
                                    ZMActivity activity = getActivity();
                                    if (activity == null) {
                                        return;
                                    }

                                    SwitchSceneViewModel viewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
                                    if (viewModel == null) {
                                        return;
                                    }

                                    // No refresh is sent while the share viewer scene or the
                                    // immersive share scene is showing inside the main scene, so
                                    // an active share is not replaced.
                                    if (viewModel.isSceneShowing(
                                            PrincipleScene.MainScene,
                                            MainInsideScene.ShareViewerScene
                                    )
                                            || viewModel.isSceneShowing(
                                            PrincipleScene.MainScene,
                                            MainInsideScene.ImmersiveShareScene
                                    )) {
                                        return;
                                    }

                                    viewModel.sendUiIntent(
                                            new RefreshSceneIntent(
                                                    RefreshSceneReason.ActiveVideoForDeck
                                            )
                                    );
                                }
                            }, 1000);
                        }
                    }
                }
            }
        });
        // Passes the active video command to the PiP model, if one exists, with no delayed
        // follow-up.
        observerMap.put(13, new Observer<ConfCmdData>() {
            public void onChanged(ConfCmdData confCmdData) {
                if (confCmdData == null) {
                    ThrowUtils.report("CMD_ACTIVE_VIDEO");
                } else {
                    VideoPipModel videoPipModel1 = (VideoPipModel) ConfViewModelMgr.getInstance()
                            .getViewModelByKey(getActivity(), PipViewModelKey.class.getName());
                    if (videoPipModel1 != null) {
                        videoPipModel1.onUserActiveVideo(confCmdData);
                    }
                }
            }
        });

        // The host observers are registered as user command observers, again with the activity
        // passed twice.
        liveDataObservers.addUserCmdObservers(zmActivity, zmActivity, observerMap);
    }

    /**
     * Registers observers keyed by ZmConfLiveDataType, using a HashMap rather than a SparseArray.
     */
    protected void addConfLiveDataListeners(ZMActivity zmActivity) {
        HashMap<ZmConfLiveDataType, Observer> observerMap = new HashMap<>();
        // The ConfViewState value is ignored, including null; every user UI event simply asks the
        // scene view model to re-evaluate.
        observerMap.put(
                ZmConfLiveDataType.ON_USER_UI_EVENTS,
                new Observer<ConfViewState>() {
                    @Override
                    public void onChanged(ConfViewState confViewState) {
                        switchSceneOnUserEvent();
                    }
                }
        );

        // A host change value that reports no change is dropped; only a real change sends the
        // OnHostChanged intent.
        observerMap.put(ZmConfLiveDataType.HOST_CHANGE, new Observer<HostChangeData>() {
            public void onChanged(HostChangeData data) {
                if (data == null) {
                    ThrowUtils.report("HOST_CHANGE");
                } else if (data.isChanged()) {
                    if (getActivity() != null) {
                        SwitchSceneViewModel viewModel = SwitchSceneHelper.getSwitchSceneViewModel(getActivity());
                        if (viewModel == null) {
                            return;
                        }

                        viewModel.sendUiIntent(
                                new MeetingEventIntent(
                                        ExternalUiSwitchSceneReason.OnHostChanged
                                )
                        );
                    }
                }
            }
        });
        liveDataObservers.addConfLiveDataObservers(zmActivity, zmActivity, observerMap);
    }

    /**
     * Listens for breakout main session state changes and, whatever the value, triggers the same
     * user-event scene switch as ON_USER_UI_EVENTS.
     */
    private void addMainSessionListener(ZMActivity zmActivity) {
        HashMap<BOLiveDataType, Observer> observerMap = new HashMap<>();
        observerMap.put(BOLiveDataType.ON_MAIN_SESSION_STATE_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean changed) {
                switchSceneOnUserEvent();
            }
        });
        liveDataObservers.addBOLiveDataObservers(zmActivity, zmActivity, observerMap);
    }

    /**
     * Registers observers keyed by ZmConfUICmdType, covering proctoring, share source, audio
     * source and automatic video start.
     */
    protected void addProctoringCmdListeners(ZMActivity zmActivity) {
        HashMap<ZmConfUICmdType, Observer> observerMap = new HashMap<>();
        // The Boolean payload is not checked, so even a null value sends the audio source scene
        // intent when an activity and view model exist.
        observerMap.put(ZmConfUICmdType.MY_AUDIO_SOURCE_TYPE_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                ZMActivity activity = getActivity();
                if (activity != null) {
                    SwitchSceneViewModel viewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
                    if (viewModel != null) {
                        viewModel.sendUiIntent(
                                new MeetingEventIntent(
                                        ExternalUiSwitchSceneReason.OnMyAudioSourceTypeChanged
                                )
                        );
                    }
                }
            }
        });
        observerMap.put(ZmConfUICmdType.VIDEO_AUTOSTART, new Observer<Boolean>() {
            public void onChanged(Boolean data) {
                ZMActivity activity = getActivity();
                if (data != null && activity != null) {
                    VideoPipModel videoPipModel = (VideoPipModel) ConfViewModelMgr.getInstance()
                            .getViewModelByKey(activity, PipViewModelKey.class.getName());
                    if (videoPipModel == null) {
                        ThrowUtils.report("CMD_VIDEO_AUTOSTART");
                    } else {
                        videoPipModel.onAutoStartVideo(uiHandler);
                    }
                } else {
                    ThrowUtils.report("CMD_VIDEO_AUTOSTART");
                }
            }
        });
        // When proctoring is reported as enabled, the share permission is applied before the scene
        // changes. The scene switch always passes false, so while a share is visible the
        // proctoring viewer scene is chosen.
        observerMap.put(
                ZmConfUICmdType.ON_PROCTORING_MODE_STATUS_CHANGED,
                new Observer<ConfAppProtos.CmmProctoringModeContext>() {
                    @Override
                    public void onChanged(ConfAppProtos.CmmProctoringModeContext proctoringModeStatus) {
                        ZMActivity activity = getActivity();
                        if (proctoringModeStatus != null && activity != null) {
                            boolean isMeStart = proctoringModeStatus.getEnabled();
                            if (isMeStart) {
                                applyProctoringSharePermission();
                            }
                            switchProctoringScene(activity, false);
                        } else {
                            ThrowUtils.report("ON_PROCTORING_MODE_STATUS_CHANGED");
                        }
                    }
                }
        );
        // Refreshes the share views first, then switches scenes with the viewer flag. A true flag
        // selects the share viewer scene while a share is visible.
        observerMap.put(ZmConfUICmdType.ON_PROCTORING_MODE_SHARE_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isViewer) {
                ZMActivity activity = getActivity();
                if (isViewer != null && activity != null) {
                    ShareBaseSingleton.INSTANCE.getDi().getShareUiHelper().refreshShareViews(activity);
                    switchProctoringScene(activity, isViewer);
                } else {
                    ThrowUtils.report("ON_PROCTORING_MODE_SHARE_STATUS_CHANGED");
                }
            }
        });
        // A share source change only matters while proctoring is started; the viewer flag then
        // comes from stored state instead of the event payload, which is not read.
        observerMap.put(ZmConfUICmdType.SHARE_SOURCE_CHANGE, new Observer<ShareSource>() {
            @Override
            public void onChanged(ShareSource shareSource) {
                ZMActivity activity = getActivity();
                if (activity == null) {
                    ThrowUtils.report("SHARE_SOURCE_CHANGE");
                } else if (ZmConfMultiInstHelper.getInstance().isProctoringModeStarted()) {
                    boolean isViewer = ConfMultiInstStorageManagerForJava.getSharedStorage().isProctoringEnterFullShareScreen();
                    switchProctoringScene(activity, isViewer);
                }
            }
        });
        liveDataObservers.addConfUICmdObservers(zmActivity, zmActivity, observerMap);
    }

    /**
     * Listeners are cleaned up and pending uiHandler posts are removed before the base detach
     * runs.
     */
    @Override
    public void detach() {
        cleanUpListeners();
        // Passing null removes every pending callback and message on uiHandler, including the
        // one-second deck refresh.
        uiHandler.removeCallbacksAndMessages(null);
        super.detach();
    }

    /**
     * Tears down shared status tasks and, when no sibling activity remains, the app-active
     * listener. Without an activity it reports and skips all of it.
     */
    protected void cleanUpListeners() {
        ZMActivity zmActivity = getActivity();
        if (zmActivity == null) {
            ThrowUtils.report("removeUIListeners");
            return;
        }

        // The Wi-Fi signal task, network state listener and audio listener are stopped only while
        // the conference is still active.
        if (ConfInstMgr.getInstance().getConfStatus().isConfActive()) {
            CommonStatusMgr.getInstance().stopWifiSignalTask();

            CommonStatusMgr.getInstance().stopListenNetworkState(zmActivity);

            AudioStatusMgrFactory.getInstance().getMgr().stopAudioListener(zmActivity);
        }

        // Each of the two activities checks whether the other one is still alive: the PiP activity
        // looks for the conference activity class, and any other activity looks for the PiP
        // activity.
        Activity confActivity;
        if (zmActivity instanceof ZmConfPipActivity) {
            confActivity = ActivityLifecycleMgr.getInstance().getActivityByClassName(ConfLayoutHelper.getConfActivityClass().getName());
        } else {
            confActivity = ActivityLifecycleMgr.getInstance().getActivityByClassName(ZmConfPipActivity.class.getName());
        }
        Logger2.d(getTag(), "removeUIListeners() called activity 1" + confActivity);
        // The app-active listener registered by addUiListeners is removed only when the other
        // activity is not found, so whichever of the two detaches last unregisters it.
        if (confActivity == null) {
            ConfActiveVideoModule.getInstance().unregisterAppActiveListener();
        }
    }

    /**
     * Called through the lifecycle callback set in attach. It refreshes share views and the
     * conference view only if a ConfActionModel exists, but starts the orientation listener in
     * every case.
     */
    protected void attachConfListener() {
        ZMActivity activity = getActivity();
        ConfActionModel confViewModel = (ConfActionModel) ConfViewModelMgr.getInstance().getViewModelByKey(activity, ConfActionModel.class.getName());
        if (confViewModel != null) {
            ShareBaseSingleton.INSTANCE.getDi().getShareUiHelper().refreshShareViews(activity);
            confViewModel.refreshConfView();
        }

        CommonStatusMgr.getInstance().startOrientationListener(confListener);
    }

    /**
     * Stops the same confListener instance that attachConfListener started.
     */
    protected void detachConfListener() {
        CommonStatusMgr.getInstance().stopOrientationListener(confListener);
    }

    /**
     * Shows or hides spotlight UI after a leadership mode change. It returns early in GR, for
     * leaderMode 4, without an activity, or when the local user cannot be read.
     */
    private void onVideoLeaderShipModeOnOff(int leaderMode) {
        if (GRMgr.getInstance().isInGR()) {
            return;
        }
        if (leaderMode == 4) {
            return;
        }

        ZMActivity confActivity = getActivity();
        if (confActivity == null) {
            return;
        }

        CmmUser myself = ZmCmmUserMultiHelper.getInstance().getCurrentInstUserSetting().getMyself();
        if (myself == null) {
            return;
        }

        // Three cases follow. If the local user is spotlighted, the dialog is replaced by a tip
        // unless the audio manager already handled this mode or the tip is suppressed. If someone
        // else is spotlighted, or no one is, only the dialog is dismissed.
        if (ZmVideoMultiInstHelper.isUserSpotlighted(myself.getNodeId())) {
            Logger2.i(getTag(), "onVideoLeaderShipModeOnOff myself is in spotlight");
            if ((!AudioStatusMgrFactory.getInstance().getMgr().isSpotlightHandled(leaderMode)) && !ZmVideoMultiInstHelper.isSpotlightTipSuppressed()) {
                dismissSpotlightDialog(confActivity.getSupportFragmentManager());
                showSpotlightTip(confActivity);
            }
        } else if (ZmVideoMultiInstHelper.isSomeoneSpotlighted()) {
            Logger2.i(getTag(), "onVideoLeaderShipModeOnOff other is in spotlight");
            dismissSpotlightDialog(confActivity.getSupportFragmentManager());
        } else {
            dismissSpotlightDialog(confActivity.getSupportFragmentManager());
            Logger2.i(getTag(), "onVideoLeaderShipModeOnOff no one is in spotlight");
        }
    }

    /**
     * Reapplies the proctoring share permission even when there is no activity, then refreshes
     * share views and shows the share focus dialog unless dialogs are suppressed.
     */
    private void updateShareFocus() {
        applyProctoringSharePermission();
        AppCompatActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        ShareBaseSingleton.INSTANCE.getDi().getShareUiHelper().refreshShareViews(activity);

        if (!ConfHelper.isDialogSuppressed()) {
            showShareFocusDialog(activity.getSupportFragmentManager());
        }
    }

    /**
     * Chooses the proctoring scene from whether an active share is visible. While a share is
     * visible, isSuspended true opens the share viewer scene and false opens the proctoring viewer
     * scene. Without a visible share, only a refresh intent is sent, whatever the flag.
     */
    private void switchProctoringScene(ZMActivity activity, boolean isSuspended) {
        // The visibility check comes first and does not depend on the view model; a missing view
        // model then ends the method without any intent.
        boolean isSharing = ShareBaseSingleton.INSTANCE.getDi().getOneDriveController().isActiveShareVisible();
        SwitchSceneViewModel viewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
        if (viewModel == null) {
            return;
        }

        if (isSharing) {
            viewModel.sendUiIntent(
                    isSuspended ?
                            new CompositeSceneIntent(
                                    PrincipleScene.MainScene,
                                    MainInsideScene.ShareViewerScene,
                                    SwitchSceneReason.OnSwitchProctoringAndShareViewer
                            ) :
                            new CompositeSceneIntent(
                                    PrincipleScene.MainScene,
                                    MainInsideScene.ProctoringModeViewerScene,
                                    SwitchSceneReason.EnterProctoringMode
                            )
            );
        } else {
            viewModel.sendUiIntent(
                    new RefreshSceneIntent(
                            RefreshSceneReason.OnProctoringModeChanged
                    )
            );
        }
    }

    /**
     * Reads focus mode from the video session manager of the given instance type, and returns if
     * the activity or manager is missing.
     */
    private void onVideoFocusModeChanged(int instType) {
        ZMActivity confActivity = getActivity();
        if (confActivity == null) {
            return;
        }

        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getVideoMgr(instType);
        if (videoSessionMgr == null) {
            return;
        }

        if (videoSessionMgr.isInVideoFocusMode()) {
            // When dialogs are suppressed, the camera selection for that instance is refreshed
            // with two zero values instead of showing the focus mode dialog.
            if (ConfHelper.isDialogSuppressed()) {
                CameraSelectionHelper.refresh(instType, 0L, 0L);
            } else {
                showFocusModeDialog(confActivity.getSupportFragmentManager(), 1);
            }
        } else {
            // Leaving focus mode dismisses any focus dialog before showing the stop tip.
            dismissFocusDialog(confActivity.getSupportFragmentManager());
            showModeTip(confActivity, R.string.zm_acc_focus_mode_stop_271149);
        }
    }

    /**
     * Handles a host mute of the local video: it clears a stored video flag, mutes the PiP video
     * and posts a meeting tip naming the host or a cohost.
     */
    private void onVideoMutedByHost(ConfCmdData data) {
        // The stored flag is cleared before the activity check, so it is reset even when the rest
        // of the method reports and returns.
        ConfMultiInstStorageManagerForJava.getSharedStorage().setVideoOnBeforePairZR(false);
        ZMActivity activity = getActivity();
        if (activity == null) {
            ThrowUtils.report("sinkUserVideoMutedByHost");
            return;
        }

        VideoPipModel videoPipModel = (VideoPipModel) ConfViewModelMgr.getInstance().getViewModelByKey(activity, PipViewModelKey.class.getName());
        if (videoPipModel == null) {
            ThrowUtils.report("sinkUserVideoMutedByHost");
            return;
        }

        videoPipModel.muteVideo(true);
        // message1 is the host text and is used as the fallback. The cohost text replaces it only
        // when the sender is found in the command's instance and is a cohost; a sender missing
        // from that instance counts as not a cohost.
        String message1 = activity.getString(R.string.zm_msg_video_muted_by_host);
        String message2;
        CmmUser sender = ConfInstMgr.getInstance().getConfInst(data.getInstType()).getUserById(data.getUserId());
        boolean senderIsCoHost = sender != null && sender.isCoHost();
        if (senderIsCoHost) {
            message2 = activity.getString(R.string.zm_msg_video_muted_by_cohost);
        } else {
            message2 = message1;
        }
        // The tip is sent through the conference message handler as a UI command, tagged with the
        // current instance type rather than the instance type carried by the command.
        ConfStateManager.getInstance().getMessageHandler().handleConfUICmd(
                new ConfUICommand(
                        new ConfUICmdData(
                                ConfInstMgr.getInstance().getCurrentConfInstType(),
                                ZmConfUICmdType.ON_SHOW_MEETING_TIP
                        ),
                        new MeetingTip.MeetingBasicTipData(
                                MeetingTipsID.TIP_VIDEO_MUTE_BY_HOST_COHOST,
                                message2
                        )
                )
        );
    }

    /**
     * Shows or leaves the production studio scene according to whether the current producer is
     * publishing. It stops without an activity, a view model or a ProductionStudioMgr on the
     * default instance.
     */
    private void updateProductionStudio() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        SwitchSceneViewModel viewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
        if (viewModel == null) {
            return;
        }

        ProductionStudioMgr psMgr = ConfInstMgr.getInstance().getDefaultConfInst().getPSObj();
        if (psMgr == null) {
            return;
        }

        boolean isPublishing = psMgr.isCurrentProducerPublishing();
        // The scene intent is sent before the producer audio channel is joined, and the refresh is
        // sent before the channel is left, so the scene and audio state change together.
        if (isPublishing) {
            viewModel.sendUiIntent(
                    new CompositeSceneIntent(
                            PrincipleScene.MainScene,
                            MainInsideScene.ProductionStudioScene,
                            SwitchSceneReason.CurrentProducerIsPublishing
                    )
            );
            psMgr.joinProducerAudioChannel();
        } else {
            viewModel.sendUiIntent(
                    new RefreshSceneIntent(
                            RefreshSceneReason.CurrentProducerIsNotPublishing
                    )
            );
            psMgr.leaveProducerAudioChannel();
        }
    }

    /**
     * Shared by the user UI event and main session observers; it sends OnUserUIEventReceived when
     * an activity and scene view model exist.
     */
    private void switchSceneOnUserEvent() {
        if (getActivity() != null) {
            SwitchSceneViewModel viewModel = SwitchSceneHelper.getSwitchSceneViewModel(getActivity());
            if (viewModel != null) {
                viewModel.sendUiIntent(
                        new MeetingEventIntent(
                                ExternalUiSwitchSceneReason.OnUserUIEventReceived
                        )
                );
            }
        }
    }

    /**
     * This and the following show and dismiss methods have empty bodies here, so
     * showDialogIfNeeded, updateShareFocus, onVideoFocusModeChanged and onVideoLeaderShipModeOnOff
     * reach only these no-ops unless a subclass overrides them.
     */
    protected void showMainDialog(FragmentManager fragmentManager) {
    }

    protected void showFocusModeDialog(FragmentManager fragmentManager, int instType) {
    }

    protected void showTextDialog(FragmentManager fragmentManager, String hostName) {
    }

    protected void showConfirmDialog(FragmentManager fragmentManager, String askTitle, String message, String disconnect, long l) {
    }

    protected void showModeTip(ZMActivity confActivity, int askTitle) {
    }

    protected void showShareFocusDialog(FragmentManager fragmentManager) {
    }

    protected void dismissFocusDialog(FragmentManager fragmentManager) {
    }

    protected void dismissSpotlightDialog(FragmentManager fragmentManager) {
    }

    protected void showSpotlightTip(ZMActivity activity) {
    }
}
