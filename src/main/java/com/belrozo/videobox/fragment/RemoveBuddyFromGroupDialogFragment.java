/*
 * Builds a confirmation dialog for removing one contact from one personal group. newInstance
 * rejects a missing buddy, group, JID or group ID, and stores the JID and group ID as arguments.
 * onCreateDialog reads them back, and the positive button asks ZoomMessenger to remove that single
 * JID from the group.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;

import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.MMZoomBuddyGroup;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/** Asks whether to take a contact out of one of the user's contact groups, and does so on "remove". */
public class RemoveBuddyFromGroupDialogFragment extends ZMDialogFragment {

    private static final String ARG_BUDDY_JID = "buddyJid";
    private static final String ARG_GROUP_ID = "groupId";

    /** Null when the buddy or group is missing, so callers check before showing. */
    @Nullable
    public static RemoveBuddyFromGroupDialogFragment newInstance(@Nullable ZmBuddyMetaInfo buddy, @Nullable MMZoomBuddyGroup group) {
        // If any part is missing, the method returns null, so it never stores a null id.
        if (buddy == null || group == null || buddy.getJid() == null || group.getXmppGroupID() == null) {
            return null;
        }
        RemoveBuddyFromGroupDialogFragment fragment = new RemoveBuddyFromGroupDialogFragment();
        // The dialog is cancelable, so back dismisses it without removing anything.
        fragment.setCancelable(true);
        Bundle args = new Bundle();
        args.putString(ARG_BUDDY_JID, buddy.getJid());
        args.putString(ARG_GROUP_ID, group.getXmppGroupID());
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Missing arguments give null ids, and the removal is then skipped because the JID is
        // null.
        String jid = args == null ? null : args.getString(ARG_BUDDY_JID);
        String groupId = args == null ? null : args.getString(ARG_GROUP_ID);
        return new ZmDialog.ZmAlertDialogBuilder(getActivity())
                .setTitle(R.string.zm_msg_remove_from_group_68451)
                .setPositiveButton(R.string.zm_btn_remove, (dialog, which) -> {
                    ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                    if (zoomMessenger != null && jid != null) {
                        // The JID is wrapped in a one-item list, and no removal is tried while the
                        // messenger is unavailable.
                        zoomMessenger.removeBuddyFromPersonalBuddyGroup(Collections.singletonList(jid), groupId);
                    }
                })
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .create();
    }
}
