/*
 * Video-render-listening unit that reports through accepts whether a filter string applies.
 */
package us.zoom.common.meeting.render.units;

import us.zoom.common.meeting.render.VideoRenderListener;
import us.zoom.common.render.units.RenderUnit;

public interface FilterRenderUnit extends RenderUnit, VideoRenderListener {
    boolean accepts(String filter);
}
