package us.zoom.sdk;

public enum BOCtrlUserStatus {
    BO_CTRL_USER_STATUS_UNKNOWN;
}
