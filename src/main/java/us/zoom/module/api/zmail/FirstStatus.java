package us.zoom.module.api.zmail;

/** Status handed over with the device-management init result; no caller names a value yet. */
public enum FirstStatus {
}
