/*
 * Shows the waiting-for-host screen before a meeting starts. It fills the topic, meeting id, start
 * date and time or a time text, a waiting message and the scheduler panel from the WaitJoinInfo in
 * the conference state model, and handles the leave and login buttons. It builds on the leave
 * state container: init configures and activates the inherited leaveContainer, uninit deactivates
 * it, and leave clicks are handed to it. Both init and updateUI re-read the model through
 * updateMeetingInfo, while updatePadding pads only the top bar.
 */
package com.belrozo.videobox.conference.ui.container.state;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelMgr;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfStateModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.ConfStatePipModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.PaddingInfo;
import com.belrozo.videobox.conference.viewmodel.model.ui.WaitJoinInfo;
import com.belrozo.videobox.view.panel.LeaveMeetingType;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.videomeetings.R;

public class WaitJoinStateContainer extends LeaveStateContainer implements View.OnClickListener {

    @Nullable
    private Button leaveButton = null;
    @Nullable
    private TextView centerTextView = null;
    @Nullable
    private TextView meetingIdView = null;
    @Nullable
    private TextView dateView = null;
    @Nullable
    private TextView timeView = null;
    @Nullable
    private View schedulerPanel = null;

    @Nullable
    private Button loginButton = null;

    @Nullable
    private View dateRowView = null;
    @Nullable
    private View timeRowView = null;
    @Nullable
    private View topBarView = null;
    @Nullable
    private TextView waitingTextView = null;

    /**
     * Passes the current conference instance info and a login reason string to the SDK meeting
     * actions, then finishes the activity; the SDK call is made even when there is no activity.
     */
    private void startLogin() {
        MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getMeetingActions().isReasonAccepted(MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getCurrentConfInstInfo(), "Login to start meeting");

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.finish();
    }

    @Override
    public void init(@NonNull ViewGroup root) {
        super.init(root);
        // The leave container is set up with HIGH priority on the waiting-host tip layer and
        // activated; uninit deactivates it before the base teardown.
        leaveContainer.setup(root, LeaveMeetingType.NORMAL_MEETING_LEAVE, ZmLeaveContainer.Priority.HIGH, getLogTag(),
                R.id.tipLayerForWaitingHost);
        leaveContainer.setActive(true);
        // bind views
        leaveButton = root.findViewById(R.id.btnLeave);
        centerTextView = root.findViewById(R.id.center);
        meetingIdView = root.findViewById(R.id.txtMeetingId);
        dateView = root.findViewById(R.id.txtDate);
        timeView = root.findViewById(R.id.txtTime);
        loginButton = root.findViewById(R.id.btnLogin);
        schedulerPanel = root.findViewById(R.id.panelForScheduler);
        dateRowView = root.findViewById(R.id.tableRowDate);
        timeRowView = root.findViewById(R.id.tableRowTime);
        topBarView = root.findViewById(R.id.topbar);
        waitingTextView = root.findViewById(R.id.txtWaiting);
        // Listeners are attached only to buttons that were found; onClick tells them apart by
        // identity.
        if (leaveButton != null) {
            leaveButton.setOnClickListener(this);
        }
        if (loginButton != null) {
            loginButton.setOnClickListener(this);
        }
        ZMActivity activity = getActivity();
        // With no activity the first fill is skipped; updateUI later retries under the same
        // condition.
        if (activity == null) {
            return;
        }
        updateMeetingInfo(activity);
    }

    @NonNull
    @Override
    protected String getLogTag() {
        return "ZmWaitJoinStateContainer";
    }

    @Override
    public void uninit() {
        // The guard keeps a repeated uninit from deactivating the leave container again.
        if (!initialized) {
            Logger2.info(getLogTag(), "uninit again");
            return;
        }
        leaveContainer.setActive(false);
        super.uninit();
    }

    @Override
    public void updateUI() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        updateMeetingInfo(activity);
    }

    @Override
    public void onClick(View view) {
        // Compared by reference to the bound buttons; clicks from any other view are ignored.
        if (view == leaveButton) {
            leaveContainer.onClickLeave();
        } else if (view == loginButton) {
            startLogin();
        }
    }

    @Override
    public void updatePadding(@NonNull PaddingInfo paddingInfoModel) {
        super.updatePadding(paddingInfoModel);
        // Before init only the base padding applies; afterwards the top bar gets all four sides
        // from PaddingInfo.
        if (!initialized) {
            return;
        }
        if (topBarView == null) {
            return;
        }
        topBarView.setPadding(paddingInfoModel.getPaddingLeft(), paddingInfoModel.getPaddingTop(),
                paddingInfoModel.getPaddingRight(), paddingInfoModel.getPaddingBottom());
    }

    private void updateMeetingInfo(@Nullable ZMActivity activity) {
        ZmBaseConfViewModel mConfMainViewModel =
                ConfViewModelMgr.getInstance().getViewModel(activity);
        if (mConfMainViewModel == null) {
            ThrowUtils.throwNullPointer("updateData mConfMainViewModel is null");
            return;
        }
        // The model is looked up under the ConfStateModel class name; a null result is reported
        // through ThrowUtils and the fill stops.
        ConfStatePipModel confStateModel =
                (ConfStatePipModel) mConfMainViewModel.getModel(ConfStateModel.class.getName());
        if (!(confStateModel instanceof ConfStateModel)) {
            ThrowUtils.throwNullPointer("updateData confStateModel=" + confStateModel);
            return;
        }
        WaitJoinInfo waitJoinInfo = ((ConfStateModel) confStateModel).getWaitJoinInfo();
        if (centerTextView != null) {
            centerTextView.setText(waitJoinInfo.getTopic());
        }

        if (meetingIdView != null) {
            meetingIdView.setText(waitJoinInfo.getMeetingId());
        }

        // Three cases: with a start time both date and time are formatted; without one but with a
        // time text the date row hides and the text shows; with neither both rows hide. Rows
        // hidden here are never made visible again by this method.
        if (!waitJoinInfo.hasStartTime()) {
            if (dateRowView != null) {
                dateRowView.setVisibility(View.GONE);
            }

            if (waitJoinInfo.hasTimeText()) {
                if (timeView != null) {
                    timeView.setText(waitJoinInfo.getTimeText());
                }
            } else {
                if (timeRowView != null) {
                    timeRowView.setVisibility(View.GONE);
                }
            }
        } else {
            if (dateView != null) {
                // The start time is multiplied by 1000L, turning seconds into milliseconds in long
                // arithmetic before formatting; 90 becomes 90000.
                dateView.setText(
                        DateTimeUtils.formatDateOptionalYear(activity, waitJoinInfo.getStartTime() * 1000L, false));
            }
            if (timeView != null) {
                timeView.setText(
                        DateTimeUtils.formatTime(activity, waitJoinInfo.getStartTime() * 1000L));
            }
        }

        // An id of -1 skips the waiting message; otherwise the text string is preferred, and the
        // resource id is used when the text is empty or null.
        if (waitJoinInfo.getWaitingMessageId() != -1) {
            String waitingText = waitJoinInfo.getWaitingMessage();
            if (!StringUtils.isEmptyOrNull(waitingText)) {
                if (waitingTextView != null) {
                    waitingTextView.setText(waitingText);
                }
            } else {
                if (waitingTextView != null) {
                    waitingTextView.setText(waitJoinInfo.getWaitingMessageId());
                }
            }
        }
        // The scheduler panel is only ever hidden here, never shown again.
        if (!waitJoinInfo.isShowPanelForScheduler()) {
            if (schedulerPanel != null) {
                schedulerPanel.setVisibility(View.GONE);
            }
        }
    }
}
