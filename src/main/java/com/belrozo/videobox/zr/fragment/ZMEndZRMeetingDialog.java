/*
 * Shows a non-cancelable alert when a paired room's meeting ends. The user can disconnect, which
 * unpairs the room, or stay connected; if they do neither, a ten-second countdown unpairs the room
 * on its own. The static show method puts the room name into the fragment arguments and shows the
 * fragment at once. onCreateDialog builds and shows the dialog, then starts the timer, and each
 * tick rewrites the sub-message. The static isShowing flag is set in onResume and cleared in
 * onDestroy, which also cancels the timer and finishes the host activity.
 */
package com.belrozo.videobox.zr.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.fragment.app.FragmentManager;

import us.zoom.core.helper.Logger2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zspaces.jni.ZMSpacesZRMgr;

public class ZMEndZRMeetingDialog extends ZMDialogFragment {
    private static final String TAG = "ZMEndZRMeetingDialog";

    protected static final String ZOOM_ROOM_NAME_KEY = "zoom_room_name";

    /**
     * Shared by every instance; it turns true in onResume and false only in onDestroy, so a paused
     * dialog still reads as showing.
     */
    public static boolean isShowing = false;

    /**
     * Replaced in startCountDown and cancelled and nulled in onDestroy, so no tick or unpair can
     * run after the fragment is destroyed.
     */
    private CountDownTimer countDownTimer;

    public static void show(ZMActivity activity, final String roomName) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // The class name given to shouldShow is the same tag showNow uses below, so the check and
        // the added fragment refer to one tag.
        if (!shouldShow(fragmentManager, ZMEndZRMeetingDialog.class.getName(), null)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(ZOOM_ROOM_NAME_KEY, roomName);
        ZMEndZRMeetingDialog zrMeetingDialog = new ZMEndZRMeetingDialog();
        zrMeetingDialog.setArguments(bundle);
        // With the fragment not cancelable, back presses do nothing; the dialog closes only
        // through a button or the countdown.
        zrMeetingDialog.setCancelable(false);
        // showNow commits at once, so the fragment is in the manager by the time show returns.
        zrMeetingDialog.showNow(fragmentManager, ZMEndZRMeetingDialog.class.getName());

    }

    @Override
    public void dismiss() {
        super.dismiss();
        Logger2.info(TAG, "ZMEndZRMeetingDialog dismiss");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        // With no attached activity there is no context for strings or the builder, so an empty
        // dialog is returned instead.
        if (context == null) {
            return createEmptyDialog();
        }
        // Stays empty when there are no arguments; Bundle.getString returns null if the key is
        // missing.
        String zrName = "";
        Bundle args = getArguments();
        if (args != null) {
            zrName = args.getString(ZOOM_ROOM_NAME_KEY);
        }
        String message = context.getString(R.string.zm_zr_meeting_end_msg_614541, zrName);
        // The first sub-message shows 10 to match the timer length, and the first tick soon
        // replaces it with the computed value.
        final ZmDialog mMListDialog = new ZmDialog.ZmAlertDialogBuilder(context)
                .setMessage(message)
                .setCancelable(false)
                .setSubMessage(context.getString(R.string.zm_zr_meeting_end_display_countdown_614541, 10))
                .setShowCloseButton(false)
                .setPositiveButton(R.string.zm_zr_meeting_end_disconnect_614541, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Unpairs before dismissing; onDestroy then finishes the activity.
                        ZMSpacesZRMgr.getInstance().unpair();
                        Logger2.info(TAG, "onDisconnect");
                        dismiss();
                    }
                })
                .setNegativeButton(R.string.zm_zr_meeting_end_stay_connected_614541, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Logger2.info(TAG, "StayConnected");
                        dismiss();
                    }
                })
                .create();
        mMListDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown before the timer starts, so the first tick updates a visible dialog.
        mMListDialog.show();
        startCountDown(mMListDialog);
        return mMListDialog;
    }

    public void onDestroy() {
        super.onDestroy();
        Logger2.info(TAG, "ZMEndZRMeetingDialog onDestroy");
        ZMEndZRMeetingDialog.isShowing = false;

        // Cancelling here stops onFinish from unpairing after the user has already chosen.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }

        // Destroying the fragment for any reason also closes its host activity.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void onResume() {
        super.onResume();
        ZMEndZRMeetingDialog.isShowing = true;
    }

    // Counts down ten seconds on the dialog, then unpairs the room and closes.
    public void startCountDown(final ZmDialog mMListDialog) {
        // Cancels any earlier timer so only one countdown runs; a second call restarts the full
        // ten seconds.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        this.countDownTimer = new CountDownTimer(10 * 1000, 1000) {
            public void onFinish() {
                Logger2.info(TAG, "onFinish");
                ZMSpacesZRMgr.getInstance().unpair();
                // Uses dismissAllowingStateLoss because the timer can finish after the activity
                // has saved state, when a plain dismiss would throw.
                dismissAllowingStateLoss();
            }

            public void onTick(long millisUntilFinished) {
                if (mMListDialog != null) {
                    // Whole seconds come from integer division, e.g. 7400 ms left gives 7400 /
                    // 1000 = 7.
                    String message = mMListDialog.getContext().getString(R.string.zm_zr_meeting_end_display_countdown_614541, (int) (millisUntilFinished / 1000));
                    mMListDialog.setSubMessage(message);
                }
            }
        }.start();
    }
}
