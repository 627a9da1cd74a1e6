package com.belrozo.videobox;

/** One answer of a polling question, bound to its native object by handle. */
public class Answer2 {

    private final long mNativeHandle;

    public Answer2(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public String getAnswerText() {
        return getAnswerTextImpl(mNativeHandle);
    }

    public String getTextAnswer() {
        return getTextAnswerImpl(mNativeHandle);
    }

    public int getSelectedCount() {
        return getSelectedCountImpl(mNativeHandle);
    }

    private native String getAnswerTextImpl(long nativeHandle);

    private native String getTextAnswerImpl(long nativeHandle);

    private native int getSelectedCountImpl(long nativeHandle);
}
