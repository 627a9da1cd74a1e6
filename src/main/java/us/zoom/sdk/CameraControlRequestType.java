package us.zoom.sdk;

public enum CameraControlRequestType {
    CameraControlRequestType_RequestControl;
}
