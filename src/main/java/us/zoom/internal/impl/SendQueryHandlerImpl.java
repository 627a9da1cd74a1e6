/*
 * Sends questions through the AI companion helper and tracks the single question that is
 * outstanding. A successful send stores both the raw question and the processed form returned by
 * the helper. Further sends are refused until clearQueries resets both values. Most result codes
 * are read from the last-error helper after the native call and mapped to SDK errors.
 */
package us.zoom.internal.impl;

import android.text.TextUtils;

import java.util.List;

import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKAICompanionHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDKSendQueryHandler;

public class SendQueryHandlerImpl implements ZoomSDKSendQueryHandler {

    private String processedQuery;
    private String query;

    public void clearQueries() {
        this.processedQuery = null;
        this.query = null;
    }

    public String getQuery() {
        return query;
    }

    public String getProcessedQuery() {
        return processedQuery;
    }

    //是否可以发送query，检查状态条件用
    @Override
    public boolean canSendQuery() {
        return ZoomMeetingSDKAICompanionHelper.getInstance().canSendQuery();
    }

    @Override
    public List<String> getDefaultQueryQuestions() {
        return ZoomMeetingSDKAICompanionHelper.getInstance().getDefaultQueryQuestions();
    }

    @Override
    public MobileRTCSDKError requestSendQueryPrivilege() {
        ZoomMeetingSDKAICompanionHelper.getInstance().requestSendQueryPrivilege();
        // The request call returns nothing, so the result is read from the last-error helper
        // straight after it.
        return SdkErrorHelper.toSdkError(ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    //发送问题
    @Override
    public MobileRTCSDKError sendQueryQuestion(String question) {
        // Only one query can be outstanding at a time. If either stored value is non-empty, a new
        // send returns SDKERR_WRONG_USAGE until clearQueries is called.
        if (!TextUtils.isEmpty(processedQuery) || !TextUtils.isEmpty(query)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        // A one-element array used as an out parameter, which the helper fills with the processed
        // query.
        String[] queryResult = new String[1];


        if (ZoomMeetingSDKAICompanionHelper.getInstance().sendQuery(question, queryResult)) {
            processedQuery = queryResult[0];
            query = question;
        }

        // The code is read from the last error even when sendQuery returned false; in that case
        // nothing is stored.
        return SdkErrorHelper.toSdkError(ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
    }

    //停止发送问题
    @Override
    public MobileRTCSDKError stopMeetingQuery() {
        if (!ZoomMeetingSDKAICompanionHelper.getInstance().hasMeetingQueryPrivilege()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        return SdkErrorHelper.toSdkError(ZoomMeetingSDKAICompanionHelper.getInstance().stopMeetingQuery());
    }
}
