/*
 * Implements the in-meeting Q&A controller on top of the native Q&A helper: setters and queries
 * pass through to ZoomMeetingSDKQAHelper after gating on Q&A being enabled, on meeting state and
 * on the own user's role. Question and answer wrappers are cached in lists and maps that the list
 * and count queries read. Three event listeners registered in the constructor turn
 * conference-status and Q&A UI callbacks into calls on registered InMeetingQAListener objects,
 * filling the caches on new items and pruning them on deletion and, optionally, dismissal.
 * Questions are loaded by loadQuestions at construction and on refresh and cleared on two
 * conference codes, while answers are cached lazily by getAnswer. Some notifications run on the
 * calling thread, while deletion and setting-change notifications are posted to the main looper.
 */
package us.zoom.internal.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.internal.QAItemBase;
import us.zoom.internal.event.SDKCmmQAUIEventHandler;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.event.SDKQAUIEventHandler;
import us.zoom.internal.eventtrack.QaItemTracker;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.SdkErrorHelper;
import us.zoom.internal.jni.helper.ZMBQAAnswer;
import us.zoom.internal.jni.helper.ZMBQAQuestion;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKQAHelper;
import us.zoom.sdk.IAnswerItem;
import us.zoom.sdk.IQAItemInfo;
import us.zoom.sdk.InMeetingQAController;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.videomeetings.R;

public class InMeetingQAControllerImpl implements InMeetingQAController {
    /**
     * Used only as the log tag for the error logs written when a native call fails.
     */
    private static final String TAG = "InMeetingQAController";
    /**
     * Upper bound, in UTF-16 chars, for question, answer and comment text; longer input is cut
     * with substring, so a 1500-char question is sent as its first 1024 chars.
     */
    private static final int MAX_TEXT_LENGTH = 1024;

    /**
     * Every notifier reads a snapshot from getAll() and casts each entry to InMeetingQAListener;
     * the casts hold because addQAListener is the only add path and it takes that type.
     */
    private ListenerRegistry listeners;

    /**
     * Question wrappers in insertion order; questionMap indexes the same objects by question id,
     * and loadQuestions, getQuestion and removeQuestion update both together.
     */
    private List<IQAItemInfo> questionList;
    private Map<String, IQAItemInfo> questionMap;
    /**
     * Answer wrappers, filled only by getAnswer; answerMap indexes them by answer id and
     * answersByQuestion groups them by question id, and getAnswer, removeAnswers and
     * removeQuestion update all three together.
     */
    private List<IAnswerItem> answerList;
    private Map<String, IAnswerItem> answerMap;
    private Map<String, List<IAnswerItem>> answersByQuestion;

    /**
     * Deletion and setting-change notifications are posted here, so those listener calls run on
     * the main thread whatever thread the native callback arrived on.
     */
    Handler mainHandler;

    /**
     * Kept in fields so that the same instances are the ones registered with the three event
     * handler singletons in the constructor.
     */
    private SDKConfUIEventHandler.ISDKConfUIListener confUIListener;
    private SDKQAUIEventHandler.ISDKQAUIListener qaUIListener;
    private SDKCmmQAUIEventHandler.ICmmQAUIListener cmmQAUIListener;

    /**
     * Creates the empty caches, builds the three listeners, registers them and only then loads
     * questions; each new instance registers its own fresh set of listeners.
     */
    public InMeetingQAControllerImpl() {
        listeners = new ListenerRegistry();
        questionList = new ArrayList<>();
        questionMap = new HashMap<>();
        answerList = new ArrayList<>();
        answerMap = new HashMap<>();
        answersByQuestion = new HashMap<>();

        mainHandler = new Handler(Looper.getMainLooper());
        // Maps raw conference status codes to notifications: each listed setting code turns data
        // == 1 into true and any other value into false, codes 1 and 2 clear the caches, and the
        // listener always returns false.
        confUIListener = new SDKConfUIEventHandler.SimpleSDKConfUIListener() {
            @Override
            public boolean onConfStatusChanged2(int event, long data) {
                if (event == 33) {
                    notifyAllowAskQuestionAnonymous(data == 1);
                } else if (event == 35) {
                    notifyAllowAttendeeViewAll(data == 1);
                } else if (event == 36) {
                    notifyAllowAttendeeVoteup(data == 1);
                } else if (event == 37) {
                    notifyAllowAttendeeComment(data == 1);
                } else if (event == 1 | event == 2) {
                    // Drops every cached question and answer without reloading, so later lookups
                    // refetch lazily through getQuestion and getAnswer or wait for a refresh
                    // event.
                    reset();
                } else if (event == 262) {
                    notifyMeetingQAStatus(data == 1);
                } else if (event == 32) {
                    notifyAllowAskQuestion(data == 1);
                }
                return false;
            }
        };
        // Q&A UI callbacks: most forward straight to a notifier, while dismissal and deletion
        // prune the caches before notifying.
        qaUIListener = new SDKQAUIEventHandler.SimpleSDKQAUIListener() {
            @Override
            public void notifyConnectResult(boolean connected) {
                notifyQAConnected(connected);
            }

            @Override
            public void notifyConnectStart() {
                notifyQAConnectStarted();
            }

            @Override
            public void onAddAnswer(String answerId, boolean isMyself) {
                notifyAnswerAdded(answerId, isMyself);
            }

            @Override
            public void onAddQuestion(String questionId, boolean isMyself) {
                notifyQuestionAdded(questionId, isMyself);
            }

            @Override
            public void onAnswerSenderNameChanged(String txt, String userId) {
                // this callback is not implemented.
            }

            @Override
            public void onQuestionMarkedAsDismissed(String questionId) {
                // When dismissed questions are hidden, the question leaves the caches before
                // listeners hear of the dismissal, except for the user's own questions, which
                // removeQuestion keeps.
                if (MeetingStateHelper.shouldHideDismissedQuestions()) {
                    removeQuestion(questionId);
                }
                notifyQuestionDismissed(questionId);
            }

            @Override
            public void onReceiveAnswer(String answerId) {
                notifyAnswerReceived(answerId);
            }

            @Override
            public void onReceiveQuestion(String questionId) {
                notifyQuestionReceived(questionId);
            }

            @Override
            public void onRefreshQAUI() {
                refreshQA();
            }

            @Override
            public void onReopenQuestion(String questionId) {
                notifyQuestionReopened(questionId);
            }

            @Override
            public void onRevokeUpvoteQuestion(String questionId, boolean isMyself) {
                notifyUpvoteRevoked(questionId, isMyself);
            }

            @Override
            public void onUpvoteQuestion(String questionId, boolean isMyself) {
                notifyQuestionUpvoted(questionId, isMyself);
            }

            @Override
            public void onUserDeleteAnswers(List<String> answerIds) {
                // removeAnswers prunes the caches synchronously and then posts onDeleteAnswer to
                // the main looper.
                removeAnswers(answerIds);
            }

            @Override
            public void onUserDeleteQuestions(List<String> questionIds) {
                // A null id list skips pruning but is still passed on to listeners as null.
                if (questionIds != null) {
                    for (String qid : questionIds) {
                        removeQuestion(qid);
                    }
                }

                // Posted to the main looper, so listeners run after the caches have already been
                // pruned.
                notifyQuestionsDeleted(questionIds);
            }

            @Override
            public void onUserEndLiving(String questionId) {
                notifyUserEndLiving(questionId);
            }

            @Override
            public void onUserLivingReply(String questionId) {
                notifyUserLivingReply(questionId);
            }

            @Override
            public void onUserComposing(String questionId) {
                // not handled.
            }

            @Override
            public void onUserEndComposing(String questionId) {
                // not handled.
            }
        };

        // A second source for the same Q&A events: batch receives are split per id, and the sender
        // flag comes from the native item rather than from the callback.
        cmmQAUIListener = new SDKCmmQAUIEventHandler.SimpleCmmQAUIListener() {
            @Override
            public void onRecvAnswers(List<String> answerIds) {
                // Each answer is looked up natively; an own answer is reported as added with
                // isMyself true, which caches it, and any other, including one that can't be
                // found, as received.
                for(String answerId : answerIds) {
                    ZMBQAAnswer answer = ZoomMeetingSDKQAHelper.getInstance().getAnswer(answerId);
                    if(answer != null && answer.isSenderMyself()) {
                        notifyAnswerAdded(answerId, true);
                    } else {
                        notifyAnswerReceived(answerId);
                    }
                }
            }

            // Same split for questions: an own question goes through notifyQuestionAdded with
            // isMyself true, any other through notifyQuestionReceived; both paths cache it.
            @Override
            public void onRecvQuestions(List<String> questionIds) {

                for(String questionId : questionIds) {
                    ZMBQAQuestion question = ZoomMeetingSDKQAHelper.getInstance().getQuestion(questionId);
                    if(question != null && question.isSenderMyself()) {
                        notifyQuestionAdded(questionId, true);
                    } else {
                        notifyQuestionReceived(questionId);
                    }
                }
            }

            @Override
            public void onUserDeleteAnswer(String answerId) {
                // Wraps the single id in a one-element list so the batch removal path and the
                // list-shaped onDeleteAnswer call are reused.
                List<String> answerIds = new ArrayList<>(1);
                answerIds.add(answerId);
                removeAnswers(answerIds);
            }

            @Override
            public void onUserDeleteQuestion(String questionId) {
                // The cache is pruned synchronously before the deletion notice is posted.
                removeQuestion(questionId);

                List<String> questionIds = new ArrayList<>(1);
                questionIds.add(questionId);
                notifyQuestionsDeleted(questionIds);
            }

            @Override
            public void onUserDismissQuestion(String questionId) {
                if (MeetingStateHelper.shouldHideDismissedQuestions()) {
                    removeQuestion(questionId);
                }
                notifyQuestionDismissed(questionId);
            }

            @Override
            public void onUserReopenQuestion(String questionId) {
                notifyQuestionReopened(questionId);
            }

            @Override
            public void onUserRevokeUpvoteQuestion(String questionId) {
                // This source carries no sender flag, so upvotes and revokes from it are always
                // reported with isMyself false.
                notifyUpvoteRevoked(questionId, false);
            }

            @Override
            public void onUserStartLiving(String questionId) {
                // Start and stop map onto the same notifiers as the other listener's
                // onUserLivingReply and onUserEndLiving.
                notifyUserLivingReply(questionId);
            }

            @Override
            public void onUserStopLiving(String questionId) {
                notifyUserEndLiving(questionId);
            }

            @Override
            public void onUserUpvoteQuestion(String questionId) {
                notifyQuestionUpvoted(questionId, false);
            }
        };

        // Registration comes before the initial load, so events raised during or after
        // loadQuestions still reach the caches.
        SDKConfUIEventHandler.getInstance().addListener(confUIListener);
        SDKQAUIEventHandler.getInstance().addListener(qaUIListener);
        SDKCmmQAUIEventHandler.getInstance().addListener(cmmQAUIListener);

        // Initial fill of the question cache; it stays empty when construction happens outside a
        // meeting.
        loadQuestions();
    }


    /**
     * Caches the question before notifying, so a listener that calls getQuestion finds it in
     * questionMap; listeners run synchronously on the caller's thread.
     */
    private void notifyQuestionReceived(String questionId) {
        if (!questionMap.containsKey(questionId)) {
            getQuestion(questionId);
        }

        // The local array shadows the listeners field; a null result from getAll() skips
        // notification.
        ZmMarker[] listeners = this.listeners.getAll();
        if (listeners != null) {
            for (ZmMarker k : listeners) {
                ((InMeetingQAListener) k).onReceiveQuestion(questionId);
            }
        }
    }

    /**
     * Same cache-then-notify order as for questions; a failed fetch still lets listeners be
     * notified.
     */
    private void notifyAnswerReceived(String answerId) {
        if (!answerMap.containsKey(answerId)) {
            getAnswer(answerId);
        }

        ZmMarker[] listeners = this.listeners.getAll();
        if (listeners != null) {
            for (ZmMarker k : listeners) {
                ((InMeetingQAListener) k).onReceiveAnswer(answerId);
            }
        }
    }

    /**
     * Pure pass-through: vote counts are not kept locally, so the caches are not touched.
     */
    private void notifyQuestionUpvoted(String questionId, boolean isMyself) {
        ZmMarker[] listeners = this.listeners.getAll();
        if (listeners != null) {
            for (ZmMarker k : listeners) {
                ((InMeetingQAListener) k).onUpvoteQuestion(questionId, isMyself);
            }
        }
    }

    /**
     * Only own questions are fetched here; questions from others are cached through
     * notifyQuestionReceived or a later getQuestion call.
     */
    private void notifyQuestionAdded(String questionId, boolean isMyself) {
        if (isMyself && !questionMap.containsKey(questionId)) {
            getQuestion(questionId);
        }

        ZmMarker[] listeners = this.listeners.getAll();
        if (listeners != null) {
            for (ZmMarker k : listeners) {
                ((InMeetingQAListener) k).onAddQuestion(questionId, isMyself);
            }
        }
    }

    /**
     * Mirrors notifyQuestionAdded: only an own answer is fetched into the three answer caches
     * before listeners run.
     */
    private void notifyAnswerAdded(String answerId, boolean isMyself) {
        if (isMyself && !answerMap.containsKey(answerId)) {
            getAnswer(answerId);
        }

        ZmMarker[] listeners = this.listeners.getAll();
        if (listeners != null) {
            for (ZmMarker k : listeners) {
                ((InMeetingQAListener) k).onAddAnswer(answerId, isMyself);
            }
        }
    }

    private void notifyUpvoteRevoked(String questionId, boolean isMyself) {
        ZmMarker[] listeners = this.listeners.getAll();
        if (listeners != null) {
            for (ZmMarker k : listeners) {
                ((InMeetingQAListener) k).onRevokeUpvoteQuestion(questionId, isMyself);
            }
        }
    }

    private void notifyQuestionsDeleted(List<String> ids) {
        // Posted rather than called directly; the ids list reaches listeners unchanged, and may be
        // null when the UI callback supplied null.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ZmMarker[] listeners = InMeetingQAControllerImpl.this.listeners.getAll();
                if (listeners != null) {
                    for (ZmMarker k : listeners) {
                        ((InMeetingQAListener) k).onDeleteQuestion(ids);
                    }
                }
            }
        });
    }

    private void notifyQuestionReopened(String questionId) {
        ZmMarker[] listeners = this.listeners.getAll();
        if (listeners != null) {
            for (ZmMarker k : listeners) {
                ((InMeetingQAListener) k).onReopenQuestion(questionId);
            }
        }
    }

    private void notifyQAConnected(boolean successed) {
        ZmMarker[] listeners = this.listeners.getAll();
        if (listeners != null) {
            for (ZmMarker k : listeners) {
                ((InMeetingQAListener) k).onQAConnected(successed);
            }
        }
    }

    private void notifyQAConnectStarted() {
        ZmMarker[] listeners = this.listeners.getAll();
        if (listeners != null) {
            for (ZmMarker k : listeners) {
                ((InMeetingQAListener) k).onQAConnectStarted();
            }
        }
    }

    private void notifyUserEndLiving(String questionId) {
        ZmMarker[] listeners = this.listeners.getAll();
        if (listeners != null) {
            for (ZmMarker k : listeners) {
                ((InMeetingQAListener) k).onUserEndLiving(questionId);
            }
        }
    }

    private void notifyUserLivingReply(String questionId) {
        ZmMarker[] listeners = this.listeners.getAll();
        if (listeners != null) {
            for (ZmMarker k : listeners) {
                ((InMeetingQAListener) k).onUserLivingReply(questionId);
            }
        }
    }

    private void notifyQuestionDismissed(String questionId) {
        ZmMarker[] listeners = this.listeners.getAll();
        if (listeners != null) {
            for (ZmMarker k : listeners) {
                ((InMeetingQAListener) k).onQuestionMarkedAsDismissed(questionId);
            }
        }
    }

    private void notifyAllowAskQuestion(boolean allow) {
        // Setting-change notifications run on the main looper and recheck isInMeeting when they
        // execute, so a change that arrives just as the meeting ends is dropped.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!MeetingStateHelper.isInMeeting(false)) {
                    return;
                }

                ZmMarker[] listeners = InMeetingQAControllerImpl.this.listeners.getAll();
                if (listeners != null) {
                    for (ZmMarker k : listeners) {
                        ((InMeetingQAListener) k).onAllowAskQuestionStatus(allow);
                    }
                }
            }
        });
    }

    private void notifyAllowAskQuestionAnonymous(boolean allow) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!MeetingStateHelper.isInMeeting(false)) {
                    return;
                }

                ZmMarker[] listeners = InMeetingQAControllerImpl.this.listeners.getAll();
                if (listeners != null) {
                    for (ZmMarker k : listeners) {
                        ((InMeetingQAListener) k).onAllowAskQuestionAnonymousStatus(allow);
                    }
                }
            }
        });
    }

    private void notifyAllowAttendeeViewAll(boolean allow) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!MeetingStateHelper.isInMeeting(false)) {
                    return;
                }

                ZmMarker[] listeners = InMeetingQAControllerImpl.this.listeners.getAll();
                if (listeners != null) {
                    for (ZmMarker k : listeners) {
                        ((InMeetingQAListener) k).onAllowAttendeeViewAllQuestionStatus(allow);
                    }
                }
            }
        });
    }

    private void notifyAllowAttendeeVoteup(boolean allow) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!MeetingStateHelper.isInMeeting(false)) {
                    return;
                }

                ZmMarker[] listeners = InMeetingQAControllerImpl.this.listeners.getAll();
                if (listeners != null) {
                    for (ZmMarker k : listeners) {
                        ((InMeetingQAListener) k).onAllowAttendeeVoteupQuestionStatus(allow);
                    }
                }
            }
        });
    }

    private void notifyAllowAttendeeComment(boolean allow) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!MeetingStateHelper.isInMeeting(false)) {
                    return;
                }

                ZmMarker[] listeners = InMeetingQAControllerImpl.this.listeners.getAll();
                if (listeners != null) {
                    for (ZmMarker k : listeners) {
                        ((InMeetingQAListener) k).onAllowAttendeeCommentQuestionStatus(allow);
                    }
                }
            }
        });
    }

    private void notifyMeetingQAStatus(boolean on) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!MeetingStateHelper.isInMeeting(false)) {
                    return;
                }

                ZmMarker[] listeners = InMeetingQAControllerImpl.this.listeners.getAll();
                if (listeners != null) {
                    for (ZmMarker k : listeners) {
                        ((InMeetingQAListener) k).onMeetingQAStatusChanged(on);
                    }
                }
            }
        });
    }

    /**
     * Same operation as clearAll; this is the name used from the conference status path.
     */
    private void reset() {
        clearAll();
    }

    /**
     * Empties the five caches without calling release on the wrappers, unlike removeQuestion and
     * removeAnswers, which release each item they remove.
     */
    private void clearAll() {
        questionList.clear();
        answerList.clear();
        answerMap.clear();
        questionMap.clear();
        answersByQuestion.clear();
    }

    /**
     * Rebuilds the question cache from the native id list; clearing first also drops cached
     * answers, and only questions are reloaded. Ids whose question can't be fetched are skipped,
     * and outside a meeting the caches stay empty.
     */
    private void loadQuestions() {
        clearAll();

        if (!MeetingStateHelper.isInMeeting(false)) {
            return;
        }

        List<String> ids = ZoomMeetingSDKQAHelper.getInstance().getAllQuestionIds();
        if (ids != null) {
            for (String id : ids) {
                ZMBQAQuestion q = ZoomMeetingSDKQAHelper.getInstance().getQuestion(id);
                if (q == null) {
                    continue;
                }

                QaItemTracker tracker = new QaItemTracker(q);
                questionList.add(tracker);
                // Keyed by the tracker's own question id rather than by the id taken from the
                // native list.
                questionMap.put(tracker.getQuestionID(), tracker);
            }
        }
    }

    /**
     * Full reload on a UI refresh event; answers return only as getAnswer is called again.
     */
    private void refreshQA() {
        loadQuestions();
    }

    @Override
    public void addQAListener(InMeetingQAController.InMeetingQAListener l) {
        listeners.add(l);
    }

    @Override
    public void removeQAListener(InMeetingQAController.InMeetingQAListener l) {
        listeners.remove(l);
    }

    /**
     * Unlike the boolean setters below, this returns the mapped SDK error so callers see why it
     * failed; failures are also logged.
     */
    @Override
    public MobileRTCSDKError enableMeetingQAFeature(boolean enable) {
        int ret = ZoomMeetingSDKQAHelper.getInstance().enableMeetingQAFeature(enable);

        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "enableMeetingQAFeature error: " + ret);
        }

        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public boolean isMeetingQAFeatureOn() {
        return ZoomMeetingSDKQAHelper.getInstance().isMeetingQAFeatureOn();
    }

    /**
     * Returns the mapped SDK error in the same way as enableMeetingQAFeature.
     */
    @Override
    public MobileRTCSDKError enableAskQuestion(boolean enable) {
        int ret = ZoomMeetingSDKQAHelper.getInstance().enableAskQuestion(enable);

        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "enableAskQuestionFeature error: " + ret);
        }

        return SdkErrorHelper.toSdkError(ret);
    }

    @Override
    public boolean isAskQuestionEnabled() {
        return ZoomMeetingSDKQAHelper.getInstance().isAskQuestionEnabled();
    }


    /**
     * Returns false without calling native code when Q&A is off, and false after logging on a
     * native error.
     */
    @Override
    public boolean enableAttendeeViewAllQuestion(boolean enable) {
        if (!isQAEnabled()) {
            return false;
        }

        int ret = ZoomMeetingSDKQAHelper.getInstance().enableAttendeeViewAllQuestion(enable);

        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "enableAttendeeViewAllQuestion error: " + ret);
            return false;
        }

        return true;
    }

    /**
     * False when Q&A is off, without asking the native side.
     */
    @Override
    public boolean isAttendeeCanViewAllQuestions() {
        if (!isQAEnabled()) {
            return false;
        }

        return ZoomMeetingSDKQAHelper.getInstance().isAttendeeCanViewAllQuestions();
    }

    /**
     * No isQAEnabled gate here, unlike the neighbouring setting setters; the result depends only
     * on the native return code.
     */
    @Override
    public boolean enableAnonymousQuestion(boolean enable) {
        int ret = ZoomMeetingSDKQAHelper.getInstance().enableAnonymousQuestion(enable);

        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "enableAnonymousQuestion error: " + ret);
            return false;
        }

        return true;
    }

    @Override
    public boolean isAskQuestionAnonymouslyEnabled() {
        if (!isQAEnabled()) {
            return false;
        }

        return ZoomMeetingSDKQAHelper.getInstance().isAskQuestionAnonymouslyEnabled();
    }


    @Override
    public boolean enableQAVoteup(boolean enable) {
        if (!isQAEnabled()) {
            return false;
        }

        int ret = ZoomMeetingSDKQAHelper.getInstance().enableQAVoteup(enable);

        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "enableQAVoteup error: " + ret);
            return false;
        }

        return true;
    }

    @Override
    public boolean isQAVoteupEnabled() {
        if (!isQAEnabled()) {
            return false;
        }

        return ZoomMeetingSDKQAHelper.getInstance().isQAVoteupEnabled();
    }

    @Override
    public boolean enableQAComment(boolean enable) {
        if (!isQAEnabled()) {
            return false;
        }

        int ret = ZoomMeetingSDKQAHelper.getInstance().enableQAComment(enable);

        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "enableQAComment error: " + ret);
            return false;
        }

        return true;
    }

    /**
     * False outside a meeting or when Q&A is off; otherwise the native out-parameter decides, and
     * errors are only logged.
     */
    @Override
    public boolean isQACommentEnabled() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return false;
        }

        if (!isQAEnabled()) {
            return false;
        }

        boolean[] result = new boolean[1];
        int ret = ZoomMeetingSDKQAHelper.getInstance().isQACommentEnabled(result);

        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "isQACommentEnabled error: " + ret);
        }

        return result[0];
    }

    /**
     * The native call writes its answer into result[0]; the array starts false, so the method
     * reports false unless the helper sets it, and an error code is logged without forcing the
     * result.
     */
    @Override
    public boolean isQAEnabled() {
        boolean[] result = new boolean[1];
        int ret = ZoomMeetingSDKQAHelper.getInstance().isQAEnabled(result);

        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "isQAEnabled error: " + ret);
        }

        return result[0];
    }

    /**
     * Checks run in order: Q&A on, user not restricted, anonymity allowed when requested,
     * non-empty text. Example: a host asks "hi" non-anonymously, isCurrentUserRestricted returns
     * true, and false comes back with no native call.
     */
    @Override
    public boolean addQuestion(String question, boolean anonymously) {
        if (!isQAEnabled()) {
            return false;
        }

        if (isCurrentUserRestricted()) {
            return false;
        }

        // A non-anonymous question passes regardless of the anonymous setting; only anonymously ==
        // true with the setting off is rejected.
        if (!isAskQuestionAnonymouslyEnabled()) {
            if (anonymously) {
                return false;
            }
        }

        if (TextUtils.isEmpty(question)) {
            return false;
        }

        String questionContent = question;
        if (questionContent.length() > MAX_TEXT_LENGTH) {
            // longer text is cut, not rejected.
            questionContent = questionContent.substring(0, MAX_TEXT_LENGTH);
        }

        String addingQuestion = questionContent;
        boolean anonymousAsking = anonymously;
        // The new question is not cached here; it arrives through onAddQuestion or
        // onRecvQuestions, which fetch own questions into the cache.
        int ret = ZoomMeetingSDKQAHelper.getInstance().addQuestion(addingQuestion, anonymousAsking);

        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "addQuestion error: " + ret);
            return false;
        }

        return true;
    }

    /**
     * Counts reuse the list getters, so the same gates and filters apply; a null list counts as 0.
     */
    @Override
    public int getAllQuestionCount() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return 0;
        }

        if (!isQAEnabled()) {
            return 0;
        }

        List<IQAItemInfo> ret = getAllQuestionList();
        return ret != null ? ret.size() : 0;
    }

    @Override
    public int getMyQuestionCount() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return 0;
        }

        if (!isQAEnabled()) {
            return 0;
        }

        if (isCurrentUserRestricted()) {
            return 0;
        }

        List<IQAItemInfo> ret = getMyQuestionList();
        return ret != null ? ret.size() : 0;
    }

    /**
     * Uses isMeetingReady rather than isInMeeting, and getOpenQuestionList returns null unless
     * isCurrentUserRestricted is true, so the count is 0 in that case.
     */
    @Override
    public int getOpenQuestionCount() {
        if (!MeetingStateHelper.isMeetingReady(false)) {
            return 0;
        }

        if (!isQAEnabled()) {
            return 0;
        }

        List<IQAItemInfo> ret = getOpenQuestionList();
        return ret != null ? ret.size() : 0;
    }

    @Override
    public int getAnsweredQuestionCount() {
        if (!MeetingStateHelper.isMeetingReady(false)) {
            return 0;
        }

        if (!isQAEnabled()) {
            return 0;
        }

        // This count needs isCurrentUserRestricted to be true, the opposite gate from
        // getMyQuestionCount.
        if (!isCurrentUserRestricted()) {
            return 0;
        }

        List<IQAItemInfo> ret = getAnsweredQuestionList();
        return ret != null ? ret.size() : 0;
    }

    @Override
    public int getDismissedQuestionCount() {
        if (!MeetingStateHelper.isMeetingReady(false)) {
            return 0;
        }

        if (!isQAEnabled()) {
            return 0;
        }

        if (!isCurrentUserRestricted()) {
            return 0;
        }

        List<IQAItemInfo> ret = getDismissedQuestionList();
        return ret != null ? ret.size() : 0;
    }

    /**
     * Returns null for an unknown question and the stored list itself when it is empty; a
     * non-empty list is copied so callers can't alter the cached grouping. No meeting or Q&A gates
     * apply.
     */
    public List<IAnswerItem> getAnswersForQuestion(String questionId) {
        List<IAnswerItem> list = answersByQuestion.get(questionId);
        if (list == null || list.isEmpty()) {
            return list;
        }

        List<IAnswerItem> ret = new ArrayList<>(list.size());
        ret.addAll(list);

        return ret;
    }

    @Override
    public List<IQAItemInfo> getAllQuestionList() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return null;
        }

        if (!isQAEnabled()) {
            return null;
        }

        // canViewAll is the view-all setting, and canViewAllEnabled is whether the own user is an
        // attendee. Only an attendee with view-all off gets a filtered list; everyone else gets
        // every cached question.
        boolean canViewAll = isAttendeeCanViewAllQuestions();
        boolean canViewAllEnabled = ZoomMeetingSDKQAHelper.getInstance().isMyselfAttendee();
        List<IQAItemInfo> list = new ArrayList<>(questionList.size());

        if (canViewAllEnabled && !canViewAll) {
            for (IQAItemInfo q : questionList) {
                if (!q.isMarkedAsAnswered() && !q.isSenderMyself()) {
                    // only my own questions and answered ones are listed
                    continue;
                }

                list.add(q);
            }
        } else {
            list.addAll(questionList);
        }

        return list;
    }

    @Override
    public List<IQAItemInfo> getOpenQuestionList() {
        if (!MeetingStateHelper.isMeetingReady(false)) {
            return null;
        }

        if (!isQAEnabled()) {
            return null;
        }

        if (!isCurrentUserRestricted()) {
            return null;
        }

        // An empty cache yields null rather than an empty list; the loop then adds nothing, so
        // list is never dereferenced while null.
        List<IQAItemInfo> list = questionList.isEmpty() ? null : new ArrayList<IQAItemInfo>();
        for (IQAItemInfo q : questionList) {
            // Open means neither marked answered nor dismissed.
            if (q.isMarkedAsAnswered() || q.isMarkedAsDismissed()) {
                continue;
            }

            list.add(q);
        }

        return list;
    }

    @Override
    public List<IQAItemInfo> getMyQuestionList() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return null;
        }

        if (!isQAEnabled()) {
            return null;
        }

        // Filtered by the native sender flag; the result is null when the cache is empty and an
        // empty list when the cache has questions but none are own.
        if (isCurrentUserRestricted()) {
            return null;
        }

        List<IQAItemInfo> list = questionList.isEmpty() ? null : new ArrayList<IQAItemInfo>();
        for (IQAItemInfo q : questionList) {
            if (!q.isSenderMyself()) {
                continue;
            }

            list.add(q);
        }

        return list;
    }

    @Override
    public List<IQAItemInfo> getAnsweredQuestionList() {
        if (!MeetingStateHelper.isMeetingReady(false)) {
            return null;
        }

        if (!isQAEnabled()) {
            return null;
        }

        if (!isCurrentUserRestricted()) {
            return null;
        }

        List<IQAItemInfo> list = questionList.isEmpty() ? null : new ArrayList<IQAItemInfo>();
        for (IQAItemInfo q : questionList) {
            if (q.isMarkedAsDismissed()) {
                continue;
            }

            // A question counts as answered when it is marked so or has text or live answers,
            // provided it is not dismissed. Example: unmarked with one text answer is included;
            // marked answered but dismissed is excluded.
            if (!q.isMarkedAsAnswered() && !q.hasTextAnswers() && !q.hasLiveAnswers()) {
                continue;
            }

            list.add(q);
        }

        return list;
    }

    @Override
    public List<IQAItemInfo> getDismissedQuestionList() {
        if (!MeetingStateHelper.isMeetingReady(false)) {
            return null;
        }

        if (!isQAEnabled()) {
            return null;
        }

        if (!isCurrentUserRestricted()) {
            return null;
        }

        List<IQAItemInfo> list = questionList.isEmpty() ? null : new ArrayList<IQAItemInfo>();
        for (IQAItemInfo q : questionList) {
            if (!q.isMarkedAsDismissed()) {
                continue;
            }

            list.add(q);
        }

        return list;
    }

    /**
     * Voting needs Q&A on, attendee view-all on, voting enabled and a non-empty id; up is passed
     * to the native call unchanged.
     */
    @Override
    public boolean voteupQuestion(String questionId, boolean up) {
        if (!isQAEnabled()) {
            return false;
        }

        if (!isAttendeeCanViewAllQuestions()) {
            return false;
        }

        if (!isQAVoteupEnabled()) {
            return false;
        }

        if (TextUtils.isEmpty(questionId)) {
            return false;
        }

        int ret = ZoomMeetingSDKQAHelper.getInstance().voteupQuestion(questionId, up);

        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "voteupQuestion error: " + ret);
            return false;
        }

        return true;
    }

    /**
     * Needs isCurrentUserRestricted to be true; the caches are not changed here, and the dismiss
     * callback updates them later.
     */
    @Override
    public boolean dismissQuestion(String questionId) {
        if (!isQAEnabled()) {
            return false;
        }

        if (!isCurrentUserRestricted()) {
            return false;
        }

        if (TextUtils.isEmpty(questionId)) {
            return false;
        }

        int ret = ZoomMeetingSDKQAHelper.getInstance().dismissQuestion(questionId);

        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "dismissQuestion error: " + ret);
            return false;
        }

        return true;
    }

    @Override
    public boolean reopenQuestion(String questionId) {
        if (!isQAEnabled()) {
            return false;
        }

        if (!isCurrentUserRestricted()) {
            return false;
        }

        if (TextUtils.isEmpty(questionId)) {
            return false;
        }

        int ret = ZoomMeetingSDKQAHelper.getInstance().reopenQuestion(questionId);

        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "dismissQuestion error: " + ret);
            return false;
        }

        return true;
    }

    /**
     * The id is checked first, then readiness and Q&A state, with no role check; cached items are
     * removed only when the delete callback arrives.
     */
    @Override
    public boolean deleteQuestion(String questionId) {
        if (TextUtils.isEmpty(questionId)) {
            return false;
        }

        if (!MeetingStateHelper.isMeetingReady(false)) {
            return false;
        }

        if (!isQAEnabled()) {
            return false;
        }

        int ret = ZoomMeetingSDKQAHelper.getInstance().deleteQuestion(questionId);

        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "deleteQuestion error: " + ret);
            return false;
        }

        return true;
    }

    @Override
    public boolean deleteAnswer(String answerId) {
        if (TextUtils.isEmpty(answerId)) {
            return false;
        }

        if (!MeetingStateHelper.isMeetingReady(false)) {
            return false;
        }

        if (!isQAEnabled()) {
            return false;
        }

        int ret = ZoomMeetingSDKQAHelper.getInstance().deleteAnswer(answerId);

        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "deleteAnswer error: " + ret);
            return false;
        }

        return true;
    }

    /**
     * The id is handed on without an emptiness check; the matching living-reply notification comes
     * back through the event listeners.
     */
    @Override
    public boolean startLiving(String questionId) {
        if (!isQAEnabled()) {
            return false;
        }

        if (!isCurrentUserRestricted()) {
            return false;
        }

        int ret = ZoomMeetingSDKQAHelper.getInstance().startLiving(questionId);

        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "startLiving error: " + ret);
            return false;
        }

        return true;
    }

    @Override
    public boolean endLiving(String questionId) {
        if (!isQAEnabled()) {
            return false;
        }

        if (!isCurrentUserRestricted()) {
            return false;
        }

        int ret = ZoomMeetingSDKQAHelper.getInstance().endLiving(questionId);

        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "endLiving error: " + ret);
            return false;
        }

        return true;
    }

    /**
     * Cache-first lookup; on a miss the native question is wrapped in a QaItemTracker and added to
     * both questionMap and questionList, so list getters and counts include it afterwards. Returns
     * null outside a meeting or when the native side has no such question.
     */
    @Override
    public IQAItemInfo getQuestion(String questionId) {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return null;
        }

        IQAItemInfo ret = questionMap.get(questionId);
        if (ret == null) {
            ZMBQAQuestion q = ZoomMeetingSDKQAHelper.getInstance().getQuestion(questionId);
            if (q == null) {
                return null;
            }

            QaItemTracker wrapper = new QaItemTracker(q);
            if (!questionMap.containsKey(questionId)) {
                questionMap.put(questionId, wrapper);
                questionList.add(wrapper);
            }

            ret = wrapper;
        }

        return ret;
    }

    /**
     * Cache-first lookup; on a miss the native answer is wrapped and indexed three ways: by id, in
     * arrival order, and under its question id. Returns null outside a meeting or when the answer
     * is not found natively.
     */
    @Override
    public IAnswerItem getAnswer(String answerId) {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return null;
        }

        IAnswerItem ret = answerMap.get(answerId);
        if (ret != null) {
            return ret;
        }

        ZMBQAAnswer answer = ZoomMeetingSDKQAHelper.getInstance().getAnswer(answerId);
        if (answer == null) {
            return null;
        }

        AnswerItemImpl impl = new AnswerItemImpl(answer);
        answerMap.put(answerId, impl);
        answerList.add(impl);
        String quid = impl.getQuestionID();
        // Creates the per-question list on the first answer for that question; later answers are
        // appended to it.
        List<IAnswerItem> thisList = answersByQuestion.get(quid);
        if (thisList == null) {
            thisList = new ArrayList<>();
            answersByQuestion.put(quid, thisList);
        }
        thisList.add(impl);

        return impl;
    }

    /**
     * True when the own user is host or co-host, or, in a webinar, when the user has neither
     * view-only flag set; false when the own user can't be resolved. Example: a non-host in a
     * webinar with both flags false gets true, and the same user outside a webinar gets false.
     */
    private boolean isCurrentUserRestricted() {
        CmmUser node = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
        if (node == null) {
            return false;
        }

        boolean myselfSuspended = ZoomMeetingSDKParticipantHelper.getInstance().isHostOrCoHost(node.getNodeId());
        if (myselfSuspended) {
            return true;
        }

        boolean allowAllTalk = MeetingStateHelper.isWebinar();
        return allowAllTalk && !node.isViewOnlyUser() && !node.isViewOnlyUserCanTalk();
    }

    /**
     * Looks the question up through getQuestion, which also caches it, and refuses dismissed
     * questions; the answer is cut to MAX_TEXT_LENGTH and sent with the private flag false, and
     * success here means ret == 0.
     */
    @Override
    public boolean answerQuestionPublic(String questionId, String answerText) {
        if (!MeetingStateHelper.isMeetingReady(false)) {
            return false;
        }

        if (!isQAEnabled()) {
            return false;
        }

        if (!isCurrentUserRestricted()) {
            return false;
        }

        if (TextUtils.isEmpty(questionId) || TextUtils.isEmpty(answerText)) {
            return false;
        }

        if (!isCurrentUserRestricted()) {
            return false;
        }

        IQAItemInfo question = getQuestion(questionId);
        if (question == null) {
            return false;
        }

        if (question.isMarkedAsDismissed()) {
            return false;
        }

        String actualAnswer = answerText;
        if (actualAnswer.length() > MAX_TEXT_LENGTH) {
            actualAnswer = actualAnswer.substring(0, MAX_TEXT_LENGTH);
        }

        int ret = ZoomMeetingSDKQAHelper.getInstance().answerQuestion(questionId, actualAnswer, false);

        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "answerQuestion error: " + ret);
        }

        return ret == 0;
    }

    /**
     * Same checks as the public variant, but the question is read straight from the native helper,
     * so nothing is cached; the answer is sent with the private flag true.
     */
    @Override
    public boolean answerQuestionPrivate(String questionId, String answerText) {
        if (!MeetingStateHelper.isMeetingReady(false)) {
            return false;
        }

        if (!isQAEnabled()) {
            return false;
        }

        if (TextUtils.isEmpty(questionId) || TextUtils.isEmpty(answerText)) {
            return false;
        }

        if (!isCurrentUserRestricted()) {
            return false;
        }

        ZMBQAQuestion question = ZoomMeetingSDKQAHelper.getInstance().getQuestion(questionId);
        if (question == null) {
            return false;
        }

        if (question.isMarkedAsDismissed()) {
            return false;
        }

        String actualAnswer = answerText;
        if (actualAnswer.length() > MAX_TEXT_LENGTH) {
            actualAnswer = actualAnswer.substring(0, MAX_TEXT_LENGTH);
        }

        int ret = ZoomMeetingSDKQAHelper.getInstance().answerQuestion(questionId, actualAnswer, true);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "answerQuestion error: " + ret);
            return false;
        }

        return true;
    }

    /**
     * Only Q&A state and non-empty arguments are checked; the text is cut to MAX_TEXT_LENGTH like
     * questions and answers.
     */
    @Override
    public boolean commentQuestion(String questionId, String commentText) {
        if (!isQAEnabled()) {
            return false;
        }

        if (TextUtils.isEmpty(questionId) || TextUtils.isEmpty(commentText)) {
            return false;
        }

        String actualText = commentText;
        if (actualText.length() > MAX_TEXT_LENGTH) {
            actualText = actualText.substring(0, MAX_TEXT_LENGTH);
        }

        int ret = ZoomMeetingSDKQAHelper.getInstance().commentQuestion(questionId, actualText);
        if (!SdkErrorHelper.isSuccess(ret)) {
            Logger2.error(TAG, "commentQuestion error: " + ret);
            return false;
        }

        return true;
    }

    /**
     * Empty string outside a meeting; otherwise a fixed localized string from the app resources.
     */
    @Override
    public String getQALegalNoticesPrompt() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return "";
        }

        return VideoBoxApplication.getNonNullInstance().getString(R.string.zm_legal_notice_question_qa_260953);
    }

    /**
     * Picks one of four strings from the two settings: view-all and anonymous both on gives
     * public-anonymous, view-all alone gives public, anonymous alone gives anonymous, and neither
     * gives standard.
     */
    @Override
    public String getQALegalNoticesExplained() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return "";
        }

        int textId;
        int bQA = R.string.zm_legal_notice_qa_standard_260939;

        boolean publicQA = isAttendeeCanViewAllQuestions();
        boolean anonymousQA = isAskQuestionAnonymouslyEnabled();
        if (publicQA) {
            if (anonymousQA) {
                textId = R.string.zm_legal_notice_qa_public_anonymous_260939;
            } else {
                textId = R.string.zm_legal_notice_qa_public_260939;
            }

        } else if (anonymousQA) {
            textId = R.string.zm_legal_notice_qa_anonymous_260939;
        } else {
            textId = bQA;
        }

        return VideoBoxApplication.getNonNullInstance().getString(textId);
    }

    /**
     * No meeting gate here, unlike the two legal-notice text getters.
     */
    @Override
    public boolean isQALegalNoticeAvailable() {
        return ZoomMeetingSDKQAHelper.getInstance().isQALegalNoticeAvailable();
    }

    /**
     * Drops a question, plus every cached answer grouped under it, from the caches and releases
     * the wrappers; unknown ids are ignored.
     */
    private void removeQuestion(String questionId) {
        if (isOwnQuestion(questionId)) {
            // questions sent by myself are kept.
            return;
        }
        IQAItemInfo q = questionMap.remove(questionId);
        if (q != null) {
            List<IAnswerItem> answers = answersByQuestion.remove(questionId);
            if (answers != null) {
                for (IAnswerItem answer : answers) {
                    // answerMap entries are found through each wrapper's raw answer id; a null id
                    // skips only the map removal.
                    String aid = ((AnswerItemImpl) answer).getRawAnswerId();
                    if (aid != null) {
                        answerMap.remove(aid);
                    }
                }

                // Wrappers are released after the map and list removals, so no cache still refers
                // to a released object.
                answerList.removeAll(answers);
                for (IAnswerItem answer : answers) {
                    ((AnswerItemImpl) answer).release();
                }
            }

            questionList.remove(q);
            ((QAItemBase) q).release();
        }
    }

    /**
     * Each known answer leaves answerMap, answerList and its question's group and is then
     * released; unknown ids are skipped. Listeners get the full id list, including uncached ids,
     * through the main looper.
     */
    private void removeAnswers(List<String> answerIds) {
        if (answerIds != null) {
            for (String aid : answerIds) {
                IAnswerItem ans = answerMap.remove(aid);
                if (ans != null) {
                    answerList.remove(ans);

                    AnswerItemImpl impl = (AnswerItemImpl) ans;
                    // remove it from question items
                    String quid = impl.getRawQuestionId();
                    // An empty raw question id skips the group cleanup; the answer is still
                    // released.
                    if (!TextUtils.isEmpty(quid)) {
                        List<IAnswerItem> list = answersByQuestion.get(quid);
                        if (list != null) {
                            list.remove(impl);
                        }
                    }
                    // not used anymore, discard it.
                    impl.release();
                }
            }
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ZmMarker[] listeners = InMeetingQAControllerImpl.this.listeners.getAll();
                if (listeners != null) {
                    for (ZmMarker k : listeners) {
                        ((InMeetingQAController.InMeetingQAListener) k).onDeleteAnswer(answerIds);
                    }
                }
            }
        });
    }

    /**
     * Queries the native helper rather than the cache, so the result holds even for a question
     * that is not cached locally.
     */
    private boolean isOwnQuestion(String questionId) {
        ZMBQAQuestion q = ZoomMeetingSDKQAHelper.getInstance().getQuestion(questionId);
        return q != null && q.isSenderMyself();
    }
}
