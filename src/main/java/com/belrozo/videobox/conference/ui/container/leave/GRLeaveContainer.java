/*
 * A leave panel for GR. It binds a back-stage button and a leave button from the passed layout and
 * shows back-stage only when the conference enables it. A back-stage click calls GRMgr.joinGR. A
 * leave click hands NORMAL_LEAVE_MEETING_BTN to the LeaveViewModel. After either click, the
 * conference view model's LEAVE_TIP_DISMISS state is set to TRUE.
 */
package com.belrozo.videobox.conference.ui.container.leave;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.LeaveViewModel;
import com.belrozo.videobox.view.panel.LeaveBtnAction;

import us.zoom.libtools.lifecycle.MutableState2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

public class GRLeaveContainer extends LeaveContainer implements View.OnClickListener {
    private Button btnBackStage;

    private Button btnGRLeaveMeeting;

    public GRLeaveContainer() {
    }

    @Override
    public void init(ViewGroup viewGroup) {
        super.init(viewGroup);
        this.containerView = viewGroup.findViewById(R.id.leaveGrContainer);
        this.btnGRLeaveMeeting = (Button)viewGroup.findViewById(R.id.btnGRLeaveMeeting);
        this.btnBackStage = (Button)viewGroup.findViewById(R.id.btnBackStage);
        // Both buttons are used without null checks, so the layout passed in must contain both
        // ids.
        this.btnBackStage.setOnClickListener(this);
        this.btnGRLeaveMeeting.setOnClickListener(this);
        this.updateUI();
    }

    @Override
    protected String getLogTag() {
        return "ZmGRLeaveContainer";
    }

    @Override
    public void updateUI() {
        // Set both ways, so a repeat call follows the current back-stage setting.
        if (ConfHelper2.isGRBackStageEnabled()) {
            this.btnBackStage.setVisibility(View.VISIBLE);
        } else {
            this.btnBackStage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == this.btnBackStage) {
            GRMgr.getInstance().joinGR();
        } else if (view == this.btnGRLeaveMeeting) {
            LeaveViewModel vm = getLeaveViewModel();
            if (vm != null) {
                vm.handleLeaveBtnAction(LeaveBtnAction.NORMAL_LEAVE_MEETING_BTN);
            }
        }

        // Runs after either button, including when no LeaveViewModel was found, to close the leave
        // tip. It is skipped when there is no activity or no view model.
        ZMActivity activity = getActivity();
        if (activity != null) {
            MutableState2 changeTipsVisibleLiveData = null;
            ZmBaseConfViewModel zmBaseConfViewModel = ConfViewModelMgr.getInstance().getViewModel(activity);
            if (zmBaseConfViewModel != null) {
                changeTipsVisibleLiveData = zmBaseConfViewModel.getMutableLiveData(LeaveLiveDataType.LEAVE_TIP_DISMISS);
            }

            if (changeTipsVisibleLiveData != null) {
                changeTipsVisibleLiveData.setValue(Boolean.TRUE);
            }
        }
    }
}
