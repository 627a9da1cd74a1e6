/*
 * Wraps one native question object identified by the handle given at construction, and every
 * getter passes that handle to a matching native method. The two answer accessors turn a returned
 * handle of zero into null and wrap any other value in an Answer2. isTextQuestion is the only
 * member that computes in Java: it compares the native type code against the TYPE_ constants.
 */
package com.belrozo.videobox;

import androidx.annotation.Nullable;

/** One question of a polling, bound to its native object by handle. */
public class Question {

    /**
     * Codes that getQuestionType can return; isTextQuestion treats only 2 and 3 as text answers.
     */
    public static final int TYPE_SINGLE_CHOICE = 0;
    public static final int TYPE_MULTIPLE_CHOICE = 1;
    public static final int TYPE_SHORT_ANSWER = 2;
    public static final int TYPE_LONG_ANSWER = 3;

    /**
     * Fixed for the object's life; each native call receives it unchanged.
     */
    private final long mNativeHandle;

    public Question(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public int getRightAnswerCount() {
        return getRightAnswerCountImpl(mNativeHandle);
    }

    @Nullable
    public Answer2 getRightAnswerAt(int index) {
        // A returned handle of 0 means no right answer at that index, so the method returns null
        // instead of a wrapper around 0.
        long handle = getRightAnswerAtImpl(mNativeHandle, index);
        return handle == 0 ? null : new Answer2(handle);
    }

    public boolean isCaseSensitive() {
        return isCaseSensitiveImpl(mNativeHandle);
    }

    public int getAnsweredCount() {
        return getAnsweredCountImpl(mNativeHandle);
    }

    public String getQuestionId() {
        return getQuestionIdImpl(mNativeHandle);
    }

    public String getQuestionText() {
        return getQuestionTextImpl(mNativeHandle);
    }

    public int getQuestionType() {
        return getQuestionTypeImpl(mNativeHandle);
    }

    /** Whether the answer is typed (short or long answer) instead of picked from the answers. */
    public boolean isTextQuestion() {
        int type = getQuestionType();
        // For example, type 2 or 3 gives true, while 0 or 1 (picked answers) or any other code
        // gives false.
        return type == TYPE_SHORT_ANSWER || type == TYPE_LONG_ANSWER;
    }

    public int getAnswerCount() {
        return getAnswerCountImpl(mNativeHandle);
    }

    @Nullable
    public Answer2 getAnswerAt(int index) {
        // Follows the same zero-means-null rule as getRightAnswerAt, but over all answers rather
        // than only the right ones.
        long handle = getAnswerAtImpl(mNativeHandle, index);
        return handle == 0 ? null : new Answer2(handle);
    }

    /** The local file of the question's image once it is downloaded, else empty. */
    @Nullable
    public String getImagePath() {
        return getImagePathImpl(mNativeHandle);
    }

    private native int getRightAnswerCountImpl(long nativeHandle);

    private native long getRightAnswerAtImpl(long nativeHandle, int index);

    private native boolean isCaseSensitiveImpl(long nativeHandle);

    private native int getAnsweredCountImpl(long nativeHandle);

    private native String getQuestionIdImpl(long nativeHandle);

    private native String getQuestionTextImpl(long nativeHandle);

    private native int getQuestionTypeImpl(long nativeHandle);

    private native int getAnswerCountImpl(long nativeHandle);

    private native long getAnswerAtImpl(long nativeHandle, int index);

    private native String getImagePathImpl(long nativeHandle);
}
