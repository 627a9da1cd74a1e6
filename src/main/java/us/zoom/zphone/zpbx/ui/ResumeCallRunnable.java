/*
 * Handler task that hands the listener's stored call id to the activity's doResumeCall.
 */
package us.zoom.zphone.zpbx.ui;

class ResumeCallRunnable implements Runnable {
    final ResumeCallClickListener listener;

    ResumeCallRunnable(ResumeCallClickListener l) {
        listener = l;
    }

    @Override
    public void run() {
        listener.activity.doResumeCall(listener.callId);
    }
}
