/*
 * Confirmation dialog for deleting one scheduled meeting. showDialog stores the meeting serialized
 * in the arguments, and onCreateDialog reads it back and picks the message for a recurring or a
 * single meeting. Delete asks the conf app's MeetingHelper to delete the meeting, then dismisses
 * the parent fragment when that parent is a dialog. Cancel only closes this dialog.
 */
package com.belrozo.videobox.fragment.tablet.home;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.ZmPTApp;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Asks whether to delete the scheduled meeting; Delete has the meeting list delete it (the result comes to the
 * meeting listeners) and closes the meeting details it was opened from.
 */
public class DeleteMeetingConfirmDialog extends ZMDialogFragment {

    private static final String ARG_MEETING_ITEM = "meetingItem";

    public static void showDialog(@NonNull FragmentManager fm, @Nullable ScheduledMeetingItem item) {
        // A null meeting opens no dialog, so the dialog always starts with a meeting in its
        // arguments.
        if (item == null) {
            return;
        }
        Bundle args = new Bundle();
        // Keeping the meeting in the arguments lets it survive when the dialog is recreated.
        args.putSerializable(ARG_MEETING_ITEM, item);
        DeleteMeetingConfirmDialog dialog = new DeleteMeetingConfirmDialog();
        dialog.setArguments(args);
        dialog.show(fm, DeleteMeetingConfirmDialog.class.getName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        Bundle args = getArguments();
        final ScheduledMeetingItem item = args == null ? null : (ScheduledMeetingItem) args.getSerializable(ARG_MEETING_ITEM);
        // Without an activity or a stored meeting, the base class's empty dialog is returned
        // instead of a confirmation with nothing to delete.
        if (activity == null || item == null) {
            return createEmptyDialog();
        }
        // Recurring meetings get their own confirmation wording.
        return new ZmDialog.ZmAlertDialogBuilder(activity)
                .setMessage(item.isRecurring() ? R.string.zm_msg_delete_recurring_meeting_confirm_e
                        : R.string.zm_msg_delete_meeting_confirm_e)
                .setPositiveButton(R.string.zm_btn_delete, (dialog, which) -> deleteMeeting(item))
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .create();
    }

    private void deleteMeeting(@NonNull ScheduledMeetingItem item) {
        MeetingHelper helper = ZmPTApp.getInstance().getConfApp().getMeetingHelper();
        if (helper != null) {
            String eventId = item.getMeetingMasterEventId();
            // A null master event id is sent as an empty string.
            helper.deleteMeeting(item.getMeetingNo(), 0, eventId == null ? "" : eventId);
        }
        Fragment parent = getParentFragment();
        // The dialog that opened this confirmation closes as well, since its meeting is being
        // deleted. A parent that is not a dialog stays as it is.
        if (parent instanceof DialogFragment) {
            ((DialogFragment) parent).dismiss();
        }
    }
}
