/*
 * Wraps a native answer handle and forwards each getter to a native method with it. Every getter
 * first checks for a zero handle, so the native side is never called with 0. The sender info comes
 * back as serialized bytes and is parsed into a QAUserInfo message.
 */
package us.zoom.feature.qa;

import com.belrozo.videobox.confapp.ConfAppProtos;

/** Java front for a native Q&A answer; with a zero handle every method returns a neutral value. */
public class QAAnswer {
    private final long mNativeHandle;

    public QAAnswer(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public String getAnswerID() {
        return mNativeHandle == 0 ? null : getAnswerIDImpl(mNativeHandle);
    }

    public String getQuestionID() {
        return mNativeHandle == 0 ? null : getQuestionIDImpl(mNativeHandle);
    }

    public String getText() {
        return mNativeHandle == 0 ? null : getTextImpl(mNativeHandle);
    }

    public String getSenderJID() {
        return mNativeHandle == 0 ? null : getSenderJIDImpl(mNativeHandle);
    }

    public ConfAppProtos.QAUserInfo getSenderInfo() {
        if (mNativeHandle == 0) return null;
        byte[] data = getSenderInfoImpl(mNativeHandle);
        if (data == null) return null;
        // Null bytes and bytes that fail to parse both give null, so a caller cannot tell a
        // missing sender from a malformed one.
        try {
            return ConfAppProtos.QAUserInfo.parseFrom(data);
        } catch (Exception e) {
            return null;
        }
    }

    public long getTimeStamp() {
        return mNativeHandle == 0 ? 0 : getTimeStampImpl(mNativeHandle);
    }

    public boolean isPrivate() {
        // The short-circuit && keeps the native call from running on a zero handle.
        return mNativeHandle != 0 && isPrivateImpl(mNativeHandle);
    }

    public boolean isComment() {
        return mNativeHandle != 0 && isCommentImpl(mNativeHandle);
    }

    private native String getAnswerIDImpl(long handle);

    private native String getQuestionIDImpl(long handle);

    private native String getTextImpl(long handle);

    private native String getSenderJIDImpl(long handle);

    private native byte[] getSenderInfoImpl(long handle);

    private native long getTimeStampImpl(long handle);

    private native boolean isPrivateImpl(long handle);

    private native boolean isCommentImpl(long handle);
}
