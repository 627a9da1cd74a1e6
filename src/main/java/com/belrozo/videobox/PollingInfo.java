/*
 * Wraps one native polling object: every getter hands the stored handle to a matching native
 * method and returns its answer unchanged. Question lookups turn the native handle they get into a
 * new Question, or return null when that handle is 0.
 */
package com.belrozo.videobox;

import androidx.annotation.Nullable;

/** One polling (poll, quiz or rating) of the meeting, bound to its native object by handle. */
public class PollingInfo {

    /**
     * Set once at construction and never changed; PollingManager builds instances only from
     * nonzero handles.
     */
    private final long mNativeHandle;

    public PollingInfo(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public String getPollingId() {
        return getPollingIdImpl(mNativeHandle);
    }

    public String getPollingName() {
        return getPollingNameImpl(mNativeHandle);
    }

    public int getPollingType() {
        return getPollingTypeImpl(mNativeHandle);
    }

    public int getPollingState() {
        return getPollingStateImpl(mNativeHandle);
    }

    public boolean isAnonymous() {
        return isAnonymousImpl(mNativeHandle);
    }

    public int getQuestionCount() {
        return getQuestionCountImpl(mNativeHandle);
    }

    public int getTotalVotedUserCount() {
        return getTotalVotedUserCountImpl(mNativeHandle);
    }

    @Nullable
    public Question getQuestionById(String questionId) {
        long handle = getQuestionByIdImpl(mNativeHandle, questionId);
        // Each call builds a fresh Question, so two lookups of the same question give different
        // objects that share one handle.
        return handle == 0 ? null : new Question(handle);
    }

    @Nullable
    public Question getQuestionAt(int index) {
        long handle = getQuestionAtImpl(mNativeHandle, index);
        return handle == 0 ? null : new Question(handle);
    }

    private native String getPollingIdImpl(long nativeHandle);

    private native String getPollingNameImpl(long nativeHandle);

    private native int getPollingTypeImpl(long nativeHandle);

    private native int getPollingStateImpl(long nativeHandle);

    private native boolean isAnonymousImpl(long nativeHandle);

    private native int getQuestionCountImpl(long nativeHandle);

    private native int getTotalVotedUserCountImpl(long nativeHandle);

    private native long getQuestionByIdImpl(long nativeHandle, String questionId);

    private native long getQuestionAtImpl(long nativeHandle, int index);
}
