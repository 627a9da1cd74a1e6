/*
 * Who may share: anyone grab, host grab, locked, multi-share, or unknown.
 */
package us.zoom.sdk;

public enum ShareSettingType {
    ANYONE_GRAB,
    HOST_GRAB,
    LOCK_SHARE,
    MULTI_SHARE,
    UNKNOWN;
}
