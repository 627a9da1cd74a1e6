package com.belrozo.videobox.conference.ui.container.control;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;

import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.viewmodel.model.ui.UIStatusInfo;
import com.belrozo.videobox.utils.MeetingCommonUtils;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The meeting toolbar shared by the phone and tablet control containers: the toolbar flow, the
 * two bottom control layouts and the expand icon, and the switch-camera action.
 */
public abstract class BaseMeetingControlContainer extends BaseMainControlContainer implements View.OnClickListener {

    @Nullable
    protected Flow toolbarGroup;
    @Nullable
    protected View bottomControlLayout;
    @Nullable
    protected View recycleBottomControlLayout;
    @Nullable
    protected View expandIcon;

    @Override
    public void bindView(@NonNull ViewGroup root) {
        super.bindView(root);
        toolbarGroup = root.findViewById(R.id.centerControlPanel);
        bottomControlLayout = root.findViewById(R.id.bottomControlPanel);
        recycleBottomControlLayout = root.findViewById(R.id.bottomControlPanelNew);
        expandIcon = root.findViewById(R.id.ivToolbarExpand);
        registerListeners();
    }

    @Override
    public void unbindView() {
        super.unbindView();
        toolbarGroup = null;
        bottomControlLayout = null;
        recycleBottomControlLayout = null;
        expandIcon = null;
    }

    @Override
    public void initContainer(Context context, UIStatusInfo uiStatusInfo, boolean flag) {
        refreshToolbar();
    }

    /** Hooks up what keeps the container's own buttons up to date; called on every bind. */
    protected abstract void registerListeners();

    public abstract void refreshSwitchCameraButton();

    /** The base toolbar has no switch-scene button of its own. */
    protected void updateSwitchSceneButton() {
    }

    public void refreshToolbar() {
        refreshSwitchCameraButton();
        updateSwitchSceneButton();
    }

    /** The bottom control bar lays out again (its buttons change when I start or stop sharing) and the toolbar refreshes. */
    public void refreshBottomLayout() {
        if (bottomControlLayout != null) {
            bottomControlLayout.requestLayout();
        }
        refreshToolbar();
    }

    public boolean isToolbarVisible() {
        ZMActivity activity = getActivity();
        return activity != null && MeetingCommonUtils.isToolbarShowing(activity);
    }

    /** The switch-to-share button of the status area shows together with the toolbar. */
    public boolean canShowSwitchToShare() {
        return isToolbarVisible();
    }

    /** Moves to the next camera, then refreshes the button so its description names it. */
    protected void onSwitchCameraClicked(View view) {
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getCurrentVideoMgr();
        if (videoMgr != null && videoMgr.switchToNextCam(true)) {
            refreshSwitchCameraButton();
        }
    }

    /** The base toolbar binds no clickable view of its own. */
    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onTouchEvent(View view, MotionEvent event) {
        return false;
    }
}
