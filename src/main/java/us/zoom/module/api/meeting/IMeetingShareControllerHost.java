package us.zoom.module.api.meeting;

/** Host of the meeting's share controller. */
public interface IMeetingShareControllerHost {
    kotlin.Pair<Integer, Long> getProperShareSource(Object arg0);
    boolean isPipMode(Object arg0);
}
