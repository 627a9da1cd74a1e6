/*
 * Handles a dialog button press by posting a JoinMeetingRunnable to the activity's mHandler, so
 * confirmJoinMeeting runs for the stored call id later from the handler's queue, not inside the
 * click callback.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.DialogInterface;

import us.zoom.zphone.server.CmmSIPCallManager;

class JoinMeetingClickListener implements DialogInterface.OnClickListener {

    final SipInCallBaseActivity activity;
    final String callId;

    JoinMeetingClickListener(SipInCallBaseActivity activity, String callId) {
        this.activity = activity;
        this.callId = callId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CmmSIPCallManager.getInstance().hasCallFlag(42);
        activity.mHandler.post(new JoinMeetingRunnable(this));
    }
}
