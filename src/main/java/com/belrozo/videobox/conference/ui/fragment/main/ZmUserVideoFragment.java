/*
 * Shows the speaker scene of a meeting: one large active-user video, a local camera preview placed
 * in the same container, and the thumbnail panel inherited from the base fragment. registerUIs
 * initialises both render views and plugs two inner holders (ActiveVideoProxy, PreviewVideoProxy)
 * plus a thumbnail provider into the SceneViewModel's UserVideoUIProxy, so the view model drives
 * the views through those holders; unRegisterUIs resets the proxy and clears the holders' targets.
 * The init*LiveData methods subscribe observers to conference events, and most of them look up the
 * activity's SceneViewModel and forward the event, often as a content-subscription refresh. The
 * preview view is torn down and set to null once active-user video data is updated or a
 * preview-stop command arrives.
 */
package com.belrozo.videobox.conference.ui.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.data.UserInstTypeInfos;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.view.render.ZmActiveUserVideoView;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.AnnotationLiveDataRegistry;
import com.belrozo.videobox.conference.viewmodel.model.ConfActionModel;
import com.belrozo.videobox.conference.viewmodel.model.proxy.renderview.ActiveVideoViewProxy;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.ActiveVideoHolder;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.ActiveVideoUI;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.MyVideoHolder;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.MyVideoUI;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.UserThumbnailUI;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.UserVideoUIProxy;
import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.VideoDataUI;
import com.belrozo.videobox.conference.viewmodel.model.scene.SceneViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.ToggleInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfViewState;
import com.belrozo.videobox.utils.meeting.AttendeeVideoUtil;
import com.belrozo.videobox.video.views.ZmPreviewVideoView;
import com.belrozo.videobox.view.video.VideoRenderer;

import java.util.HashMap;
import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.common.render.RenderOperation;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.meeting.multitasking.controller.MultitaskingManager;
import us.zoom.meeting.toolbar.controller.ToolbarController;
import us.zoom.meeting.toolbar.controller.intent.ToolbarIntents;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.telemetry.jni.TelemetryHelper;
import us.zoom.telemetry.jni.entities.MediaStreamInfo;
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum;
import us.zoom.videomeetings.R;

/**
 * Fragment for the speaker scene. Views are looked up in onViewCreated, render listeners run only
 * between onRealResume and onRealPause, and the view-model wiring exists only between registerUIs
 * and unRegisterUIs.
 */
public class ZmUserVideoFragment extends ZmBaseThumbSceneFragment {
    private static final String TAG = "ZmUserVideoFragment";

    /**
     * Parent of the preview view: stopPreviewDevice removes the preview from it, and
     * checkPreviewSize compares its size with the active video view's size.
     */
    @Nullable
    private ViewGroup activeVideoContainer;

    /**
     * Set to null by stopPreviewDevice after the preview is released, so every use is null-checked
     * even while the fragment is alive.
     */
    @Nullable
    private ZmPreviewVideoView previewVideoView;

    @Nullable
    private ZmActiveUserVideoView activeVideoView;

    @Nullable
    private ProgressBar videoProgressBar;

    /**
     * Holds only the preview-stop observer added in initPreviewCmdLiveData, and is released in
     * unRegisterUIs apart from the base class's observer helper.
     */
    @NonNull
    protected AnnotationLiveDataRegistry liveDataRegistry = new AnnotationLiveDataRegistry();

    /**
     * Wraps the active video view: it is attached in registerUIs, detached in unRegisterUIs, and
     * listens only between real resume and real pause.
     */
    private ActiveVideoViewProxy<ZmActiveUserVideoView> activeRenderViewProxy;

    /**
     * Created once in the constructor and reused across register/unregister cycles; its targets
     * are set in registerUIs and cleared in unRegisterUIs or stopPreviewDevice.
     */
    @Nullable
    private ActiveVideoProxy activeVideoProxy;

    @Nullable
    private PreviewVideoProxy previewVideoProxy;

    /**
     * The proxies are built here rather than in onViewCreated, so fields that registerUIs and the
     * observers rely on exist before any view does.
     */
    public ZmUserVideoFragment() {
        activeRenderViewProxy = new ActiveVideoViewProxy<>(TAG);
        activeVideoProxy = new ActiveVideoProxy();
        previewVideoProxy = new PreviewVideoProxy();
    }

    /**
     * The user-video scene is not a share view, so the base class treats this fragment as the
     * non-share variant.
     */
    @Override
    protected boolean isViewShareUI() {
        return false;
    }

    @Override
    protected String getFragmentTAG() {
        return "user_video_fragment";
    }

    @Override
    protected VideoRenderer.Type getThumbnailRenderType() {
        return VideoRenderer.Type.SpeakerThumbnail;
    }

    /**
     * Registers four groups of observers (user commands, conference commands, conference live
     * data, UI commands); each hands its map to the base class's helper, bound to the fragment's
     * lifecycle owner.
     */
    @Override
    protected void initLiveData() {
        initUserCmdLiveData();
        initConfCmdLiveData();
        initConfLiveLiveData();
        initConfUICmdLiveData();
    }

    /**
     * Inflates without attaching to the container; the child views are looked up later in
     * onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_fragment_active_user_video_layout, container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        activeRenderViewProxy.onPictureInPictureModeChanged(isInPictureInPictureMode);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The fields are assigned before super.onViewCreated runs, so any base-class setup that
        // calls back into this fragment already finds them set.
        activeVideoContainer = view.findViewById(R.id.activeVideoContainer);
        previewVideoView = view.findViewById(R.id.previewVideoView);
        activeVideoView = view.findViewById(R.id.videoView);
        videoProgressBar = view.findViewById(R.id.videoProgressBar);

        super.onViewCreated(view, savedInstanceState);
        // Returning true from onClick marks the tap as consumed by the video view.
        if (activeVideoView != null) {
            activeVideoView.setOnClickListener(new ZmActiveUserVideoView.VideoClickListener() {
                @Override
                public boolean onClick(float x, float y) {
                    // An open multitasking bottom sheet is closed before the screen-click intent
                    // goes to the toolbar, so a tap on the video first dismisses the sheet.
                    IZmMeetingService iZmMeetingService =
                            ServiceBridge.getInstance().getService(IZmMeetingService.class);
                    if (iZmMeetingService != null && iZmMeetingService.isMultitaskShowing()) {
                        iZmMeetingService.closeMultitaskingBottomSheet();
                    }

                    FragmentActivity fragmentActivity = getActivity();
                    ToolbarController.sendIntent(fragmentActivity, ToolbarIntents.ScreenClickedIntent.INSTANCE);
                    return true;
                }

                @Override
                public void onDoubleClickUser(int screenIndex, long userId) {
                    // A double-tap only changes the pinned user in companion mode, where it leaves
                    // companion mode and makes the tapped user the active video.
                    ConfActionModel actionModel =
                            (ConfActionModel) ConfViewModelMgr.getInstance().getViewModelByKey(
                                    getActivity(),
                                    ConfActionModel.class.getName());
                    // The telemetry event is sent whenever the action model exists, whether or not
                    // companion mode was active.
                    if (actionModel != null) {
                        if (actionModel.isInCompanionMode()) {
                            actionModel.leaveCompanionMode(true);
                            actionModel.setActiveVideoUser(userId);
                        }
                        TelemetryHelper.getInstance().sendMeetingInteractWithPreference(638, 82, 128, 263, 2,
                                new MediaStreamInfo());
                    }
                }
            });
        }
    }

    /**
     * Without an activity the method reports and returns before super.onRealResume, so the base
     * class's resume step is skipped as well.
     */
    @Override
    public void onRealResume() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity == null) {
            ThrowUtils.report("onRealResume");
            return;
        }

        // The render listener is tied to the view lifecycle owner, so it follows the view rather
        // than the fragment instance.
        activeRenderViewProxy.startListener(fragmentActivity, getViewLifecycleOwner());
        // The size check runs before the base class resumes, while the views keep the sizes from
        // their last layout pass.
        checkPreviewSize();
        super.onRealResume();
    }

    /**
     * Stops both renderers with false, the same call the non-detaching branch of
     * PreviewVideoProxy.stopRunning makes; the views are only released later, in unRegisterUIs.
     */
    @Override
    protected void onRealPause() {
        super.onRealPause();
        activeRenderViewProxy.stopListener();
        if (previewVideoView != null) {
            previewVideoView.stopRunning(false);
        }
        if (activeVideoView != null) {
            activeVideoView.stopRunning(false);
        }
    }

    @Override
    protected void onThumbnailClicked() {
        // Thumbnail taps are handed to the scene view model; a missing view model makes the tap do
        // nothing.
        SceneViewModel sceneViewModel =
                (SceneViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(
                        getActivity(),
                        SceneViewModel.class.getName());
        if (sceneViewModel != null) {
            sceneViewModel.onThumbnailClicked();
        }
    }

    @Override
    protected void onThumbnailDoubleClicked() {

    }

    @Override
    protected void onThumbnailLongClicked() {

    }

    @Override
    protected void registerUIs() {
        super.registerUIs();
        Logger2.info(getTAG(), "registerUIs");
        if (previewVideoView != null) {
            previewVideoView.init(VideoBoxApplication.getNonNullInstance(), VideoRenderer.Type.StartPreview, true);
        }

        if (activeVideoView != null) {
            activeVideoView.init(VideoBoxApplication.getNonNullInstance(), VideoRenderer.Type.BaseVideo, true, true);
            // The view is attached only after init, so the proxy never holds an uninitialised
            // render view.
            activeRenderViewProxy.attachRenderView(activeVideoView);
        }

        SceneViewModel sceneViewModel =
                (SceneViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(
                        getActivity(),
                        SceneViewModel.class.getName());
        if (sceneViewModel == null) {
            ThrowUtils.report("registerUIs");
            return;
        }

        UserVideoUIProxy strategy = sceneViewModel.getUserVideoUIProxy();
        // The thumbnail UI is set only when thumbnails are visible; otherwise
        // thumbnailUiProviderCallback supplies it later, when the view model asks.
        if (sceneViewModel.isThumbnailVisible()) {
            strategy.setUserThumbnailUI(mUserThumbnailUI);
        }
        strategy.setUserActiveVideoUI(activeVideoProxy);
        strategy.setMyVideoUI(previewVideoProxy);
        strategy.setThumbnailProvider(thumbnailUiProviderCallback);

        // Targets are set after the holders are handed over; because the holders are the same
        // objects, the view model sees the targets as soon as they are set.
        activeVideoProxy.setTarget(activeRenderViewProxy);
        activeVideoProxy.setTargetV(this);

        // If the preview was already torn down, previewVideoView is null here, so every
        // PreviewVideoProxy call that needs the view does nothing.
        previewVideoProxy.setTarget(previewVideoView);
        previewVideoProxy.setTargetV(this);

        // The preview observer goes into liveDataRegistry, so unRegisterUIs can release it
        // together with the views it acts on.
        initPreviewCmdLiveData();
    }

    // Lets the multitasking controller react when the video no longer matches its container size.
    private void checkPreviewSize() {
        Context context = getContext();
        if (activeVideoView == null || activeVideoContainer == null || context == null) {
            return;
        }
        int width = activeVideoView.getWidth();
        int height = activeVideoView.getHeight();
        int fWidth = activeVideoContainer.getWidth();
        int fHeight = activeVideoContainer.getHeight();
        // Two cases: while multitasking shows in multi-window mode, a view that matches its
        // container in either dimension triggers refreshUseCase; otherwise any mismatch applies
        // the container size.
        if (MultitaskingManager.getController().isMultitaskingShowing() && UiUtils.isInMultiWindow(context)) {
            if (width == fWidth || height == fHeight) {
                MultitaskingManager.getController().refreshUseCase();
            }
        } else {
            // Example: with multitasking hidden, a 1080x720 view in a 1080x1920 container differs
            // in height, so applySizeFromContainer runs; at 1080x1920 it would not.
            if (width != fWidth || height != fHeight) {
                MultitaskingManager.getController().applySizeFromContainer();
            }
        }
    }

    /**
     * Per-user video commands. A null payload is reported under its own tag and dropped before the
     * view model is looked up.
     */
    private void initUserCmdLiveData() {
        SparseArray<Observer> observerSparseArray = new SparseArray<>();
        observerSparseArray.put(20,
                (Observer<UserInstTypeInfos>) userInstTypeInfos -> {
                    if (userInstTypeInfos == null) {
                        ThrowUtils.report("CMD_VIDEO_DATASIZECHANGED");
                        return;
                    }

                    SceneViewModel sceneViewModel =
                            (SceneViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(
                                    getActivity(),
                                    SceneViewModel.class.getName());
                    if (sceneViewModel != null) {
                        sceneViewModel.onVideoDataSizeChanged(userInstTypeInfos);
                    }
                });

        observerSparseArray.put(5,
                (Observer<UserInstTypeInfos>) userInstTypeInfos -> {
                    if (userInstTypeInfos == null) {
                        ThrowUtils.report("CMD_VIDEO_STATUS");
                        return;
                    }

                    SceneViewModel sceneViewModel =
                            (SceneViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(
                                    getActivity(),
                                    SceneViewModel.class.getName());
                    if (sceneViewModel != null) {
                        // In resubscribe mode a status change refreshes the whole content
                        // subscription instead of passing the per-user infos to
                        // onVideoStatusChanged.
                        if (ConfHelper2.isResubscribeMode()) {
                            sceneViewModel.updateContentSubscription();
                        } else {
                            sceneViewModel.onVideoStatusChanged(userInstTypeInfos);
                        }
                    }
                });

        mAddOrRemoveConfLiveDataImpl.addUserCmdObservers(
                getActivity(),
                UiUtils.getFragmentLifecycleOwner(this),
                observerSparseArray);
    }

    /**
     * Conference-wide commands. The first two entries check for null before use; the third accepts
     * any payload and ignores it.
     */
    private void initConfCmdLiveData() {
        SparseArray<Observer> observerSparseArray = new SparseArray<>();
        observerSparseArray.put(9, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean is1To1Mode) {
                // The null check comes before booleanValue, which would throw on a null Boolean.
                if (is1To1Mode == null) {
                    ThrowUtils.report("CMD_CONF_1TO1");
                    return;
                }
                SceneViewModel sceneViewModel =
                        (SceneViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(
                                getActivity(),
                                SceneViewModel.class.getName());
                if (sceneViewModel != null) {
                    sceneViewModel.onConf1To1Changed(is1To1Mode.booleanValue());
                }
            }
        });

        observerSparseArray.put(17,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isVideoSending) {
                        if (isVideoSending == null) {
                            ThrowUtils.report("CMD_CONF_VIDEOSENDINGSTATUS_CHANGED");
                            return;
                        }
                        SceneViewModel sceneViewModel =
                                (SceneViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(
                                        getActivity(),
                                        SceneViewModel.class.getName());
                        // The Boolean value is checked for null but not passed on; the view model
                        // re-reads the sending status itself.
                        if (sceneViewModel != null) {
                            sceneViewModel.onVideoSendingStatusChanged();
                        }

                    }
                });

        // A raw Observer, so the payload's type and value play no part; each event simply
        // refreshes the content subscription.
        observerSparseArray.put(279, new Observer() {
            @Override
            public void onChanged(Object o) {
                SceneViewModel sceneViewModel =
                        (SceneViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(
                                getActivity(),
                                SceneViewModel.class.getName());
                if (sceneViewModel != null) {
                    sceneViewModel.updateContentSubscription();
                }
            }
        });

        mAddOrRemoveConfLiveDataImpl.addConfCmdObservers(
                getActivity(),
                UiUtils.getFragmentLifecycleOwner(this),
                observerSparseArray);
    }

    /**
     * Conference live-data events, keyed by ZmConfLiveDataType; each one forwards to
     * SceneViewModel, which is looked up fresh on every event.
     */
    private void initConfLiveLiveData() {
        HashMap<ZmConfLiveDataType, Observer> observableHashMap = new HashMap<>();
        observableHashMap.put(ZmConfLiveDataType.UPDATE_UI_STATUS, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                // Neither the Boolean nor a null value is checked here; any update refreshes the
                // subscription, and only a missing view model is reported.
                SceneViewModel sceneViewModel =
                        (SceneViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(
                                getActivity(),
                                SceneViewModel.class.getName());
                if (sceneViewModel == null) {
                    ThrowUtils.report("UPDATE_UI_STATUS");
                    return;
                }
                sceneViewModel.updateContentSubscription();
            }
        });

        observableHashMap.put(ZmConfLiveDataType.AUTO_MY_START_VIDEO, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean autoMyStartVideo) {
                if (autoMyStartVideo == null) {
                    ThrowUtils.report("AUTO_MY_START_VIDEO");
                    return;
                }
                SceneViewModel sceneViewModel =
                        (SceneViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(
                                getActivity(),
                                SceneViewModel.class.getName());
                if (sceneViewModel == null) {
                    ThrowUtils.report("AUTO_MY_START_VIDEO");
                    return;
                }
                sceneViewModel.onAutoMyStartVideo();
            }
        });

        observableHashMap.put(ZmConfLiveDataType.CONF_SESSION_READY_UI, new Observer<ToggleInfo>() {
            @Override
            public void onChanged(ToggleInfo toggleInfo) {
                // The ToggleInfo is required to be non-null but is not passed on;
                // onConfSessionReady takes no arguments.
                if (toggleInfo == null) {
                    ThrowUtils.report("ON_CONF_UIREADY");
                    return;
                }
                SceneViewModel sceneViewModel =
                        (SceneViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(
                                getActivity(),
                                SceneViewModel.class.getName());
                if (sceneViewModel == null) {
                    ThrowUtils.report("CONF_SESSION_READY_UI");
                    return;
                }
                sceneViewModel.onConfSessionReady();
            }
        });

        observableHashMap.put(ZmConfLiveDataType.ON_USER_UI_EVENTS, new Observer<ConfViewState>() {
            @Override
            public void onChanged(ConfViewState confViewState) {
                if (confViewState == null) {
                    ThrowUtils.report("ON_USER_UI_EVENTS");
                    return;
                }
                SceneViewModel sceneViewModel =
                        (SceneViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(
                                getActivity(),
                                SceneViewModel.class.getName());
                if (sceneViewModel == null) {
                    ThrowUtils.report("ON_USER_UI_EVENTS");
                    return;
                }

                // The grid shape from the view state (columns, then rows) is passed to the view
                // model.
                sceneViewModel.onUserUIEvents(confViewState.getColumns(), confViewState.getRows());
            }
        });

        observableHashMap.put(ZmConfLiveDataType.ON_LEAVE_VIDEO_COMPANION_MODE_TO_SWITCH_SCENE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                SceneViewModel sceneViewModel =
                        (SceneViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(
                                getActivity(),
                                SceneViewModel.class.getName());
                if (sceneViewModel != null) {
                    sceneViewModel.updateContentSubscription();
                }
            }
        });

        observableHashMap.put(ZmConfLiveDataType.ACTIVE_VIDEO_CHANGED,
                new Observer<ConfCmdData>() {
                    @Override
                    public void onChanged(ConfCmdData activeUser) {
                        // Only presence is checked; the changed user's data is not passed on, and
                        // the view model works out the new subscription itself.
                        if (activeUser == null) {
                            ThrowUtils.report("ACTIVE_VIDEO_CHANGED");
                            return;
                        }
                        SceneViewModel sceneViewModel =
                                (SceneViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(
                                        getActivity(),
                                        SceneViewModel.class.getName());
                        if (sceneViewModel != null) {
                            sceneViewModel.updateContentSubscription();
                        }
                    }
                });

        observableHashMap.put(ZmConfLiveDataType.MY_VIDEO_ROTATION_CHANGED, new Observer<Integer>() {
            @Override
            public void onChanged(Integer rotation) {
                // Checking for null before the call keeps auto-unboxing to int from throwing.
                if (rotation == null) {
                    ThrowUtils.report("MY_VIDEO_ROTATION_CHANGED");
                    return;
                }
                SceneViewModel sceneViewModel =
                        (SceneViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(
                                getActivity(),
                                SceneViewModel.class.getName());
                if (sceneViewModel != null) {
                    sceneViewModel.onMyVideoRotationChanged(rotation);
                }
            }
        });

        mAddOrRemoveConfLiveDataImpl.addConfLiveDataObservers(
                getActivity(),
                UiUtils.getFragmentLifecycleOwner(this),
                observableHashMap);
    }

    /**
     * UI-level commands, keyed by ZmConfUICmdType, registered through the same helper with the
     * fragment's lifecycle owner.
     */
    private void initConfUICmdLiveData() {
        HashMap<ZmConfUICmdType, Observer> observableHashMap = new HashMap<>();
        observableHashMap.put(ZmConfUICmdType.ON_SIMULIVE_MASTER_VIDEO_PLAYER_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean master) {
                // Logged at error level even though this is a normal event; the Boolean is
                // ignored.
                Logger2.e(TAG, "ON_SIMULIVE_MASTER_VIDEO_PLAYER_CHANGED");
                SceneViewModel sceneViewModel =
                        (SceneViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(
                                getActivity(),
                                SceneViewModel.class.getName());
                if (sceneViewModel != null) {
                    sceneViewModel.updateContentSubscription();
                }
            }
        });
        observableHashMap.put(ZmConfUICmdType.MY_VIDEO_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean myVideo) {
                SceneViewModel sceneViewModel =
                        (SceneViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(
                                getActivity(),
                                SceneViewModel.class.getName());
                if (sceneViewModel != null) {
                    sceneViewModel.onMyVideoStatusChanged();
                }
            }
        });

        // NONE is skipped, so the panel keeps its last visibility; any other value is cast to the
        // multitasking state enum.
        observableHashMap.put(ZmConfUICmdType.ON_MULTITASKING_STATE_CHANGED, (Observer<Object>) state -> {
            if (state != ZmMultitaskingContainerStateEnum.NONE) {
                updateThumbnailPanelVisibility((ZmMultitaskingContainerStateEnum) state);
            }
        });

        mAddOrRemoveConfLiveDataImpl.addConfUICmdObservers(
                getActivity(),
                UiUtils.getFragmentLifecycleOwner(this),
                observableHashMap);
    }

    @Override
    protected void unRegisterUIs() {
        super.unRegisterUIs();
        liveDataRegistry.release();
        if (previewVideoView != null) {
            previewVideoView.release();
        }
        // The render view is detached before it is released, so the proxy no longer points at a
        // view being released.
        activeRenderViewProxy.dettachRenderView();
        if (activeVideoView != null) {
            activeVideoView.release();
        }

        SceneViewModel sceneViewModel =
                (SceneViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(
                        getActivity(),
                        SceneViewModel.class.getName());
        if (sceneViewModel == null) {
            ThrowUtils.report("unRegisterUIs");
            return;
        }

        UserVideoUIProxy strategy = sceneViewModel.getUserVideoUIProxy();
        // Resetting the proxy before clearing targets stops the view model from routing new calls
        // into the holders while they are emptied.
        strategy.reset();
        activeVideoProxy.clearTargets();
        previewVideoProxy.clearTargets();
    }

    @Override
    protected void updateContentSubscription() {
        SceneViewModel sceneViewModel =
                (SceneViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(
                        getActivity(),
                        SceneViewModel.class.getName());
        if (sceneViewModel == null) {
            ThrowUtils.report("checkPipMode");
            return;
        }

        sceneViewModel.updateContentSubscription();
    }

    /**
     * Observes the in-meeting preview-stop command in liveDataRegistry; a null flag is reported,
     * and any non-null value, true or false, stops the preview.
     */
    private void initPreviewCmdLiveData() {
        SparseArray<Observer> observerSparseArray = new SparseArray<>();
        observerSparseArray.put(19,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean enabled) {
                        if (enabled == null) {
                            ThrowUtils.report("CMD_CONF_VIDEO_STOP_IN_MEETING_PREVIEW");
                            return;
                        }
                        stopPreviewDevice();
                    }
                });

        liveDataRegistry.addObservers(
                getActivity(),
                UiUtils.getFragmentLifecycleOwner(this),
                observerSparseArray);
    }

    /**
     * Tears down the local preview. The first call stops, releases and removes the view and sets
     * the field to null; later calls skip that step but still detach the my-video UI from the view
     * model. Every path returns true, including the early returns when the container or view model
     * is missing.
     */
    private boolean stopPreviewDevice() {
        if (activeVideoContainer == null) {
            ThrowUtils.report("stopPreviewDevice");
            return true;
        }

        if (previewVideoView != null) {
            previewVideoView.stopRunning();
            previewVideoView.release();
            activeVideoContainer.removeView(previewVideoView);
            // Nulling the field makes onRealPause, unRegisterUIs and later calls here skip the
            // released view.
            previewVideoView = null;
        }

        SceneViewModel sceneViewModel =
                (SceneViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(
                        getActivity(),
                        SceneViewModel.class.getName());
        if (sceneViewModel == null) {
            ThrowUtils.report("stopPreviewDevice");
            return true;
        }
        UserVideoUIProxy userVideoUIProxy = sceneViewModel.getUserVideoUIProxy();
        // Setting the my-video UI to null stops the view model from sending preview calls;
        // clearing the holder's targets then drops its references to the view and the fragment.
        userVideoUIProxy.setMyVideoUI((MyVideoUI) null);
        previewVideoProxy.clearTargets();
        return true;
    }

    private void updateThumbnailPanelVisibility(ZmMultitaskingContainerStateEnum state) {
        // The panel comes from the base class and may not exist; in that case the state change is
        // ignored.
        if (mThumbnailRenderViewPanel == null) {
            return;
        }
        // Only HIDDEN shows the thumbnail panel; every other non-NONE state, such as a visible
        // multitasking container, hides it with GONE.
        if (state == ZmMultitaskingContainerStateEnum.HIDDEN) {
            mThumbnailRenderViewPanel.setVisibility(View.VISIBLE);
        } else {
            mThumbnailRenderViewPanel.setVisibility(View.GONE);
        }
    }

    public static ZmUserVideoFragment newInstance() {
        ZmUserVideoFragment fragment = new ZmUserVideoFragment();
        return fragment;
    }

    private void setProgressBarVisible(boolean visible) {
        // The progress bar is driven only in resubscribe mode; otherwise it is left as the layout
        // set it.
        if (videoProgressBar == null || !ConfHelper2.isResubscribeMode()) {
            return;
        }
        if (visible) {
            videoProgressBar.setVisibility(View.VISIBLE);
        } else {
            videoProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getTAG() {
        return TAG;
    }

    @Override
    public InsideScene getCurrentInsideScene() {
        // Tells the scene switcher that this fragment shows the speaker scene.
        return MainInsideScene.SpeakerScene;
    }

    /**
     * Called by the view model when it needs the thumbnail UI. When thumbnails are visible it
     * registers mUserThumbnailUI on the proxy again and returns it; otherwise it returns null,
     * which also covers a missing view model.
     */
    private final UserVideoUIProxy.ThumbnailProvider thumbnailUiProviderCallback = new UserVideoUIProxy.ThumbnailProvider() {
        @Override
        public UserThumbnailUI getThumbnailUI() {
            SceneViewModel sceneViewModel =
                    (SceneViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(
                            getActivity(),
                            SceneViewModel.class.getName());
            if (sceneViewModel != null && sceneViewModel.isThumbnailVisible()) {
                sceneViewModel.getUserVideoUIProxy().setUserThumbnailUI(mUserThumbnailUI);
                return mUserThumbnailUI;
            }
            return null;
        }
    };

    /**
     * Static, so it keeps no implicit reference to the fragment; it reaches the fragment only
     * through getTargetV and the render proxy through getTarget. Each method checks its target for
     * null, so calls after clearTargets do nothing.
     */
    private static class ActiveVideoProxy extends ActiveVideoHolder<ActiveVideoViewProxy<ZmActiveUserVideoView>,
            ZmUserVideoFragment> {
        @Override
        public void clear() {
            ActiveVideoUI activeVideoUI = getTarget();
            if (activeVideoUI != null) {
                activeVideoUI.clear();
            }
        }

        @Override
        public ConfCmdData getActiveUser() {
            ActiveVideoUI activeVideoUI = getTarget();
            return activeVideoUI == null ? null : activeVideoUI.getActiveUser();
        }

        @Override
        public void clearVideos() {
            // The raw type is used here; the call still goes to the active render proxy set in
            // registerUIs.
            ActiveVideoViewProxy activeVideoViewProxy = getTarget();
            if (activeVideoViewProxy != null) {
                activeVideoViewProxy.clearVideos();
            }
        }

        @Override
        public void setVideoEnabled(boolean enable) {
            VideoDataUI videoDataUI = getTarget();
            if (videoDataUI != null) {
                videoDataUI.setVideoEnabled(enable);
            }
        }

        @Override
        public void onVideoDataUpdated(ConfCmdData activeUser) {
            VideoDataUI videoDataUI = getTarget();
            if (videoDataUI != null) {
                videoDataUI.onVideoDataUpdated(activeUser);
            }

            ZmUserVideoFragment listener = getTargetV();
            if (listener != null) {
                listener.stopPreviewDevice();
            }
        }

        @Override
        public void refreshVideos() {
            VideoDataUI videoDataUI = getTarget();
            if (videoDataUI != null) {
                videoDataUI.refreshVideos();
            }
        }

        @Override
        public void setActive(boolean active) {
            ZmUserVideoFragment fragment = getTargetV();
            if (fragment != null) {
                fragment.setProgressBarVisible(active);
            }
        }

        @Override
        public void updateVideoList(List<RenderOperation> videoList) {
            VideoDataUI videoDataUI = getTarget();
            if (videoDataUI != null) {
                videoDataUI.updateVideoList(videoList);
            }
        }
    }

    /**
     * Holds the preview view and the fragment for the view model's my-video calls; once
     * stopPreviewDevice clears its targets, each call does nothing.
     */
    private static class PreviewVideoProxy extends MyVideoHolder<ZmPreviewVideoView,
            ZmUserVideoFragment> {
        @Override
        public void stopRunning(boolean detachRenderUnit) {
            if (detachRenderUnit) {
                ZmUserVideoFragment fragment = getTargetV();
                if (fragment != null) {
                    fragment.stopPreviewDevice();
                }
            } else {
                ZmPreviewVideoView previewVideoView = getTarget();
                if (previewVideoView != null) {
                    previewVideoView.stopRunning(false);
                }
            }
        }

        @Override
        public void setMyVideoTitle(String title) {
            ZmPreviewVideoView previewVideoView = getTarget();
            if (previewVideoView == null) {
                return;
            }
            // The preview is made visible before it starts on the camera, so this also reveals a
            // hidden preview.
            previewVideoView.setVisibility(View.VISIBLE);
            // The camera id is recorded before startRunning is called with the same title.
            AttendeeVideoUtil.setPreviewCameraId(title);
            previewVideoView.startRunning(title);
        }

        @Override
        public void onMyVideoRotationChanged(int rotation) {
            ZmPreviewVideoView previewVideoView = getTarget();
            if (previewVideoView != null) {
                previewVideoView.onMyVideoRotationChanged(rotation);
            }
        }
    }
}
