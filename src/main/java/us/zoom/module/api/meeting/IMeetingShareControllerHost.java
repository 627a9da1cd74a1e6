package us.zoom.module.api.meeting;

/** Host of the meeting's share controller. */
public interface IMeetingShareControllerHost {
    void getProperShareSource(Object arg0);
    boolean isPipMode(Object arg0);
}
