/*
 * Shows the silent-mode view for a participant on hold, with a leave button, title area and top
 * bar, and warns the local user with a dialog when their own name is changed. bindView wires the
 * views and the leave container; setContentVisibility drives the rest. On a real change it toggles
 * the leave container and relayouts the root view. Each VISIBLE call registers an observer for the
 * user-name-changed command, and any other visibility removes all observers. That observer feeds
 * showNameChangedDialog, which reuses a single dialog field, and uninit unbinds the title
 * container and dismisses and drops that dialog.
 */
package com.belrozo.videobox.conference.ui.container.state.silent;

import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.helper.ConfLayoutHelper;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.model.data.ConfCmdData;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.container.control.MeetingTitleContainer;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.utils.meeting.MeetingStateUtils;
import com.belrozo.videobox.conference.viewmodel.model.ui.PaddingInfo;
import com.belrozo.videobox.view.panel.LeaveMeetingType;

import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.videomeetings.R;

public class OnHoldStateContainer extends BaseSilentContainer implements OnClickListener {

    @Nullable
    private View leaveButton = null;

    @Nullable
    private ViewGroup centerContainer = null;

    @Nullable
    private TextView meetingNumberView = null;
    @Nullable
    private View topBar = null;
    /**
     * A single dialog is reused across name changes; it is built on the first change and cleared
     * in uninit.
     */
    @Nullable
    private ZmDialog leaveDialog;
    @NonNull
    private MeetingTitleContainer containerControl = new MeetingTitleContainer();
    public OnHoldStateContainer() {
    }

    @Override
    public void bindView(ViewGroup rootView) {
        super.bindView(rootView);

        leaveContainer.setup(rootView, LeaveMeetingType.NORMAL_MEETING_LEAVE, ZmLeaveContainer.Priority.HIGH, getLogTag(), R.id.tipLayerForSilentMode);

        leaveButton = rootView.findViewById(R.id.btnLeave);
        meetingNumberView = (TextView)rootView.findViewById(R.id.txtMeetingNumber);
        centerContainer = (ViewGroup)rootView.findViewById(R.id.center);
        containerControl.bindView(centerContainer);
        topBar = rootView.findViewById(R.id.topbar);

        if (leaveButton != null) {
             leaveButton.setOnClickListener(this);
        }
    }

    @Override
    public void setContentVisibility(int visibility) {
        // Captured before the base call changes it, so the comparison below sees the state from
        // before this call.
        int oldVisibility = getContentVisibility();
        boolean visibilityChanged = visibility != oldVisibility;
        super.setContentVisibility(visibility);
        if (visibilityChanged) {
            leaveContainer.setActive(visibility == View.VISIBLE);
            if (rootView != null) {
                // Relayout runs only on an actual change and only when a root view is bound.
                ConfLayoutHelper.updateLayout(visibility, rootView);
            }
        }
        // Observers are registered on every VISIBLE call, even when visibility did not change;
        // every non-visible call removes all observers from the registry.
        if (visibility == View.VISIBLE) {
            SparseArray<Observer> allCMDs = new SparseArray<>();
            ZMActivity activity = getActivity();
            // 49: user name changed command
            allCMDs.put(49, new Observer<ConfCmdData>() {
                @Override
                public void onChanged(ConfCmdData confCmdData) {
                    // A null payload is reported through ThrowUtils and then ignored, so no dialog
                    // is shown for it.
                    if (confCmdData == null) {
                        ThrowUtils.throwNullPointer("CMD_USER_NAME_CHANGED");
                        return;
                    }
                    showNameChangedDialog(confCmdData.getUserId());
                }
            });
            liveDataRegistry.addUserCmdObservers(activity, activity, allCMDs);
        } else {
            liveDataRegistry.removeAllObservers();
        }
    }


    /**
     * Shows or refreshes the name-changed dialog only when an activity exists, the meeting is in
     * silent mode and the id is the local user's; every other case only logs and returns.
     */
    public void showNameChangedDialog(long userId) {
        Logger2.d(getLogTag(), "onNameIsChanged ");
        final Context context = getActivity();
        if (context == null) {
            return;
        }
        if (!ConfHelper2.isInSilentMode()) {
            Logger2.d(getLogTag(), "is not  isInSilentMode return");
            return;
        }

        if (!ConfHelper2.isMyself(1, userId)) {
            Logger2.d(getClass().getName(), "is not MySelf userId return");
            return;
        }
        Logger2.d(getClass().getName(), "CMD_USER_NAME_CHANGED");
        IConfInst iConfInst =  ConfInstMgr.getInstance().getCurrentConfInst();
        // If the conference has no user with this id, nothing is shown.
        final CmmUser cmmUser = iConfInst.getUserById(userId);
        if (cmmUser != null) {
            // Title and message both embed that user's current screen name.
            final String title = context.getString(R.string.zm_tip_title_name_is_changed_338890, StringUtils.safeString(cmmUser.getScreenName()));
            final String message = context.getString(R.string.zm_tip_message_name_is_changed_338890, StringUtils.safeString(cmmUser.getScreenName()));
            // The first change builds a dialog that the back key cannot cancel; later changes only
            // replace the title and message, so the buttons and context stay those of the first
            // build.
            if (leaveDialog == null) {
                leaveDialog = new ZmAlertDialogBuilder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                     // The OK handler is empty, so pressing OK just closes the dialog.
                     @Override
                     public void onClick(DialogInterface dialog, int which) {
                     }
                }).setNegativeButton(R.string.zm_btn_leave_conference
                , new DialogInterface.OnClickListener() {
                          @Override
                          public void onClick(DialogInterface dialog, int which) {
                              // Leave runs the same leave path as the leave button.
                              MeetingStateUtils.leaveMeeting();
                          }
                })
                .create();
            } else {
                leaveDialog.setTitle(title);
                leaveDialog.setMessage(message);
            }
            // A name change that arrives while the dialog is open only updates its text, which was
            // done above, and does not show it a second time.
            if (leaveDialog.isShowing() == false) {
                leaveDialog.show();
            }
        }
    }

    @Override
    protected String getLogTag() {
        return "ZmOnHoldStateContainer";
    }

    @Override
    public void uninit() {
        super.uninit();
        containerControl.unbindView();
        // Dismissed if open, then dropped so that a later name change builds a fresh dialog.
        if (leaveDialog != null) {
            if (leaveDialog.isShowing()) {
                leaveDialog.dismiss();
            }
            leaveDialog = null;
        }
    }

    @Override
    public void updateUI() {
        Logger2.i(getLogTag(), "updateUI");
        // Unlike the no-host view, no topic is set here; without an activity only the meeting
        // number text is cleared.
        if (getActivity() != null) {
            containerControl.refreshTitle(false, false);
            if (centerContainer != null) {
                // clear centerContainer's content description
                centerContainer.setContentDescription(null);
            }
        } else if (meetingNumberView != null) {
            meetingNumberView.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        if (v == leaveButton) {
            MeetingStateUtils.leaveMeeting();
        }
    }

    @Override
    public void updatePadding(PaddingInfo paddingInfo) {
        super.updatePadding(paddingInfo);
        if (!isBound) {
            return;
        }
        if (topBar == null) {
            return;
        }
        // The padding values go only to the top bar, not to the root view.
        topBar.setPadding(paddingInfo.getPaddingLeft(), paddingInfo.getPaddingTop(), paddingInfo.getPaddingRight(), paddingInfo.getPaddingBottom());
    }
}
