/*
 * Poll management and answering reach native code through one lazily created shared object. Each
 * public method forwards to a private native method of the same name plus Impl. Polls and their
 * questions and answers are addressed by string ids, and several URL and range getters take
 * NativeObject arguments that native code receives by reference. Most actions have a matching
 * can-query, but the wrappers do not require the query to come first. Status comes back as
 * MobileRTCSDKError or boolean, unchanged.
 */
package us.zoom.internal.jni.helper;

import java.util.List;
import us.zoom.internal.jni.bean.NativeObject;
import us.zoom.sdk.IPollingAnswerItem;
import us.zoom.sdk.IPollingAnswerResultItem;
import us.zoom.sdk.IPollingItem;
import us.zoom.sdk.IPollingQuestionItem;
import us.zoom.sdk.MobileRTCSDKError;

/**
 * Singleton facade over native polling calls. Each public method passes arguments and results straight through.
 */
public class ZoomMeetingSDKPollingHelper {
    /**
     * volatile lets the unlocked null check in getInstance see only a fully constructed instance.
     */
    private static volatile ZoomMeetingSDKPollingHelper instance;

    private ZoomMeetingSDKPollingHelper() {
    }

    public static ZoomMeetingSDKPollingHelper getInstance() {
        // The outer check avoids locking once the instance exists; the inner check under the class
        // lock prevents a second construction when two threads race.
        if (instance == null) {
            synchronized (ZoomMeetingSDKPollingHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKPollingHelper();
                }
            }
        }
        return instance;
    }

    private native void refreshPollingStateImpl(String pollingId);

    /**
     * Returns void, so a caller learns nothing from this call itself; the poll id is forwarded
     * without a check.
     */
    public void refreshPollingState(String pollingId) {
        refreshPollingStateImpl(pollingId);
    }

    private native boolean canDoPollingImpl();

    public boolean canDoPolling() {
        return canDoPollingImpl();
    }

    private native boolean canAddPollingImpl();

    public boolean canAddPolling() {
        return canAddPollingImpl();
    }

    private native MobileRTCSDKError notifyPollingEditorOpenedImpl();

    /**
     * MobileRTCSDKError values come straight from native code and are not mapped or checked on the
     * Java side.
     */
    public MobileRTCSDKError notifyPollingEditorOpened() {
        return notifyPollingEditorOpenedImpl();
    }

    private native MobileRTCSDKError getAddPollingUrlImpl(NativeObject url);

    /**
     * The NativeObject is handed over as is. Whatever native code stores in it is what the caller
     * sees afterwards, alongside the returned MobileRTCSDKError.
     */
    public MobileRTCSDKError getAddPollingUrl(NativeObject url) {
        return getAddPollingUrlImpl(url);
    }

    private native MobileRTCSDKError getEditPollingUrlImpl(String pollingId, NativeObject url);

    public MobileRTCSDKError getEditPollingUrl(String pollingId, NativeObject url) {
        return getEditPollingUrlImpl(pollingId, url);
    }

    private native MobileRTCSDKError getPollingResultUrlImpl(String pollingId, NativeObject url);

    public MobileRTCSDKError getPollingResultUrl(String pollingId, NativeObject url) {
        return getPollingResultUrlImpl(pollingId, url);
    }

    private native MobileRTCSDKError getDownloadResultUrlImpl(NativeObject url);

    public MobileRTCSDKError getDownloadResultUrl(NativeObject url) {
        return getDownloadResultUrlImpl(url);
    }

    /**
     * canDownloadResult takes no poll id, unlike the per-poll can-queries that follow.
     */
    private native boolean canDownloadResultImpl();

    public boolean canDownloadResult() {
        return canDownloadResultImpl();
    }

    /**
     * canEditPolling has no editPolling counterpart here; editing goes through getEditPollingUrl
     * instead.
     */
    private native boolean canEditPollingImpl(String pollingId);

    public boolean canEditPolling(String pollingId) {
        return canEditPollingImpl(pollingId);
    }

    private native boolean canDeletePollingImpl(String pollingId);

    public boolean canDeletePolling(String pollingId) {
        return canDeletePollingImpl(pollingId);
    }

    private native MobileRTCSDKError deletePollingImpl(String pollingId);

    /**
     * deletePolling does not call canDeletePolling first, so any permission check is left to the
     * caller or to native code.
     */
    public MobileRTCSDKError deletePolling(String pollingId) {
        return deletePollingImpl(pollingId);
    }

    private native boolean canDuplicatePollingImpl(String pollingId);

    public boolean canDuplicatePolling(String pollingId) {
        return canDuplicatePollingImpl(pollingId);
    }

    private native MobileRTCSDKError duplicatePollingImpl(String pollingId);

    public MobileRTCSDKError duplicatePolling(String pollingId) {
        return duplicatePollingImpl(pollingId);
    }

    private native boolean canStartPollingImpl(String pollingId);

    public boolean canStartPolling(String pollingId) {
        return canStartPollingImpl(pollingId);
    }

    private native MobileRTCSDKError startPollingImpl(String pollingId);

    /**
     * startPolling and stopPolling are independent native calls; the wrapper tracks no running
     * state between them.
     */
    public MobileRTCSDKError startPolling(String pollingId) {
        return startPollingImpl(pollingId);
    }

    private native MobileRTCSDKError stopPollingImpl(String pollingId);

    public MobileRTCSDKError stopPolling(String pollingId) {
        return stopPollingImpl(pollingId);
    }

    private native boolean canRestartPollingImpl(String pollingId);

    public boolean canRestartPolling(String pollingId) {
        return canRestartPollingImpl(pollingId);
    }

    private native MobileRTCSDKError restartPollingImpl(String pollingId);

    /**
     * restartPolling has its own can-query, canRestartPolling, which callers may consult
     * beforehand.
     */
    public MobileRTCSDKError restartPolling(String pollingId) {
        return restartPollingImpl(pollingId);
    }

    private native boolean canSubmitPollingImpl(String pollingId);

    public boolean canSubmitPolling(String pollingId) {
        return canSubmitPollingImpl(pollingId);
    }

    private native MobileRTCSDKError submitPollingImpl(String pollingId);

    public MobileRTCSDKError submitPolling(String pollingId) {
        return submitPollingImpl(pollingId);
    }

    private native boolean canSharePollingResultImpl(String pollingId);

    public boolean canSharePollingResult(String pollingId) {
        return canSharePollingResultImpl(pollingId);
    }

    private native MobileRTCSDKError startSharePollingResultImpl(String pollingId);

    /**
     * startSharePollingResult and stopSharePollingResult each forward one poll id; no Java-side
     * state records whether sharing is active.
     */
    public MobileRTCSDKError startSharePollingResult(String pollingId) {
        return startSharePollingResultImpl(pollingId);
    }

    private native MobileRTCSDKError stopSharePollingResultImpl(String pollingId);

    public MobileRTCSDKError stopSharePollingResult(String pollingId) {
        return stopSharePollingResultImpl(pollingId);
    }

    private native boolean canViewPollingResultFromBrowserImpl(String pollingId);

    public boolean canViewPollingResultFromBrowser(String pollingId) {
        return canViewPollingResultFromBrowserImpl(pollingId);
    }

    private native boolean canGetRightAnswerItemListImpl(String pollingId);

    public boolean canGetRightAnswerItemList(String pollingId) {
        return canGetRightAnswerItemListImpl(pollingId);
    }

    private native MobileRTCSDKError enableGetRightAnswerListImpl(String pollingId, boolean enable);

    /**
     * The enable flag goes through with the poll id; the paired query is
     * canGetRightAnswerItemList.
     */
    public MobileRTCSDKError enableGetRightAnswerList(String pollingId, boolean enable) {
        return enableGetRightAnswerListImpl(pollingId, enable);
    }

    private native boolean canShowAnswerResultListImpl(String pollingId);

    public boolean canShowAnswerResultList(String pollingId) {
        return canShowAnswerResultListImpl(pollingId);
    }

    private native List<IPollingItem> getPollingItemListImpl();

    /**
     * Returns the native List as is, without copying. The per-poll list getters below follow the
     * same pattern.
     */
    public List<IPollingItem> getPollingItemList() {
        return getPollingItemListImpl();
    }

    private native IPollingItem getPollingItemByIDImpl(String pollingId);

    public IPollingItem getPollingItemByID(String pollingId) {
        return getPollingItemByIDImpl(pollingId);
    }

    private native List<IPollingQuestionItem> getPollingQuestionItemListImpl(String pollingId);

    public List<IPollingQuestionItem> getPollingQuestionItemList(String pollingId) {
        return getPollingQuestionItemListImpl(pollingId);
    }

    private native List<IPollingAnswerItem> getPollingRightAnswerItemListImpl(String pollingId);

    public List<IPollingAnswerItem> getPollingRightAnswerItemList(String pollingId) {
        return getPollingRightAnswerItemListImpl(pollingId);
    }

    private native List<IPollingAnswerResultItem> getPollingAnswerResultItemListImpl(String pollingId);

    public List<IPollingAnswerResultItem> getPollingAnswerResultItemList(String pollingId) {
        return getPollingAnswerResultItemListImpl(pollingId);
    }

    private native String getPollingQuestionImagePathImpl(String imageId, String questionId);

    /**
     * The image id comes before the question id; both strings are forwarded in that order.
     */
    public String getPollingQuestionImagePath(String imageId, String questionId) {
        return getPollingQuestionImagePathImpl(imageId, questionId);
    }

    private native boolean isQuestionCaseSensitiveImpl(String pollingId, String questionId);

    public boolean isQuestionCaseSensitive(String pollingId, String questionId) {
        return isQuestionCaseSensitiveImpl(pollingId, questionId);
    }

    private native MobileRTCSDKError getQuestionCharactersLengthRangeImpl(String pollingId, String questionId, NativeObject min, NativeObject max);

    /**
     * The range bounds come back through the two NativeObject arguments, min first and max second,
     * while the return value carries only the status.
     */
    public MobileRTCSDKError getQuestionCharactersLengthRange(String pollingId, String questionId, NativeObject min, NativeObject max) {
        return getQuestionCharactersLengthRangeImpl(pollingId, questionId, min, max);
    }

    private native MobileRTCSDKError setAnswerCheckImpl(String pollingId, String questionId, String subQuestionId, String answerId, boolean check);

    /**
     * A question is addressed by poll, question, sub-question and answer ids together; all four
     * are forwarded, and the check flag sets whether that answer is marked.
     */
    public MobileRTCSDKError setAnswerCheck(String pollingId, String questionId, String subQuestionId, String answerId, boolean check) {
        return setAnswerCheckImpl(pollingId, questionId, subQuestionId, answerId, check);
    }

    private native MobileRTCSDKError setAnswerContentImpl(String pollingId, String questionId, String subQuestionId, String answerId, String content);

    /**
     * Has the same id path as setAnswerCheck but carries free text content instead of a flag.
     */
    public MobileRTCSDKError setAnswerContent(String pollingId, String questionId, String subQuestionId, String answerId, String content) {
        return setAnswerContentImpl(pollingId, questionId, subQuestionId, answerId, content);
    }
}
