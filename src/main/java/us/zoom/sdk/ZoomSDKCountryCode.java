package us.zoom.sdk;

public class ZoomSDKCountryCode {
}
