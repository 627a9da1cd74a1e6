/*
 * Handler task that hands the listener's stored call id to the activity's confirmJoinMeeting.
 */
package us.zoom.zphone.zpbx.ui;

class JoinMeetingRunnable implements Runnable {
    final JoinMeetingClickListener listener;

    JoinMeetingRunnable(JoinMeetingClickListener l) {
        listener = l;
    }

    @Override
    public void run() {
        listener.activity.confirmJoinMeeting(listener.callId);
    }
}
