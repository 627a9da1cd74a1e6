/*
 * Meeting transfer modes: companion or transfer.
 */
package us.zoom.sdk;

public enum TransferMeetingMode {
    TransferMeetingMode_COMPANION,
    TransferMeetingMode_TRANSFER;
}
