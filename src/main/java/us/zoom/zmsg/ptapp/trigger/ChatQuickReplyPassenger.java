package us.zoom.zmsg.ptapp.trigger;

import com.belrozo.videobox.ptapp.ZMsgProtos;

/** Java front for the native quick-reply (smart reply) object; with a zero handle every method returns a neutral value. */
public class ChatQuickReplyPassenger {
    private final long mNativeHandle;

    public ChatQuickReplyPassenger(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return mNativeHandle;
    }

    public boolean getQuickReplyPhrase(ZMsgProtos.SmartReplyPhraseInput.Builder input) {
        if (mNativeHandle == 0) return false;
        return getQuickReplyPhraseImpl(mNativeHandle, input == null ? null : input.build().toByteArray());
    }

    public boolean isEnableSmartReplyInOp() {
        if (mNativeHandle == 0) return false;
        return isEnableSmartReplyInOpImpl(mNativeHandle);
    }

    public void collectTelemetryOnQuickReply(ZMsgProtos.TelemetrySmartReplyInfo info) {
        if (mNativeHandle == 0) return;
        collectTelemetryOnQuickReplyImpl(mNativeHandle, info == null ? null : info.toByteArray());
    }

    /** Asks the engine to complete the text typed in the session/thread; the id of the request, or null when not sent. */
    public String requestSentenceCompletion(String input, String sessionId, String threadId) {
        if (mNativeHandle == 0) return null;
        return requestSentenceCompletionImpl(mNativeHandle, input, sessionId, threadId);
    }

    private native boolean getQuickReplyPhraseImpl(long handle, byte[] input);
    private native boolean isEnableSmartReplyInOpImpl(long handle);
    private native void collectTelemetryOnQuickReplyImpl(long handle, byte[] info);
    private native String requestSentenceCompletionImpl(long handle, String input, String sessionId, String threadId);
}
