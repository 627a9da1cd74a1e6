package com.belrozo.videobox;

import androidx.annotation.Nullable;

/** One question of a polling, bound to its native object by handle. */
public class Question {

    private final long mNativeHandle;

    public Question(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public int getRightAnswerCount() {
        return getRightAnswerCountImpl(mNativeHandle);
    }

    @Nullable
    public Answer2 getRightAnswerAt(int index) {
        long handle = getRightAnswerAtImpl(mNativeHandle, index);
        return handle == 0 ? null : new Answer2(handle);
    }

    public boolean isCaseSensitive() {
        return isCaseSensitiveImpl(mNativeHandle);
    }

    public int getAnsweredCount() {
        return getAnsweredCountImpl(mNativeHandle);
    }

    private native int getRightAnswerCountImpl(long nativeHandle);

    private native long getRightAnswerAtImpl(long nativeHandle, int index);

    private native boolean isCaseSensitiveImpl(long nativeHandle);

    private native int getAnsweredCountImpl(long nativeHandle);
}
