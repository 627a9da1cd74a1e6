/*
 * Fans webinar Q&A and attendee events out to listeners. Each public on or notify method loops
 * over the registered IZoomQAUIListener objects in registration order and calls the same-named
 * listener method with the arguments unchanged. Every listener method has an empty default, so
 * implementations override only the events they need, and SimpleZoomQAUIListener is a concrete
 * empty implementation. Listeners live in a CopyOnWriteArrayList, so the set can change during a
 * dispatch without breaking the loop in progress.
 */
package com.belrozo.videobox.confapp.qa;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Webinar Q&A events of one conference instance, handed to the registered listeners. */
public abstract class ZmAbsQAUI {

    /**
     * Every method has an empty default body, so an event a listener does not override is dropped
     * silently. Adding an event here does not break existing implementers.
     */
    public interface IZoomQAUIListener {
        default void onAddAnswer(String answerId, boolean success) {
        }

        default void onReceiveQuestion(String questionId) {
        }

        default void onReopenQuestion(String questionId) {
        }

        default void onReceiveAnswer(String answerId) {
        }

        default void onUserEndComposing(String questionId) {
        }

        default void onUserComposing(String questionId) {
        }

        default void onQuestionMarkedAsAnswered(String questionId) {
        }

        default void notifyConnectStart() {
        }

        default void onRefreshQAUI() {
        }

        default void onUserLivingReply(String questionId) {
        }

        default void onRevokeUpvoteQuestion(String questionId, boolean orderChanged) {
        }

        default void notifyConnectResult(boolean success) {
        }

        default void onAddQuestion(String questionId, boolean success) {
        }

        default void onUserListUpdated() {
        }

        default void onAttendeeUserListUpdated() {
        }

        default void onUserEndLiving(String questionId) {
        }

        default void onAttendeeAudioUnencryptedStatusChanged(long userId, boolean audioUnencrypted) {
        }

        default void onWebinarAttendeeLowerHand(long userId) {
        }

        default void onWebinarAttendeeRaisedHand(long userId) {
        }

        default void onChattedAttendeeUpdated(long userId) {
        }

        default void onWebinarAttendeeCompanionModeChanged(long userId, boolean inCompanionMode) {
        }

        default void onWebinarAttendeeGuestStatusChanged(long userId, boolean isGuest) {
        }

        default void onAnswerSenderNameChanged(String senderJid, String questionId) {
        }

        default void onUserDeleteAnswers(List<String> answerIds) {
        }

        default void onQuestionMarkedAsDismissed(String questionId) {
        }

        default void onUpvoteQuestion(String questionId, boolean orderChanged) {
        }

        default void onUserDeleteQuestions(List<String> questionIds) {
        }
    }

    /** A listener that overrides only the events it needs. */
    public static class SimpleZoomQAUIListener implements IZoomQAUIListener {
    }

    /**
     * Each loop iterates a snapshot taken when it starts, so a listener that adds or removes
     * listeners inside a callback changes only later dispatches. Every add or remove copies the
     * backing array.
     */
    private final CopyOnWriteArrayList<IZoomQAUIListener> mListeners = new CopyOnWriteArrayList<>();

    public void addListener(IZoomQAUIListener listener) {
        // Nulls are ignored, and duplicates (by equals) are ignored too. A listener added twice
        // therefore receives each event once, and one remove drops it.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(IZoomQAUIListener listener) {
        // Removing a listener that was never added is a no-op.
        mListeners.remove(listener);
    }

    public void onAddAnswer(String answerId, boolean success) {
        // An exception thrown by a listener leaves this loop, so the listeners after it miss the
        // event; the same holds for every dispatch method below.
        for (IZoomQAUIListener l : mListeners) {
            l.onAddAnswer(answerId, success);
        }
    }

    /**
     * The question id is passed as received; null is not filtered here.
     */
    public void onReceiveQuestion(String questionId) {
        for (IZoomQAUIListener l : mListeners) {
            l.onReceiveQuestion(questionId);
        }
    }

    public void onReopenQuestion(String questionId) {
        for (IZoomQAUIListener l : mListeners) {
            l.onReopenQuestion(questionId);
        }
    }

    public void onReceiveAnswer(String answerId) {
        for (IZoomQAUIListener l : mListeners) {
            l.onReceiveAnswer(answerId);
        }
    }

    public void onUserEndComposing(String questionId) {
        for (IZoomQAUIListener l : mListeners) {
            l.onUserEndComposing(questionId);
        }
    }

    public void onUserComposing(String questionId) {
        for (IZoomQAUIListener l : mListeners) {
            l.onUserComposing(questionId);
        }
    }

    public void onQuestionMarkedAsAnswered(String questionId) {
        for (IZoomQAUIListener l : mListeners) {
            l.onQuestionMarkedAsAnswered(questionId);
        }
    }

    /**
     * Carries no arguments; it pairs with notifyConnectResult, which reports the outcome.
     */
    public void notifyConnectStart() {
        for (IZoomQAUIListener l : mListeners) {
            l.notifyConnectStart();
        }
    }

    /**
     * Carries no data, so listeners learn only that something changed.
     */
    public void onRefreshQAUI() {
        for (IZoomQAUIListener l : mListeners) {
            l.onRefreshQAUI();
        }
    }

    public void onUserLivingReply(String questionId) {
        for (IZoomQAUIListener l : mListeners) {
            l.onUserLivingReply(questionId);
        }
    }

    /**
     * orderChanged is forwarded as given, as in onUpvoteQuestion, so listeners decide whether to
     * reorder.
     */
    public void onRevokeUpvoteQuestion(String questionId, boolean orderChanged) {
        for (IZoomQAUIListener l : mListeners) {
            l.onRevokeUpvoteQuestion(questionId, orderChanged);
        }
    }

    /**
     * Failures are forwarded too; success is not checked here.
     */
    public void notifyConnectResult(boolean success) {
        for (IZoomQAUIListener l : mListeners) {
            l.notifyConnectResult(success);
        }
    }

    /**
     * Like onAddAnswer, both outcomes reach listeners with the id that was added or attempted.
     */
    public void onAddQuestion(String questionId, boolean success) {
        for (IZoomQAUIListener l : mListeners) {
            l.onAddQuestion(questionId, success);
        }
    }

    public void onUserListUpdated() {
        for (IZoomQAUIListener l : mListeners) {
            l.onUserListUpdated();
        }
    }

    public void onAttendeeUserListUpdated() {
        for (IZoomQAUIListener l : mListeners) {
            l.onAttendeeUserListUpdated();
        }
    }

    public void onUserEndLiving(String questionId) {
        for (IZoomQAUIListener l : mListeners) {
            l.onUserEndLiving(questionId);
        }
    }

    /**
     * User id first, then the new flag, matching the interface's order.
     */
    public void onAttendeeAudioUnencryptedStatusChanged(long userId, boolean audioUnencrypted) {
        for (IZoomQAUIListener l : mListeners) {
            l.onAttendeeAudioUnencryptedStatusChanged(userId, audioUnencrypted);
        }
    }

    public void onWebinarAttendeeLowerHand(long userId) {
        for (IZoomQAUIListener l : mListeners) {
            l.onWebinarAttendeeLowerHand(userId);
        }
    }

    public void onWebinarAttendeeRaisedHand(long userId) {
        for (IZoomQAUIListener l : mListeners) {
            l.onWebinarAttendeeRaisedHand(userId);
        }
    }

    public void onChattedAttendeeUpdated(long userId) {
        for (IZoomQAUIListener l : mListeners) {
            l.onChattedAttendeeUpdated(userId);
        }
    }

    /**
     * Both entering and leaving companion mode arrive here, told apart only by the flag.
     */
    public void onWebinarAttendeeCompanionModeChanged(long userId, boolean inCompanionMode) {
        for (IZoomQAUIListener l : mListeners) {
            l.onWebinarAttendeeCompanionModeChanged(userId, inCompanionMode);
        }
    }

    public void onWebinarAttendeeGuestStatusChanged(long userId, boolean isGuest) {
        for (IZoomQAUIListener l : mListeners) {
            l.onWebinarAttendeeGuestStatusChanged(userId, isGuest);
        }
    }

    /**
     * The sender's JID comes before the question id, the same order listeners receive.
     */
    public void onAnswerSenderNameChanged(String senderJid, String questionId) {
        for (IZoomQAUIListener l : mListeners) {
            l.onAnswerSenderNameChanged(senderJid, questionId);
        }
    }

    /**
     * The same List instance goes to every listener in turn, so a listener that changes it alters
     * what later listeners see.
     */
    public void onUserDeleteAnswers(List<String> answerIds) {
        for (IZoomQAUIListener l : mListeners) {
            l.onUserDeleteAnswers(answerIds);
        }
    }

    public void onQuestionMarkedAsDismissed(String questionId) {
        for (IZoomQAUIListener l : mListeners) {
            l.onQuestionMarkedAsDismissed(questionId);
        }
    }

    /**
     * orderChanged is forwarded unchanged, as in onRevokeUpvoteQuestion.
     */
    public void onUpvoteQuestion(String questionId, boolean orderChanged) {
        for (IZoomQAUIListener l : mListeners) {
            l.onUpvoteQuestion(questionId, orderChanged);
        }
    }

    /**
     * As with deleted answers, one shared list instance is handed to all listeners.
     */
    public void onUserDeleteQuestions(List<String> questionIds) {
        for (IZoomQAUIListener l : mListeners) {
            l.onUserDeleteQuestions(questionIds);
        }
    }
}
