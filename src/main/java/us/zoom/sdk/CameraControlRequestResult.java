package us.zoom.sdk;

public enum CameraControlRequestResult {
    CameraControlRequestResult_Approve,
    CameraControlRequestResult_Decline,
    CameraControlRequestResult_Revoke;
}
