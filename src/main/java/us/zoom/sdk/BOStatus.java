package us.zoom.sdk;

public enum BOStatus {
    EDIT,
    ENDED,
    INVALID,
    STARTED,
    STOPPING;
}
