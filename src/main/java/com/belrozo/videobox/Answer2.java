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

    /** Whether I picked this answer. */
    public boolean isChecked() {
        return isCheckedImpl(mNativeHandle);
    }

    public void setChecked(boolean checked) {
        setCheckedImpl(mNativeHandle, checked);
    }

    /** Keeps the answer I typed, sent with the others on submit. */
    public void setTextAnswer(String text) {
        setTextAnswerImpl(mNativeHandle, text);
    }

    private native String getAnswerTextImpl(long nativeHandle);

    private native String getTextAnswerImpl(long nativeHandle);

    private native int getSelectedCountImpl(long nativeHandle);

    private native boolean isCheckedImpl(long nativeHandle);

    private native void setCheckedImpl(long nativeHandle, boolean checked);

    private native void setTextAnswerImpl(long nativeHandle, String text);
}
