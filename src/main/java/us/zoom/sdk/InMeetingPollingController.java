/*
 * Declares the meeting polling controller, where polls are addressed by String ID and most actions
 * come as a boolean can-check paired with a command that returns MobileRTCSDKError. Events go to a
 * single IMeetingPollingCtrlEvent set through setEvent rather than to a listener list. Poll
 * content is read as lists of polling, question and answer items, answers are filled in on
 * IPollingAnswerItem objects through setAnswerCheck and setAnswerContent, and submitPolling takes
 * only the poll ID.
 */
package us.zoom.sdk;

import java.util.List;

public interface InMeetingPollingController {
    MobileRTCSDKError addPolling();
    boolean canAddPolling();
    boolean canDeletePolling(String id);
    boolean canDoPolling();
    boolean canDownloadResult();
    boolean canDuplicatePolling(String id);
    boolean canEditPolling(String id);
    boolean canGetRightAnswerItemList(String id);
    boolean canRestartPolling(String id);
    boolean canSharePollingResult(String id);
    boolean canShowAnswerResultList(String id);
    boolean canStartPolling(String id);
    boolean canSubmitPolling(String id);
    boolean canViewPollingResultFromBrowser(String id);
    MobileRTCSDKError deletePolling(String id);
    /**
     * downLoadResult and canDownloadResult take no poll ID, unlike the other per-poll commands.
     */
    MobileRTCSDKError downLoadResult();
    MobileRTCSDKError duplicatePolling(String id);
    MobileRTCSDKError editPolling(String id);
    MobileRTCSDKError enableGetRightAnswerList(boolean enable);
    String getActivePollingID();
    List<IPollingAnswerResultItem> getPollingAnswerResultItemList(String id);
    IPollingItem getPollingItemByID(String id);
    List<IPollingItem> getPollingItemList();
    String getPollingQuestionImagePath(String imgId, String questionID);
    List<IPollingQuestionItem> getPollingQuestionItemList(String id);
    List<IPollingAnswerItem> getPollingRightAnswerItemList(String id);
    /**
     * A question inside a poll is addressed by the pair of poll ID and question ID, here and in
     * isQuestionCaseSensitive.
     */
    SDKQuestionCharactersLength getQuestionCharactersLengthRange(String pollingId, String quesId);
    boolean isQuestionCaseSensitive(String pollingId, String quesId);
    MobileRTCSDKError restartPolling(String id);
    MobileRTCSDKError setAnswerCheck(IPollingAnswerItem answerItem, boolean result);
    MobileRTCSDKError setAnswerContent(IPollingAnswerItem answerItem, String content);
    MobileRTCSDKError setEvent(IMeetingPollingCtrlEvent event);
    MobileRTCSDKError startPolling(String id);
    MobileRTCSDKError startSharePollingResult(String id);
    MobileRTCSDKError stopPolling(String id);
    MobileRTCSDKError stopSharePollingResult(String id);
    MobileRTCSDKError submitPolling(String id);
    MobileRTCSDKError viewPollingResultFromBrowser(String id);
}
