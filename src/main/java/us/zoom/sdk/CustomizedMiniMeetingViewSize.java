package us.zoom.sdk;

public interface CustomizedMiniMeetingViewSize {
}
