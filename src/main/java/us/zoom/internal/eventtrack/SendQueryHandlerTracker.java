/*
 * Tracks calls on the send-query handler. The send-permission check and the default-question list
 * report the last-error helper's code. Privilege requests, sending a question and stopping the
 * query report the ordinal of their MobileRTCSDKError result. Every method calls the parent first
 * and returns its value unchanged.
 */
package us.zoom.internal.eventtrack;

import java.util.List;

import us.zoom.internal.impl.SendQueryHandlerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.MobileRTCSDKError;

public class SendQueryHandlerTracker extends SendQueryHandlerImpl {
    private static final String SEND_QUERY_HANDLER_NAME = "ZoomSDKSendQueryHandler";

    public SendQueryHandlerTracker() {
    }

    @Override
    public boolean canSendQuery() {
        boolean ret = super.canSendQuery();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(SEND_QUERY_HANDLER_NAME,"canSendQuery", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return ret;
    }

    @Override
    public List<String> getDefaultQueryQuestions() {
        // The list is returned as the same reference the parent produced; this layer neither
        // copies nor checks it.
        List<String> list = super.getDefaultQueryQuestions();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(SEND_QUERY_HANDLER_NAME,"getDefaultQueryQuestions", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
        return list;
    }

    @Override
    public MobileRTCSDKError requestSendQueryPrivilege() {
        MobileRTCSDKError ret = super.requestSendQueryPrivilege();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(SEND_QUERY_HANDLER_NAME,"requestSendQueryPrivilege", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError sendQueryQuestion(String question) {
        // Only the result ordinal is recorded; the question text itself is never passed to
        // trackApiCall.
        MobileRTCSDKError ret = super.sendQueryQuestion(question);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(SEND_QUERY_HANDLER_NAME,"sendQueryQuestion", ret.ordinal());
        return ret;
    }

    @Override
    public MobileRTCSDKError stopMeetingQuery() {
        MobileRTCSDKError ret = super.stopMeetingQuery();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(SEND_QUERY_HANDLER_NAME,"stopMeetingQuery", ret.ordinal());
        return ret;
    }
}
