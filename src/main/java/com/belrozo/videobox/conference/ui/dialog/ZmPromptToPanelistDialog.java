/*
 * Shows the prompt inviting a webinar attendee to join as a panelist, and closes it on a role
 * change or after a 25-second countdown. All state is static: the last known fragment manager, the
 * countdown timer and a timedOut flag. When the timer finishes it sets timedOut and dismisses the
 * dialog; while timedOut is set, showPromptToPanelistDialog does nothing and onCreateDialog builds
 * an empty dialog. stopCountDownTimer runs from both buttons and from startCountDownTimer, and it
 * clears timedOut again.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.sdk.SDKDimensionMgr;

import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.core.helper.Logger2;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmPromptToPanelistDialog extends ZMDialogFragment {

    private static final String TAG = "ZmPromptToPanelistDialog";
    /**
     * Last fragment manager known for the dialog; it is set on show and on each resume, cleared on
     * destroy, and read by dismissPromptDialog.
     */
    private static FragmentManager fragmentManager;
    private static boolean timedOut = false;
    private static CountDownTimer countDownTimer;

    public static void showPromptToPanelistDialog(final FragmentManager fm) {
        if (timedOut) {
            return;
        }

        // The manager is stored even when shouldShow refuses, so dismissPromptDialog can still
        // reach a dialog already attached under TAG.
        fragmentManager = fm;
        ZMDialogFragment dialog = new ZmPromptToPanelistDialog();
        if (ZMDialogFragment.shouldShow(fm, TAG, null)) {
            dialog.showNow(fm, TAG);
        }
    }

    public static void dismissPromptDialog() {
        Logger2.debug(TAG, "dismissMyself: ");
        if (fragmentManager == null) {
            return;
        }
        final Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment instanceof ZmPromptToPanelistDialog) {
            ((ZmPromptToPanelistDialog) fragment).dismissOnRoleChange();
        }
    }

    private void dismissOnRoleChange() {
        // Dismissal is posted as an event task to the fragment's event task manager rather than
        // done here; with no manager, the dialog stays open.
        if (getEventTaskManager() == null) {
            return;
        }
        getEventTaskManager().post(
                new EventTask("sinkStopChangeWebinarRole") {
                    @Override
                    public void run(EventTarget obj) {
                        if (obj instanceof ZmPromptToPanelistDialog) {
                            ((ZmPromptToPanelistDialog) obj).dismiss();
                        }
                    }
                });
    }

    public static void startCountDownTimer() {
        // Any running timer is cancelled first, which also clears timedOut, so only one countdown
        // runs at a time.
        stopCountDownTimer();

        Logger2.debug(TAG, "startCountDownTimerForChangeWebinarRole, timer = " + countDownTimer);
        // Runs 25000 ms in total with a tick every 1000 ms; ticks only log.
        countDownTimer = new CountDownTimer(25000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger2.info(TAG, "mCountDownTimer onTick");
            }

            @Override
            public void onFinish() {
                Logger2.info(TAG, "mCountDownTimer onFinish");
                // Clearing the reference first means a later stopCountDownTimer finds no finished
                // timer to cancel.
                countDownTimer = null;
                timedOut = true;
                dismissPromptDialog();
            }
        };
        countDownTimer.start();
    }

    public static void stopCountDownTimer() {
        Logger2.info(TAG, "stopCountDownTimerForChangeWebinarRole");
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        timedOut = false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // After a timeout, or with no activity, an empty dialog is returned instead of the prompt.
        if (activity == null || timedOut) {
            return createEmptyDialog();
        }

        String dialogTitle = getResources().getString(R.string.zm_alert_remind_promote_title_267230);
        String dialogMessage = getResources().getString(R.string.zm_ai_host_promote_msg_578995);
        // The default message is registered before any custom disclaimer replaces it below.
        SDKDimensionMgr.getInstance().registerContent(dialogMessage, 10);

        if (ConfInstMgr.getInstance().getDefaultConfContext() != null) {
            IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
            if (context.getWebinarPromoteDisclaimer() != null) {
                CustomizeInfo customizeInfo = context.getWebinarPromoteDisclaimer();
                // A custom title or description from the webinar promote disclaimer replaces the
                // default only when it is non-empty, and each is checked on its own.
                if (customizeInfo != null && !TextUtils.isEmpty(customizeInfo.getTitle())) {
                    dialogTitle = customizeInfo.getTitle();
                }
                if (customizeInfo != null && !TextUtils.isEmpty(customizeInfo.getDescription())) {
                    dialogMessage = customizeInfo.getDescription();
                }
            }
        }

        Dialog dialog = new ZmAlertDialog.Builder(activity)
                .setTitle(dialogTitle)
                .setMessage(dialogMessage)
                .setCancelable(false)
                .setVerticalButtons(true)
                .setPositiveButton(R.string.zm_btn_join_as_panelist_267230, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Accepting confirms the role change with true and declining below sends
                        // false; both stop the countdown, which also clears timedOut.
                        ConfInstMgr.getInstance().getDefaultConfInst().confirmChangeWebinarRole(true);
                        stopCountDownTimer();
                    }
                })
                .setNegativeButton(R.string.zm_btn_stay_as_attendee_267230, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ConfInstMgr.getInstance().getDefaultConfInst().confirmChangeWebinarRole(false);
                        stopCountDownTimer();
                    }
                })
                .create();
        // Touches outside are ignored, so the dialog closes through a button, the timeout or
        // dismissPromptDialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                SDKDimensionMgr.getInstance().registerDialog(ZmPromptToPanelistDialog.this, 10);
            }
        });
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static manager keeps dismissPromptDialog from using the manager of a
        // destroyed dialog; onResume sets it again.
        fragmentManager = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            fragmentManager = getActivity().getSupportFragmentManager();
        }

    }
}
