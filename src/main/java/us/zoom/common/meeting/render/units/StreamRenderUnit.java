/*
 * Instance-type unit tied to a user and stream id, started by startRunning.
 */
package us.zoom.common.meeting.render.units;

public interface StreamRenderUnit extends ConfInstRenderUnit {

    long getUserId();

    long getStreamId();

    boolean startRunning(int containerIndex, long userId, long streamId);
}
