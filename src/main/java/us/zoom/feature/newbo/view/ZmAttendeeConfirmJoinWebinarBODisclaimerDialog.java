/*
 * Shows a non-cancelable breakout disclaimer to a webinar attendee, in one of two modes chosen by
 * the DISCLAIMER_TYPE argument: choosing a room, or accepting a host's invite to the room id
 * passed as JOIN_ROOM_ID. Confirming records the agreement on the default conference context, then
 * either opens the rooms list or joins the room. While resumed, it observes room attribute updates
 * from the activity-scoped view model, and for its own room it rebuilds the message so the current
 * room name is shown. roomId is set only in the host-invite branch of onCreateDialog, so later
 * updates and the rebuilt message rely on that having run first.
 */
package us.zoom.feature.newbo.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.core.helper.Logger2;
import us.zoom.feature.newbo.ZmNewBOViewModel;
import us.zoom.feature.newbo.BOControl;
import us.zoom.feature.newbo.BOUtils;
import us.zoom.feature.newbo.model.BORoom;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmAttendeeConfirmJoinWebinarBODisclaimerDialog extends ZMDialogFragment {

    private static final String TAG = ZmAttendeeConfirmJoinWebinarBODisclaimerDialog.class.getName();

    public static final String SELECT_ROOM_DISCLAIMER_TAG = "select_room_disclaimer_tag";
    public static final String HOST_INVITE_DISCLAIMER_TAG = "host_invite_disclaimer_tag";
    public static final String JOIN_ROOM_ID = "join_room_id";

    public static final String DISCLAIMER_TYPE = "disclaimer_type";

    /**
     * Stays -1 unless the host-invite branch of onCreateDialog reads JOIN_ROOM_ID; room updates
     * are matched against it, and joinBO receives it.
     */
    private long roomId = -1;

    public ZmAttendeeConfirmJoinWebinarBODisclaimerDialog() {
        // Made non-cancelable on the fragment as well as on the builder, so back or an outside
        // touch does not dismiss it and the user must pick a button.
        setCancelable(false);
    }

    /**
     * The bundle should carry DISCLAIMER_TYPE, and JOIN_ROOM_ID for a host invite. showNow commits
     * synchronously under the class-name tag, which is the same tag shouldShow is checked with.
     */
    public static void show(@NonNull FragmentManager fragmentManager, @NonNull Bundle bundle) {
        String className = ZmAttendeeConfirmJoinWebinarBODisclaimerDialog.class.getName();
        if (!shouldShow(fragmentManager, className, null)) {
            return;
        }

        ZmAttendeeConfirmJoinWebinarBODisclaimerDialog fragment = new ZmAttendeeConfirmJoinWebinarBODisclaimerDialog();
        fragment.setArguments(bundle);
        fragment.showNow(fragmentManager, className);
    }

    /**
     * Rebuilds only the host-invite text from the current room name; the select-room type, a
     * missing type, or a missing activity or arguments all yield an empty string.
     */
    private String getDisclaimerMessage() {
        Context context = getActivity();
        if (context == null) {
            return "";
        }
        Bundle arguments = getArguments();
        if (arguments == null) {
            return "";
        }
        String disclaimerType = arguments.getString(DISCLAIMER_TYPE);
        String message = "";
        if (StringUtils.isSameString(disclaimerType, HOST_INVITE_DISCLAIMER_TAG)) {
            message = context.getString(R.string.zm_webinarbo_attendee_host_invite_disclaimer_msg_359980,
                    StringUtils.safeString(BOUtils.getRoomName(roomId)));
        }
        return message;
    }

    private void observeRoomAttributes() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity == null) {
            return;
        }
        // The view model is scoped to the activity and observed with this dialog as lifecycle
        // owner, so the observer lives as long as this dialog, not the activity.
        ViewModelProvider modelProvider = new ViewModelProvider(fragmentActivity, new ViewModelProvider.NewInstanceFactory());
        ZmNewBOViewModel viewModel = modelProvider.get(ZmNewBOViewModel.class);
        // onResume runs on every resume, so any earlier observer tied to this dialog is removed
        // first to avoid duplicate callbacks.
        viewModel.getOnBORoomAttrUpdate().removeObservers(this);
        viewModel.getOnBORoomAttrUpdate().observe(this, room -> {
            Logger2.debug(TAG, "OnBORoomAttrUpdate onChanged: ");
            // A null update is reported through ThrowUtils, and the return keeps null away from
            // onRoomAttrChanged.
            if (room == null) {
                ThrowUtils.throwNullPointer("OnBORoomAttrUpdate");
                return;
            }
            onRoomAttrChanged(room);
        });
    }


    /**
     * Example: type HOST_INVITE_DISCLAIMER_TAG with JOIN_ROOM_ID 5 sets roomId to 5, formats the
     * room name for 5 into the message (an empty name if none is found), and labels the button
     * "join". An unrecognised type leaves both the message and the positive label empty.
     */
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        Activity activity = getActivity();
        if (arguments == null || activity == null) {
            return createEmptyDialog();
        }
        String disclaimerType = arguments.getString(DISCLAIMER_TYPE);
        String message = "";
        String posBtn = "";
        if (StringUtils.isSameString(disclaimerType, SELECT_ROOM_DISCLAIMER_TAG)) {
            message = activity.getString(R.string.zm_webinarbo_attendee_selectroom_disclaimer_msg_359980);
            posBtn = activity.getString(R.string.zm_webinarbo_attendee_selectroom_confirm_joinbtn_359980);
        } else if (StringUtils.isSameString(disclaimerType, HOST_INVITE_DISCLAIMER_TAG)) {
            // getLong returns 0 when the key is absent.
            roomId = arguments.getLong(JOIN_ROOM_ID);
            message = activity.getString(R.string.zm_webinarbo_attendee_host_invite_disclaimer_msg_359980, StringUtils.safeString(BOUtils.getRoomName(roomId)));
            posBtn = activity.getString(R.string.zm_bo_btn_join_bo);
        }

        return new ZmDialog.ZmAlertDialogBuilder(activity)
                .setMessage(message)
                .setTitle(R.string.zm_bo_btn_breakout)
                .setCancelable(false)
                .setPositiveButton(posBtn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //告知已同意免责声明
                        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
                        // With no conference context the agreement is not recorded, but the rooms
                        // list or the join still goes ahead.
                        if (confContext != null) {
                            confContext.agreeWebinarBODisclaimer(true);
                        }

                        // The select-room path also needs a ZMActivity for its fragment manager.
                        // Every other case, including a select-room dialog without one, calls
                        // joinBO with roomId.
                        if (StringUtils.isSameString(disclaimerType, SELECT_ROOM_DISCLAIMER_TAG)
                                && activity instanceof ZMActivity) {
                            Logger2.info(TAG, "BO_MEETING_SELECT_ROOM_DISCLAIMER_TAG disclaimer");
                            ZmNewBORoomsFragment.showRoomsDialog(((ZMActivity) activity).getSupportFragmentManager());
                        } else {
                            Logger2.info(TAG, "BO_MEETING_HOST_INVITE_DISCLAIMER_TAG disclaimer");
                            //同意免责声明后加入房间
                            BOControl.getInstance().joinBO(roomId);
                        }
                    }
                })
                .setNegativeButton(R.string.zm_btn_confirm_join_not_now_90859, null)
                .create();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Observation starts here rather than in onCreateDialog, so it is re-established after
        // each pause.
        observeRoomAttributes();
    }

    /**
     * Updates for other rooms are ignored. The message is replaced only when the dialog is a
     * ZmDialog that is showing, which excludes the empty dialog returned when arguments or the
     * activity were missing.
     */
    protected void onRoomAttrChanged(BORoom room) {
        if (room.getId() != this.roomId) {
            return;
        }
        Logger2.debug(TAG, "checkIfNeedUpdate room.getId()" + room.getId() + " roomId==" + this.roomId);

        Dialog dialog = getDialog();
        if (dialog instanceof ZmDialog) {
            if (dialog.isShowing()) {
                ((ZmDialog) dialog).setMessage(getDisclaimerMessage());
            }
        }
    }

    /**
     * Compares against the stored id, which is -1 for a select-room dialog.
     */
    public boolean isCurrentRoom(long roomId) {
        return roomId == this.roomId;
    }
}
