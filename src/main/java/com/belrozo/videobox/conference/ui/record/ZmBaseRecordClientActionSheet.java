/*
 * Action-sheet base that sizes its rows from the activity's content height instead of the screen
 * height, and lets code reach the live sheet through the retained EventTaskManager. Each broadcast
 * posts a named task that dismisses or refreshes whichever ZmBaseRecordActionSheet the manager
 * runs it against, and reports any other target.
 */
package com.belrozo.videobox.conference.ui.record;

import androidx.annotation.NonNull;

import us.zoom.libtools.utils.UiUtils;

import us.zoom.core.event.EventTarget;
import us.zoom.core.event.EventTask;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;

public abstract class ZmBaseRecordClientActionSheet extends ZmBaseRecordActionSheet {
    /**
     * 返回底部操作表的可用高度。
     *
     * @param activity 当前活动
     * @return 可用高度以像素为单位
     */
    @Override
    protected int getAvailableHeight(ZMActivity activity) {
        return UiUtils.getContentHeight(activity);
    }

    public void broadcastDismissActionSheet() {

        // The same string serves as both the action key and the task name; this throws if no
        // retained fragment exists yet.
        getNonNullTaskManager().postUniqueActionAlways("sinkDismissActionSheet",
                new EventTask("sinkDismissActionSheet") {
                    @Override
                    public void run(@NonNull EventTarget target) {
                        if (target instanceof ZmBaseRecordActionSheet) {
                            ((ZmBaseRecordActionSheet) target).dismiss();
                        } else {
                            ThrowUtils.report("sinkDismissActionSheet");
                        }
                    }
                });
    }

    public void broadcastUpdateActionSheet() {
        // Runs updateActionSheet on the target, which reloads items and closes the sheet if none
        // remain.
        getNonNullTaskManager().postUniqueActionAlways("sinkUpdateActionSheet",
                new EventTask("sinkUpdateActionSheet") {
                    @Override
                    public void run(@NonNull EventTarget target) {
                        if (target instanceof ZmBaseRecordActionSheet) {
                            ((ZmBaseRecordActionSheet) target).updateActionSheet();
                        } else {
                            ThrowUtils.report("sinkUpdateActionSheet");
                        }
                    }
                });
    }


}
