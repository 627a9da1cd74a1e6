/*
 * Adds to the stream render unit one call that changes its destination rectangle.
 */
package us.zoom.feature.share.render.units;

import us.zoom.common.meeting.render.units.StreamRenderUnit;

public interface ShareRenderUnit extends StreamRenderUnit {
    void changeDestArea(int destLeft, int destTop, int destRight, int destBottom);
}
