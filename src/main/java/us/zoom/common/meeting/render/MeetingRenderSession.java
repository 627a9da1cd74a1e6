package us.zoom.common.meeting.render;

import us.zoom.common.meeting.render.units.BaseMeetingRenderUnit;

/**
 * A renderer of meeting render units that can move a unit's renderer to another conference
 * instance type.
 */
public interface MeetingRenderSession {
    /**
     * Moves the renderer of unit from its current conference instance type to type.
     *
     * @return whether the renderer was prepared on the new instance
     */
    boolean typeTransform(BaseMeetingRenderUnit unit, int type);
}
