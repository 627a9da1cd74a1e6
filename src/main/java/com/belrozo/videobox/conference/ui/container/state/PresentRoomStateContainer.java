/*
 * Shows the present-to-room screen, switching between a waiting view and a sharing view. init
 * wires both panels and their buttons to onClick, picks the first visible panel from the
 * PresentConfViewModel's paused flag, applies any known padding, and registers observers for
 * present-room UI changes and view-mode changes. Clicking btnClose or btnStopShare stops
 * presenting to the room. Switching to SILENT_VIEW sets share status 0 and shows the waiting view.
 * uninit clears the four view references.
 */
package com.belrozo.videobox.conference.ui.container.state;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.ui.container.BaseContainer;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.PresentConfViewModel;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.PaddingInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.PresentRoomUIInfo;
import com.belrozo.videobox.utils.MeetingCommonUtils;

import java.util.HashMap;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class PresentRoomStateContainer extends BaseContainer implements  View.OnClickListener {

    private ViewGroup waitingView;
    private ViewGroup sharingView;

    private View closeButton;
    private View stopShareButton;

    /**
     * Fetches the PresentConfViewModel by class name from the activity's conference view model.
     * Returns null without an activity; when the view model is missing it calls
     * ThrowUtils.throwNullPointer and then returns null.
     */
    private PresentConfViewModel getPresentModel() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return null;
        }
        ZmBaseConfViewModel confMainViewModel = ConfViewModelMgr.getInstance().getViewModel(activity);
        if (confMainViewModel == null) {
            ThrowUtils.throwNullPointer("getPresentConfModel mConfMainViewModel is null");
            return null;
        }
        return (PresentConfViewModel) confMainViewModel.getModel(PresentConfViewModel.class.getName());
    }

    @Override
    public void init(@Nullable ViewGroup rootView) {
        super.init(rootView);
        waitingView = rootView.findViewById(R.id.waitingView);
        // Both panels are dereferenced directly, and each button is searched for only inside its
        // own panel, so btnClose must sit in waitingView and btnStopShare in sharingView.
        closeButton = waitingView.findViewById(R.id.btnClose);
        // The panels get the click listener too, but onClick acts only on the two button ids.
        waitingView.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        sharingView = rootView.findViewById(R.id.frSharingView);
        stopShareButton = sharingView.findViewById(R.id.btnStopShare);
        sharingView.setOnClickListener(this);
        stopShareButton.setOnClickListener(this);

        // 根据共享会议室的状态设置显示的view
        PresentConfViewModel presentModel = getPresentModel();
        // Without a model, init returns here, so the padding step and both observers are not set
        // up.
        if (presentModel == null) {
            return;
        }
        // A paused status shows the sharing view; any other status shows the waiting view.
        if (presentModel.isStatusPaused()) {
            sharingView.setVisibility(View.VISIBLE);
            waitingView.setVisibility(View.GONE);
        } else {
            sharingView.setVisibility(View.GONE);
            waitingView.setVisibility(View.VISIBLE);
        }

        // Applies padding already known so the close button is padded from the start.
        PaddingInfo paddingInfo = getPaddingInfo();
        if (paddingInfo != null) {
            updatePadding(paddingInfo);
        }

        HashMap<ZmConfLiveDataType, Observer> observerHashMap = new HashMap<>();
        observerHashMap.put(ZmConfLiveDataType.PRESENT_ROOM_UICHANGED, new Observer<PresentRoomUIInfo>() {
            @Override
            public void onChanged(@Nullable PresentRoomUIInfo uiInfo) {
                updatePresentRoomUi(uiInfo);
            }
        });
        observerHashMap.put(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED, new Observer<ZmConfViewMode>() {
            @Override
            public void onChanged(@Nullable ZmConfViewMode zmConfViewMode) {
                if (zmConfViewMode == ZmConfViewMode.SILENT_VIEW) {
                    //切到SILENT_VIEW模式下，切换显示的view
                    finishShare();
                }
            }
        });
        liveDataRegistry.addConfLiveDataObservers(getActivity(), getActivity(), observerHashMap);
    }

    @Override
    protected String getLogTag() {
        return "ZmPresentRoomStateContainer";
    }

    @CallSuper
    @Override
    public void uninit() {
        // A second uninit only logs. The first runs the base teardown and drops the view
        // references, so later callbacks stop at their null checks.
        if (!initialized) {
            Logger2.warn(getLogTag(), "uninit again");
            return;
        }
        super.uninit();
        waitingView = null;
        sharingView = null;
        closeButton = null;
        stopShareButton = null;
    }

    @Override
    public void updateUI() {
        // Touches only the model, never the views; without a model there is nothing to do.
        PresentConfViewModel presentModel = getPresentModel();
        if (presentModel == null) {
            return;
        }
        // Status moves to 1 only when the share status model reports share enabled. Any other state is
        // left alone.
        if (presentModel.getShareStatusModel().isShareEnabled() ) {
            presentModel.setShareStatus(1);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both buttons stop presenting the same way, passing false to stopPresentingToRoom.
        if (id == R.id.btnClose || id == R.id.btnStopShare) {
            Logger2.debug(getLogTag(), "stop share");
            MeetingCommonUtils.stopPresentingToRoom(false);
        }
    }

    @Override
    public void updatePadding(PaddingInfo paddingInfo) {
        // The base call always runs. Only the close button is padded here, and only once
        // initialized and when the button exists.
        super.updatePadding(paddingInfo);
        if (!initialized) {
            return;
        }
        if (closeButton != null) {
            closeButton.setPadding(paddingInfo.getPaddingLeft(),
                    paddingInfo.getPaddingTop(),
                    paddingInfo.getPaddingRight(),
                    paddingInfo.getPaddingBottom());
        }
    }

    /**
     * Sharing wins when both visibility flags are set, and neither flag leaves the panels as they
     * are. Focus is chosen separately, with the waiting view first. For example,
     * visibleForSharing=true with focusForSharing=true shows the sharing view and focuses it.
     * Setting both visibility flags also shows only the sharing view.
     */
    private void updatePresentRoomUi(PresentRoomUIInfo uiInfo) {

        // Ignores updates that arrive before init or after uninit.
        if (!initialized) {
            return;
        }
        if (waitingView == null || sharingView == null) {
            return;
        }
        if (uiInfo.getVisibleForSharingView()) {
            sharingView.setVisibility(View.VISIBLE);
            waitingView.setVisibility(View.GONE);
        } else if (uiInfo.getVisibleForWaitingView()) {
            waitingView.setVisibility(View.VISIBLE);
            sharingView.setVisibility(View.GONE);
        }

        if (uiInfo.getFocusForWaitingView()) {
            AccessibilityUtils.requestAccessibilityFocus(waitingView);
        } else if (uiInfo.getFocusForSharingView()) {
            AccessibilityUtils.requestAccessibilityFocus(sharingView);
        }
    }

    /**
     * The share status is set to 0 on the model even before init or after uninit; only the swap to
     * the waiting panel needs live views.
     */
    private void finishShare() {
        Logger2.debug(getLogTag(), "finishShare");
        PresentConfViewModel presentModel = getPresentModel();
        if (presentModel != null) {
            presentModel.setShareStatus(0);
        }
        if (!initialized) {
            return;
        }
        if (sharingView == null || waitingView == null) {
            return;
        }
        waitingView.setVisibility(View.VISIBLE);
        sharingView.setVisibility(View.GONE);
    }
}
