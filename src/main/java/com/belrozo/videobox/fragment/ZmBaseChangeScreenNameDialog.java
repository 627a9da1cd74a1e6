/*
 * Builds a rename dialog from a view binding, prefills the name field from the arguments, and on
 * the positive button trims the typed text and hands it, with the same arguments Bundle captured
 * at build time, to rename. rename chooses one of three meeting SDK actions from the arguments.
 * Cancel has no listener and only closes the dialog.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingActions;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmChangeScreenNameBinding;

/**
 * Rename dialog for a participant. The arguments name the participant either by node id ("type" 1,
 * "userId", "isUserInWaitingRoom") or by JID ("type" 2, "userJid"); "userName" fills the field.
 */
public class ZmBaseChangeScreenNameDialog extends ZMDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        // requireContext throws when the fragment is not attached, so this must run while
        // attached.
        ZmChangeScreenNameBinding binding = ZmChangeScreenNameBinding.inflate(LayoutInflater.from(requireContext()));
        String userName = args == null ? null : args.getString("userName");
        if (userName != null) {
            binding.edtScreenName.setText(userName);
            // Puts the cursor at the end of the prefilled name, e.g. "Ann" gives selection 3.
            binding.edtScreenName.setSelection(userName.length());
        }
        return new ZmDialog.ZmAlertDialogBuilder(requireContext())
                .setTitle(R.string.zm_btn_rename)
                .setMessage(R.string.zm_msg_change_screen_name_instructions)
                .setView(binding.getRoot())
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .setPositiveButton(R.string.zm_btn_rename,
                        (dialog, which) -> rename(args, binding.edtScreenName.getText().toString().trim()))
                .create();
    }

    /** An empty name renames nobody. */
    private void rename(@Nullable Bundle args, @NonNull String newName) {
        // Trimming happens before the call, so "   " arrives as "" and no action is sent.
        if (args == null || StringUtils.isEmptyOrNull(newName)) {
            return;
        }
        // Both objects come from the current meeting at click time, not when the dialog was built.
        ConfInstInfo confInstInfo = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getCurrentConfInstInfo();
        MeetingActions actions = MeetingSDKMgr.INSTANCE.getSdkContainer().getMeeting().getMeetingActions();
        // Only type 2 goes by JID; any other value, including an absent key (getInt gives 0),
        // takes the node-id branches.
        if (args.getInt("type") == 2) {
            String userJid = args.getString("userJid");
            // A type-2 Bundle without a JID renames nobody.
            if (userJid != null) {
                actions.renameUserByJid(confInstInfo, userJid, newName);
            }
        } else if (args.getBoolean("isUserInWaitingRoom")) {
            actions.renameUser(confInstInfo, newName, args.getLong("userId"));
        } else {
            // In-meeting users are renamed through changeScreenName with the same node id.
            actions.changeScreenName(confInstInfo, newName, args.getLong("userId"));
        }
    }
}
