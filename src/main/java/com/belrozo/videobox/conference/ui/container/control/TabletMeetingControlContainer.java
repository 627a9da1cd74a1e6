/*
 * Drives the tablet meeting toolbar's switch-camera and switch-scene buttons on top of the shared
 * control container. bindView looks up both buttons and routes their clicks through onClick. It
 * also hooks a user-event handler and a video-order observer, and restyles the bottom panel and
 * toolbar backgrounds. Video-order updates, some user events and listener re-registration all call
 * backPressHelper.request, whose handler recomputes the switch-scene button's visibility and label
 * from the scene view model. The switch-camera button is refreshed separately, from the conference
 * params and front-camera support.
 */
package com.belrozo.videobox.conference.ui.container.control;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.belrozo.nydus.camera.ZMCameraCharacteristic;
import com.belrozo.videobox.confapp.meeting.ConfParams;
import com.belrozo.videobox.confapp.meeting.immersive.BackPressLatestHelper;
import com.belrozo.videobox.confapp.meeting.immersive.IRequestHandler;
import com.belrozo.videobox.conference.context.eventmodule.ZmConfUserEventInfo;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.model.data.ChatMessage;
import com.belrozo.videobox.conference.model.handler.UiCommandHandler;
import com.belrozo.videobox.conference.model.message.ConfUICommand;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.model.ArchiveStateModel;
import com.belrozo.videobox.utils.ZmUtils;
import com.belrozo.videobox.utils.meeting.AttendeeVideoUtil;

import java.util.List;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UniversalUiVideoOrderSink;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ConstraintVisibilityUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.switchscene.data.SwitchPrincipleSceneReason;
import us.zoom.switchscene.helper.SwitchSceneHelper;
import us.zoom.switchscene.ui.data.GalleryInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.switchscene.ui.intent.SwitchPrincipleSceneIntent;
import us.zoom.switchscene.viewmodel.SwitchSceneViewModel;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class TabletMeetingControlContainer extends BaseMeetingControlContainer implements View.OnClickListener {

    private View switchCameraButton;
    private View switchSceneButton;
    private TextView switchSceneText;
    /**
     * Collects refresh requests for the switch-scene button, with 2000 ms passed as the helper's
     * first argument; the handler ignores its Boolean argument and always calls
     * refreshSwitchSceneButton.
     */
    private final BackPressLatestHelper<Boolean> backPressHelper = new BackPressLatestHelper<>(2000L,
        (IRequestHandler<Boolean>) newParameters -> refreshSwitchSceneButton());

    /**
     * Observer added in bindView and removed in unbindView; each video-order change requests a
     * switch-scene refresh through backPressHelper.
     */
    private final UniversalUiVideoOrderSink videoOrderListener = new UniversalUiVideoOrderSink() {
        @Override
        public void OnVideoOrderUpdated(ConfInstInfo confInst) {
            backPressHelper.request(true);
        }
    };

    /**
     * Registered in bindView under this class name; each callback returns true only when it acted,
     * and returns false for UI commands and chat messages, which it leaves alone.
     */
    private final UiCommandHandler userEventHandler = new UiCommandHandler() {
        @Override
        public boolean onUsersStatusChanged(int confInstType, boolean isSyncConfStatus, int status, List<Long> nodeIds) {
            // In the multi-user callback only status 5 calls registerListeners, which here just
            // requests a switch-scene refresh.
            if (status == 5) {
                registerListeners();
                return true;
            }
            return false;
        }

        @Override
        public boolean onUserStatusChanged(int confInstType, int status, long nodeId, int nodeAction) {
            // Single-user status 85 or 86 takes the same refresh path as the multi-user case.
            if (status == 85
                    || status == 86) {
                registerListeners();
                return true;
            }
            return false;
        }

        @Override
        public boolean onUserEvents(int confInstType, boolean isSyncConfStatus, int action,
                                    List<ZmConfUserEventInfo> usersWithEvents) {
            // User events with action 0 or 1 request a refresh directly; any other action is
            // reported as unhandled.
            if (action == 0 || action == 1) {
                backPressHelper.request(true);
                return true;
            }
            return false;
        }

        @Override
        public <T> boolean handleUICommand(ConfUICommand<T> command) {
            return false;
        }

        @Override
        public boolean onChatMessagesReceived(int confInstType, boolean isSyncConfStatus, List<ChatMessage> messages) {
            return false;
        }
    };

    @Override
    protected String getLogTag() {
        return "ZmTabletMeetingControlContainer";
    }

    @Override
    public void onClick(View view) {
        // The base class handles its own buttons first; the two buttons added here are matched by
        // identity, so clicks on other views pass through untouched.
        super.onClick(view);
        if (view == switchCameraButton) {
            onSwitchCameraClicked(view);
        } else if (view == switchSceneButton) {
            switchScene();
        }
    }

    @Override
    protected void registerListeners() {
        // Does nothing but queue a switch-scene refresh, so every caller of registerListeners,
        // including the user-status callbacks above, ends up recomputing that button.
        backPressHelper.request(true);
    }

    private void switchScene() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        SwitchSceneViewModel switchSceneViewModel =
            SwitchSceneHelper.getSwitchSceneViewModel(activity);
        if (switchSceneViewModel == null) {
            return;
        }
        // The null first argument and this reason ask the view model to toggle between the main
        // scene and the gallery scene; the label set in refreshSwitchSceneButton names the scene
        // the toggle leads to.
        switchSceneViewModel.sendUiIntent(new SwitchPrincipleSceneIntent(null,
            SwitchPrincipleSceneReason.SwitchBetweenMainSceneAndGalleryScene));
    }

    /**
     * If the activity or the scene view model is missing, this returns without touching the
     * button, so it keeps whatever visibility and label it had.
     */
    private void refreshSwitchSceneButton() {
        if (switchSceneText == null || switchSceneButton == null) {
            return;
        }
        // Configuration that hides or disables scene switching wins over every other check.
        if (ConfHelper2.shouldHideSwitchSceneButton() || ConfHelper2.isSwitchSceneDisabled()) {
            ConstraintVisibilityUtils.setReferencedViewVisibility(toolbarGroup, switchSceneButton, View.GONE);
            return;
        }

        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        SwitchSceneViewModel switchSceneViewModel =
            SwitchSceneHelper.getSwitchSceneViewModel(activity);
        if (switchSceneViewModel == null) {
            return;
        }

        // The button shows only when the toolbar is visible, the gallery scene can enter either
        // its immersive or normal inner scene, and tablet switching is allowed; any failed
        // condition falls to the GONE at the end.
        if (isToolbarVisible()) {
            if ((switchSceneViewModel.couldSwitchSceneInside(PrincipleScene.GalleryViewScene,
                GalleryInsideScene.ImmersiveScene)
                || switchSceneViewModel.couldSwitchSceneInside(PrincipleScene.GalleryViewScene,
                GalleryInsideScene.NormalScene))
                && switchSceneViewModel.canSwitchSceneInTablet()) {

                // Even when switching is possible, the button is hidden unless the main scene or
                // the gallery scene is the one currently showing.
                if (switchSceneViewModel.isSceneShowingByPrinciple(PrincipleScene.MainScene)
                    || switchSceneViewModel.isSceneShowingByPrinciple(PrincipleScene.GalleryViewScene)) {
                    ConstraintVisibilityUtils.setReferencedViewVisibility(toolbarGroup, switchSceneButton, View.VISIBLE);
                    // The label names the target scene: showing gallery offers speaker view,
                    // showing the main scene offers gallery view.
                    switchSceneText.setText(switchSceneViewModel.isSceneShowingByPrinciple(
                        PrincipleScene.GalleryViewScene) ? R.string.zm_switch_to_speaker_view_271773
                        : R.string.zm_switch_to_gallery_view_271773);
                } else {
                    ConstraintVisibilityUtils.setReferencedViewVisibility(toolbarGroup, switchSceneButton, View.GONE);
                }
                return;
            }
        }

        ConstraintVisibilityUtils.setReferencedViewVisibility(toolbarGroup, switchSceneButton, View.GONE);
    }

    /**
     * Shows the switch-camera button only when a front camera is supported and the conference
     * params do not disable it; a missing activity or ArchiveStateModel is logged and leaves the
     * button as it was.
     */
    @Override
    public void refreshSwitchCameraButton() {
        if (this.switchCameraButton == null) {
            return;
        }
        ZMActivity activity = getActivity();
        if (activity == null) {
            ZmUtils.logException("Please note : Exception happens refreshSwitchCameraButton");
            return;
        }
        ArchiveStateModel viewModel = (ArchiveStateModel)
            ConfViewModelMgr.getInstance().getViewModelByKey(activity, ArchiveStateModel.class.getName());
        if (viewModel == null) {
            ZmUtils.logException("Please note : Exception happens refreshSwitchCameraButton");
            return;
        }
        ConfParams confParams = viewModel.getConfParams();
        boolean isFrontCameraSupported = ZmVideoMultiInstHelper.isFrontCameraSupported();
        boolean showSwitchCameraButton = isFrontCameraSupported && !confParams.isSwitchCameraButtonDisabled();
        ConstraintVisibilityUtils
            .setReferencedViewVisibility(toolbarGroup, switchCameraButton, showSwitchCameraButton ? View.VISIBLE : View.GONE);
        // With accessibility on, the content description reports the camera in use: front when
        // getCameraFacing returns FACING_FRONT, back otherwise.
        if (AccessibilityUtils.isAccessibilityEnabled(activity)) {
            String switchCameraDescription;
            if (AttendeeVideoUtil.getCameraFacing(true)
                == ZMCameraCharacteristic.FACING_FRONT) {
                switchCameraDescription = activity.getString(R.string.zm_accessibility_current_front_camera_23059);
            } else {
                switchCameraDescription = activity.getString(R.string.zm_accessibility_current_back_camera_23059);
            }
            this.switchCameraButton.setContentDescription(switchCameraDescription);
        }

    }

    @Override
    public void unbindView() {
        // Stops observing before the base unbinds, matching the observe call in bindView;
        // unobserve is called even when bindView returned before observe.
        MeetingSDKMgr.INSTANCE.getContainerApi().getUniversalUiListObservable().unobserve(videoOrderListener);
        super.unbindView();
    }

    @Override
    public void bindView(ViewGroup viewGroup) {
        super.bindView(viewGroup);
        switchCameraButton = viewGroup.findViewById(R.id.largeBtnSwitchCamera);
        switchSceneButton = viewGroup.findViewById(R.id.btnSwitchScence);
        switchSceneText = viewGroup.findViewById(R.id.switchToText);
        // Missing views are reported through ThrowUtils.throwNullPointer; if that call returns,
        // binding stops before click listeners or event hooks are attached.
        if (switchCameraButton == null || switchSceneButton == null || switchSceneText == null) {
            ThrowUtils.throwNullPointer("init");
            return;
        }
        switchCameraButton.setOnClickListener(this);
        switchSceneButton.setOnClickListener(this);

        // Without an activity binding stops here: the click listeners are already set, but the
        // event handler, the video-order observer, and the layout and background changes are
        // skipped.
        Context context = getActivity();
        if (context == null) {
            return;
        }

        ConfViewModelMgr.getInstance().addConfUINativeEvent(this.getClass().getName(), userEventHandler);
        MeetingSDKMgr.INSTANCE.getContainerApi().getUniversalUiListObservable().observe(videoOrderListener);

        // Cloning the nonDriveMode constraints first means applyTo changes only the bottom control
        // panel's bottom margin and height, both taken from dimension resources, instead of
        // replacing the layout's other constraints.
        View nonDriveMode = viewGroup.findViewById(R.id.nonDriveMode);
        if (nonDriveMode instanceof ConstraintLayout) {
            ConstraintSet constraintSet = new ConstraintSet();
            ConstraintLayout layout = ((ConstraintLayout) nonDriveMode);
            constraintSet.clone(layout);
            int margin = context.getResources().getDimensionPixelSize(R.dimen.zm_margin_small_size);
            constraintSet.setMargin(R.id.bottomControlPanel,
                ConstraintSet.BOTTOM, margin);
            int height = context.getResources().getDimensionPixelSize(R.dimen.zm_btn_small_min_width);
            constraintSet.constrainHeight(R.id.bottomControlPanel, height);
            constraintSet.applyTo(layout);
        }

        // Each optional toolbar view gets a rounded gray background at alpha 150 out of 255, about
        // 59 percent opaque; views the base class left null are skipped.
        if (recycleBottomControlLayout != null) {
            recycleBottomControlLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.zm_round_rect_gray_r16));
            recycleBottomControlLayout.getBackground().setAlpha(150);
        }
        if (bottomControlLayout != null) {
            bottomControlLayout.setBackground(getActivity().getResources().getDrawable(R.drawable.zm_round_rect_gray_r16));
            bottomControlLayout.getBackground().setAlpha(150);
        }
        if (expandIcon != null) {
            expandIcon.setBackground(getActivity().getResources().getDrawable(R.drawable.zm_meeting_toolbar_expand_btn_tablet_bg));
            expandIcon.getBackground().setAlpha(150);
        }
    }
}
