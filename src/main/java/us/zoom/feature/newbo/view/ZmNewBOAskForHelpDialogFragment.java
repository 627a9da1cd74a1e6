/*
 * Shows a breakout ask-for-help dialog in one of three forms. The "bo_recv_ask_for_help_reply_tag"
 * fragment tag gives a plain notice that the host cannot help. A nonzero join index in the
 * arguments gives an invite to go to another participant's room. Otherwise it is the local user's
 * own ask-for-help confirmation. The non-reply forms register this fragment as a BoListener when
 * the dialog is built and unregister it in onDestroyView; name changes refresh the invite text,
 * and the invite form closes once breakout rooms stop. The buttons call replyToInvite or leaveRoom
 * on the SDK breakout room status.
 */
package us.zoom.feature.newbo.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.helper.ConfHelper;
import com.belrozo.videobox.conference.helper.ConfHelper2;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.sink.bo.BoListener;
import us.zoom.feature.newbo.model.BOTimeRecord;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmNewBOAskForHelpDialogFragment extends ZMDialogFragment implements BoListener {
    private static final String TAG = "ZmNewBOAskForHelpDialogFragment";

    private static final String JOIN_INDEX_TAG = "JOIN_INDEX_TAG";
    private static final String JOIN_ROOM_TAG = "JOIN_ROOM_TAG";
    private static final String JOIN_NAME_TAG = "JOIN_NAME_TAG";

    /**
     * These four fields are filled from the arguments in onCreateDialog and overwritten by
     * onScreenNameChanged; isBreakout is true exactly when joinIndex is nonzero.
     */
    private boolean isBreakout = false;
    private long joinIndex = 0;
    private long roomId = 0;
    private String joinName;

    /**
     * No arguments are set, so joinIndex stays 0 and this opens the local ask-for-help form,
     * unless className is the reply tag.
     */
    public static void showDialog(@NonNull FragmentManager fragmentManager,
                            @NonNull String className) {
        ZmNewBOAskForHelpDialogFragment fragment = new ZmNewBOAskForHelpDialogFragment();
        fragment.show(fragmentManager, className);
    }

    private void observeBreakoutState() {
        MeetingSDKMgr.INSTANCE.getContainerApi().getBreakoutObservable().observe(this);
    }

    /**
     * When the room has no name, a template is formatted with the id instead; for example, room 3
     * with an empty name shows the template text for 3.
     */
    private String getMessageText() {
        if (isBreakout) {
            String roomName = ConfHelper.getRoomName(roomId);
            if (StringUtils.isEmptyOrNull(roomName)) {
                roomName = getString(R.string.zm_txt_template_room_name_528638, roomId);
            }
            return getString(R.string.zm_bo_msg_recv_ask_for_help_828178, joinName, roomName);
        }
        return  getString(R.string.zm_bo_msg_ask_for_help);
    }

    private String getNegativeText() {
        if (isBreakout) {
            return getString(R.string.zm_btn_later);
        }

        return getString(R.string.zm_btn_cancel);
    }

    private String getPositiveText() {
        if (isBreakout) {
            return getString(R.string.zm_bo_btn_breakout);
        }

        return getString(R.string.zm_bo_btn_ask_for_help);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }

        ZmDialog.ZmAlertDialogBuilder builder = new ZmDialog.ZmAlertDialogBuilder(activity);
        // safeString keeps a null tag from failing the comparison.
        boolean isReply = StringUtils.safeString(getTag()).equals("bo_recv_ask_for_help_reply_tag");
        if (isReply) {
            builder.setCancelable(true).setMessage(R.string.zm_bo_msg_host_cannot_help)
                    .setPositiveButton(R.string.zm_btn_ok, null);
        } else {
            Bundle bundle = getArguments();
            if (bundle != null) {
                joinIndex = bundle.getLong(JOIN_INDEX_TAG, 0);
                // A join index of 0, whether absent or explicit, means the local ask-for-help
                // form.
                isBreakout = joinIndex != 0;
                joinName = bundle.getString(JOIN_NAME_TAG, "");
                roomId = bundle.getLong(JOIN_ROOM_TAG, 0);
            }
            builder.setCancelable(false).setTitle(R.string.zm_bo_btn_ask_for_help).setMessage(getMessageText());
            builder.setNegativeButton(getNegativeText(), breakoutClickListener).setPositiveButton(getPositiveText(), askForHelpClickListener);
            // Registered only in this branch; the unobserve in onDestroyView runs for every form.
            observeBreakoutState();
        }
        return builder.create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MeetingSDKMgr.INSTANCE.getContainerApi().getBreakoutObservable().unobserve(this);
    }

    /**
     * The record's end time is stored as the join index, its start time as the room id, and its
     * label as the name; a record with end time 0 therefore opens the local form.
     */
    public static void showWithJoinInfo(@NonNull FragmentManager fragmentManager,
                              @NonNull BOTimeRecord data,
                              @NonNull String className) {
        ZmNewBOAskForHelpDialogFragment dialog = new ZmNewBOAskForHelpDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(JOIN_INDEX_TAG, data.getEndTime());
        bundle.putLong(JOIN_ROOM_TAG, data.getStartTime());
        bundle.putString(JOIN_NAME_TAG, data.getLabel());
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, className);
    }

    private final DialogInterface.OnClickListener breakoutClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (isBreakout) {
                // "Later" answers the invite with 1, while the positive button answers it with 0;
                // in the local form this button only closes the dialog.
                MeetingSDKMgr.INSTANCE.getSdkContainer().getBreakout().getBreakoutRoomStatus().replyToInvite(joinIndex, 1);
            }
        }
    };

    private final DialogInterface.OnClickListener askForHelpClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (isBreakout) {
                MeetingSDKMgr.INSTANCE.getSdkContainer().getBreakout().getBreakoutRoomStatus().replyToInvite(joinIndex, 0);
            } else {
                // leaveRoom is the invite-host (ask for help) button's click in the native helper.
                MeetingSDKMgr.INSTANCE.getSdkContainer().getBreakout().getBreakoutRoomStatus().leaveRoom();
            }
        }
    };

    @Override
    public void onScreenNameChanged(long roomId, long joinIndex, String screenName) {
        // In the invite form, every callback replaces the room, name and index with the incoming
        // values, whichever room they name, and the message is redrawn only while a ZmDialog is
        // showing.
        if (isBreakout) {
            this.roomId = roomId;
            this.joinName = screenName;
            this.joinIndex = joinIndex;
            Dialog dialog = getDialog();
            if (dialog != null && dialog.isShowing() && dialog instanceof ZmDialog) {
                ((ZmDialog)dialog).updateMessage(getMessageText());
            }
        }
    }

    @Override
    public void onCapabilityChanged(boolean breakoutEnabled, boolean isHostInBo, boolean isCoHostInBo) {
        if (isBreakout) {
            // Only the invite form is closed, and only once breakout rooms are no longer started.
            if (!ConfHelper2.isBOStarted()) {
                dismiss();
            }
        }
    }
}
