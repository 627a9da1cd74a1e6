/*
 * Carries a title, message and error code, and when run picks an activity to host the error
 * dialog. It prefers the top created activity and falls back to the front activity. It then posts
 * an ErrorDialogEventAction wrapping itself to that activity's event task manager, so the dialog
 * appears when the manager runs the task, not inside run.
 */
package us.zoom.zphone.server;

import android.app.Activity;

import us.zoom.uicommon.activity.ZMActivity;

class ErrorDialogRunnable implements Runnable
{
    private final CmmSIPCallManager callManager;
    final int errorCode;
    final String message;
    final String title;
    
    ErrorDialogRunnable(final CmmSIPCallManager callManager, final String title, final String message, final int errorCode) {
        super();
        this.callManager = callManager;
        this.title = title;
        this.message = message;
        this.errorCode = errorCode;
    }
    
    
    public void run() {
        Activity activity = ZMActivity.getTopCreatedActivity();
        if (activity == null) {
            activity = ZMActivity.getFrontActivity();
        }
        ZMActivity zmActivity = null;
        if (activity instanceof ZMActivity) {
            zmActivity = (ZMActivity)activity;
        }
        // If neither lookup yields a ZMActivity, the error is dropped without any log.
        if (zmActivity == null) {
            return;
        }
        if (zmActivity.getEventTaskManager() != null) {
            zmActivity.getEventTaskManager().postAction(new ErrorDialogEventAction(this));
        }
    }
}
