/*
 * Builds the normal leave screen: it binds the leave, end and leave-with-call buttons, sets their
 * text from whether the session is a webinar, and shows or hides them from the user's rights and
 * audio state. Most clicks map to a LeaveBtnAction that goes to the LeaveViewModel. The end button
 * of a simulive webinar and the end-for-attendees button only swap which layout is visible, and a
 * button in that layout then sends the action. bindView wires everything and calls updateUI, which
 * can run again to refresh visibility.
 */
package com.belrozo.videobox.conference.ui.container.leave;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.TrackingHelper;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.model.LeaveViewModel;
import com.belrozo.videobox.sdk.SdkHelper;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;
import com.belrozo.videobox.view.panel.LeaveBtnAction;

import us.zoom.videomeetings.R;

public class NormalLeaveContainer extends LeaveContainer implements View.OnClickListener {

    @Nullable
    private Button endMeetingButton;
    @Nullable
    private Button leaveMeetingButton;
    @Nullable
    private Button leaveWithCallButton;
    @Nullable
    private Button endWebinarAttendeesButton;
    @Nullable
    private LinearLayout endMeetingLayout;
    @Nullable
    private LinearLayout endWebinarAttendeesLayout;
    @Nullable
    private Button endWebinarAttendees3TimesButton;
    @Nullable
    private LinearLayout endWebinarSimuliveLayout;
    @Nullable
    private Button endWebinarSimuliveButton;

    /**
     * Returns a string resource id for setText to resolve, and webinars get their own label.
     */
    private int getLeaveButtonText() {
        if (ConfHelper2.isWebinar()) {
            return R.string.zm_btn_leave_webinar_150183;
        } else {
            return R.string.zm_btn_leave_conference;
        }
    }

    @Override
    public void bindView(@NonNull ViewGroup parentView) {
        super.bindView(parentView);
        containerView = parentView.findViewById(R.id.leaveNormalContainer);
        endMeetingButton = parentView.findViewById(R.id.btnEndMeeting);
        leaveMeetingButton = parentView.findViewById(R.id.btnLeaveMeeting);
        leaveWithCallButton = parentView.findViewById(R.id.btnLeaveWithCall);
        endWebinarAttendeesButton = parentView.findViewById(R.id.btnEndWebinarAttendees);
        endMeetingLayout = parentView.findViewById(R.id.endMeetingLayout);
        endWebinarAttendeesLayout = parentView.findViewById(R.id.endWebinarAttendeesLayout);
        endWebinarAttendees3TimesButton = parentView.findViewById(R.id.btnEndWebinarAttendees3Times);
        endWebinarSimuliveLayout = parentView.findViewById(R.id.endWebinarForSimuliveLayout);
        endWebinarSimuliveButton = parentView.findViewById(R.id.btnEndWebinarForSimulive);

        if (leaveMeetingButton != null) {
            leaveMeetingButton.setText(getLeaveButtonText());
            leaveMeetingButton.setOnClickListener(this);
        }
        if (endMeetingButton != null) {
            // For webinars the end label depends on GRMgr.isGREnable, while meetings always get
            // the same end label.
            if (ConfHelper2.isWebinar()) {
                endMeetingButton.setText(GRMgr.getInstance().isGREnable() ? R.string.zm_gr_end_webinar_for_all : R.string.zm_btn_end_webinar_150183);
            } else {
                endMeetingButton.setText(R.string.zm_sip_meet_inmeeting_dialog_end_108086);
            }
            endMeetingButton.setOnClickListener(this);
        }
        if (leaveWithCallButton != null) {
            leaveWithCallButton.setOnClickListener(this);
        }
        if (endWebinarAttendeesButton != null) {
            endWebinarAttendeesButton.setOnClickListener(this);
            boolean canStartDebriefSession = ConfInstMgr.getInstance().getConfStatus().canStartDebriefSession();
            // Shown only when all four hold: a webinar, a user who can end it, a conference status
            // that allows a debrief session, and GRMgr reporting it enabled. This visibility is
            // set once here, not in updateUI.
            boolean visible = ConfHelper2.isWebinar() && ConfHelper2.canEndMeeting() && canStartDebriefSession && GRMgr.getInstance().isGREnable();
            endWebinarAttendeesButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (endWebinarAttendees3TimesButton != null) {
            endWebinarAttendees3TimesButton.setOnClickListener(this);
        }
        if (endWebinarSimuliveButton != null) {
            endWebinarSimuliveButton.setOnClickListener(this);
        }
        // Runs last, so the first visibility pass sees every view that was found.
        updateUI();
    }

    @Override
    protected String getLogTag() {
        return "ZmNormalLeaveContainer";
    }

    @Override
    public void updateUI() {

        CmmUser myself = ConfInstMgr.getInstance().getUserList().getMyself();
        // Reset to visible first, so a later updateUI can show the leave button again after
        // SdkHelper had it hidden.
        if (leaveMeetingButton != null) {
            leaveMeetingButton.setVisibility(View.VISIBLE);
        }
        // The end button appears only for users who can end the meeting. The leave button is black
        // beside it, and red when the end button is hidden.
        if (ConfHelper2.canEndMeeting()) {
            // Leave can be hidden only in this branch, where the end button is shown, so the two
            // buttons are never both hidden here.
            if (leaveMeetingButton != null && SdkHelper.shouldHideLeaveButton()) {
                leaveMeetingButton.setVisibility(View.GONE);
            }
            if (endMeetingButton != null) {
                endMeetingButton.setVisibility(View.VISIBLE);
            }
            if (leaveMeetingButton != null) {
                leaveMeetingButton.setBackgroundResource(R.drawable.zm_ui_black_btn_bg);
            }

        } else {
            if (endMeetingButton != null) {
                endMeetingButton.setVisibility(View.GONE);
            }
            if (leaveMeetingButton != null) {
                leaveMeetingButton.setBackgroundResource(R.drawable.zm_ui_red_btn_bg);
            }
        }

        long audiotype = 0;
        if (myself != null) {
            ConfAppProtos.CmmAudioStatus audioStatusObj = myself.getAudioStatusObj();
            if (audioStatusObj != null) {
                audiotype = audioStatusObj.getAudiotype();
            }
        }
        // Only an audio type of exactly 1 keeps this button. With no self user or no audio status,
        // the type stays 0 and the button is hidden. A phone call that the meeting placed for a
        // phone-only join ends with the meeting, so it hides the button too. This method never
        // shows the button again once it is hidden.
        if (leaveWithCallButton != null && (audiotype != 1 || GRMgr.getInstance().isInGR() || MeetingUtils2.isPSTNJoinWithZoomClientOnly())) {
            leaveWithCallButton.setVisibility(View.GONE);
        }
    }

    /**
     * Buttons are matched by identity against the bound fields, so a field left null never matches
     * a clicked view.
     */
    @Override
    public void onClick(View v) {
        if (v == endMeetingButton) {
            // A simulive webinar takes a second step here. The end and attendees layouts hide and
            // the simulive layout shows, and its button then sends the same NORMAL_END_MEETING_BTN
            // action.
            if (ConfHelper2.isSimuliveWebinar()) {
                if (endMeetingLayout != null) {
                    endMeetingLayout.setVisibility(View.GONE);
                }
                if (endWebinarAttendeesLayout != null) {
                    endWebinarAttendeesLayout.setVisibility(View.GONE);
                }
                if (endWebinarSimuliveLayout != null) {
                    endWebinarSimuliveLayout.setVisibility(View.VISIBLE);
                }
            } else {
                performLeaveAction(LeaveBtnAction.NORMAL_END_MEETING_BTN);
            }
        } else if (v == leaveMeetingButton) {
            performLeaveAction(LeaveBtnAction.NORMAL_LEAVE_MEETING_BTN);
            // The tracking call comes after the action is handed off, and its three numbers are
            // passed as they stand.
            TrackingHelper.trackEvent(162, 130, 46);
        } else if (v == leaveWithCallButton) {
            performLeaveAction(LeaveBtnAction.NORMAL_LEAVE_WITH_CALL_BTN);
        } else if (v == endWebinarAttendeesButton) {
            if (endMeetingLayout != null) {
                endMeetingLayout.setVisibility(View.GONE);
            }
            if (endWebinarAttendeesLayout != null) {
                endWebinarAttendeesLayout.setVisibility(View.VISIBLE);
            }
            if (endWebinarSimuliveLayout != null) {
                endWebinarSimuliveLayout.setVisibility(View.GONE);
            }
        } else if (v == endWebinarAttendees3TimesButton) {
            performLeaveAction(LeaveBtnAction.NORMAL_END_WEBINAR_ATTENDEES_BTN);
        } else if (v == endWebinarSimuliveButton) {
            performLeaveAction(LeaveBtnAction.NORMAL_END_MEETING_BTN);
        }
    }

    /**
     * Every leave or end action goes through here, and with no view model the click is dropped.
     */
    private void performLeaveAction(@NonNull LeaveBtnAction action) {
        LeaveViewModel leaveViewModel = getLeaveViewModel();
        if (leaveViewModel != null) {
            leaveViewModel.handleLeaveBtnAction(action);
        }
    }
}
