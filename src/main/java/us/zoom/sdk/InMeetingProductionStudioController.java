/*
 * Exposes production studio state: whether the mode is supported or started, the studio user's
 * long ID, and listener registration.
 */
package us.zoom.sdk;

public interface InMeetingProductionStudioController {
    void addListener(ProductionStudioCtrlListener productionStudioCtrlListener);
    long getPSUserID();
    boolean isPSModeStarted();
    boolean isSupportPSMode();
    void removeListener(ProductionStudioCtrlListener productionStudioCtrlListener);
}
