/*
 * Declares the meeting Q&A surface: settings toggles, question and answer actions, per-category
 * counts and lists, and an InMeetingQAListener for asynchronous results. Questions and answers are
 * addressed by String IDs, and getQuestion and getAnswer turn an ID from a list or a callback into
 * an item object. Many actions return only a boolean, while matching callbacks such as
 * onAddQuestion and onUpvoteQuestion carry an ID and a success flag.
 */
package us.zoom.sdk;

import us.zoom.core.interfaces.ZmMarker;

import java.util.List;

public interface InMeetingQAController {
    void addQAListener(InMeetingQAController.InMeetingQAListener l);
    void removeQAListener(InMeetingQAController.InMeetingQAListener l);
    MobileRTCSDKError enableMeetingQAFeature(boolean enable);
    boolean isMeetingQAFeatureOn();
    MobileRTCSDKError enableAskQuestion(boolean enable);
    boolean isAskQuestionEnabled();
    /**
     * Unlike enableMeetingQAFeature and enableAskQuestion, these toggles return boolean instead of
     * MobileRTCSDKError, so a failure carries no error detail.
     */
    boolean enableAttendeeViewAllQuestion(boolean enable);
    boolean isAttendeeCanViewAllQuestions();
    boolean enableAnonymousQuestion(boolean enable);
    boolean isAskQuestionAnonymouslyEnabled();
    boolean enableQAVoteup(boolean enable);
    boolean isQAVoteupEnabled();
    boolean enableQAComment(boolean enable);
    boolean isQACommentEnabled();
    boolean isQAEnabled();
    boolean addQuestion(String question, boolean anonymously);
    int getAllQuestionCount();
    int getMyQuestionCount();
    int getOpenQuestionCount();
    int getAnsweredQuestionCount();
    int getDismissedQuestionCount();
    List<IQAItemInfo> getAllQuestionList();
    List<IQAItemInfo> getOpenQuestionList();
    List<IQAItemInfo> getMyQuestionList();
    List<IQAItemInfo> getAnsweredQuestionList();
    List<IQAItemInfo> getDismissedQuestionList();
    /**
     * A single method covers both directions through the up flag, while the listener reports the
     * two outcomes through separate callbacks, onUpvoteQuestion and onRevokeUpvoteQuestion.
     */
    boolean voteupQuestion(String questionId, boolean up);
    boolean dismissQuestion(String questionId);
    boolean reopenQuestion(String questionId);
    boolean deleteQuestion(String questionId);
    boolean deleteAnswer(String answerId);
    /**
     * startLiving and endLiving take a question ID; the listener callbacks onUserLivingReply and
     * onUserEndLiving carry the same String ID.
     */
    boolean startLiving(String questionId);
    boolean endLiving(String questionId);
    IQAItemInfo getQuestion(String questionId);
    IAnswerItem getAnswer(String answerId);
    /**
     * answerQuestionPublic and answerQuestionPrivate take identical arguments, so the method
     * chosen is the only thing that differs between them.
     */
    boolean answerQuestionPublic(String questionId, String answerText);
    boolean answerQuestionPrivate(String questionId, String answerText);
    boolean commentQuestion(String questionId, String commentText);
    String getQALegalNoticesPrompt();
    String getQALegalNoticesExplained();
    boolean isQALegalNoticeAvailable();

    /**
     * Extends ZmMarker; it is registered with addQAListener and removed with removeQAListener.
     */
    public interface InMeetingQAListener extends ZmMarker {
        void onAddAnswer(String answerId, boolean success);
        void onAddQuestion(String questionId, boolean success);
        void onAllowAskQuestionAnonymousStatus(boolean allow);
        void onAllowAskQuestionStatus(boolean allow);
        void onAllowAttendeeCommentQuestionStatus(boolean allow);
        void onAllowAttendeeViewAllQuestionStatus(boolean allow);
        void onAllowAttendeeVoteupQuestionStatus(boolean allow);
        /**
         * Deletion callbacks deliver lists of IDs, so one call can cover several items, while
         * receive callbacks carry one ID each.
         */
        void onDeleteAnswer(java.util.List<String> answerIds);
        void onDeleteQuestion(java.util.List<String> questionIds);
        void onMeetingQAStatusChanged(boolean enabled);
        void onQAConnectStarted();
        void onQAConnected(boolean connected);
        void onQuestionMarkedAsDismissed(String questionId);
        void onReceiveAnswer(String answerId);
        void onReceiveQuestion(String questionId);
        void onReopenQuestion(String questionId);
        void onRevokeUpvoteQuestion(String questionId, boolean success);
        void onUpvoteQuestion(String questionId, boolean success);
        void onUserEndLiving(String questionId);
        void onUserLivingReply(String questionId);

    }
}
