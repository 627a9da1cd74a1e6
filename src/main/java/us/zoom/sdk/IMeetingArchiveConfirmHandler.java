/*
 * Shows the archive confirmation text and joins with archiving on or off.
 */
package us.zoom.sdk;

public interface IMeetingArchiveConfirmHandler {
    String getArchiveConfirmContent();
    MobileRTCSDKError joinWithArchive(boolean enable);
}
