/*
 * Wraps exactly one event in a final field, keeping a null event as is. toString prints, e.g.,
 * MeetingEventIntent{event=UserJoin}.
 */
package us.zoom.switchscene.ui.intent;

import us.zoom.switchscene.data.ExternalUiSwitchSceneReason;

/** A meeting event that may change the scene. */
public class MeetingEventIntent implements ISwitchSceneIntent {
    public final ExternalUiSwitchSceneReason event;

    public MeetingEventIntent(ExternalUiSwitchSceneReason event) {
        this.event = event;
    }

    @Override
    public String toString() {
        return "MeetingEventIntent{event=" + event + "}";
    }
}
