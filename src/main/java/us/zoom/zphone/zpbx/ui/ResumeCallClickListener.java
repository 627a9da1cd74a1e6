/*
 * Handles a dialog button press by posting a ResumeCallRunnable to the activity's mHandler, so
 * doResumeCall runs for the stored call id later from the handler's queue, not inside the click
 * callback.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.DialogInterface;

import us.zoom.zphone.server.CmmSIPCallManager;

class ResumeCallClickListener implements DialogInterface.OnClickListener {

    final SipInCallBaseActivity activity;
    final String callId;

    ResumeCallClickListener(SipInCallBaseActivity activity, String callId) {
        this.activity = activity;
        this.callId = callId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CmmSIPCallManager.getInstance().hasCallFlag(55);
        activity.mHandler.post(new ResumeCallRunnable(this));
    }
}
