/*
 * Confirmation dialog for deleting a personal buddy group that still has members. The group's id
 * travels in the fragment arguments and is passed to the messenger when the user confirms.
 */
package us.zoom.zimmsg.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.MMZoomBuddyGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class DeleteCustomGroupDialog extends ZMDialogFragment {

	private static final String GROUP_KEY = "GROUP";


	public DeleteCustomGroupDialog() {
		super();
	}

	/**
	 * Returns null for a null group or one with zero buddies, so callers must check the result;
	 * only groups that still have members get this confirmation.
	 */
	public static DeleteCustomGroupDialog newInstance(MMZoomBuddyGroup group) {
		if (group != null && group.getBuddyCount() != 0) {
			DeleteCustomGroupDialog fragment = new DeleteCustomGroupDialog();
			fragment.setCancelable(true);
			Bundle args = new Bundle();
			args.putString(GROUP_KEY, group.getXmppGroupID());
			fragment.setArguments(args);
			return fragment;
		}
		return null;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle arguments = getArguments();
		// The id is null when arguments are missing and is passed on as it is.
		String groupId = arguments == null ? null : arguments.getString(GROUP_KEY);

		return new ZmDialog.ZmAlertDialogBuilder(getActivity())
				.setMessage(R.string.zm_msg_custom_group_not_empty_68451)
				.setPositiveButton(R.string.zm_mm_lbl_delete_group_68451,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// A missing messenger makes the confirm button do nothing.
								ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
								if (zoomMessenger == null)
									return;
								zoomMessenger.deletePersonalBuddyGroup(groupId);
							}
						})
				.setNegativeButton(R.string.zm_btn_cancel, null)
				.create();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

}
