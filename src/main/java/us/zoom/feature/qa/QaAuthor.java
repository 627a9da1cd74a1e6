/*
 * Base for Java views of a native question: each public getter checks the handle, then forwards to
 * a private native method keyed by it. Answers are reached by count and index through
 * getAnswerCount and getAnswerAt, which wraps each answer handle in a new QAAnswer. The sender
 * arrives as serialized bytes and is parsed into a QaUser.
 */
package us.zoom.feature.qa;

import com.belrozo.videobox.confapp.ConfAppProtos;

import us.zoom.feature.qa.entitys.QaUser;

/** Java front for a native Q&A question with its sender and answers; with a zero handle every method returns a neutral value. */
public abstract class QaAuthor {
    /**
     * Fixed at construction; every getter compares it with 0 before calling native code.
     */
    private final long mNativeHandle;

    protected QaAuthor(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public String getQuestionID() {
        return mNativeHandle == 0 ? null : getQuestionIDImpl(mNativeHandle);
    }

    public String getText() {
        return mNativeHandle == 0 ? null : getTextImpl(mNativeHandle);
    }

    public long getTimeStamp() {
        return mNativeHandle == 0 ? 0 : getTimeStampImpl(mNativeHandle);
    }

    public QaUser getSender() {
        if (mNativeHandle == 0) return null;
        byte[] data = getSenderImpl(mNativeHandle);
        if (data == null) return null;
        // Parse failures are caught and returned as null, the same result as absent sender bytes.
        try {
            return new QaUser(ConfAppProtos.QAUserInfo.parseFrom(data));
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isAnonymous() {
        return mNativeHandle != 0 && isAnonymousImpl(mNativeHandle);
    }

    public boolean isMarkedAsDismissed() {
        return mNativeHandle != 0 && isMarkedAsDismissedImpl(mNativeHandle);
    }

    public int getUpvoteNum() {
        return mNativeHandle == 0 ? 0 : getUpvoteNumImpl(mNativeHandle);
    }

    public int getAnswerCount() {
        return mNativeHandle == 0 ? 0 : getAnswerCountImpl(mNativeHandle);
    }

    public QAAnswer getAnswerAt(int index) {
        // The index is not range-checked here but passed to the native side; a zero handle from
        // there, or on this object, becomes null. Typical use loops i from 0 to getAnswerCount() -
        // 1.
        long h = mNativeHandle == 0 ? 0 : getAnswerAtImpl(mNativeHandle, index);
        return h == 0 ? null : new QAAnswer(h);
    }

    public boolean hasLiveAnswers() {
        return mNativeHandle != 0 && hasLiveAnswersImpl(mNativeHandle);
    }

    /**
     * The three counts here share the zero-handle rule: they return 0 both when no native object
     * exists and when the count really is zero.
     */
    public int getLiveAnsweringCount() {
        return mNativeHandle == 0 ? 0 : getLiveAnsweringCountImpl(mNativeHandle);
    }

    public int getTypingAnswerCount() {
        return mNativeHandle == 0 ? 0 : getTypingAnswerCountImpl(mNativeHandle);
    }

    public int getPendingAnswerCount() {
        return mNativeHandle == 0 ? 0 : getPendingAnswerCountImpl(mNativeHandle);
    }

    private native String getQuestionIDImpl(long handle);

    private native String getTextImpl(long handle);

    private native long getTimeStampImpl(long handle);

    private native byte[] getSenderImpl(long handle);

    private native boolean isAnonymousImpl(long handle);

    private native boolean isMarkedAsDismissedImpl(long handle);

    private native int getUpvoteNumImpl(long handle);

    private native int getAnswerCountImpl(long handle);

    private native long getAnswerAtImpl(long handle, int index);

    private native boolean hasLiveAnswersImpl(long handle);

    private native int getLiveAnsweringCountImpl(long handle);

    private native int getTypingAnswerCountImpl(long handle);

    private native int getPendingAnswerCountImpl(long handle);
}
