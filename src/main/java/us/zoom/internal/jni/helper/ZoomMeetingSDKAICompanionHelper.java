/*
 * Gives Java one shared entry point to the native AI Companion query feature: boolean can* and is*
 * methods report what is allowed or active, int getters return raw native status codes, and the
 * action methods start, stop, request, approve, decline and send queries. Each public method
 * forwards its arguments to a private native twin and adds no checks or state of its own, so
 * whatever call order the feature needs is not enforced here.
 */
package us.zoom.internal.jni.helper;

import java.util.List;
import us.zoom.sdk.ZoomSDKAICompanionQuerySettingOptions;

/**
 * Singleton facade over native AI Companion calls. Each public method passes arguments and results straight through.
 */
public class ZoomMeetingSDKAICompanionHelper {
    /**
     * volatile lets the unlocked read in getInstance see either null or a fully built instance,
     * never a reference to an object whose constructor writes are not yet visible.
     */
    private static volatile ZoomMeetingSDKAICompanionHelper instance;

    private ZoomMeetingSDKAICompanionHelper() {
    }

    public static ZoomMeetingSDKAICompanionHelper getInstance() {
        // The first null test runs without the lock so later calls cost no synchronization; the
        // repeat inside the lock keeps a single instance when threads race here.
        if (instance == null) {
            synchronized (ZoomMeetingSDKAICompanionHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKAICompanionHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Private native methods are bound by this class, method name and parameter types; renaming an
     * Impl method or changing its signature still compiles but throws UnsatisfiedLinkError at the
     * first call.
     */
    private native boolean canRequestStartQueryImpl();

    /**
     * Like the other can* and is* methods, returns the native answer directly with no caching, so
     * each call goes back to native code.
     */
    public boolean canRequestStartQuery() {
        return canRequestStartQueryImpl();
    }

    private native boolean canRequestEnableQueryImpl();

    public boolean canRequestEnableQuery() {
        return canRequestEnableQueryImpl();
    }

    private native boolean canEnableQueryImpl();

    public boolean canEnableQuery() {
        return canEnableQueryImpl();
    }

    private native boolean canSendQueryImpl();

    public boolean canSendQuery() {
        return canSendQueryImpl();
    }

    private native boolean canStartQueryImpl();

    public boolean canStartQuery() {
        return canStartQueryImpl();
    }

    private native boolean hasMeetingQueryPrivilegeImpl();

    public boolean hasMeetingQueryPrivilege() {
        return hasMeetingQueryPrivilegeImpl();
    }

    /**
     * isQueryOn, isQuerySupported, isQueryAvailable, isQueryReady and isQueryEnabled are separate
     * native calls; nothing here derives one from another.
     */
    private native boolean isQueryOnImpl();

    public boolean isQueryOn() {
        return isQueryOnImpl();
    }

    private native boolean isQuerySupportedImpl();

    public boolean isQuerySupported() {
        return isQuerySupportedImpl();
    }

    private native boolean isQueryAvailableImpl();

    public boolean isQueryAvailable() {
        return isQueryAvailableImpl();
    }

    private native boolean isQueryReadyImpl();

    public boolean isQueryReady() {
        return isQueryReadyImpl();
    }

    private native boolean isQueryEnabledImpl();

    public boolean isQueryEnabled() {
        return isQueryEnabledImpl();
    }

    private native boolean isSupportChangeQuerySettingImpl();

    public boolean isSupportChangeQuerySetting() {
        return isSupportChangeQuerySettingImpl();
    }

    private native boolean isApproveBlockedImpl();

    public boolean isApproveBlocked() {
        return isApproveBlockedImpl();
    }

    private native boolean isEnableQueryBlockedImpl();

    public boolean isEnableQueryBlocked() {
        return isEnableQueryBlockedImpl();
    }

    private native boolean shouldEnableInWebImpl();

    public boolean shouldEnableInWeb() {
        return shouldEnableInWebImpl();
    }

    private native String getWebEnableUrlImpl();

    public String getWebEnableUrl() {
        return getWebEnableUrlImpl();
    }

    /**
     * getAICompanionStatus and the int getters below return raw native codes; this class maps none
     * of them to SDK enums, so callers must interpret them.
     */
    private native int getAICompanionStatusImpl();

    public int getAICompanionStatus() {
        return getAICompanionStatusImpl();
    }

    private native int getMeetingQueryStatusImpl();

    public int getMeetingQueryStatus() {
        return getMeetingQueryStatusImpl();
    }

    private native int getQueryStatusImpl();

    public int getQueryStatus() {
        return getQueryStatusImpl();
    }

    private native int getEnableTipTypeImpl();

    public int getEnableTipType() {
        return getEnableTipTypeImpl();
    }

    private native int getSelectedQuerySettingImpl();

    public int getSelectedQuerySetting() {
        return getSelectedQuerySettingImpl();
    }

    /**
     * Actions that return int pass the native result code through untouched; void actions such as
     * approveSendQueryRequest give the caller no result at all.
     */
    private native int startMeetingQueryImpl();

    public int startMeetingQuery() {
        return startMeetingQueryImpl();
    }

    private native int turnOnAllAICompanionImpl();

    public int turnOnAllAICompanion() {
        return turnOnAllAICompanionImpl();
    }

    /**
     * features is a long passed unchanged; this class gives it no meaning.
     */
    private native int agreeTurnOffImpl(long features);

    public int agreeTurnOff(long features) {
        return agreeTurnOffImpl(features);
    }

    /**
     * approveRequest and declineRequest identify the request by its message text and sender, while
     * the send-query pair below uses a request id instead.
     */
    private native int approveRequestImpl(String requestMsg, long senderUserId);

    public int approveRequest(String requestMsg, long senderUserId) {
        return approveRequestImpl(requestMsg, senderUserId);
    }

    private native int declineRequestImpl(String requestMsg, long senderUserId);

    public int declineRequest(String requestMsg, long senderUserId) {
        return declineRequestImpl(requestMsg, senderUserId);
    }

    private native void approveSendQueryRequestImpl(String requestId, long senderUserId);

    public void approveSendQueryRequest(String requestId, long senderUserId) {
        approveSendQueryRequestImpl(requestId, senderUserId);
    }

    private native void declineSendQueryRequestImpl(String requestId, long senderUserId, boolean declineAll);

    public void declineSendQueryRequest(String requestId, long senderUserId, boolean declineAll) {
        declineSendQueryRequestImpl(requestId, senderUserId, declineAll);
    }

    private native void declineEnableRequestImpl(long userId);

    public void declineEnableRequest(long userId) {
        declineEnableRequestImpl(userId);
    }

    private native void requestSendQueryPrivilegeImpl();

    public void requestSendQueryPrivilege() {
        requestSendQueryPrivilegeImpl();
    }

    /**
     * queryResult is an array, so native code can write into its elements and the caller reads
     * them after return; the boolean return is passed through as well.
     */
    private native boolean sendQueryImpl(String question, String[] queryResult);

    public boolean sendQuery(String question, String[] queryResult) {
        return sendQueryImpl(question, queryResult);
    }

    /**
     * All five arguments reach native code unchanged; questionId is supplied by the caller, not
     * generated here.
     */
    private native int queryAICompanionImpl(String question, long questionId, int type, boolean isSaveHistory, boolean allowTypeThrough);

    public int queryAICompanion(String question, long questionId, int type, boolean isSaveHistory, boolean allowTypeThrough) {
        return queryAICompanionImpl(question, questionId, type, isSaveHistory, allowTypeThrough);
    }

    private native void feedbackQueryImpl(String queryId, int feedbackType);

    public void feedbackQuery(String queryId, int feedbackType) {
        feedbackQueryImpl(queryId, feedbackType);
    }

    private native int requestEnableQueryImpl();

    public int requestEnableQuery() {
        return requestEnableQueryImpl();
    }

    private native int confirmEnableRequestImpl();

    public int confirmEnableRequest() {
        return confirmEnableRequestImpl();
    }

    private native int requestStartMeetingQueryImpl();

    public int requestStartMeetingQuery() {
        return requestStartMeetingQueryImpl();
    }

    private native int stopMeetingQueryImpl();

    public int stopMeetingQuery() {
        return stopMeetingQueryImpl();
    }

    private native boolean canChangeQuerySettingImpl();

    public boolean canChangeQuerySetting() {
        return canChangeQuerySettingImpl();
    }

    /**
     * The options object is passed by reference, without copying or a null check.
     */
    private native int changeQuerySettingsImpl(ZoomSDKAICompanionQuerySettingOptions options);

    public int changeQuerySettings(ZoomSDKAICompanionQuerySettingOptions options) {
        return changeQuerySettingsImpl(options);
    }

    /**
     * The list comes straight from native code; this method neither copies it nor replaces a null
     * with an empty list.
     */
    private native List<String> getDefaultQueryQuestionsImpl();

    public List<String> getDefaultQueryQuestions() {
        return getDefaultQueryQuestionsImpl();
    }

    private native boolean isTurnOnAllAICompanionsSupportedImpl();

    public boolean isTurnOnAllAICompanionsSupported() {
        return isTurnOnAllAICompanionsSupportedImpl();
    }

    private native boolean isTurnoffAllAICompanionsSupportedImpl();

    public boolean isTurnoffAllAICompanionsSupported() {
        return isTurnoffAllAICompanionsSupportedImpl();
    }

    /**
     * The turn-on-all and turn-off-all checks come in supported, can and can-request variants,
     * each a separate native call.
     */
    private native boolean canTurnOnAllAICompanionsImpl();

    public boolean canTurnOnAllAICompanions() {
        return canTurnOnAllAICompanionsImpl();
    }

    private native boolean canTurnOffAllAICompanionsImpl();

    public boolean canTurnOffAllAICompanions() {
        return canTurnOffAllAICompanionsImpl();
    }

    private native boolean canRequestTurnOnAllAICompanionsImpl();

    public boolean canRequestTurnOnAllAICompanions() {
        return canRequestTurnOnAllAICompanionsImpl();
    }

    private native boolean canRequestTurnoffAllAICompanionsImpl();

    public boolean canRequestTurnoffAllAICompanions() {
        return canRequestTurnoffAllAICompanionsImpl();
    }

    private native int requestTurnOnAllAICompanionImpl();

    public int requestTurnOnAllAICompanion() {
        return requestTurnOnAllAICompanionImpl();
    }

    private native int requestTurnoffAllAICompanionImpl();

    public int requestTurnoffAllAICompanion() {
        return requestTurnoffAllAICompanionImpl();
    }

    /**
     * flag is forwarded unchanged; this class gives it no meaning.
     */
    private native int turnOffAllAICompanionImpl(boolean flag);

    public int turnOffAllAICompanion(boolean flag) {
        return turnOffAllAICompanionImpl(flag);
    }
}
