/*
 * Shows a confirmation dialog for blocking one contact and, on confirm, blocks that contact
 * through the messenger. The contact travels as a serializable argument and is read again inside
 * the click handler instead of being captured. If the arguments, activity or contact are missing,
 * an empty dialog is returned.
 */
package us.zoom.zimmsg.chats.chatinfo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class BlockFragment extends ZMDialogFragment {

    /**
     * Bundle key for the serialized ZmBuddyMetaInfo, written in showBlockDialog and read in both
     * onCreateDialog and the confirm handler.
     */
    private static final String addrBookItemKey = "addrBookItem";

    /**
     * Shows the dialog under the class name as tag; nothing is shown if either argument is null.
     */
    public static void showBlockDialog(@NonNull FragmentManager fm, @NonNull ZmBuddyMetaInfo zmBuddyMetaInfo) {
        if (zmBuddyMetaInfo != null && fm != null) {
            Bundle args = new Bundle();
            args.putSerializable(addrBookItemKey, zmBuddyMetaInfo);
            BlockFragment blockFragment = new BlockFragment();
            blockFragment.setArguments(args);
            blockFragment.show(fm, BlockFragment.class.getName());
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        FragmentActivity activity = getActivity();
        if (bundle != null && activity != null) {
            ZmBuddyMetaInfo zmBuddyMetaInfo = (ZmBuddyMetaInfo) bundle.getSerializable(addrBookItemKey);
            // The title and message both use the contact's screen name; the message inserts it
            // twice.
            if (zmBuddyMetaInfo == null) {
                return createEmptyDialog();
            }
            ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.Builder(activity)
                    .setTitle(getString(R.string.zm_alert_block_confirm_title_127965, zmBuddyMetaInfo.getScreenName()))
                    .setMessage(getString(R.string.zm_alert_block_confirm_msg_127965, zmBuddyMetaInfo.getScreenName(), zmBuddyMetaInfo.getScreenName()))
                    .setNegativeButton(R.string.zm_btn_cancel, null).setPositiveButton(R.string.zm_btn_block, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The activity and arguments are fetched again at click time, because
                            // the fragment may have detached after the dialog was built.
                            FragmentActivity activity = BlockFragment.this.getActivity();
                            if (activity == null) {
                                return;
                            }

                            MessengerInstance messengerInstance = MessengerModule.getInstance();

                            ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
                            if (zoomMessenger == null) {
                                return;
                            }
                            Bundle bundle = BlockFragment.this.getArguments();
                            if (bundle == null) {
                                return;
                            }
                            ZmBuddyMetaInfo zmBuddyMetaInfo = (ZmBuddyMetaInfo) bundle.getSerializable(addrBookItemKey);
                            if (zmBuddyMetaInfo == null) {
                                return;
                            }
                            boolean isConnectionGood = zoomMessenger.isConnectionGood();
                            String jid = zmBuddyMetaInfo.getJid();
                            // Already-blocked contacts are skipped silently. When the contact is
                            // not blocked and the connection is down, a toast explains that
                            // blocking failed, and no block request is sent.
                            if (!zoomMessenger.blockUserIsBlocked(jid)) {
                                if (!isConnectionGood) {
                                    ZmToast.show(R.string.zm_mm_msg_cannot_block_buddy_no_connection, Toast.LENGTH_LONG);
                                } else {
                                    // The block API takes a list, so the single jid is wrapped in
                                    // one, and the tracking event is logged only after the request
                                    // is made.
                                    List<String> buddies = new ArrayList<>();
                                    buddies.add(jid);
                                    zoomMessenger.blockUserBlockUsers(buddies);
                                    ZoomLogEventTracking.eventTrackBlockContact();
                                }
                            }

                        }
                    });
            Dialog dialog = builder.create();
            // Tapping outside cancels the dialog just like the Cancel button, which has no
            // listener.
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }

        // Reached when the arguments or the activity are null.
        return this.createEmptyDialog();
    }
}
