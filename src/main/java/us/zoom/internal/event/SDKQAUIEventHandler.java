/*
 * Relays webinar question-and-answer events to registered listeners, from connection start and
 * result through questions, answers, upvotes, typing notices, deletions and raised or lowered
 * hands. One shared handler comes from getInstance; initialize gets a native handle that unInit
 * releases, and zero stands for none. Each private event method wraps its arguments in a lambda
 * for dispatch, which calls it on every registered Q&A listener in registry order. Listeners may
 * extend SimpleSDKQAUIListener to handle only the events they need.
 */
package us.zoom.internal.event;

import java.util.List;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;

/** Singleton that forwards the native webinar Q&amp;A events to listeners. */
public class SDKQAUIEventHandler {
    private static final String TAG = "SDKQAUIEventHandler";
    /**
     * Built on the first getInstance call and never cleared here, so every caller shares its
     * listeners and handle.
     */
    private static SDKQAUIEventHandler sInstance;

    /**
     * Zero means no native handle; written by initialize and cleared by unInit.
     */
    private long mNativeHandle = 0;
    private final ListenerRegistry listeners = new ListenerRegistry();

    public static SDKQAUIEventHandler getInstance() {
        if (sInstance == null) {
            synchronized (SDKQAUIEventHandler.class) {
                if (sInstance == null) {
                    sInstance = new SDKQAUIEventHandler();
                }
            }
        }
        return sInstance;
    }

    public interface ISDKQAUIListener extends ZmMarker {
        void notifyConnectResult(boolean connected);
        void notifyConnectStart();
        void onAddAnswer(String answerId, boolean isMyself);
        void onAddQuestion(String questionId, boolean isMyself);
        void onAnswerSenderNameChanged(String txt, String userId);
        void onQuestionMarkedAsDismissed(String questionId);
        void onReceiveAnswer(String answerId);
        void onReceiveQuestion(String questionId);
        void onRefreshQAUI();
        void onReopenQuestion(String questionId);
        void onRevokeUpvoteQuestion(String questionId, boolean isMyself);
        void onUpvoteQuestion(String questionId, boolean isMyself);
        void onUserComposing(String questionId);
        void onUserDeleteAnswers(List<String> answerIds);
        void onUserDeleteQuestions(List<String> questionIds);
        void onUserEndComposing(String questionId);
        void onUserEndLiving(String questionId);
        void onUserLivingReply(String questionId);
        void onWebinarAttendeeLowerHand(long userId);
        void onWebinarAttendeeRaisedHand(long userId);
    }

    /**
     * Every method has an empty body, so a subclass overrides only the events it handles and
     * ignores the rest; being abstract, it is always used through a subclass, even an anonymous
     * one.
     */
    public static abstract class SimpleSDKQAUIListener implements ISDKQAUIListener {
        @Override public void notifyConnectResult(boolean connected) {}
        @Override public void notifyConnectStart() {}
        @Override public void onAddAnswer(String answerId, boolean isMyself) {}
        @Override public void onAddQuestion(String questionId, boolean isMyself) {}
        @Override public void onAnswerSenderNameChanged(String txt, String userId) {}
        @Override public void onQuestionMarkedAsDismissed(String questionId) {}
        @Override public void onReceiveAnswer(String answerId) {}
        @Override public void onReceiveQuestion(String questionId) {}
        @Override public void onRefreshQAUI() {}
        @Override public void onReopenQuestion(String questionId) {}
        @Override public void onRevokeUpvoteQuestion(String questionId, boolean isMyself) {}
        @Override public void onUpvoteQuestion(String questionId, boolean isMyself) {}
        @Override public void onUserComposing(String questionId) {}
        @Override public void onUserDeleteAnswers(List<String> answerIds) {}
        @Override public void onUserDeleteQuestions(List<String> questionIds) {}
        @Override public void onUserEndComposing(String questionId) {}
        @Override public void onUserEndLiving(String questionId) {}
        @Override public void onUserLivingReply(String questionId) {}
        @Override public void onWebinarAttendeeLowerHand(long userId) {}
        @Override public void onWebinarAttendeeRaisedHand(long userId) {}
    }

    public void initialize() {
        try {
            // A Throwable from nativeInit, such as UnsatisfiedLinkError, is logged and swallowed,
            // leaving the handle at its earlier value, zero on a first call. A later successful
            // call replaces the stored handle, and only that one reaches nativeUninit.
            mNativeHandle = nativeInit();
        } catch (Throwable t) {
            Logger2.error(TAG, t, "initialize failed");
        }
    }

    public void unInit() {
        // Skipping when zero makes unInit harmless before initialize or when repeated; clearing
        // the field afterwards stops a released handle from being passed again.
        if (mNativeHandle != 0) {
            nativeUninit(mNativeHandle);
            mNativeHandle = 0;
        }
    }

    public void addListener(ISDKQAUIListener listener) {
        // A null listener is ignored rather than stored.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(ISDKQAUIListener listener) {
        listeners.remove(listener);
    }

    private native long nativeInit();

    private native void nativeUninit(long nativeHandle);

    private interface Dispatch {
        void on(ISDKQAUIListener listener);
    }

    private void dispatch(Dispatch call) {
        for (ZmMarker l : listeners.getAll()) {
            // The registry hands back ZmMarker values, so listeners of other interfaces are
            // skipped. An exception from any listener leaves the loop, so the ones after it do not
            // get the event.
            if (l instanceof ISDKQAUIListener) {
                call.on((ISDKQAUIListener) l);
            }
        }
    }

    /**
     * These private methods can be reached only from inside this class or through JNI, which
     * ignores Java access modifiers.
     */
    private void notifyConnectResult(boolean connected) { dispatch(l -> l.notifyConnectResult(connected)); }
    private void notifyConnectStart() { dispatch(l -> l.notifyConnectStart()); }
    private void onAddAnswer(String answerId, boolean isMyself) { dispatch(l -> l.onAddAnswer(answerId, isMyself)); }
    private void onAddQuestion(String questionId, boolean isMyself) { dispatch(l -> l.onAddQuestion(questionId, isMyself)); }
    private void onAnswerSenderNameChanged(String txt, String userId) { dispatch(l -> l.onAnswerSenderNameChanged(txt, userId)); }
    private void onQuestionMarkedAsDismissed(String questionId) { dispatch(l -> l.onQuestionMarkedAsDismissed(questionId)); }
    private void onReceiveAnswer(String answerId) { dispatch(l -> l.onReceiveAnswer(answerId)); }
    private void onReceiveQuestion(String questionId) { dispatch(l -> l.onReceiveQuestion(questionId)); }
    private void onRefreshQAUI() { dispatch(l -> l.onRefreshQAUI()); }
    private void onReopenQuestion(String questionId) { dispatch(l -> l.onReopenQuestion(questionId)); }
    private void onRevokeUpvoteQuestion(String questionId, boolean isMyself) { dispatch(l -> l.onRevokeUpvoteQuestion(questionId, isMyself)); }
    private void onUpvoteQuestion(String questionId, boolean isMyself) { dispatch(l -> l.onUpvoteQuestion(questionId, isMyself)); }
    private void onUserComposing(String questionId) { dispatch(l -> l.onUserComposing(questionId)); }
    /**
     * The same List object goes to each listener in turn, so a listener that changes it changes
     * what later listeners see.
     */
    private void onUserDeleteAnswers(List<String> answerIds) { dispatch(l -> l.onUserDeleteAnswers(answerIds)); }
    private void onUserDeleteQuestions(List<String> questionIds) { dispatch(l -> l.onUserDeleteQuestions(questionIds)); }
    private void onUserEndComposing(String questionId) { dispatch(l -> l.onUserEndComposing(questionId)); }
    private void onUserEndLiving(String questionId) { dispatch(l -> l.onUserEndLiving(questionId)); }
    private void onUserLivingReply(String questionId) { dispatch(l -> l.onUserLivingReply(questionId)); }
    /**
     * Hand events carry a numeric user id, while onAnswerSenderNameChanged takes its userId as a
     * String.
     */
    private void onWebinarAttendeeLowerHand(long userId) { dispatch(l -> l.onWebinarAttendeeLowerHand(userId)); }
    private void onWebinarAttendeeRaisedHand(long userId) { dispatch(l -> l.onWebinarAttendeeRaisedHand(userId)); }
}
