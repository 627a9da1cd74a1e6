/*
 * Keeps a native handle from initialize until unInit, and a registry of Q&A listeners. Each of the
 * ten private event methods wraps its arguments in a lambda and passes it to dispatch. Dispatch
 * runs the lambda on every registered ICmmQAUIListener, on the calling thread. No question or
 * answer state is stored; ids go out exactly as received.
 */
package us.zoom.internal.event;

import java.util.List;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;

/** Singleton that forwards the native meeting Q&amp;A item events to listeners. */
public class SDKCmmQAUIEventHandler {
    private static final String TAG = "SDKCmmQAUIEventHandler";
    private static SDKCmmQAUIEventHandler sInstance;

    private long mNativeHandle = 0;
    private final ListenerRegistry listeners = new ListenerRegistry();

    /**
     * Created lazily on the first call; later calls skip the class lock once the instance is set.
     */
    public static SDKCmmQAUIEventHandler getInstance() {
        if (sInstance == null) {
            synchronized (SDKCmmQAUIEventHandler.class) {
                if (sInstance == null) {
                    sInstance = new SDKCmmQAUIEventHandler();
                }
            }
        }
        return sInstance;
    }

    public interface ICmmQAUIListener extends ZmMarker {
        void onRecvAnswers(List<String> answerIds);
        void onRecvQuestions(List<String> questionIds);
        void onUserDeleteAnswer(String answerId);
        void onUserDeleteQuestion(String questionId);
        void onUserDismissQuestion(String questionId);
        void onUserReopenQuestion(String questionId);
        void onUserRevokeUpvoteQuestion(String questionId);
        void onUserStartLiving(String questionId);
        void onUserStopLiving(String questionId);
        void onUserUpvoteQuestion(String questionId);
    }

    /**
     * Empty defaults, so a subclass overrides only the Q&A events it needs and ignores the rest.
     */
    public static abstract class SimpleCmmQAUIListener implements ICmmQAUIListener {
        @Override public void onRecvAnswers(List<String> answerIds) {}
        @Override public void onRecvQuestions(List<String> questionIds) {}
        @Override public void onUserDeleteAnswer(String answerId) {}
        @Override public void onUserDeleteQuestion(String questionId) {}
        @Override public void onUserDismissQuestion(String questionId) {}
        @Override public void onUserReopenQuestion(String questionId) {}
        @Override public void onUserRevokeUpvoteQuestion(String questionId) {}
        @Override public void onUserStartLiving(String questionId) {}
        @Override public void onUserStopLiving(String questionId) {}
        @Override public void onUserUpvoteQuestion(String questionId) {}
    }

    /**
     * A Throwable from nativeInit is logged and swallowed, so the handle keeps its old value, 0 on
     * a first call, and the caller gets no error.
     */
    public void initialize() {
        try {
            mNativeHandle = nativeInit();
        } catch (Throwable t) {
            Logger2.error(TAG, t, "initialize failed");
        }
    }

    /**
     * Only a nonzero handle is freed, and it is reset to 0 afterwards, so calling unInit twice or
     * before initialize does nothing.
     */
    public void unInit() {
        if (mNativeHandle != 0) {
            nativeUninit(mNativeHandle);
            mNativeHandle = 0;
        }
    }

    /**
     * Null is ignored rather than registered.
     */
    public void addListener(ICmmQAUIListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeListener(ICmmQAUIListener listener) {
        listeners.remove(listener);
    }

    private native long nativeInit();

    private native void nativeUninit(long nativeHandle);

    private interface Dispatch {
        void on(ICmmQAUIListener listener);
    }

    /**
     * Entries of other types are skipped by the instanceof check, so the cast cannot throw; an
     * exception from one listener ends the loop before later listeners are called.
     */
    private void dispatch(Dispatch call) {
        for (ZmMarker l : listeners.getAll()) {
            if (l instanceof ICmmQAUIListener) {
                call.on((ICmmQAUIListener) l);
            }
        }
    }

    /**
     * The id lists arrive in bulk and are handed on as the same list object to every listener, so
     * a listener that changes the list changes what later listeners receive.
     */
    private void onRecvAnswers(List<String> answerIds) { dispatch(l -> l.onRecvAnswers(answerIds)); }
    private void onRecvQuestions(List<String> questionIds) { dispatch(l -> l.onRecvQuestions(questionIds)); }
    /**
     * The single-id events each pass one answer or question id on unchanged.
     */
    private void onUserDeleteAnswer(String answerId) { dispatch(l -> l.onUserDeleteAnswer(answerId)); }
    private void onUserDeleteQuestion(String questionId) { dispatch(l -> l.onUserDeleteQuestion(questionId)); }
    private void onUserDismissQuestion(String questionId) { dispatch(l -> l.onUserDismissQuestion(questionId)); }
    private void onUserReopenQuestion(String questionId) { dispatch(l -> l.onUserReopenQuestion(questionId)); }
    private void onUserRevokeUpvoteQuestion(String questionId) { dispatch(l -> l.onUserRevokeUpvoteQuestion(questionId)); }
    private void onUserStartLiving(String questionId) { dispatch(l -> l.onUserStartLiving(questionId)); }
    private void onUserStopLiving(String questionId) { dispatch(l -> l.onUserStopLiving(questionId)); }
    private void onUserUpvoteQuestion(String questionId) { dispatch(l -> l.onUserUpvoteQuestion(questionId)); }
}
