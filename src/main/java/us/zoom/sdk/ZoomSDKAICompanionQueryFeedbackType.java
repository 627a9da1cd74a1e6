/*
 * Rating given to a query answer through feedback: good or bad.
 */
package us.zoom.sdk;

public enum ZoomSDKAICompanionQueryFeedbackType {
    Good,
    Bad;
}
