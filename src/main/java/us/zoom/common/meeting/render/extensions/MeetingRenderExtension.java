/*
 * Combines the generic render extension contract and the meeting render callbacks into one type.
 */
package us.zoom.common.meeting.render.extensions;

import us.zoom.common.meeting.render.MeetingRenderCallback;
import us.zoom.common.render.extensions.RenderExtension;

public interface MeetingRenderExtension extends RenderExtension, MeetingRenderCallback {

}
