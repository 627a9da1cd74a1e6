/*
 * Sending queries: check permission, request it, send a question, or stop; also supplies default
 * questions.
 */
package us.zoom.sdk;

import java.util.List;

public interface ZoomSDKSendQueryHandler {
    boolean canSendQuery();
    List<String> getDefaultQueryQuestions();
    MobileRTCSDKError requestSendQueryPrivilege();
    MobileRTCSDKError sendQueryQuestion(String question);
    MobileRTCSDKError stopMeetingQuery();
}
