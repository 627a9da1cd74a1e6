/*
 * Error on a query item: timeout or unknown.
 */
package us.zoom.sdk;

public enum ZoomSDKAICompanionQueryRequestError {
    Timeout,
    Unknown;
}
