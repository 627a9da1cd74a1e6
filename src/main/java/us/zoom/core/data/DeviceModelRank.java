package us.zoom.core.data;

/** How capable the device is, from its memory and processor count. */
public enum DeviceModelRank {
    Low,
    Medium,
    High
}
