/*
 * Unit built with needRunning true, a fresh ZmKeySessionDelegate and cancel cover set; group 3
 * gets id ConfKeyUnit_Group3.
 */
package us.zoom.common.meeting.render.units;

import us.zoom.common.meeting.render.ZmKeySessionDelegate;

public class KeyGroupRenderUnit extends BaseMeetingRenderUnit {

    public KeyGroupRenderUnit(int groupIndex, int viewWidth, int viewHeight) {
        super(true, groupIndex, viewWidth, viewHeight, new ZmKeySessionDelegate());
        setCancelCover(true);
        setId("ConfKeyUnit_Group" + groupIndex);
    }
}
