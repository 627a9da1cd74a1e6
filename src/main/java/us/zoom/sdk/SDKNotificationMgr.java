package us.zoom.sdk;

public interface SDKNotificationMgr {
}
