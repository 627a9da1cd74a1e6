/*
 * Starts, stops and queries direct share. Status updates reach the IDirectShareServiceHelperEvent
 * given to setEvent.
 */
package us.zoom.sdk;

public interface IDirectShareServiceHelper {
    boolean canStartDirectShare();
    boolean isDirectShareInProgress();
    void setEvent(IDirectShareServiceHelperEvent listener);
    MobileRTCSDKError startDirectShare();
    MobileRTCSDKError stopDirectShare();
}
