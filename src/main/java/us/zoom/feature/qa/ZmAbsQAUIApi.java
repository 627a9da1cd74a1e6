/*
 * Keeps a list of registered QAListener objects and passes each event it receives to all of them,
 * with one public method per QAListener callback of the same name and arguments. Registration and
 * copying are synchronized, but delivery happens outside the lock, on whatever thread called the
 * event method, in registration order. Each event iterates over a fresh copy, so a listener may
 * add or remove listeners, itself included, from inside a callback. Such changes apply from the
 * next event.
 */
package us.zoom.feature.qa;

import com.belrozo.videobox.confapp.ConfAppProtos;

import java.util.ArrayList;
import java.util.List;

/**
 * Dispatches the native Q&A component's events to the registered listeners. The ids are question or answer ids; the
 * user info is the user the event is about.
 */
public abstract class ZmAbsQAUIApi {

    /** Q&A events; every callback has an empty default. */
    public interface QAListener {
        /**
         * Batch callbacks: the ids of questions or answers that arrived together, with no user
         * info attached.
         */
        default void onRecvQuestions(List<String> ids) {
        }

        default void onRecvAnswers(List<String> ids) {
        }

        default void onAddAnswer(ConfAppProtos.QAUserInfo userInfo, String id) {
        }

        default void onAddQuestion(ConfAppProtos.QAUserInfo userInfo, String id) {
        }

        default void onAnswerUpdated(ConfAppProtos.QAUserInfo userInfo, String id) {
        }

        default void onDeleteAnswer(ConfAppProtos.QAUserInfo userInfo, String id) {
        }

        default void onDeleteQuestion(ConfAppProtos.QAUserInfo userInfo, String id) {
        }

        default void onLiveAnswerEnded(ConfAppProtos.QAUserInfo userInfo, String id) {
        }

        default void onLiveAnswerStarted(ConfAppProtos.QAUserInfo userInfo, String id) {
        }

        default void onLiveAnswerUpdated(ConfAppProtos.QAUserInfo userInfo, String id) {
        }

        default void onQaUserAction(ConfAppProtos.QAUserInfo userInfo, String id) {
        }

        default void onQaUserChange(ConfAppProtos.QAUserInfo userInfo, String id) {
        }

        default void onQaUserEvent(ConfAppProtos.QAUserInfo userInfo, String id) {
        }

        default void onQaUserMessage(ConfAppProtos.QAUserInfo userInfo, String id) {
        }

        default void onQaUserNotify(ConfAppProtos.QAUserInfo userInfo, String id) {
        }

        default void onQaUserRefresh(ConfAppProtos.QAUserInfo userInfo, String id) {
        }

        default void onQaUserSignal(ConfAppProtos.QAUserInfo userInfo, String id) {
        }

        default void onQaUserState(ConfAppProtos.QAUserInfo userInfo, String id) {
        }

        default void onQaUserSync(ConfAppProtos.QAUserInfo userInfo, String id) {
        }

        default void onQaUserUpdate(ConfAppProtos.QAUserInfo userInfo, String id) {
        }

        default void onQuestionDeleted(ConfAppProtos.QAUserInfo userInfo, String id) {
        }

        default void onQuestionDismissed(ConfAppProtos.QAUserInfo userInfo, String id) {
        }

        default void onQuestionDismissedOrClosed(ConfAppProtos.QAUserInfo userInfo, String id) {
        }

        default void onQuestionHidden(ConfAppProtos.QAUserInfo userInfo, String id) {
        }

        default void onQuestionInfoChanged(ConfAppProtos.QAUserInfo userInfo, String id) {
        }

        default void onQuestionItemRefreshed(ConfAppProtos.QAUserInfo userInfo, String id) {
        }

        default void onQuestionItemUpdated(ConfAppProtos.QAUserInfo userInfo, String id) {
        }

        default void onQuestionListRefreshed(ConfAppProtos.QAUserInfo userInfo, String id) {
        }

        default void onQuestionListUpdated(ConfAppProtos.QAUserInfo userInfo, String id) {
        }

        default void onQuestionRefresh(ConfAppProtos.QAUserInfo userInfo, String id) {
        }

        default void onQuestionReopened(ConfAppProtos.QAUserInfo userInfo, String id) {
        }

        default void onQuestionStateUpdated(ConfAppProtos.QAUserInfo userInfo, String id) {
        }

        default void onQuestionStatusChanged(ConfAppProtos.QAUserInfo userInfo, String id) {
        }

        default void onQuestionStatusUpdated(ConfAppProtos.QAUserInfo userInfo, String id) {
        }

        default void onRefreshAfterReopen(ConfAppProtos.QAUserInfo userInfo, String id) {
        }

        default void onRevokeUpvoteQuestion(ConfAppProtos.QAUserInfo userInfo, String id) {
        }

        default void onUpvoteQuestion(ConfAppProtos.QAUserInfo userInfo, String id) {
        }

        default void onUserLivingReplyEnded(ConfAppProtos.QAUserInfo userInfo, String id) {
        }

        default void onUserLivingReplyStarted(ConfAppProtos.QAUserInfo userInfo, String id) {
        }
    }

    /** A listener that overrides only the callbacks it needs. */
    public static class SimpleQAUIListener implements QAListener {
    }

    /**
     * Guarded by this object's monitor; every access goes through a synchronized method.
     */
    private final List<QAListener> listeners = new ArrayList<>();

    public synchronized void addListener(QAListener listener) {
        // Null is ignored, and a listener already present by equals is not added twice, so
        // repeated registration still gives one delivery per event.
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public synchronized void removeListener(QAListener listener) {
        // Removing a listener that was never added does nothing. A removal made during delivery
        // does not stop the current event from reaching that listener if it comes later in the
        // copy.
        listeners.remove(listener);
    }

    private synchronized List<QAListener> snapshot() {
        // Copies the list under the lock so callers iterate without holding it. A listener that
        // blocks cannot stall registration, and no ConcurrentModificationException arises when the
        // list changes during delivery.
        return new ArrayList<>(listeners);
    }

    public void onRecvQuestions(List<String> ids) {
        // Every dispatcher below follows this shape. Here the same ids list object is handed to
        // each listener in turn, so a listener that changes it affects the listeners after it.
        for (QAListener l : snapshot()) l.onRecvQuestions(ids);
    }

    /**
     * Answers arrive separately from questions; a listener that wants both overrides both
     * callbacks, because neither dispatcher calls the other.
     */
    public void onRecvAnswers(List<String> ids) {
        for (QAListener l : snapshot()) l.onRecvAnswers(ids);
    }

    /**
     * userInfo and id are passed on unchanged, null included; no dispatcher here checks them, so
     * listeners must handle nulls themselves.
     */
    public void onAddAnswer(ConfAppProtos.QAUserInfo userInfo, String id) {
        // An exception thrown by one listener ends the loop, so the listeners after it miss this
        // event and the exception reaches the caller.
        for (QAListener l : snapshot()) l.onAddAnswer(userInfo, id);
    }

    public void onAddQuestion(ConfAppProtos.QAUserInfo userInfo, String id) {
        for (QAListener l : snapshot()) l.onAddQuestion(userInfo, id);
    }

    public void onAnswerUpdated(ConfAppProtos.QAUserInfo userInfo, String id) {
        for (QAListener l : snapshot()) l.onAnswerUpdated(userInfo, id);
    }

    public void onDeleteAnswer(ConfAppProtos.QAUserInfo userInfo, String id) {
        for (QAListener l : snapshot()) l.onDeleteAnswer(userInfo, id);
    }

    public void onDeleteQuestion(ConfAppProtos.QAUserInfo userInfo, String id) {
        for (QAListener l : snapshot()) l.onDeleteQuestion(userInfo, id);
    }

    /**
     * The three live-answer dispatchers (ended, started, updated) are independent and none implies
     * the others, so a listener tracking live state overrides all three.
     */
    public void onLiveAnswerEnded(ConfAppProtos.QAUserInfo userInfo, String id) {
        for (QAListener l : snapshot()) l.onLiveAnswerEnded(userInfo, id);
    }

    public void onLiveAnswerStarted(ConfAppProtos.QAUserInfo userInfo, String id) {
        for (QAListener l : snapshot()) l.onLiveAnswerStarted(userInfo, id);
    }

    public void onLiveAnswerUpdated(ConfAppProtos.QAUserInfo userInfo, String id) {
        for (QAListener l : snapshot()) l.onLiveAnswerUpdated(userInfo, id);
    }

    /**
     * The onQaUser dispatchers from here through onQaUserUpdate each reach only the callback of
     * the same name; overriding one says nothing about the others.
     */
    public void onQaUserAction(ConfAppProtos.QAUserInfo userInfo, String id) {
        for (QAListener l : snapshot()) l.onQaUserAction(userInfo, id);
    }

    public void onQaUserChange(ConfAppProtos.QAUserInfo userInfo, String id) {
        for (QAListener l : snapshot()) l.onQaUserChange(userInfo, id);
    }

    public void onQaUserEvent(ConfAppProtos.QAUserInfo userInfo, String id) {
        for (QAListener l : snapshot()) l.onQaUserEvent(userInfo, id);
    }

    public void onQaUserMessage(ConfAppProtos.QAUserInfo userInfo, String id) {
        for (QAListener l : snapshot()) l.onQaUserMessage(userInfo, id);
    }

    public void onQaUserNotify(ConfAppProtos.QAUserInfo userInfo, String id) {
        for (QAListener l : snapshot()) l.onQaUserNotify(userInfo, id);
    }

    public void onQaUserRefresh(ConfAppProtos.QAUserInfo userInfo, String id) {
        for (QAListener l : snapshot()) l.onQaUserRefresh(userInfo, id);
    }

    public void onQaUserSignal(ConfAppProtos.QAUserInfo userInfo, String id) {
        for (QAListener l : snapshot()) l.onQaUserSignal(userInfo, id);
    }

    public void onQaUserState(ConfAppProtos.QAUserInfo userInfo, String id) {
        for (QAListener l : snapshot()) l.onQaUserState(userInfo, id);
    }

    public void onQaUserSync(ConfAppProtos.QAUserInfo userInfo, String id) {
        for (QAListener l : snapshot()) l.onQaUserSync(userInfo, id);
    }

    public void onQaUserUpdate(ConfAppProtos.QAUserInfo userInfo, String id) {
        for (QAListener l : snapshot()) l.onQaUserUpdate(userInfo, id);
    }

    /**
     * Distinct from onDeleteQuestion: each dispatcher calls only its own callback, so a listener
     * that overrides just one of the two misses the other.
     */
    public void onQuestionDeleted(ConfAppProtos.QAUserInfo userInfo, String id) {
        for (QAListener l : snapshot()) l.onQuestionDeleted(userInfo, id);
    }

    public void onQuestionDismissed(ConfAppProtos.QAUserInfo userInfo, String id) {
        for (QAListener l : snapshot()) l.onQuestionDismissed(userInfo, id);
    }

    /**
     * Separate from onQuestionDismissed just above; a caller firing one does not fire the other.
     */
    public void onQuestionDismissedOrClosed(ConfAppProtos.QAUserInfo userInfo, String id) {
        for (QAListener l : snapshot()) l.onQuestionDismissedOrClosed(userInfo, id);
    }

    public void onQuestionHidden(ConfAppProtos.QAUserInfo userInfo, String id) {
        for (QAListener l : snapshot()) l.onQuestionHidden(userInfo, id);
    }

    public void onQuestionInfoChanged(ConfAppProtos.QAUserInfo userInfo, String id) {
        for (QAListener l : snapshot()) l.onQuestionInfoChanged(userInfo, id);
    }

    public void onQuestionItemRefreshed(ConfAppProtos.QAUserInfo userInfo, String id) {
        for (QAListener l : snapshot()) l.onQuestionItemRefreshed(userInfo, id);
    }

    public void onQuestionItemUpdated(ConfAppProtos.QAUserInfo userInfo, String id) {
        for (QAListener l : snapshot()) l.onQuestionItemUpdated(userInfo, id);
    }

    public void onQuestionListRefreshed(ConfAppProtos.QAUserInfo userInfo, String id) {
        for (QAListener l : snapshot()) l.onQuestionListRefreshed(userInfo, id);
    }

    public void onQuestionListUpdated(ConfAppProtos.QAUserInfo userInfo, String id) {
        for (QAListener l : snapshot()) l.onQuestionListUpdated(userInfo, id);
    }

    public void onQuestionRefresh(ConfAppProtos.QAUserInfo userInfo, String id) {
        for (QAListener l : snapshot()) l.onQuestionRefresh(userInfo, id);
    }

    /**
     * Reopening has two callbacks, this one and onRefreshAfterReopen; each fires only when its own
     * dispatcher is called.
     */
    public void onQuestionReopened(ConfAppProtos.QAUserInfo userInfo, String id) {
        for (QAListener l : snapshot()) l.onQuestionReopened(userInfo, id);
    }

    public void onQuestionStateUpdated(ConfAppProtos.QAUserInfo userInfo, String id) {
        for (QAListener l : snapshot()) l.onQuestionStateUpdated(userInfo, id);
    }

    public void onQuestionStatusChanged(ConfAppProtos.QAUserInfo userInfo, String id) {
        for (QAListener l : snapshot()) l.onQuestionStatusChanged(userInfo, id);
    }

    public void onQuestionStatusUpdated(ConfAppProtos.QAUserInfo userInfo, String id) {
        for (QAListener l : snapshot()) l.onQuestionStatusUpdated(userInfo, id);
    }

    public void onRefreshAfterReopen(ConfAppProtos.QAUserInfo userInfo, String id) {
        for (QAListener l : snapshot()) l.onRefreshAfterReopen(userInfo, id);
    }

    /**
     * Revoked upvotes and upvotes are separate events, so a listener keeping a vote count needs
     * both callbacks.
     */
    public void onRevokeUpvoteQuestion(ConfAppProtos.QAUserInfo userInfo, String id) {
        for (QAListener l : snapshot()) l.onRevokeUpvoteQuestion(userInfo, id);
    }

    public void onUpvoteQuestion(ConfAppProtos.QAUserInfo userInfo, String id) {
        for (QAListener l : snapshot()) l.onUpvoteQuestion(userInfo, id);
    }

    /**
     * Living-reply events are separate from the live-answer events above and reach only their own
     * callbacks.
     */
    public void onUserLivingReplyEnded(ConfAppProtos.QAUserInfo userInfo, String id) {
        for (QAListener l : snapshot()) l.onUserLivingReplyEnded(userInfo, id);
    }

    public void onUserLivingReplyStarted(ConfAppProtos.QAUserInfo userInfo, String id) {
        for (QAListener l : snapshot()) l.onUserLivingReplyStarted(userInfo, id);
    }
}
