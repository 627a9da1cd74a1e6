package us.zoom.sdk;

public interface MinMeetingView {
}
