/*
 * Shows the silent-mode view for a meeting that has no host yet, with a leave button, a title
 * area, the meeting topic and a top bar. bindView must run first: it wires the leave container to
 * the silent-mode tip layer, hands the center view to a MeetingTitleContainer and makes this
 * object the leave button's click listener. setContentVisibility toggles the leave container only
 * when visibility really changes. updateUI refreshes the title and topic from meeting state, and
 * uninit releases the title container's view binding.
 */
package com.belrozo.videobox.conference.ui.container.state.silent;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.container.control.MeetingTitleContainer;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.utils.meeting.MeetingStateUtils;
import com.belrozo.videobox.conference.viewmodel.model.ui.PaddingInfo;
import com.belrozo.videobox.utils.meeting.MeetingUtils2;
import com.belrozo.videobox.view.panel.LeaveMeetingType;

import us.zoom.core.helper.Logger2;
import us.zoom.videomeetings.R;

public class NoHostStateContainer extends BaseSilentContainer implements OnClickListener {

    @Nullable
    private View leaveButton = null;

    @Nullable
    private ViewGroup centerContainer = null;

    @Nullable
    private TextView meetingNumberView = null;
    @Nullable
    private TextView meetingTopicView = null;
    @Nullable
    private View topBar = null;
    /**
     * Owns the title display inside the center view; it is bound in bindView and unbound in
     * uninit, so those two calls pair up.
     */
    @NonNull
    private MeetingTitleContainer containerControl = new MeetingTitleContainer();

    public NoHostStateContainer() {
    }

    @Override
    public void bindView(ViewGroup rootView) {
        super.bindView(rootView);

        // Registers the leave flow for this root view with high priority; the last argument names
        // the tip layer used in silent mode.
        leaveContainer.setup(rootView, LeaveMeetingType.NORMAL_MEETING_LEAVE, ZmLeaveContainer.Priority.HIGH, getLogTag(), R.id.tipLayerForSilentMode);

        leaveButton = rootView.findViewById(R.id.btnLeave);
        centerContainer = (ViewGroup)rootView.findViewById(R.id.center);
        // Binding the title container here is what lets updateUI later refresh the title inside
        // the center view.
        containerControl.bindView(centerContainer);
        meetingNumberView = (TextView)rootView.findViewById(R.id.txtMeetingNumber);
        meetingTopicView = (TextView)rootView.findViewById(R.id.txtMeetingTopic);
        topBar = rootView.findViewById(R.id.topbar);

         if (leaveButton != null) {
             leaveButton.setOnClickListener(this);
         }
    }

    @Override
    public void setContentVisibility(int visibility) {
        // The old value is read before the base call changes it; reading it afterwards would
        // always report no change.
        int oldVisibility = getContentVisibility();
        boolean visibilityChanged = visibility != oldVisibility;
        super.setContentVisibility(visibility);

        if (visibilityChanged) {
            // The leave container is active only while this view is visible, and repeated calls
            // with the same visibility skip this step.
            leaveContainer.setActive(visibility == View.VISIBLE);
        }
    }

    @Override
    protected String getLogTag() {
        return "ZmNoHostStateContainer";
    }

    @Override
    public void uninit() {
        super.uninit();
        containerControl.unbindView();
    }

    @Override
    public void updateUI() {
        Logger2.i(getLogTag(), "updateUI");
        // Without an activity the title is not refreshed and the meeting number text is emptied
        // instead; the topic below is set in both cases.
        if (getActivity() != null) {
            containerControl.refreshTitle(false, false);
            if (centerContainer != null) {
                // clear centerContainer's content description
                centerContainer.setContentDescription(null);
            }
        } else if (meetingNumberView != null) {
            meetingNumberView.setText("");
        }
        if (meetingTopicView != null) {
            meetingTopicView.setText(MeetingUtils2.getMeetingTopic());
        }
    }

    @Override
    public void onClick(View v) {
        // Only the bound leave button triggers leaving; clicks from any other view are ignored.
        if (v == leaveButton) {
            MeetingStateUtils.leaveMeeting();
        }
    }

    @Override
    public void updatePadding(PaddingInfo paddingInfo) {
        super.updatePadding(paddingInfo);
        // The base class always gets the padding, but the top bar gets it only after bindView has
        // run and found that view.
        if (!isBound) {
            return;
        }
        if (topBar == null) {
            return;
        }
        topBar.setPadding(paddingInfo.getPaddingLeft(), paddingInfo.getPaddingTop(), paddingInfo.getPaddingRight(), paddingInfo.getPaddingBottom());
    }
}
