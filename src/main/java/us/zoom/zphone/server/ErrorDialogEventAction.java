/*
 * Shows an error confirm dialog on an activity's event queue, built from the title, message and
 * error code carried by an ErrorDialogRunnable. The runnable posts this task to the chosen
 * activity's event task manager, which later calls run with its target. The dialog is set not to
 * finish the activity when dismissed. A target that is not a ZMActivity is logged and passed to
 * ThrowUtils.throwNullPointer instead.
 */
package us.zoom.zphone.server;

import us.zoom.core.event.EventTask;
import us.zoom.core.event.EventTarget;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ErrorMsgConfirmDialog;

class ErrorDialogEventAction extends EventTask
{
    final ErrorDialogRunnable runnable;

    ErrorDialogEventAction(ErrorDialogRunnable runnable) {
        super();
        this.runnable = runnable;
    }

    @Override
    public void run(final EventTarget t) {
        Logger2.info("CmmSIPCallManager", "showErrorDialog, EventAction.run");
        if (t instanceof ZMActivity) {
            final ZMActivity zmActivity = (ZMActivity)t;
            final ErrorDialogRunnable runnable = this.runnable;
            final ErrorMsgConfirmDialog.ErrorInfo ei = new ErrorMsgConfirmDialog.ErrorInfo(runnable.title, runnable.message, runnable.errorCode);
            ei.setFinishActivityOnDismiss(false);
            ErrorMsgConfirmDialog.show(zmActivity, ei);
        }
        else {
            Logger2.error("CmmSIPCallManager", "run: showErrorDialog");
            ThrowUtils.throwNullPointer("CmmSIPCallManagershowErrorDialog");
        }
    }
}
