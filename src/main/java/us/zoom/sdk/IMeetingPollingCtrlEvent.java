/*
 * Polling callbacks: action results with a success flag and an error message, status and result
 * changes and elapsed time for each pollingId, list updates, downloaded question images and the
 * privilege to get the right-answer list.
 */
package us.zoom.sdk;

import us.zoom.core.interfaces.ZmMarker;

public interface IMeetingPollingCtrlEvent extends ZmMarker {
    void onGetRightAnswerListPrivilege(boolean canGet);
    void onPollingActionResult(SDKPollingActionType actionType, String pollingId, boolean success, String errorMessage);
    void onPollingElapsedTime(String pollingId, long elapsedTime);
    void onPollingInactive();
    void onPollingListUpdated();
    void onPollingQuestionImageDownloaded(String questionId, String path);
    void onPollingResultUpdated(String pollingId);
    void onPollingStatusChanged(String pollingId, SDKPollingStatus status);
}
