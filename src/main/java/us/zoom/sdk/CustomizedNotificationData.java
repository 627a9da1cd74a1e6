package us.zoom.sdk;

public interface CustomizedNotificationData {
}
