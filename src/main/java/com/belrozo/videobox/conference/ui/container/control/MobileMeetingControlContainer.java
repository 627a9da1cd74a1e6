/*
 * Phone variant of the meeting control container. It binds the switch-camera and switch-scene
 * buttons, stretches the bottom control panel to full width, and keeps the switch-camera button's
 * visibility and spoken description in step with camera state. Clicks go to the base handler
 * first, and a click on the switch-camera button then switches the camera.
 */
package com.belrozo.videobox.conference.ui.container.control;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.belrozo.nydus.camera.ZMCameraCharacteristic;
import com.belrozo.videobox.confapp.meeting.ConfParams;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.ui.view.ZmMobileMeetingBottomControlLayout;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.model.ArchiveStateModel;
import com.belrozo.videobox.utils.ZmUtils;
import com.belrozo.videobox.utils.meeting.AttendeeVideoUtil;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ConstraintVisibilityUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class MobileMeetingControlContainer extends BaseMeetingControlContainer implements View.OnClickListener {

    private View switchCameraButton;
    private View switchSceneButton;

    @Override
    protected String getLogTag() {
        return "ZmMobileMeetingControlContainer";
    }

    @Override
    public void bindView(@NonNull ViewGroup root) {
        super.bindView(root);
        switchCameraButton = root.findViewById(R.id.btnSwitchCamera);
        switchSceneButton = root.findViewById(R.id.btnSwitchScence);

        // The return only matters if ThrowUtils.throwNullPointer does not throw; the rest of
        // binding is then skipped.
        if (switchCameraButton == null) {
            ThrowUtils.throwNullPointer("init");
            return;
        }
        switchCameraButton.setOnClickListener(this);
        UiUtils.enableFadeOnTouch(switchCameraButton);
        // Without an activity, the click listener is already set, but the panel width and the
        // button description are left as they are.
        Context context = getActivity();
        if (context == null) {
            return;
        }
        View bottomControlPanel = root.findViewById(R.id.bottomControlPanel);
        // Only a ZmMobileMeetingBottomControlLayout panel is widened. The params are changed and
        // then set again so that the new width is applied.
        if (bottomControlPanel instanceof ZmMobileMeetingBottomControlLayout) {
            ViewGroup.LayoutParams params = bottomControlPanel.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            bottomControlPanel.setLayoutParams(params);
        }
        // The description names the camera currently facing the user, front or back, as reported
        // by AttendeeVideoUtil.
        switchCameraButton.setContentDescription(context.getString(
                (AttendeeVideoUtil.getCameraFacing(true) == ZMCameraCharacteristic.FACING_FRONT)
                        ? R.string.zm_accessibility_current_front_camera_23059
                        : R.string.zm_accessibility_current_back_camera_23059
        ));
    }

    @Override
    protected void updateSwitchSceneButton() {
        // Outside view-only meetings, the switch-scene button is hidden through its constraint
        // group, toolbarGroup. View-only meetings fall back to the base behaviour.
        if (!ZmConfMultiInstHelper.getInstance().getSceneSetting().isViewOnlyMeeting()) {
            if (switchSceneButton != null) {
                ConstraintVisibilityUtils.setReferencedViewVisibility(toolbarGroup, switchSceneButton, View.GONE);
            }
        } else {
            super.updateSwitchSceneButton();
        }
    }

    /**
     * Left empty, so this container registers no listeners through this hook.
     */
    @Override
    protected void registerListeners() {
    }

    @Override
    public void refreshSwitchCameraButton() {
        String logTag = getLogTag();
        Logger2.info(logTag, "refreshSwitchCameraButton");
        ZMActivity activity = getActivity();
        if (activity == null) {
            ZmUtils.logException("Please note : Exception happens refreshSwitchCameraButton");
            return;
        }
        ArchiveStateModel viewModel = (ArchiveStateModel) ConfViewModelMgr.getInstance().getViewModelByKey(activity,
                ArchiveStateModel.class.getName());
        if (viewModel == null) {
            ZmUtils.logException("Please note : Exception happens refreshSwitchCameraButton");
            return;
        }
        ConfParams params = viewModel.getConfParams();
        // Both conditions must hold. For example, if the camera can switch but the conference
        // params disable the button, it becomes GONE.
        boolean enable = ZmVideoMultiInstHelper.canSwitchCamera() && !params.isSwitchCameraButtonDisabled();
        if (switchCameraButton != null) {
            switchCameraButton.setVisibility(enable ? View.VISIBLE : View.GONE);
            // The spoken description is refreshed only while accessibility is enabled.
            if (AccessibilityUtils.isAccessibilityEnabled(activity)) {
                switchCameraButton.setContentDescription((AttendeeVideoUtil.getCameraFacing(true) == ZMCameraCharacteristic.FACING_FRONT)
                        ? activity.getString(R.string.zm_accessibility_current_front_camera_23059)
                        : activity.getString(R.string.zm_accessibility_current_back_camera_23059)
                );
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler sees every click before the switch-camera check.
        super.onClick(v);
        if (v == switchCameraButton) {
            onSwitchCameraClicked(v);
        }
    }
}
