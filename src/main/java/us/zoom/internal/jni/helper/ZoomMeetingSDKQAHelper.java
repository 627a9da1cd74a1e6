/*
 * Q&A settings, questions and answers reach native code through one lazily created shared object.
 * Each public method forwards to a private native method of the same name plus Impl. Questions and
 * answers are addressed by string ids; getAllQuestionIds lists the ids, and getQuestion or
 * getAnswer fetch single items. Settings come in enable and is pairs, and results return
 * untranslated as int codes, booleans, lists or native objects.
 */
package us.zoom.internal.jni.helper;

import java.util.List;

/**
 * Singleton facade over native Q&A calls. Each public method passes arguments and results straight through.
 */
public class ZoomMeetingSDKQAHelper {
    /**
     * volatile lets the unlocked null check in getInstance see only a fully constructed instance.
     */
    private static volatile ZoomMeetingSDKQAHelper instance;

    private ZoomMeetingSDKQAHelper() {
    }

    public static ZoomMeetingSDKQAHelper getInstance() {
        // The first check skips locking after creation; the second, inside the lock, stops two
        // racing threads from each creating an instance.
        if (instance == null) {
            synchronized (ZoomMeetingSDKQAHelper.class) {
                if (instance == null) {
                    instance = new ZoomMeetingSDKQAHelper();
                }
            }
        }
        return instance;
    }

    private native ZMBQAAnswer getAnswerImpl(String answerId);

    /**
     * Returns the ZMBQAAnswer object native code produces for this id; refreshAnswer is a separate
     * void call that returns nothing.
     */
    public ZMBQAAnswer getAnswer(String answerId) {
        return getAnswerImpl(answerId);
    }

    private native void refreshAnswerImpl(String answerId);

    public void refreshAnswer(String answerId) {
        refreshAnswerImpl(answerId);
    }

    private native ZMBQAQuestion getQuestionImpl(String questionId);

    public ZMBQAQuestion getQuestion(String questionId) {
        return getQuestionImpl(questionId);
    }

    private native List<String> getAllQuestionIdsImpl();

    /**
     * Returns the native List of question id strings as is; each id can be passed to getQuestion
     * or to the per-question actions below.
     */
    public List<String> getAllQuestionIds() {
        return getAllQuestionIdsImpl();
    }

    private native boolean isMyselfAttendeeImpl();

    public boolean isMyselfAttendee() {
        return isMyselfAttendeeImpl();
    }

    private native int enableMeetingQAFeatureImpl(boolean enable);

    /**
     * The enable setters return the native int, while their matching is queries return booleans;
     * neither is interpreted here.
     */
    public int enableMeetingQAFeature(boolean enable) {
        return enableMeetingQAFeatureImpl(enable);
    }

    private native boolean isMeetingQAFeatureOnImpl();

    public boolean isMeetingQAFeatureOn() {
        return isMeetingQAFeatureOnImpl();
    }

    private native int enableAskQuestionImpl(boolean enable);

    public int enableAskQuestion(boolean enable) {
        return enableAskQuestionImpl(enable);
    }

    private native boolean isAskQuestionEnabledImpl();

    public boolean isAskQuestionEnabled() {
        return isAskQuestionEnabledImpl();
    }

    private native int enableAttendeeViewAllQuestionImpl(boolean enable);

    public int enableAttendeeViewAllQuestion(boolean enable) {
        return enableAttendeeViewAllQuestionImpl(enable);
    }

    private native boolean isAttendeeCanViewAllQuestionsImpl();

    public boolean isAttendeeCanViewAllQuestions() {
        return isAttendeeCanViewAllQuestionsImpl();
    }

    private native int enableAnonymousQuestionImpl(boolean enable);

    public int enableAnonymousQuestion(boolean enable) {
        return enableAnonymousQuestionImpl(enable);
    }

    private native boolean isAskQuestionAnonymouslyEnabledImpl();

    public boolean isAskQuestionAnonymouslyEnabled() {
        return isAskQuestionAnonymouslyEnabledImpl();
    }

    private native int enableQAVoteupImpl(boolean enable);

    public int enableQAVoteup(boolean enable) {
        return enableQAVoteupImpl(enable);
    }

    private native boolean isQAVoteupEnabledImpl();

    public boolean isQAVoteupEnabled() {
        return isQAVoteupEnabledImpl();
    }

    private native int enableQACommentImpl(boolean enable);

    public int enableQAComment(boolean enable) {
        return enableQACommentImpl(enable);
    }

    private native int isQACommentEnabledImpl(boolean[] result);

    /**
     * Returns an int and also passes the caller's boolean[] by reference, so native code can write
     * into it; the caller must allocate the array.
     */
    public int isQACommentEnabled(boolean[] result) {
        return isQACommentEnabledImpl(result);
    }

    private native int isQAEnabledImpl(boolean[] result);

    /**
     * Uses the same array-plus-int pattern as isQACommentEnabled.
     */
    public int isQAEnabled(boolean[] result) {
        return isQAEnabledImpl(result);
    }

    private native boolean isQALegalNoticeAvailableImpl();

    public boolean isQALegalNoticeAvailable() {
        return isQALegalNoticeAvailableImpl();
    }

    private native int addQuestionImpl(String question, boolean anonymously);

    /**
     * The question text and anonymity flag are forwarded unchanged; no length or null check
     * happens on the Java side.
     */
    public int addQuestion(String question, boolean anonymously) {
        return addQuestionImpl(question, anonymously);
    }

    private native int voteupQuestionImpl(String questionId, boolean up);

    /**
     * The up flag is passed with the question id, so a single method covers both directions.
     */
    public int voteupQuestion(String questionId, boolean up) {
        return voteupQuestionImpl(questionId, up);
    }

    private native int dismissQuestionImpl(String questionId);

    public int dismissQuestion(String questionId) {
        return dismissQuestionImpl(questionId);
    }

    private native int reopenQuestionImpl(String questionId);

    public int reopenQuestion(String questionId) {
        return reopenQuestionImpl(questionId);
    }

    private native int deleteQuestionImpl(String questionId);

    public int deleteQuestion(String questionId) {
        return deleteQuestionImpl(questionId);
    }

    private native int deleteAnswerImpl(String answerId);

    public int deleteAnswer(String answerId) {
        return deleteAnswerImpl(answerId);
    }

    private native int startLivingImpl(String questionId);

    /**
     * startLiving and endLiving each forward one question id; no Java-side state records which
     * question is live.
     */
    public int startLiving(String questionId) {
        return startLivingImpl(questionId);
    }

    private native int endLivingImpl(String questionId);

    public int endLiving(String questionId) {
        return endLivingImpl(questionId);
    }

    private native int answerQuestionImpl(String questionId, String answer, boolean isPrivate);

    /**
     * The answer text, question id and private flag go to native code as given, and the int result
     * is returned without interpretation.
     */
    public int answerQuestion(String questionId, String answer, boolean isPrivate) {
        return answerQuestionImpl(questionId, answer, isPrivate);
    }

    private native int commentQuestionImpl(String questionId, String comment);

    public int commentQuestion(String questionId, String comment) {
        return commentQuestionImpl(questionId, comment);
    }
}
