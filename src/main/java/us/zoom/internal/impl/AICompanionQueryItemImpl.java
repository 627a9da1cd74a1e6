/*
 * Holds one AI companion query: the question text set by the caller, a native response object and
 * a timeout flag, and derives every reported field from them. Each getter except
 * getQuestionContent reads the response and falls back to an empty string, zero or Unknown while
 * it is still null, so the item can be read before setResponse is called. feedback sends the query
 * ID to the native helper and reports the helper's last error, so it only names a real query once
 * a response with a request ID is set.
 */
package us.zoom.internal.impl;

import us.zoom.internal.ShareReasonMapper;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.bean.CmmQueryRequestResponse;
import us.zoom.internal.jni.helper.ZoomMeetingSDKAICompanionHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDKAICompanionQueryFeedbackType;
import us.zoom.sdk.ZoomSDKAICompanionQueryItem;
import us.zoom.sdk.ZoomSDKAICompanionQueryRequestError;

public class AICompanionQueryItemImpl implements ZoomSDKAICompanionQueryItem {
    /**
     * Set by setQuery and returned as is; null until then.
     */
    private String questionContent;
    private CmmQueryRequestResponse queryResponse;
    private boolean timedOut;
    private boolean success;

    public void setQuery(String questionContent) {
        this.questionContent = questionContent;
    }

    @Override
    public MobileRTCSDKError feedback(ZoomSDKAICompanionQueryFeedbackType feedbackType) {
        ZoomMeetingSDKAICompanionHelper companionHelper = ZoomMeetingSDKAICompanionHelper.getInstance();
        // With no response set, getQueryID yields an empty string, and that is what gets sent as
        // the query ID.
        companionHelper.feedbackQuery(getQueryID(), ShareReasonMapper.toFeedbackType(feedbackType));

        // The result is not returned by feedbackQuery; it is the helper's last error code, read
        // right after the call.
        return SdkErrorHelper.toSdkError(ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    @Override
    public String getAnswerContent() {
        return queryResponse != null ? queryResponse.answerContent : "";
    }

    @Override
    public ZoomSDKAICompanionQueryRequestError getErrorCode() {
        // Timeout takes priority: with timedOut set, Timeout is reported even when a response
        // holds its own code. With neither a timeout nor a response, the result is Unknown.
        return timedOut ? ZoomSDKAICompanionQueryRequestError.Timeout :
                (queryResponse != null ? ShareReasonMapper.toQueryRequestError(queryResponse.errorCode) : ZoomSDKAICompanionQueryRequestError.Unknown);
    }

    @Override
    public String getErrorMsg() {
        return queryResponse != null ? queryResponse.errorMsg : "";
    }

    @Override
    public String getQueryID() {
        return queryResponse != null ? queryResponse.reqId : "";
    }

    @Override
    public String getQuestionContent() {
        return questionContent;
    }

    @Override
    public long getTimestamp() {
        // Zero here means no response has been set yet.
        return queryResponse != null ? queryResponse.timestamp : 0;
    }

    public void setResponse(CmmQueryRequestResponse queryResponse) {
        this.queryResponse = queryResponse;
    }

    /** Whether the native side reported the request as answered successfully. */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Read first in getErrorCode, ahead of anything in the response.
     */
    public void setTimedOut(boolean timedOut) {
        this.timedOut = timedOut;
    }
}
