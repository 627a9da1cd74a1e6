/*
 * Hosts the polling screens, picking the first one from PollingManager state when the activity is
 * first created. A host or panelist gets the polling list, in its tablet or phone form. An
 * attendee with an active polling goes straight to the question pages at index 0, and with no
 * active polling the activity closes. The list calls showQuestionFromList to select a polling and
 * open its pages. submitPolling shows a single waiting dialog, found later by its tag so that
 * dismissWaitingDialog can close it.
 */
package com.belrozo.videobox;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.view.ZmBasePollingFragment;
import com.belrozo.videobox.view.ZmMobilePollingFragment;
import com.belrozo.videobox.view.ZmMobilePollingListFragment;
import com.belrozo.videobox.view.ZmTabletPollingFragment;
import com.belrozo.videobox.view.ZmTabletPollingListFragment;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.videomeetings.R;

/**
 * Hosts the polling screens: the polling list for a host or panelist, the questions of the active
 * polling for an attendee, and a waiting dialog while a polling command is pending.
 */
public class ZmPollingActivity extends ZMActivity {
    /**
     * Lets the waiting dialog be found again, both to avoid showing a second one and to dismiss
     * it.
     */
    private static final String TAG_WAITING = "ZmPollingActivity.waiting";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragments already shown, so adding them
        // again would stack duplicates.
        if (savedInstanceState != null) {
            return;
        }
        PollingManager manager = PollingManager.getInstance();
        FragmentManager fm = getSupportFragmentManager();
        boolean tablet = ZmDeviceUtils.isTabletNew(this);
        if (manager.isHost() || manager.isPanelist()) {
            if (tablet) {
                ZmTabletPollingListFragment.showPollingList(fm);
            } else {
                ZmMobilePollingListFragment.show(fm);
            }
        } else if (manager.getActivePolling() != null) {
            // Attendees skip the list and start at the first question of the active polling.
            showQuestion(0);
        } else {
            // Neither a host view nor an active polling exists, so there is nothing to show.
            finish();
        }
    }

    /** Opens the questions of the polling picked in the list, from the first one. */
    public void showQuestionFromList(@Nullable String pollingId) {
        if (pollingId == null) {
            return;
        }
        // The polling is selected in the manager first, so the question pages that open next
        // belong to the one picked.
        PollingManager.getInstance().selectPolling(pollingId);
        showQuestion(0);
    }

    /** Sends the answers given to the active polling. */
    public void submitPolling() {
        // The dialog appears only when the manager reports that the submission was sent.
        if (PollingManager.getInstance().submitPolling()) {
            showWaitingDialog();
        }
    }

    public void showWaitingDialog() {
        FragmentManager fm = getSupportFragmentManager();
        // A tap that repeats while the dialog is up does not add a second one.
        if (fm.findFragmentByTag(TAG_WAITING) == null) {
            WaitingDialog.newInstance(R.string.zm_msg_waiting).show(fm, TAG_WAITING);
        }
    }

    public void dismissWaitingDialog() {
        WaitingDialog dialog = (WaitingDialog) getSupportFragmentManager().findFragmentByTag(TAG_WAITING);
        if (dialog != null) {
            // Allowing state loss lets the dialog close even when the answer comes back after the
            // activity's state has been saved.
            dialog.dismissAllowingStateLoss();
        }
    }

    private void showQuestion(int index) {
        // The holder carries the start index into the question fragment of the current device
        // form.
        ZmBasePollingFragment.PollingIndexHolder holder = new ZmBasePollingFragment.PollingIndexHolder(index);
        if (ZmDeviceUtils.isTabletNew(this)) {
            ZmTabletPollingFragment.show(getSupportFragmentManager(), holder);
        } else {
            ZmMobilePollingFragment.show(getSupportFragmentManager(), holder);
        }
    }
}
