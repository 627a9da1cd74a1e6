/*
 * Carries out the base dialog's call switch through the activity's LeaveViewModel, passing the id,
 * name, new-window flag and reminder option unchanged.
 */
package com.belrozo.videobox.conference.ui.dialog;

import com.belrozo.videobox.confapp.meeting.premeeting.ReminderOption;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.model.LeaveViewModel;

public class ZmNewSwitchCallDialog extends ZmBaseSwitchCallDialog {

    @Override
    protected void switchCall(String id, String name, boolean isNewWindow, ReminderOption reminderOption) {
        LeaveViewModel leaveViewModel = (LeaveViewModel) ConfViewModelMgr.getInstance().getViewModelByKey(
                getActivity(), LeaveViewModel.class.getName());
        // Without a LeaveViewModel registered for this activity, the switch is skipped.
        if (leaveViewModel != null) {
            leaveViewModel.switchCall(id, name, isNewWindow, reminderOption);
        }
    }
}
