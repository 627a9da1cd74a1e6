/*
 * Shows a scrollable gallery of participant video tiles plus a floating self-video thumbnail,
 * filling in the hooks of ZmBaseRenderScrollFragment. Those hooks are the adapter, the users and
 * item count from ViewModelScene, the render type and the tags. A double tap on a tile or on the
 * self thumbnail toggles a pin through ConfActionModel, and a long press opens ZmVideoMenuFragment
 * with a scene code taken from the scene that is showing. Live-data observers refresh the content
 * subscription and recompute the self-muted banner. While resumed, the fragment is registered as a
 * universal UI dialog sink, and it shows, hides or updates role-change dialogs in its child
 * fragment manager.
 */
package com.belrozo.videobox.conference.ui.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.scene.ZmBaseRenderScrollRecyclerAdapter;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmScrollableGalleryRecyclerAdapter;
import com.belrozo.videobox.confapp.videoeffects.VideoEffectsHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.ConfUnreadHelper;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.model.data.UserInstTypeInfos;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.multiinst.immersive.ImmersiveModeHelper;
import com.belrozo.videobox.conference.ui.dialog.ZmVideoMenuFragment;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.model.ConfActionModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.ViewModelScene;
import com.belrozo.videobox.utils.meeting.AttendeeVideoUtil;
import com.belrozo.videobox.view.video.VideoRenderer;
import com.belrozo.videobox.view.video.ZmBaseThumbnailRenderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.bridge.ServiceBridge;
import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UniversalUiDialogSink;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.meeting.toolbar.controller.ToolbarController;
import us.zoom.meeting.toolbar.controller.intent.ToolbarIntents;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.plist.dialog.ZmRoleChangeDialog;
import us.zoom.plist.newplist.fragment.ZmRoleChangeBottomSheetFragment;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.GalleryInsideScene;
import us.zoom.switchscene.ui.data.InsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.telemetry.jni.TelemetryHelper;
import us.zoom.telemetry.jni.entities.MediaStreamInfo;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class ZmScrollableGalleryFragment extends ZmBaseRenderScrollFragment implements UniversalUiDialogSink {
    private static final String LOG_TAG = "ZmScrollableGalleryFragment";
    /**
     * Argument key written only by newMainSceneInstance and read back in onCreateView.
     */
    private static final String KEY_IS_IN_MAIN_SCENE = "IS_IN_MAIN_SCENE";

    /**
     * Stays false for fragments built by newInstance, so getCurrentInsideScene reports a gallery
     * scene unless the main-scene argument was set.
     */
    private boolean isInMainScene = false;

    /**
     * Looked up in onCreateView and null if the layout has no such id; checkShowSelfMutedState
     * does nothing while it is null.
     */
    LinearLayout selfMutedStateView;

    /**
     * Recomputes the banner only when the changed set contains the local user's node id for the
     * current instance type, so audio changes of other participants leave it alone.
     */
    private void onAudioStatusChanged(UserInstTypeInfos value) {
        CmmUser myUser = ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
        if (myUser != null && ConfHelper2.containsUser(ConfInstMgr.getInstance().getCurrentConfInst().getConfinstType(), myUser.getNodeId(), value)) {
            checkShowSelfMutedState();
        }
    }

    public static ZmScrollableGalleryFragment newInstance() {
        return new ZmScrollableGalleryFragment();
    }

    /**
     * This is the only factory that sets the main-scene flag. With it set, getCurrentInsideScene
     * returns SpotlightScene even when immersive mode is available.
     */
    public static ZmScrollableGalleryFragment newMainSceneInstance() {
        ZmScrollableGalleryFragment fragment = new ZmScrollableGalleryFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_IN_MAIN_SCENE, true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Same default thumbnail position as ZmSignLanguageFragment uses, applied after the base
        // class has handled the view.
        setDefaultThumbnailPos(5, 80);
    }
    /**
     * If the tapped user is already pinned, the tap unpins whatever is pinned; otherwise it tries
     * to pin the tapped user.
     */
    @Override
    public void onDoubleClickUser(int confInstType, long userId) {
        Logger2.debug(LOG_TAG, "onDoubleClickUser() called with: confInstType = [" + confInstType + "], userId = [" + userId + "]");
        if (AttendeeVideoUtil.isUserPinned(confInstType, userId)) {
            unPinUser(confInstType);
        } else {
            pinUser(confInstType, userId);
        }
    }

    /**
     * Pinning stops at three points: a missing ViewModelScene is reported through ThrowUtils, a
     * false canPinInGallery is only logged, and a missing ConfActionModel is skipped silently.
     */
    private void pinUser(int instType, long userId) {
        FragmentActivity activity = getActivity();
        ViewModelScene viewModel = (ViewModelScene) ConfViewModelMgr.getInstance().getViewModelByKey(activity, ViewModelScene.class.getName());
        if (viewModel == null) {
            ThrowUtils.throwNullPointer("onDoubleClickUser");
            return;
        }
        boolean pinUser = viewModel.canPinInGallery(instType, userId);
        if (!pinUser) {
            Logger2.debug(LOG_TAG, "can not Pin In GalleryView");
            return;
        }

        ConfActionModel actionModel = (ConfActionModel)ConfViewModelMgr.getInstance().getViewModelByKey(activity, ConfActionModel.class.getName());
        if (actionModel != null) {
            actionModel.pinVideo(userId, true);
        }
    }

    /**
     * The pin is removed only when one exists, but the telemetry event is sent whenever the action
     * model is found, even if nothing was pinned.
     */
    private void unPinUser(int instType) {
        FragmentActivity activity = getActivity();
        ConfActionModel actionModel = (ConfActionModel)ConfViewModelMgr.getInstance().getViewModelByKey(activity, ConfActionModel.class.getName());
        if (actionModel != null) {
            if (actionModel.hasPinnedVideo()) {
                actionModel.unpinVideo(true);
            }
            TelemetryHelper.getInstance().sendMeetingInteractWithPreference(638, 82, 128,263,2,new MediaStreamInfo());

        }
    }

    /**
     * Returns with no menu when the activity or the switch-scene view model is missing. The scene
     * code is 3 for the main spotlight scene, 1 for the normal gallery, 2 for the immersive
     * gallery and 0 otherwise. For example, a long press in the immersive gallery passes 2.
     */
    @Override
    public void onLongClickUser(int confInstType, long userId) {
        Logger2.debug(LOG_TAG, "onLongClickUser() called with: confInstType = [" + confInstType + "], userId = [" + userId + "]");
        FragmentActivity activity = getActivity();
        if(activity == null) return;
        SwitchSceneViewModel switchSceneViewModel = SwitchSceneHelper.getSwitchSceneViewModel(activity);
        if(switchSceneViewModel == null) return;
        int sceneType = 0;
        if(switchSceneViewModel.isSceneShowing(PrincipleScene.MainScene, MainInsideScene.SpotlightScene)) {
            sceneType = 3;
        } else if (switchSceneViewModel.isSceneShowing(PrincipleScene.GalleryViewScene, GalleryInsideScene.NormalScene)) {
            sceneType = 1;
        } else if (switchSceneViewModel.isSceneShowing(PrincipleScene.GalleryViewScene, GalleryInsideScene.ImmersiveScene)) {
            sceneType = 2;
        }
        ZmVideoMenuFragment.show(getActivity(), sceneType, confInstType, userId);
    }

    /**
     * A single tap on the gallery is forwarded to the toolbar controller as a GalleryViewClick
     * intent.
     */
    @Override
    public void onClick() {
        ToolbarController.sendIntent(getActivity(), ToolbarIntents.GalleryViewClick.INSTANCE);
    }

    /**
     * Adds an observer for user command 128 on top of the base-class observers, bound to the
     * fragment's lifecycle owner. A non-null value refreshes the content subscription, and a null
     * value is reported through ThrowUtils.
     */
    @Override
    protected void initUserCmdLiveData() {
        super.initUserCmdLiveData();
        SparseArray<Observer> condUserCmdMap = new SparseArray<>();
        condUserCmdMap.put(128, new Observer<ConfCmdData>() {
            @Override
            public void onChanged(ConfCmdData value) {
                Logger2.debug(getTAG(), "CMD_USER_ALWAYS_DISPLAY_COMPANION_USER_IN_VIEW_CHANGED: onChanged() called with: value = [" + value + "]");
                if (value == null) {
                    ThrowUtils.throwNullPointer("CMD_USER_ALWAYS_DISPLAY_COMPANION_USER_IN_VIEW_CHANGED");
                    return;
                }
                updateContentSubscription();
            }
        });
        mAddOrRemoveConfLiveDataImpl.addUserCmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), condUserCmdMap);

    }

    /**
     * Both immersive-mode commands, update and reload, ignore their Boolean payload and just
     * refresh the content subscription. The audio-status observer for user command 11 is
     * registered here as well and feeds onAudioStatusChanged.
     */
    @Override
    protected void initConfUICmdLiveData() {
        super.initConfUICmdLiveData();

        // 沉浸模式设置变化时触发 updateContentSubscription
        HashMap<ZmConfUICmdType, Observer> uiCmdHandlerMap = new HashMap<>();
        uiCmdHandlerMap.put(ZmConfUICmdType.IMMERSE_MODE_UPDATE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                updateContentSubscription();
            }
        });
        uiCmdHandlerMap.put(ZmConfUICmdType.IMMERSE_MODE_UPDATE_RELOAD, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                updateContentSubscription();
            }
        });
        mAddOrRemoveConfLiveDataImpl.addConfUICmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), uiCmdHandlerMap);
        SparseArray<Observer> condAudioStatusMap = new SparseArray<>();
        condAudioStatusMap.put(11, new Observer<UserInstTypeInfos>() {
            @Override
            public void onChanged(UserInstTypeInfos userInstTypeInfos) {
                if (userInstTypeInfos == null) {
                    ThrowUtils.throwNullPointer("CMD_AUDIO_STATUS");
                    return;
                }
                onAudioStatusChanged(userInstTypeInfos);
            }
        });

        mAddOrRemoveConfLiveDataImpl.addUserCmdObservers(getActivity(), UiUtils.getFragmentLifecycleOwner(this), condAudioStatusMap);

    }

    /**
     * The banner is visible only when three things hold: the local user is muted, the toolbar is
     * hidden, and the self thumbnail is hidden or docked to a side. For example, muted with the
     * toolbar hidden and the thumbnail docked left gives VISIBLE, and the same state with the
     * toolbar showing gives GONE.
     */
    @Override
    protected void checkShowSelfMutedState() {
        if (selfMutedStateView != null) {
            CmmUser myUser = ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
            boolean isSelfMuted = false;
            if (myUser != null) {
                ConfAppProtos.CmmAudioStatus myAudioStatus = myUser.getAudioStatusObj();
                // An audio type of 2 never counts as muted, whatever getIsMuted says.
                if (myAudioStatus != null
                        && myAudioStatus.getAudiotype() != 2L
                        && myAudioStatus.getIsMuted()) {
                    isSelfMuted = true;
                }
                // In view-only mode under the webinar rules, being muted counts only if the
                // view-only user is allowed to talk.
                if (ConfHelper2.isInViewOnlyMode() && ConfUnreadHelper.isEnabled(true)) {
                    isSelfMuted = isSelfMuted && myUser.isViewOnlyUserCanTalk();
                }
            }

            // When the meeting service is missing, or the host is not a ZMActivity, the toolbar
            // counts as showing and the banner stays hidden.
            IZmMeetingService meetingService = ServiceBridge.getInstance().getService(IZmMeetingService.class);

            FragmentActivity activity = getActivity();
            // 工具栏消失
            boolean isToolbarHiden = false;
            if (activity instanceof ZMActivity && meetingService != null) {
                isToolbarHiden = !meetingService.isToolbarShowing(meetingService.getMainConfViewModel(activity));
            }
            // 缩略图不可见或停靠在左右两侧
            boolean isThumbnailRenderViewUnvisible = false;
            // A missing thumbnail view counts as visible, which also keeps the banner hidden.
            if (mThumbnailRenderView != null) {
                ZmBaseThumbnailRenderView.ThumbnailSideStatus sideStatus = mThumbnailRenderView.getSideStatus();
                isThumbnailRenderViewUnvisible = mThumbnailRenderView.getVisibility() != View.VISIBLE ||
                        sideStatus == ZmBaseThumbnailRenderView.ThumbnailSideStatus.SIDE_STATUS_LEFT ||
                        sideStatus == ZmBaseThumbnailRenderView.ThumbnailSideStatus.SIDE_STATUS_RIGHT;
            }
            Logger2.info(LOG_TAG,"isSelfMuted = "+ isSelfMuted + ", isToolbarHiden = "+ isToolbarHiden + ", mThumbnailRenderView's unvisible = "+ isThumbnailRenderViewUnvisible );
            // All three conditions are combined here, after logging each one separately.
            isSelfMuted = isSelfMuted && isToolbarHiden &&isThumbnailRenderViewUnvisible;
            selfMutedStateView.setVisibility(isSelfMuted ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The main-scene flag is read before inflating, and the banner gets its first state right
     * away; later updates come from the audio observer.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            isInMainScene = args.getBoolean(KEY_IS_IN_MAIN_SCENE, false);
        }
        View view = inflater.inflate(R.layout.fragment_scrollable_gallery, container, false);
        selfMutedStateView = view.findViewById(R.id.selfMutedSate);
        if(selfMutedStateView != null) {
            checkShowSelfMutedState();
        }
        return view;
    }

    @Override
    protected ZmBaseRenderScrollRecyclerAdapter createRecyclerAdapter() {
        return new ZmScrollableGalleryRecyclerAdapter();
    }

    /**
     * Returns an empty list when the activity or the view model is missing, so the base class gets
     * no tiles instead of a null list.
     */
    @Override
    protected List<CmmUser> getDisplayUsers() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return new ArrayList<>();
        }
        ViewModelScene viewModel = (ViewModelScene) ConfViewModelMgr.getInstance().getViewModelByKey(activity, ViewModelScene.class.getName());
        if (viewModel == null) {
            return new ArrayList<>();
        }
        return viewModel.getGalleryUsers();
    }

    /**
     * The count comes from the view model separately from getDisplayUsers, and it falls back to 0
     * when the view model is missing.
     */
    @Override
    protected int getScrollItemCount() {
        ViewModelScene viewModel = (ViewModelScene) ConfViewModelMgr.getInstance().getViewModelByKey(getActivity(), ViewModelScene.class.getName());
        if (viewModel == null) {
            return 0;
        }
        return viewModel.getGalleryItemCount();
    }


    @Override
    protected VideoRenderer.Type getThumbnailRenderType() {
        return VideoRenderer.Type.GalleryThumbnail;
    }

    @Override
    protected String getFragmentTAG() {
        return "scroll_gallery_fragment";
    }

    @Override
    protected String getTAG() {
        return LOG_TAG;
    }

    /**
     * Toggles the pin for the local user, using the same pin and unpin paths as a tile double tap.
     * Nothing happens when there is no local user.
     */
    @Override
    protected void onThumbnailDoubleClicked() {
        Logger2.debug(LOG_TAG, "onThumbnailDoubleClicked() called");
        CmmUser myUser = ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
        int instType = ConfInstMgr.getInstance().getCurrentConfInst().getConfinstType();
        if (myUser != null) {
            long userId = myUser.getNodeId();
            if(AttendeeVideoUtil.isUserPinned(instType, userId)) {
                unPinUser(instType);
            } else {
                pinUser(instType, userId);
            }

        }
    }

    /**
     * A single tap on the self thumbnail opens the video effects page.
     */
    @Override
    protected void onThumbnailClicked() {
        VideoEffectsHelper.INSTANCE.launchVEPage(getActivity());
    }

    /**
     * Uses scene code 5, which keeps the self-thumbnail menu apart from the codes 0 to 3 used for
     * tiles in onLongClickUser.
     */
    @Override
    protected void onThumbnailLongClicked() {
        Logger2.debug(LOG_TAG, "onThumbnailLongClicked() called");
        CmmUser myUser = ConfInstMgr.getInstance().getCurrentConfInst().getMyself();
        int instType = ConfInstMgr.getInstance().getCurrentConfInst().getConfinstType();
        if (myUser != null) {
            long userId = myUser.getNodeId();
            ZmVideoMenuFragment.show(getActivity(), 5, instType, userId);
        }
    }

    /**
     * The main-scene flag takes priority, then immersive availability, and the normal gallery is
     * the fallback.
     */
    @Override
    public InsideScene getCurrentInsideScene() {
        if (isInMainScene) {
            return MainInsideScene.SpotlightScene;
        }
        if (ImmersiveModeHelper.isImmersiveAvailable()) {
            return GalleryInsideScene.ImmersiveScene;
        }
        return GalleryInsideScene.NormalScene;
    }

    /**
     * Registering here and unregistering in onPause means dialog callbacks reach this fragment
     * only while it is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        MeetingSDKMgr.INSTANCE.getContainerApi().getUniversalUiCallbackObservable().observe(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MeetingSDKMgr.INSTANCE.getContainerApi().getUniversalUiCallbackObservable().unobserve(this);
    }

    /**
     * Unregisters once more at destroy, matching the onPause unregistration.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MeetingSDKMgr.INSTANCE.getContainerApi().getUniversalUiCallbackObservable().unobserve(this);
    }

    /**
     * Picks the dialog style from getCanGrant: a bottom sheet when granting is possible, otherwise
     * a plain dialog. Both go into the child fragment manager with the user key serialized to
     * bytes.
     */
    @Override
    public void ShowDialog(int dialogType, ConfAppProtos.UuiConfUserKeyProto userKey) {
        Logger2.debug(LOG_TAG, "[ShowDialog()] dialogType = " + dialogType + ", ");
        ConfAppProtos.UuiGrantCoOwnerDataProto grantCoOwnerDialogData = MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi()
                .getCoOwnerUi().getCoOwnerData(dialogType, userKey);
        Logger2.debug(LOG_TAG, "[ShowDialog()] grantCoOwnerDialogData = " +
                grantCoOwnerDialogData + ", ");
        if (grantCoOwnerDialogData.getCanGrant()) {
            ZmRoleChangeBottomSheetFragment.showByType(getChildFragmentManager(),
                    dialogType, userKey.toByteArray());
        } else {
            ZmRoleChangeDialog.show(getChildFragmentManager(),
                    dialogType, userKey.toByteArray());
        }
    }

    /**
     * Dismisses both dialog kinds for the type, since either one may be showing.
     */
    @Override
    public void HideDialog(int dialogType, ConfAppProtos.UuiConfUserKeyProto userKey) {
        Logger2.debug(LOG_TAG, "[HideDialog()] dialogType = " + dialogType + ", ");
        ConfAppProtos.UuiGrantCoOwnerDataProto grantCoOwnerDialogData = MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi()
                .getCoOwnerUi().getCoOwnerData(dialogType, userKey);
        Logger2.debug(LOG_TAG, "[HideDialog()] grantCoOwnerDialogData = " +
                grantCoOwnerDialogData + ", ");
        ZmRoleChangeBottomSheetFragment.dismissByType(getChildFragmentManager(), dialogType);
        ZmRoleChangeDialog.dismiss(getChildFragmentManager(), dialogType);
    }

    /**
     * Only refreshes dialogs already shown, found by tags built from dialogType, and returns if
     * neither exists. The refresh must match the current canGrant value: when canGrant is true but
     * only the plain dialog is shown, the instanceof check fails and nothing is updated.
     */
    @Override
    public void OnDialogUpdated(int dialogType, ConfAppProtos.UuiConfUserKeyProto userKey) {
        Logger2.debug(LOG_TAG, "[OnDialogUpdated()] dialogType = " + dialogType);
        String bottomSheetTag = ZmRoleChangeBottomSheetFragment.getFragmentTag(dialogType);
        Fragment bottomSheetFragment = getChildFragmentManager().findFragmentByTag(bottomSheetTag);
        String roleChangeTag = ZmRoleChangeDialog.buildTag(dialogType);
        Fragment roleChangeFragment = getChildFragmentManager().findFragmentByTag(roleChangeTag);
        if (bottomSheetFragment == null && roleChangeFragment == null) {
            Logger2.debug(LOG_TAG, "[OnDialogUpdated()] fragment is null");
            return;
        }
        ConfAppProtos.UuiGrantCoOwnerDataProto grantCoOwnerDialogData = MeetingSDKMgr.INSTANCE.getSdkContainer().getUniversalUi()
                .getCoOwnerUi().getCoOwnerData(dialogType, userKey);
        Logger2.debug(LOG_TAG, "[OnDialogUpdated()] grantCoOwnerDialogData = " +
                grantCoOwnerDialogData + ", ");
        boolean canGrant = grantCoOwnerDialogData.getCanGrant();
        Logger2.debug(LOG_TAG, "[OnDialogUpdated()] canGrant = " + canGrant);
        if (canGrant) {
            if (bottomSheetFragment instanceof ZmRoleChangeBottomSheetFragment) {
                ((ZmRoleChangeBottomSheetFragment) bottomSheetFragment).updateData(dialogType, userKey.toByteArray());
            }
        } else {
            if (roleChangeFragment instanceof ZmRoleChangeDialog) {
                ((ZmRoleChangeDialog) roleChangeFragment).updateData(dialogType, userKey.toByteArray());
            }
        }
    }
}
