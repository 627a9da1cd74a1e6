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

    private native boolean getQuickReplyPhraseImpl(long handle, byte[] input);
    private native boolean isEnableSmartReplyInOpImpl(long handle);
    private native void collectTelemetryOnQuickReplyImpl(long handle, byte[] info);
}
