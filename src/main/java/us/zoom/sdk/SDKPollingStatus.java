/*
 * Poll states declared here: started, or sharing results.
 */
package us.zoom.sdk;

public enum SDKPollingStatus {
    SDKPollingStatus_ShareResult,
    SDKPollingStatus_Started;
}
