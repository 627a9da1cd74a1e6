/*
 * Wraps webinar Q&A and participant queries around native code. Every public method first asks
 * MeetingSDKMgr whether the SDK is initialized. If it is not, the method returns a fixed default
 * without encoding anything or touching native code: false, 0, an empty string or null, depending
 * on the return type. Otherwise it encodes the conference instance info with ProtoUtils and passes
 * it, with the method's other arguments, to a single native method whose result it returns as is.
 * The class keeps no state, so the initialization check is the only ordering rule it enforces.
 */
package us.zoom.component.sdk.meetingsdk.jni.webinar;

import java.util.List;

import us.zoom.component.sdk.meetingsdk.MeetingSDKMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.webinar.WebinarQaControl;
import us.zoom.component.sdk.meetingsdk.utils.ProtoUtils;

public class ZmAttendeeComponentNative implements WebinarQaControl {

    /**
     * Every native method here takes the encoded instance info first; the long and long[] results
     * are passed back to callers without interpretation.
     */
    private native String addAnswerImpl(
            byte[] instInfo,
            String oldAnswerId,
            String answerId,
            String answerText);

    private native String addQuestionImpl(
            byte[] instInfo,
            String aQaID,
            String questionText,
            boolean isAnonymous);

    private native boolean endLivingImpl(
            byte[] instInfo,
            String superId);

    private native boolean markAnsweredQuestionsAsReadImpl(byte[] instInfo);

    private native boolean hasQuestionsImpl(byte[] instInfo);

    private native int getUnReadAnsweredQuestionCountImpl(byte[] instInfo);

    private native long getQuestionByIDImpl(
            byte[] instInfo,
            String messageId);

    private native long getOpenQuestionAtImpl(
            byte[] instInfo,
            int index);

    private native long getQuestionAtImpl(
            byte[] instInfo,
            int index);

    private native int getOpenQuestionCountImpl(byte[] instInfo);

    private native int getQuestionCountImpl(byte[] instInfo);

    private native boolean markQuestionAsAnsweredImpl(
            byte[] instInfo,
            String answerId);

    private native long getAnswerByIDImpl(
            byte[] instInfo,
            String answerId);

    private native int getMyQuestionCountImpl(byte[] instInfo);

    private native long getMyQuestionAtImpl(
            byte[] instInfo,
            int index);

    private native boolean isConnectedImpl(byte[] instInfo);

    private native long[] getOpenQuestionsImpl(byte[] instInfo);

    private native boolean upvoteQuestionImpl(
            byte[] instInfo,
            String answerId);

    private native long getAnsweredQuestionAtImpl(
            byte[] instInfo,
            int index);

    private native int getAnsweredQuestionCountImpl(byte[] instInfo);

    private native long getDismissedQuestionAtImpl(
            byte[] instInfo,
            int index);

    private native boolean dismissQuestionImpl(
            byte[] instInfo,
            String answerId);

    private native int getDismissedQuestionCountImpl(byte[] instInfo);

    private native boolean reopenQuestionImpl(
            byte[] instInfo,
            String answerId);

    private native boolean endComposingImpl(
            byte[] instInfo,
            String answerId);

    private native boolean startComposingImpl(
            byte[] instInfo,
            String answerId);

    private native boolean startLivingImpl(
            byte[] instInfo,
            String superId);

    private native boolean resendMessageImpl(
            byte[] instInfo,
            String superId);

    private native boolean revokeUpvoteQuestionImpl(
            byte[] instInfo,
            String answerId);

    /**
     * Each of the two deletion methods hands a whole id list to native code in a single call.
     */
    private native boolean deleteAnswersImpl(byte[] instInfo, List<String> answerIDList);

    private native boolean deleteQuestionsImpl(
            byte[] instInfo,
            List<String> questionIDList);

    private native long getBuddyByUniqueJoinIndexImpl(
            byte[] instInfo,
            long answerId);

    private native long getLeftBuddyByUniqueJoinIndexImpl(
            byte[] instInfo,
            long answerId);

    private native long getBuddyByNodeIDImpl(
            byte[] instInfo,
            long answerId);

    private native long getBuddyAtImpl(byte[] instInfo, int i);

    private native int getBuddyCountImpl(byte[] instInfo);

    private native boolean isJIDMyselfImpl(
            byte[] instInfo,
            String answerId);

    /**
     * These filter lookups return arrays of longs for a name filter string.
     */
    private native long[] getBuddyListByNameFilterImpl(
            byte[] instInfo,
            String filter);

    private native long getBuddyByIDImpl(
            byte[] instInfo,
            String answerId);

    private native long getBuddyByGuidImpl(
            byte[] instInfo,
            String answerId);

    private native boolean isStreamConflictImpl(byte[] instInfo);

    private native boolean isWebinarPanelistImpl(byte[] instInfo);

    private native String getUserJIDByNodeIDImpl(byte[] instInfo, long nodeId);

    private native boolean isDisplayAsGuestImpl(
            byte[] instInfo,
            String answerId);

    private native long getUserNodeIDByJIDImpl(
            byte[] instInfo,
            String answerId);

    private native String getUserNameByJIDImpl(
            byte[] instInfo,
            String answerId);

    private native boolean isWebinarHostImpl(byte[] instInfo);

    private native String getMyJIDImpl(byte[] instInfo);

    private native boolean isWebinarAttendeeImpl(byte[] instInfo);

    private native long[] getAttendeeListByNameFilterImpl(
            byte[] instInfo,
            String answerId);

    /**
     * This is called only after the initialization check passes, so encoding never runs before the
     * SDK is initialized.
     */
    private byte[] toNativeBytes(ConfInstInfo instInfo) {
        return ProtoUtils.INSTANCE.encodeConfInstInfo(instInfo);
    }

    /**
     * Once the SDK is initialized, the answer comes from isWebinarAttendeeImpl.
     */
    @Override
    public boolean isAnonymousQaAllowed(ConfInstInfo confInstInfo) {
        // This guard comes before every native call in the class. A default false looks the same
        // as a real false answer, so callers cannot use the result to detect the uninitialized
        // state.
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return isWebinarAttendeeImpl(dataBytes);
    }

    /**
     * After the guard, returns the answer from isStreamConflictImpl for the encoded instance.
     */
    @Override
    public boolean isQaEnabled(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return isStreamConflictImpl(dataBytes);
    }

    /**
     * Delegates to isWebinarPanelistImpl once initialized, and returns false before then.
     */
    @Override
    public boolean isVotingEnabled(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return isWebinarPanelistImpl(dataBytes);
    }

    /**
     * Delegates to isWebinarHostImpl once initialized, and returns false before then.
     */
    @Override
    public boolean isChatEnabled(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return isWebinarHostImpl(dataBytes);
    }

    /**
     * Returns an empty string before initialization; otherwise it returns the string from
     * getMyJIDImpl.
     */
    @Override
    public String getQaTitle(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return getMyJIDImpl(dataBytes);
    }

    /**
     * The count comes from getAnsweredQuestionCountImpl; it is 0 both before initialization and
     * whenever native code itself reports 0.
     */
    @Override
    public int getAttendeeCount(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return getAnsweredQuestionCountImpl(dataBytes);
    }

    /**
     * index reaches getDismissedQuestionAtImpl without any range check on the Java side.
     */
    @Override
    public long getAttendeeNodeIdAt(ConfInstInfo confInstInfo, int index) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return getDismissedQuestionAtImpl(dataBytes, index);
    }

    /**
     * guid is looked up through getBuddyByGuidImpl, and 0 is returned before initialization.
     */
    @Override
    public long getNodeIdByJid(ConfInstInfo confInstInfo, String guid) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return getBuddyByGuidImpl(dataBytes, guid);
    }

    /**
     * userId is passed to getAnswerByIDImpl, and its long is returned.
     */
    @Override
    public long getNodeIdByUserId(ConfInstInfo confInstInfo, String userId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return getAnswerByIDImpl(dataBytes, userId);
    }

    /**
     * Returns the dismissed count from getDismissedQuestionCountImpl, or 0 before initialization.
     */
    @Override
    public int getDismissedCount(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return getDismissedQuestionCountImpl(dataBytes);
    }

    /**
     * index goes to getAnsweredQuestionAtImpl without a range check.
     */
    @Override
    public long getAnswerIdAt(ConfInstInfo confInstInfo, int index) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return getAnsweredQuestionAtImpl(dataBytes, index);
    }

    /**
     * Returns the count from getBuddyCountImpl once initialized, or 0 before then.
     */
    @Override
    public int getUnansweredCount(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return getBuddyCountImpl(dataBytes);
    }

    /**
     * Returns the count from getUnReadAnsweredQuestionCountImpl once initialized, or 0 before
     * then.
     */
    @Override
    public int getQuestionCount(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return getUnReadAnsweredQuestionCountImpl(dataBytes);
    }

    /**
     * index is forwarded to getBuddyAtImpl without a range check.
     */
    @Override
    public long getQuestionIdAt(ConfInstInfo confInstInfo, int index) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return getBuddyAtImpl(dataBytes, index);
    }

    /**
     * Returns the count from getMyQuestionCountImpl, or 0 before initialization.
     */
    @Override
    public int getAnswerCount(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return getMyQuestionCountImpl(dataBytes);
    }

    /**
     * Returns the count from getOpenQuestionCountImpl, or 0 before initialization.
     */
    @Override
    public int getPanelistCount(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return getOpenQuestionCountImpl(dataBytes);
    }

    /**
     * questionId is passed to dismissQuestionImpl, and its boolean is returned.
     */
    @Override
    public boolean isQuestionPinned(ConfInstInfo confInstInfo, String questionId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return dismissQuestionImpl(dataBytes, questionId);
    }

    /**
     * Hands questionId to endComposingImpl and returns its boolean.
     */
    @Override
    public boolean isQuestionHidden(ConfInstInfo confInstInfo, String questionId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return endComposingImpl(dataBytes, questionId);
    }

    /**
     * Hands questionId to reopenQuestionImpl and returns its boolean.
     */
    @Override
    public boolean isQuestionDismissed(ConfInstInfo confInstInfo, String questionId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return reopenQuestionImpl(dataBytes, questionId);
    }

    /**
     * Hands questionId to startComposingImpl and returns its boolean.
     */
    @Override
    public boolean isQuestionPrivate(ConfInstInfo confInstInfo, String questionId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return startComposingImpl(dataBytes, questionId);
    }

    /**
     * Hands questionId to startLivingImpl and returns its boolean.
     */
    @Override
    public boolean isQuestionOpen(ConfInstInfo confInstInfo, String questionId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return startLivingImpl(dataBytes, questionId);
    }

    /**
     * The arguments reach addQuestionImpl in their declared order; the method returns the native
     * string, or an empty string before initialization.
     */
    @Override
    public String sendQuestion(ConfInstInfo confInstInfo, String aQaID, String questionText, boolean isAnonymous) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return addQuestionImpl(dataBytes, aQaID, questionText, isAnonymous);
    }

    /**
     * questionId, answerID and answerText map, in that order, onto the native oldAnswerId,
     * answerId and answerText parameters.
     */
    @Override
    public String replyToQuestion(ConfInstInfo confInstInfo, String questionId, String answerID, String answerText) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return addAnswerImpl(dataBytes, questionId, answerID, answerText);
    }

    /**
     * jid is looked up through getBuddyByIDImpl, with 0 before initialization.
     */
    @Override
    public long getRoleIdByJid(ConfInstInfo confInstInfo, String jid) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return getBuddyByIDImpl(dataBytes, jid);
    }

    /**
     * Unlike the scalar getters, the array getters return null rather than an empty array before
     * initialization, so callers must check for null before iterating.
     */
    @Override
    public long[] getQuestionIds(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return getOpenQuestionsImpl(dataBytes);
    }

    /**
     * The filter string goes to getBuddyListByNameFilterImpl; the method returns null before
     * initialization.
     */
    @Override
    public long[] getQuestionIdsByFilter(ConfInstInfo confInstInfo, String aQaID) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return getBuddyListByNameFilterImpl(dataBytes, aQaID);
    }

    /**
     * The filter string goes to getAttendeeListByNameFilterImpl; the method returns null before
     * initialization.
     */
    @Override
    public long[] getNodeIdsByFilter(ConfInstInfo confInstInfo, String aQaID) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return getAttendeeListByNameFilterImpl(dataBytes, aQaID);
    }

    /**
     * jid is resolved by getUserNodeIDByJIDImpl, with 0 before initialization.
     */
    @Override
    public long getAttendeeNodeIdByJid(ConfInstInfo confInstInfo, String jid) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return getUserNodeIDByJIDImpl(dataBytes, jid);
    }

    /**
     * jid is resolved by getUserNameByJIDImpl, with an empty string returned before
     * initialization.
     */
    @Override
    public String getNameByJid(ConfInstInfo confInstInfo, String jid) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return getUserNameByJIDImpl(dataBytes, jid);
    }

    /**
     * index is passed to getMyQuestionAtImpl without a range check.
     */
    @Override
    public long getVoteIdAt(ConfInstInfo confInstInfo, int index) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return getMyQuestionAtImpl(dataBytes, index);
    }

    /**
     * aUid is passed to getBuddyByUniqueJoinIndexImpl, and its long is returned.
     */
    @Override
    public long getMessageIdByUniqueId(ConfInstInfo confInstInfo, long aUid) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return getBuddyByUniqueJoinIndexImpl(dataBytes, aUid);
    }

    /**
     * aUid is passed to getLeftBuddyByUniqueJoinIndexImpl, and its long is returned.
     */
    @Override
    public long getQuestionIdByUniqueId(ConfInstInfo confInstInfo, long aUid) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return getLeftBuddyByUniqueJoinIndexImpl(dataBytes, aUid);
    }

    /**
     * The id list goes to deleteAnswersImpl as the same List object; its contents are not
     * inspected or copied here, and an empty or null list is not screened out.
     */
    @Override
    public boolean deleteQuestions(ConfInstInfo confInstInfo, List<String> questionIDList) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return deleteAnswersImpl(dataBytes, questionIDList);
    }

    /**
     * The id list goes to deleteQuestionsImpl and is passed through the same way as in
     * deleteQuestions.
     */
    @Override
    public boolean deleteAnswers(ConfInstInfo confInstInfo, List<String> answerIDList) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return deleteQuestionsImpl(dataBytes, answerIDList);
    }

    /**
     * messageId is resolved through getQuestionByIDImpl, with 0 before initialization.
     */
    @Override
    public long getSenderNodeIdById(ConfInstInfo confInstInfo, String messageId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return getQuestionByIDImpl(dataBytes, messageId);
    }

    /**
     * index is forwarded to getOpenQuestionAtImpl without a range check.
     */
    @Override
    public long getMessageIdAt(ConfInstInfo confInstInfo, int index) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return getOpenQuestionAtImpl(dataBytes, index);
    }

    /**
     * nodeId is passed to getUserJIDByNodeIDImpl, and an empty string is returned before
     * initialization.
     */
    @Override
    public String getQuestionTextByNodeId(ConfInstInfo confInstInfo, long nodeId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return getUserJIDByNodeIDImpl(dataBytes, nodeId);
    }

    /**
     * messageId goes to resendMessageImpl, and its boolean is returned.
     */
    @Override
    public boolean canDeleteMessage(ConfInstInfo confInstInfo, String messageId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return resendMessageImpl(dataBytes, messageId);
    }

    /**
     * questionId goes to revokeUpvoteQuestionImpl, and its boolean is returned.
     */
    @Override
    public boolean hasQuestion(ConfInstInfo confInstInfo, String questionId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return revokeUpvoteQuestionImpl(dataBytes, questionId);
    }

    /**
     * jid goes to isJIDMyselfImpl, and its boolean is returned.
     */
    @Override
    public boolean isJidModerator(ConfInstInfo confInstInfo, String jid) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return isJIDMyselfImpl(dataBytes, jid);
    }

    /**
     * Returns the count from getQuestionCountImpl, or 0 before initialization.
     */
    @Override
    public int getPendingCount(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return getQuestionCountImpl(dataBytes);
    }

    /**
     * Returns the answer from isConnectedImpl once initialized.
     */
    @Override
    public boolean hasPendingQuestions(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return isConnectedImpl(dataBytes);
    }

    /**
     * Calls markAnsweredQuestionsAsReadImpl only after initialization; before then, nothing is
     * sent to native code and false is returned.
     */
    @Override
    public boolean markAnsweredQuestionsAsRead(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return markAnsweredQuestionsAsReadImpl(dataBytes);
    }

    /**
     * jid goes to isDisplayAsGuestImpl, and its boolean is returned.
     */
    @Override
    public boolean isAttendee(ConfInstInfo confInstInfo, String jid) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return isDisplayAsGuestImpl(dataBytes, jid);
    }

    /**
     * nodeId goes to getBuddyByNodeIDImpl, with 0 before initialization.
     */
    @Override
    public long getVoteIdByNodeId(ConfInstInfo confInstInfo, long nodeId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return getBuddyByNodeIDImpl(dataBytes, nodeId);
    }

    /**
     * messageId goes to markQuestionAsAnsweredImpl, and its boolean is returned.
     */
    @Override
    public boolean isMessageDeleted(ConfInstInfo confInstInfo, String messageId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return markQuestionAsAnsweredImpl(dataBytes, messageId);
    }

    /**
     * questionId goes to upvoteQuestionImpl, and its boolean is returned.
     */
    @Override
    public boolean isQuestionAnswered(ConfInstInfo confInstInfo, String questionId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return upvoteQuestionImpl(dataBytes, questionId);
    }

    /**
     * questionId goes to endLivingImpl, and its boolean is returned.
     */
    @Override
    public boolean canAnswerQuestion(ConfInstInfo confInstInfo, String questionId) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return endLivingImpl(dataBytes, questionId);
    }

    /**
     * index goes to getQuestionAtImpl without a range check.
     */
    @Override
    public long getRaiseHandIdAt(ConfInstInfo confInstInfo, int index) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return getQuestionAtImpl(dataBytes, index);
    }

    /**
     * Returns the answer from hasQuestionsImpl, or false before initialization.
     */
    @Override
    public boolean hasQuestions(ConfInstInfo confInstInfo) {
        if (!MeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        byte[] dataBytes = toNativeBytes(confInstInfo);
        return hasQuestionsImpl(dataBytes);
    }
}
