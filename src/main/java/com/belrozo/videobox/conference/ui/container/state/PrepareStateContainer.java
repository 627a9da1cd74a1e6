/*
 * Backs the preparing screen. init sets up the inherited leave container on the
 * tipLayerForPreparing layer with high priority, activates it, and finds the top bar. showLeaveTip
 * hands that leave container to LeaveContainerMgr under this screen's log tag. updatePadding
 * insets the top bar, and updateUI does nothing.
 */
package com.belrozo.videobox.conference.ui.container.state;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.container.leave.LeaveContainerMgr;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.conference.viewmodel.model.ui.PaddingInfo;
import com.belrozo.videobox.view.panel.LeaveMeetingType;

import us.zoom.videomeetings.R;

public class PrepareStateContainer extends LeaveStateContainer {

  private View topBar;

  @Override
  public void init(@Nullable ViewGroup rootView) {
    super.init(rootView);
    leaveContainer.setup(rootView,
        LeaveMeetingType.NORMAL_MEETING_LEAVE,
        ZmLeaveContainer.Priority.HIGH,
        getLogTag(),
        R.id.tipLayerForPreparing);
    leaveContainer.setActive(true);
    // topBar stays null when the layout lacks the topbar id; updatePadding then skips it.
    topBar = rootView.findViewById(R.id.topbar);
  }

  @Override
  protected String getLogTag() {
    return "ZmPrepareStateContainer";
  }

  @Override
  public void updateUI() {
  }

  public void showLeaveTip() {
    LeaveContainerMgr.getInstance().addContainer(leaveContainer, getLogTag());
  }

  @Override
  public void updatePadding(PaddingInfo paddingInfo) {
    // The base call runs even before init; the top bar is padded only once initialized and only
    // when it was found.
    super.updatePadding(paddingInfo);
    if (!initialized) {
      return;
    }
    if (topBar == null) {
      return;
    }
    topBar.setPadding(paddingInfo.getPaddingLeft(),
        paddingInfo.getPaddingTop(),
        paddingInfo.getPaddingRight(),
        paddingInfo.getPaddingBottom());
  }
}
