/*
 * Shows the connecting screen. init sets up the inherited leave container on the
 * tipLayerForConnecting layer with high priority, activates it, and then applies padding once.
 * updateUI copies the current PaddingInfo onto the root view.
 */
package com.belrozo.videobox.conference.ui.container.state;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.conference.viewmodel.model.ui.PaddingInfo;
import com.belrozo.videobox.view.panel.LeaveMeetingType;

import us.zoom.videomeetings.R;

public class ConnectingStateContainer extends LeaveStateContainer {

  @Override
  public void init(@Nullable ViewGroup rootView) {
    super.init(rootView);
    leaveContainer.setup(rootView,
        LeaveMeetingType.NORMAL_MEETING_LEAVE,
        ZmLeaveContainer.Priority.HIGH,
        getLogTag(),
        R.id.tipLayerForConnecting);
    leaveContainer.setActive(true);
    // Applies any padding already known right after the leave container is set up.
    updateUI();
  }

  @Override
  protected String getLogTag() {
    return "ZmConnectingStateContainer";
  }

  @Override
  public void updateUI() {
    PaddingInfo paddingInfo = getPaddingInfo();
    // Returns without change before a root view exists or while no padding is known.
    if (rootView == null || paddingInfo == null) {
      return;
    }
    rootView.setPadding(paddingInfo.getPaddingLeft(),
        paddingInfo.getPaddingTop(),
        paddingInfo.getPaddingRight(),
        paddingInfo.getPaddingBottom());
  }

}
