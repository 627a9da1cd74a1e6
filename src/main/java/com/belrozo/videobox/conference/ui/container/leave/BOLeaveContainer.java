/*
 * A leave panel for BO meetings. It binds its buttons inside the passed layout, sets their labels
 * and backgrounds from the current meeting status, and routes every click to this object. Each
 * click is turned into a LeaveBtnAction and passed to the LeaveViewModel. Ending the meeting takes
 * two taps: the first swaps the normal panel for a confirmation panel, and only the confirm button
 * dispatches the end action. updateUI shows or hides the end and leave-BO buttons by the current
 * permissions.
 */
package com.belrozo.videobox.conference.ui.container.leave;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.belrozo.videobox.conference.helper.BoStatusHelper;
import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.viewmodel.model.LeaveViewModel;
import com.belrozo.videobox.view.panel.LeaveBtnAction;

import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.videomeetings.R;

public class BOLeaveContainer extends LeaveContainer implements View.OnClickListener {
    private Button btnLeaveBO;

    private Button btnLeaveMeeting;

    private View leaveBoContainerView;

    private Button btnEndMeeting;

    private Button btnConfirmEndMeeting;

    private View panelConfirmEndMeeting;

    public BOLeaveContainer() {
    }


    /**
     * Three cases: a PBO creator gets the close-personal label, any other PBO participant gets the
     * leave-personal label, and everyone else keeps the default leave-BO label.
     */
    private int getLeaveBoButtonText() {
        int text = R.string.zm_bo_btn_leave_bo_151447;
        if (BoStatusHelper.isInPBOMeeting()) {
            text = BoStatusHelper.isPersonalBoCreator() ? R.string.zm_btn_close_personal_bo_928639 : R.string.zm_btn_leave_personal_bo_339098;
        }

        return text;
    }

    private int getLeaveMeetingButtonText() {
        int text = R.string.zm_btn_leave_conference;
        if (ConfHelper2.isWebinar()) {
            text = R.string.zm_btn_leave_webinar_150183;
        }
        return text;
    }

    /**
     * Applies only inside a BO meeting that is not a PBO meeting; otherwise the layout's own
     * background stays. The useBlackLeaveBtn setting picks black over red.
     */
    private void updateLeaveMeetingBackground() {
        if (this.btnLeaveMeeting != null && BoStatusHelper.isInBoMeeting() && !BoStatusHelper.isInPBOMeeting()) {
            if (ConfHelper2.useBlackLeaveBtn()) {
                this.btnLeaveMeeting.setBackgroundResource(R.drawable.zm_ui_black_btn_bg);
            } else {
                this.btnLeaveMeeting.setBackgroundResource(R.drawable.zm_ui_red_btn_bg);
            }
        }
    }

    @Override
    public void init(ViewGroup viewGroup) {
        super.init(viewGroup);
        // This becomes the containerView that LeaveContainer shows and hides as a whole.
        this.containerView = viewGroup.findViewById(R.id.leaveBoContainer);
        this.btnLeaveBO = (Button)viewGroup.findViewById(R.id.btnLeaveBO);
        this.btnLeaveMeeting = (Button)viewGroup.findViewById(R.id.btnLeaveMeeting);
        this.btnEndMeeting = (Button)viewGroup.findViewById(R.id.btnEndMeeting);
        this.leaveBoContainerView = viewGroup.findViewById(R.id.panelNormalEndBO);
        this.panelConfirmEndMeeting = viewGroup.findViewById(R.id.panelConfirmEndMeeting);
        this.btnConfirmEndMeeting = (Button)viewGroup.findViewById(R.id.btnConfirmEndMeeting);

        if (this.btnLeaveBO != null) {
            this.btnLeaveBO.setText(getLeaveBoButtonText());
            this.btnLeaveBO.setOnClickListener(this);
        }

        if (this.btnConfirmEndMeeting != null) {
            btnConfirmEndMeeting.setOnClickListener(this);
        }
        if (this.btnLeaveMeeting != null) {
            this.btnLeaveMeeting.setText(getLeaveMeetingButtonText());
            this.btnLeaveMeeting.setOnClickListener(this);
            this.updateLeaveMeetingBackground();
        } else {
            // The leave-meeting button is the only view whose absence is reported; the other
            // buttons are skipped silently when missing.
            ThrowUtils.report("init");
        }

        if (this.btnEndMeeting != null) {
            this.btnEndMeeting.setOnClickListener(this);
        }

        // Runs last so that button visibility matches the current permissions from the first
        // display.
        this.updateUI();
    }

    @Override
    protected String getLogTag() {
        return "ZmBOLeaveContainer";
    }

    @Override
    public void updateUI() {
        // Each button is set both ways, so repeated calls follow permission changes, and missing
        // buttons are ignored.
        if (!ConfHelper2.canEndMeeting()) {
            if (this.btnEndMeeting != null) {
                this.btnEndMeeting.setVisibility(View.GONE);
            }
        } else if (this.btnEndMeeting != null) {
            this.btnEndMeeting.setVisibility(View.VISIBLE);
        }
        if (!ConfHelper.canLeaveBo()) {
            if (this.btnLeaveBO != null) {
                this.btnLeaveBO.setVisibility(View.GONE);
            }
        } else if (this.btnLeaveBO != null) {
            this.btnLeaveBO.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == btnLeaveBO) {
            // The PBO check runs at click time, so the action follows the current status rather
            // than the status when the label was set.
            LeaveBtnAction action = BoStatusHelper.isInPBOMeeting()?
                    LeaveBtnAction.PBO_LEAVE_PBO_BTN :
                    LeaveBtnAction.BO_LEAVE_BO_BTN;
            dispatchLeaveAction(action);
        } else if (view == btnLeaveMeeting) {
            dispatchLeaveAction(LeaveBtnAction.BO_LEAVE_MEETING_BTN);
        } else if (view == btnEndMeeting) {
            // It does not end the meeting yet; only btnConfirmEndMeeting dispatches
            // BO_END_MEETING_BTN.
            setConfirmPanelVisible(true);
        } else if (view == btnConfirmEndMeeting) {
            dispatchLeaveAction(LeaveBtnAction.BO_END_MEETING_BTN);
        }
    }

    /**
     * Swaps the normal and confirmation panels so that only one is visible, and does nothing
     * unless both exist.
     */
    private void setConfirmPanelVisible(boolean show) {
        if (leaveBoContainerView == null || panelConfirmEndMeeting == null) {
            return;
        }
        leaveBoContainerView.setVisibility(show? View.GONE: View.VISIBLE);
        panelConfirmEndMeeting.setVisibility(show? View.VISIBLE : View.GONE);
    }

    /**
     * No action is dispatched when there is no activity, because getLeaveViewModel then returns
     * null.
     */
    private void dispatchLeaveAction(LeaveBtnAction action) {
        LeaveViewModel vm = getLeaveViewModel();
        if (vm != null) {
            vm.handleLeaveBtnAction(action);
        }
    }
}
