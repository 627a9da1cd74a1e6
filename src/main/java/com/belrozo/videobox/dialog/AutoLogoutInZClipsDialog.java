/*
 * Warns the user that a running Clips process is being logged out of, and stops that process.
 * showIfClipsRunning is the entry point. If the application reports Clips running and an active
 * front activity exists, it shows a non-cancelable alert under TAG. Otherwise it logs the call
 * stack, shows a long toast with the title text and stops Clips at once. Pressing OK stops Clips
 * and then calls the stored ActionDoneListener. When a new dialog is not shown, the caller's
 * listener is chained onto the one held by the dialog already under TAG, so one OK press notifies
 * every waiting caller.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.libtools.utils.AppUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmDialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;

public class AutoLogoutInZClipsDialog extends ZMDialogFragment {
    private static final String TAG = "AutoLogoutInZClipsDialog";

    /**
     * Callback run after OK has stopped Clips. The default body is empty, so implementers need not
     * override it.
     */
    public interface ActionDoneListener {
        default void onActionDone() {
        }
    }

    /**
     * Set only through setOnButtonClickListener and never put in the arguments bundle. A dialog
     * recreated through the default constructor therefore starts with no listener.
     */
    private ActionDoneListener actionListener;

    /**
     * Cancel is turned off so the dialog cannot be closed by back or outside taps; the user has to
     * press OK, which stops Clips.
     */
    public AutoLogoutInZClipsDialog() {
        this.setCancelable(false);
    }

    public static void dismissDialog(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }

        // The cast assumes that any fragment under TAG is this class. A null result means there is
        // nothing to dismiss.
        AutoLogoutInZClipsDialog dialog = (AutoLogoutInZClipsDialog) fragmentManager.findFragmentByTag(TAG);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Returns true only when the dialog path was taken. It returns false both when Clips is not
     * running and when Clips was stopped directly because no active front activity could host the
     * dialog.
     */
    public static boolean showIfClipsRunning(ActionDoneListener actionDoneListener) {
        if (VideoBoxApplication.getNonNullSelfInstance().isZClipsProcessRunning()) {
            ZMActivity activity = ZMActivity.getFrontActivity();
            if (activity != null && activity.isActive()) {
                showDialog(activity.getSupportFragmentManager(), actionDoneListener);
                return true;
            } else {
                AppUtils.logCallStack("Zoom Clips Interrupted");
                ZmToast.show(VideoBoxApplication.getNonNullInstance().getText(R.string.zm_clips_auto_logout_in_clips_title_560245), Toast.LENGTH_LONG);
                // With nowhere to show the dialog, Clips is stopped here with the same false flag
                // the OK button uses, and the passed listener is never called.
                VideoBoxApplication.getNonNullSelfInstance().stopZClipsWithCleanUp(false);
                return false;
            }
        }

        return false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context activity = this.getActivity();
        if (activity == null) {
            return this.createEmptyDialog();
        } else {
            // A null arguments bundle yields the empty placeholder dialog. showDialog sets an
            // empty bundle before showing, which satisfies this check.
            Bundle bundle = this.getArguments();
            if (bundle == null) {
                return this.createEmptyDialog();
            } else {
                String title = activity.getString(R.string.zm_clips_auto_logout_in_clips_title_560245);
                String msg = activity.getString(R.string.zm_clips_auto_logout_in_clips_message_560245);
                String yesText = activity.getString(R.string.zm_btn_ok);
                ZmAlertDialogBuilder alertDialogBuilder = (new ZmAlertDialogBuilder(activity))
                    .setEmphasized(true)
                    .setCancelable(false)
                    .setTitle(title)
                    .setMessage(msg)
                    .setPositiveButton(yesText, new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Clips is stopped before the listener runs, so listeners run after
                            // the stop call has returned.
                            VideoBoxApplication.getNonNullSelfInstance().stopZClipsWithCleanUp(false);
                            if (actionListener != null) {
                                actionListener.onActionDone();
                            }
                        }
                    });
                return alertDialogBuilder.create();
            }
        }
    }

    public void setOnButtonClickListener(ActionDoneListener listener){
        actionListener = listener;
    }

    private static void showDialog(FragmentManager fragmentManager, ActionDoneListener actionDoneListener) {
        AutoLogoutInZClipsDialog dlg = new AutoLogoutInZClipsDialog();
        Bundle args = new Bundle();
        // If shouldShow rejects a new dialog, the caller's listener is still delivered through
        // attachToShownDialog rather than dropped.
        if (shouldShow(fragmentManager, TAG, args)) {
            dlg.setArguments(args);
            dlg.setOnButtonClickListener(actionDoneListener);
            // showNow commits synchronously, so a later findFragmentByTag(TAG) in
            // attachToShownDialog finds this instance.
            dlg.showNow(fragmentManager, TAG);
        } else {
            attachToShownDialog(fragmentManager, actionDoneListener);
        }

    }

    /**
     * Wraps the shown dialog's current listener. With previous listener A and new listener B, one
     * OK press calls A and then B, and a third caller wraps that pair again. Nothing happens when
     * no dialog is under TAG or the new listener is null.
     */
    private static void attachToShownDialog(FragmentManager fragmentManager, final ActionDoneListener actionDoneListener) {
        AutoLogoutInZClipsDialog shown = (AutoLogoutInZClipsDialog) fragmentManager.findFragmentByTag(TAG);
        if (shown == null || actionDoneListener == null) {
            return;
        }
        final ActionDoneListener previous = shown.actionListener;
        shown.setOnButtonClickListener(new ActionDoneListener() {
            @Override
            public void onActionDone() {
                if (previous != null) {
                    previous.onActionDone();
                }
                actionDoneListener.onActionDone();
            }
        });
    }
}
