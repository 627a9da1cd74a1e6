/*
 * Asks a yes-or-no question and, on yes, forces the current call to end, then runs an action
 * supplied by the subclass once no call is active. Subclasses provide the title, the log tag and
 * the action. onClickYes checks the host, builds the action and passes it to leaveCallAndRun. That
 * method posts a WaitForCallEndRunnable on the activity's decor view, which polls every
 * RETRY_DELAY_MS milliseconds until the call has gone.
 */
package com.belrozo.videobox.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ptapp.ZmPTApp;

import java.lang.ref.WeakReference;

import us.zoom.business.common.AppConfigHolder;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialogBuilder;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public abstract class AbsSwitchMeetingDialog extends ZMDialogFragment {

    /**
     * Polling interval in milliseconds for postDelayed. With 100, a call that takes 350 ms to end
     * is seen as gone on the fourth check, at 400 ms.
     */
    private static final int RETRY_DELAY_MS = 100;
    
    public AbsSwitchMeetingDialog() {
        this.setCancelable(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new ZmAlertDialogBuilder(getActivity())
            .setTitle(getTitleResId())
            .setCancelable(true)
            .setNegativeButton(R.string.zm_btn_no, (DialogInterface.OnClickListener) (dialog, which) -> {
            })
            .setPositiveButton(R.string.zm_btn_yes, (DialogInterface.OnClickListener) (dialog, which) -> onClickYes())
            .create();
    }

    protected abstract int getTitleResId();

    protected abstract String getLogTag();

    /**
     * Returning null makes onClickYes stop before leaving the call, so the call stays up.
     */
    protected abstract Runnable createContinueAction(Activity activity);

    protected void onClickYes() {
        FragmentActivity hostActivity = getActivity();
        if (!(hostActivity instanceof ZMActivity)) {
            // The return stops the method from going on with a host that is not a ZMActivity, in
            // case wrapAndThrow does not throw.
            ThrowUtils.wrapAndThrow(new ClassCastException(getLogTag() + "-> onClickYes: " + hostActivity));
            return;
        }
        Runnable continueAction = createContinueAction(hostActivity);
        if (continueAction == null) {
            return;
        }
        leaveCallAndRun(hostActivity, continueAction);
    }

    private static class WaitForCallEndRunnable implements Runnable {

        /**
         * Held weakly so a pending post does not keep a destroyed activity alive; once the
         * activity is collected, the polling stops.
         */
        @NonNull
        private final WeakReference<Activity> activityRef;
        @NonNull
        private final Runnable continueCallback;

        public WaitForCallEndRunnable(@NonNull Activity activity, @NonNull Runnable continueCallback) {
            this.activityRef = new WeakReference<>(activity);
            this.continueCallback = continueCallback;
        }

        @Override
        public void run() {
            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ZmPTApp ptApp = ZmPTApp.getInstance();
            if (ptApp.getConfApp().hasActiveCall()) {
                // Posts itself again, so the checks repeat with no limit for as long as
                // hasActiveCall stays true.
                activity.getWindow().getDecorView().postDelayed(this, RETRY_DELAY_MS);
            } else {
                continueCallback.run();
            }
        }
    }

    private void leaveCallAndRun(Activity activity, Runnable continueAction) {
        ZmPTApp ptApp = ZmPTApp.getInstance();
        // The leave is forced first, so the polling below only waits for a call that is already
        // ending.
        ptApp.getConfApp().forceSyncLeaveCurrentCall();
        /*
          Keep checking on the activity's decor view until the current call has ended,
          then run the continue action.
         */
        AppConfigHolder.getInstance().getPTApp().dispatchIdleMessage();
        activity.getWindow().getDecorView()
                .postDelayed(new WaitForCallEndRunnable(activity, continueAction), RETRY_DELAY_MS);
    }
}
