package us.zoom.sdk;

public interface ZoomSDKAICompanionQueryFeedbackType {
}
