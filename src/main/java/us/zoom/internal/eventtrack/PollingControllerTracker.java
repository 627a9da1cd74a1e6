/*
 * Wraps the in-meeting polling controller so that each public call except setEvent is reported to
 * the bridge helper after the superclass version runs, under one fixed controller label plus the
 * method name. Permission checks (the can* methods), getters and isQuestionCaseSensitive return
 * values with no status, so they report the last-error code read right after the call. Actions
 * such as add, delete, start, stop, share and submit return an error enum and report its ordinal.
 * Every argument and result passes through unchanged; the wrapper adds only the report, which is
 * skipped if the superclass throws.
 */
package us.zoom.internal.eventtrack;

import java.util.List;

import us.zoom.internal.impl.PollingControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.IMeetingPollingCtrlEvent;
import us.zoom.sdk.IPollingAnswerItem;
import us.zoom.sdk.IPollingAnswerResultItem;
import us.zoom.sdk.IPollingItem;
import us.zoom.sdk.IPollingQuestionItem;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.SDKQuestionCharactersLength;

public class PollingControllerTracker extends PollingControllerImpl {

    /**
     * Controller label sent as the first tracking argument by every tracked override below;
     * setEvent never uses it.
     */
    private final static String pollingControllerName = "InMeetingPollingController";

    @Override
    public MobileRTCSDKError addPolling() {
        // addPolling takes no id; the reported code is the ordinal of whatever error it returns,
        // so that result must not be null.
        MobileRTCSDKError returnValue = super.addPolling();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(pollingControllerName, "addPolling", returnValue.ordinal());
        return returnValue;
    }

    @Override
    public boolean canAddPolling() {
        // The last-error code is fetched only after the superclass check returns, so it reflects
        // state at that moment, not before the check.
        boolean returnValue = super.canAddPolling();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(pollingControllerName, "canAddPolling", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() );
        return returnValue;
    }

    @Override
    public boolean canDeletePolling(String pollingID) {
        // The polling id is forwarded to the superclass but not reported; the report carries only
        // the method name and code, so checks for different polls look the same.
        boolean returnValue = super.canDeletePolling(pollingID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(pollingControllerName, "canDeletePolling", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() );
        return returnValue;
    }

    @Override
    public boolean canDoPolling() {
        // The boolean answer itself is not reported; a false result and a true result with the
        // same last-error code produce identical tracking calls.
        boolean returnValue = super.canDoPolling();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(pollingControllerName, "canDoPolling", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() );
        return returnValue;
    }

    @Override
    public boolean canDownloadResult() {
        // Takes no polling id, matching downLoadResult below, which also takes none.
        boolean returnValue = super.canDownloadResult();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(pollingControllerName, "canDownloadResult", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() );
        return returnValue;
    }

    @Override
    public boolean canDuplicatePolling(String pollingID) {
        // Pairs with duplicatePolling: checking then acting produces two reports, one with the
        // last-error code and one with the action's enum ordinal.
        boolean returnValue = super.canDuplicatePolling(pollingID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(pollingControllerName, "canDuplicatePolling", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() );
        return returnValue;
    }

    @Override
    public boolean canEditPolling(String pollingID) {
        boolean returnValue = super.canEditPolling(pollingID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(pollingControllerName, "canEditPolling", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() );
        return returnValue;
    }

    @Override
    public boolean canGetRightAnswerItemList(String pollingid) {
        boolean returnValue = super.canGetRightAnswerItemList(pollingid);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(pollingControllerName, "canGetRightAnswerItemList", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() );
        return returnValue;
    }

    @Override
    public boolean canRestartPolling(String pollingID) {
        boolean returnValue = super.canRestartPolling(pollingID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(pollingControllerName, "canRestartPolling", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() );
        return returnValue;
    }

    @Override
    public boolean canSharePollingResult(String pollingID) {
        boolean returnValue = super.canSharePollingResult(pollingID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(pollingControllerName, "canSharePollingResult", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() );
        return returnValue;
    }

    @Override
    public boolean canShowAnswerResultList(String pollingID) {
        boolean returnValue = super.canShowAnswerResultList(pollingID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(pollingControllerName, "canShowAnswerResultList", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() );
        return returnValue;
    }

    @Override
    public boolean canStartPolling(String pollingID) {
        // This class does not make callers run canStartPolling before startPolling; either may be
        // called alone and each is reported on its own.
        boolean returnValue = super.canStartPolling(pollingID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(pollingControllerName, "canStartPolling", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() );
        return returnValue;
    }

    @Override
    public boolean canSubmitPolling(String pollingID) {
        boolean returnValue = super.canSubmitPolling(pollingID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(pollingControllerName, "canSubmitPolling", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() );
        return returnValue;
    }

    @Override
    public boolean canViewPollingResultFromBrowser(String pollingID) {
        boolean returnValue = super.canViewPollingResultFromBrowser(pollingID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(pollingControllerName, "canViewPollingResultFromBrowser", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() );
        return returnValue;
    }

    @Override
    public MobileRTCSDKError deletePolling(String pollingID) {
        // As with the other actions, the ordinal is the constant's declaration position in
        // MobileRTCSDKError, so reordering that enum would change every reported code from this
        // class.
        MobileRTCSDKError returnValue = super.deletePolling(pollingID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(pollingControllerName, "deletePolling", returnValue.ordinal());
        return returnValue;
    }

    @Override
    public MobileRTCSDKError downLoadResult() {
        // Named downLoadResult while its check is canDownloadResult; both names are reported
        // exactly as written, so the tracked method names differ in case.
        MobileRTCSDKError returnValue = super.downLoadResult();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(pollingControllerName, "downLoadResult", returnValue.ordinal());
        return returnValue;
    }

    @Override
    public MobileRTCSDKError duplicatePolling(String pollingID) {
        // No id for the new copy is returned or reported; only the error ordinal comes back.
        MobileRTCSDKError returnValue = super.duplicatePolling(pollingID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(pollingControllerName, "duplicatePolling", returnValue.ordinal());
        return returnValue;
    }

    @Override
    public MobileRTCSDKError editPolling(String pollingID) {
        MobileRTCSDKError returnValue = super.editPolling(pollingID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(pollingControllerName, "editPolling", returnValue.ordinal());
        return returnValue;
    }

    @Override
    public MobileRTCSDKError enableGetRightAnswerList(boolean canGet) {
        // canGet is forwarded but not reported, so enabling and disabling produce the same method
        // name and differ only if the returned error differs.
        MobileRTCSDKError returnValue = super.enableGetRightAnswerList(canGet);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(pollingControllerName, "enableGetRightAnswerList", returnValue.ordinal());
        return returnValue;
    }

    @Override
    public String getActivePollingID() {
        // The returned id may be null or empty as the superclass decides; the wrapper neither
        // checks nor alters it and still reports the last-error code.
        String returnValue = super.getActivePollingID();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(pollingControllerName, "getActivePollingID", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() );
        return returnValue;
    }

    @Override
    public List<IPollingAnswerResultItem> getPollingAnswerResultItemList(String questionId) {
        // The list comes back as the superclass built it; the wrapper neither copies nor inspects
        // it, so a null or empty list is reported the same way as a full one.
        List<IPollingAnswerResultItem> returnValue = super.getPollingAnswerResultItemList(questionId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(pollingControllerName, "getPollingAnswerResultItemList", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() );
        return returnValue;
    }

    @Override
    public IPollingItem getPollingItemByID(String pollingID) {
        IPollingItem returnValue = super.getPollingItemByID(pollingID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(pollingControllerName, "getPollingItemByID", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() );
        return returnValue;
    }

    @Override
    public List<IPollingItem> getPollingItemList() {
        // Takes no arguments; as with the other getters, the last-error code is the only status
        // reported for the list.
        List<IPollingItem> returnValue = super.getPollingItemList();
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(pollingControllerName, "getPollingItemList", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() );
        return returnValue;
    }

    @Override
    public String getPollingQuestionImagePath(String questionId, String answerId) {
        // Both questionId and answerId reach the superclass in their original order; neither
        // appears in the report.
        String returnValue = super.getPollingQuestionImagePath(questionId, answerId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(pollingControllerName, "getPollingQuestionImagePath", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() );
        return returnValue;
    }

    @Override
    public List<IPollingQuestionItem> getPollingQuestionItemList(String pollingID) {
        List<IPollingQuestionItem> returnValue = super.getPollingQuestionItemList(pollingID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(pollingControllerName, "getPollingQuestionItemList", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() );
        return returnValue;
    }

    @Override
    public List<IPollingAnswerItem> getPollingRightAnswerItemList(String questionId) {
        List<IPollingAnswerItem> returnValue = super.getPollingRightAnswerItemList(questionId);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(pollingControllerName, "getPollingRightAnswerItemList", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() );
        return returnValue;
    }

    @Override
    public SDKQuestionCharactersLength getQuestionCharactersLengthRange(String pollingID, String quesID) {
        // Returns the superclass's length-range object as is; no bounds are validated here.
        SDKQuestionCharactersLength returnValue = super.getQuestionCharactersLengthRange(pollingID, quesID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(pollingControllerName, "getQuestionCharactersLengthRange", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() );
        return returnValue;
    }

    @Override
    public boolean isQuestionCaseSensitive(String pollingID, String quesID) {
        // Though it returns a question property rather than a permission, it reports the
        // last-error code like the can* checks, since its boolean carries no status.
        boolean returnValue = super.isQuestionCaseSensitive(pollingID, quesID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(pollingControllerName, "isQuestionCaseSensitive", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode() );
        return returnValue;
    }

    @Override
    public MobileRTCSDKError restartPolling(String pollingID) {
        // Restart, start and stop each report under their own method name with the same controller
        // label, so their codes can be told apart by name.
        MobileRTCSDKError returnValue = super.restartPolling(pollingID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(pollingControllerName, "restartPolling", returnValue.ordinal());
        return returnValue;
    }

    @Override
    public MobileRTCSDKError setAnswerCheck(IPollingAnswerItem item, boolean check) {
        // The answer item is handed over unchanged; the wrapper never reads it, so a null item
        // reaches the superclass as null.
        MobileRTCSDKError returnValue = super.setAnswerCheck(item, check);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(pollingControllerName, "setAnswerCheck", returnValue.ordinal());
        return returnValue;
    }

    @Override
    public MobileRTCSDKError setAnswerContent(IPollingAnswerItem item, String content) {
        // The content string is not reported, so answer text never reaches the tracking call; only
        // the method name and error ordinal do.
        MobileRTCSDKError returnValue = super.setAnswerContent(item, content);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(pollingControllerName, "setAnswerContent", returnValue.ordinal());
        return returnValue;
    }

    @Override
    public MobileRTCSDKError setEvent(IMeetingPollingCtrlEvent event) {
        // setEvent only delegates: no tracking call is made, so registering a polling event
        // listener leaves no report.
        MobileRTCSDKError returnValue = super.setEvent(event);
        return returnValue;
    }

    @Override
    public MobileRTCSDKError startPolling(String pollingID) {
        // Reports after the start attempt, so a failed start is still recorded with the failing
        // error's ordinal.
        MobileRTCSDKError returnValue = super.startPolling(pollingID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(pollingControllerName, "startPolling", returnValue.ordinal());
        return returnValue;
    }

    @Override
    public MobileRTCSDKError startSharePollingResult(String pollingID) {
        MobileRTCSDKError returnValue = super.startSharePollingResult(pollingID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(pollingControllerName, "startSharePollingResult", returnValue.ordinal());
        return returnValue;
    }

    @Override
    public MobileRTCSDKError stopPolling(String pollingID) {
        MobileRTCSDKError returnValue = super.stopPolling(pollingID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(pollingControllerName, "stopPolling", returnValue.ordinal());
        return returnValue;
    }

    @Override
    public MobileRTCSDKError stopSharePollingResult(String pollingID) {
        MobileRTCSDKError returnValue = super.stopSharePollingResult(pollingID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(pollingControllerName, "stopSharePollingResult", returnValue.ordinal());
        return returnValue;
    }

    @Override
    public MobileRTCSDKError submitPolling(String pollingID) {
        // The report happens whatever the result, success or failure; only an exception from the
        // superclass prevents it.
        MobileRTCSDKError returnValue = super.submitPolling(pollingID);
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(pollingControllerName, "submitPolling", returnValue.ordinal());
        return returnValue;
    }

    @Override
    public MobileRTCSDKError viewPollingResultFromBrowser(String pollingID) {
        MobileRTCSDKError returnValue = super.viewPollingResultFromBrowser(pollingID);
        // Paired with canViewPollingResultFromBrowser, which reports a last-error code while this
        // reports the returned enum's ordinal, so the two integers come from different sources.
        ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(pollingControllerName, "viewPollingResultFromBrowser", returnValue.ordinal());
        return returnValue;
    }

}
