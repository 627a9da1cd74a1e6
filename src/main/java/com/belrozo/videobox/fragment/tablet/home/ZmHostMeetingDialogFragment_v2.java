/*
 * Tablet dialog for hosting a meeting, built on a base host-meeting fragment that provides the
 * video and PMI check views. show adds the dialog only if shouldShow allows it for this tag.
 * onViewCreated puts the fragment's view into the dialog and resizes the dialog after each layout.
 * startHostedMeeting starts a meeting from the two check states. onScheduleSuccess defers opening
 * the meeting info dialog through the activity's event task manager.
 */
package com.belrozo.videobox.fragment.tablet.home;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.util.ActivityUtils;
import com.belrozo.videobox.utils.meeting.MeetingCallerInfoUtil;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.videomeetings.R;

public class ZmHostMeetingDialogFragment_v2 extends ZmBaseHostMeetingFragment_v2 {

    private static final String TAG = "ZmHostMeetingDialogFragment_v2";

    public static void show(@NonNull FragmentManager fm) {
        // shouldShow is checked with this tag before anything is added. showNow then adds the
        // dialog synchronously.
        if (ZMDialogFragment.shouldShow(fm, TAG, null)) {
            ZmHostMeetingDialogFragment_v2 fragment = new ZmHostMeetingDialogFragment_v2();
            fragment.showNow(fm, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = DialogUtils.createDialog(requireContext(), 0.7f);
        // Touches outside the dialog do not cancel it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int pb = VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size);
        view.setPadding(0, 0, 0, pb);

        Dialog dialog = getDialog();
        // This applies only when the dialog is an AlertDialog and shown as a dialog. The view
        // becomes its content, and adjustDialogSize runs after every layout change so the dialog's
        // size follows its content.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            AlertDialog alertDialog = (AlertDialog) dialog;
            alertDialog.setView(view);
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    adjustDialogSize(dialog);
                }
            });
        }
    }

    @Override
    protected void startHostedMeeting() {
        // Nothing starts unless both check views exist and a ZMActivity can be found from the
        // view. PMI is used only when its box is checked and MeetingUtils reports PMI as not
        // disabled.
        CheckedTextView videoOn = videoOnCheck;
        if (videoOn == null || usePmiCheck == null) {
            return;
        }
        ZMActivity zmActivity = ActivityUtils.getZMActivity(videoOn);
        if (zmActivity == null) {
            return;
        }
        MeetingCallerInfoUtil.startMeeting(zmActivity,
                videoOnCheck.isChecked(),
                usePmiCheck.isChecked() && !MeetingUtils.isPmiDisabled(null),
                1);
    }

    @Override
    protected void onScheduleSuccess(ScheduledMeetingItem meetingItem) {
        if (getActivity() == null || meetingItem == null) {
            return;
        }
        // If the host activity is not a ZMActivity, a ClassCastException is passed to
        // ThrowUtils.rethrowRuntime and nothing is posted.
        if (getActivity() instanceof ZMActivity) {
            ((ZMActivity)getActivity()).getNonNullEventTaskManagerOrThrowException().post(new EventTask("onScheduleSuccess") {
                @Override
                public void run(@NonNull EventTarget eventTarget) {
                    // The fragment manager is looked up when the task runs, not when it is posted.
                    // If the lookup returns null, the info dialog is dropped.
                    FragmentManager fm = getFragmentManagerByType(2);
                    if (fm != null) {
                        ZmMeetingInfoDialogFragment.show(fm, meetingItem, true);
                    }
                }
            });
        } else {
            ThrowUtils.rethrowRuntime(new ClassCastException("ZmHostMeetingDialogFragment_v2-> onScheduleSuccess: " + getActivity()));
        }
    }
}
