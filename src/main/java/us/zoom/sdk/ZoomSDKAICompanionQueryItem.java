/*
 * One query with its question, answer, timestamp and error details; feedback rates its answer.
 */
package us.zoom.sdk;

public interface ZoomSDKAICompanionQueryItem {
    MobileRTCSDKError feedback(ZoomSDKAICompanionQueryFeedbackType feedbackType);
    String getAnswerContent();
    ZoomSDKAICompanionQueryRequestError getErrorCode();
    String getErrorMsg();
    String getQueryID();
    String getQuestionContent();
    long getTimestamp();
}
