/*
 * Base for client reaction sheets that sizes the sheet to the activity's content height and lets
 * other code dismiss or refresh a sheet through the retained event task manager instead of calling
 * it directly. Each sink method posts a named task whose target must be a ZmBaseReactionSheet.
 */
package com.belrozo.videobox.conference.ui.reactionfragment;

import us.zoom.libtools.utils.UiUtils;
import com.belrozo.videobox.conference.ui.reaction.ZmBaseReactionSheet;

import us.zoom.core.event.EventTask;
import us.zoom.core.event.EventTarget;
import us.zoom.libtools.utils.ThrowUtils;
import us.zoom.uicommon.activity.ZMActivity;

public abstract class ZmBaseClientReactionFragmentSheet extends ZmBaseReactionFragmentSheet {

    @Override
    protected int getSheetHeight(ZMActivity activity) {
        // Uses the content height in place of the base class's full screen height.
        return UiUtils.getContentHeight(activity);
    }

    public void dismissSink() {
        // getTaskManagerOrThrow throws NullPointerException when no retain fragment is cached or
        // found; a task target of any other type is reported through ThrowUtils.throwNullPointer
        // instead of being dismissed.
        getTaskManagerOrThrow().postUniqueActionAlways("sinkDismissActionSheet", new EventTask("sinkDismissActionSheet") {
            @Override
            public void run(EventTarget eventTarget) {
                if (eventTarget instanceof ZmBaseReactionSheet) {
                    ((ZmBaseReactionSheet) eventTarget).dismiss();
                    return;
                }
                ThrowUtils.throwNullPointer("sinkDismissActionSheet");
            }
        });
    }

    public void updateSink() {
        // Same posting pattern as dismissSink, under its own action name, but the target's sheet
        // is refreshed instead of closed.
        getTaskManagerOrThrow().postUniqueActionAlways("sinkUpdateActionSheet", new EventTask("sinkUpdateActionSheet") {
            @Override
            public void run(EventTarget eventTarget) {
                if (eventTarget instanceof ZmBaseReactionSheet) {
                    ((ZmBaseReactionSheet) eventTarget).refreshSheet();
                    return;
                }
                ThrowUtils.throwNullPointer("sinkUpdateActionSheet");
            }
        });
    }


}
