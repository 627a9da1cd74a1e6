/*
 * Adds a sheet height equal to the activity's content height, and two helpers that queue a dismiss
 * or a refresh on the shared retained task manager. Each queued task runs against whatever
 * reaction sheet the manager hands it as the target when it delivers the task.
 */
package com.belrozo.videobox.conference.ui.reaction;

import androidx.annotation.NonNull;

import us.zoom.libtools.utils.UiUtils;

import us.zoom.core.event.EventTask;
import us.zoom.core.event.EventTarget;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;

public abstract class ZmBaseClientReactionSheet extends ZmBaseReactionSheet {
    @Override
    protected int getSheetHeight(ZMActivity activity) {
        return UiUtils.getContentHeight(activity);
    }

    /**
     * getEventTaskManager throws NullPointerException when no retained fragment can be found, so
     * calling this before the sheet is attached fails at once instead of queuing. The task name is
     * passed as both the push key and the EventTask name.
     */
    public void dispatchDismiss() {
        getEventTaskManager().push("sinkDismissActionSheet", new EventTask("sinkDismissActionSheet") {
            @Override
            public void run(@NonNull EventTarget target) {
                // The target is checked at run time because the manager may deliver the task to a
                // recreated instance instead of the one that pushed it.
                if (target instanceof ZmBaseReactionSheet) {
                    ((ZmBaseReactionSheet) target).dismiss();
                } else {
                    ThrowUtils.throwNullPointer("sinkDismissActionSheet");
                }
            }
        });
    }

    /**
     * Queues a refreshSheet call on the same manager. refreshSheet itself does nothing while the
     * sheet is not added, is hidden, or has no context.
     */
    public void dispatchUpdate() {
        getEventTaskManager().push("sinkUpdateActionSheet", new EventTask("sinkUpdateActionSheet") {
            @Override
            public void run(@NonNull EventTarget target) {
                if (target instanceof ZmBaseReactionSheet) {
                    ((ZmBaseReactionSheet) target).refreshSheet();
                } else {
                    ThrowUtils.throwNullPointer("sinkUpdateActionSheet");
                }
            }
        });
    }
}
