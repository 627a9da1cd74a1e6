package us.zoom.common.meeting.render;

/** Video events of a render unit that shows the local camera. */
public interface VideoRenderListener {
    void onMyVideoRotationChanged(int rotation);
}
