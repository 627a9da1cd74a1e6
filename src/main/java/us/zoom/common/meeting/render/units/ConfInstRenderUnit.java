/*
 * Contract for render units tied to a conference instance type: set at init, changed by
 * typeTransform, read by getConfInstType, alongside the meeting render callbacks they receive.
 */
package us.zoom.common.meeting.render.units;

import us.zoom.common.meeting.render.MeetingRenderCallback;
import us.zoom.common.render.units.RenderUnit;
import us.zoom.common.render.units.RenderUnitArea;
import us.zoom.common.render.views.ZmAbsRenderView;

public interface ConfInstRenderUnit extends RenderUnit, MeetingRenderCallback {

   boolean init(ZmAbsRenderView view, RenderUnitArea area, int confInstType);

   boolean init(ZmAbsRenderView view, RenderUnitArea area, int confInstType,int groupIndex,int viewWidth,int viewHeight);

   boolean typeTransform(int type);

   int getConfInstType();
}
