/*
 * Passes each request for a conference instance type straight to a private native method with the
 * same name plus Impl, and returns the native result unchanged. The class has no fields, so
 * counts, the first-use flag and the outcome of a send all come from the native side.
 */
package com.belrozo.videobox.confapp;

/** Non-verbal feedback of a conference instance, kept by the native engine. */
public class CmmFeedbackMgr {

    public void clearAllFeedback(int confInstType) {
        clearAllFeedbackImpl(confInstType);
    }

    public int getAllFeedbackCount(int confInstType) {
        return getAllFeedbackCountImpl(confInstType);
    }

    public int getFeedbackCount(int confInstType, int feedback) {
        return getFeedbackCountImpl(confInstType, feedback);
    }

    public boolean isFirstTimeUseNonVerbalFeedback(int confInstType) {
        return isFirstTimeUseNonVerbalFeedbackImpl(confInstType);
    }

    /**
     * Returns the native boolean as is, and no check on feedbackType is made here.
     */
    public boolean sendNonVerbalFeedback(int confInstType, int feedbackType) {
        return sendNonVerbalFeedbackImpl(confInstType, feedbackType);
    }

    private native void clearAllFeedbackImpl(int confInstType);
    private native int getAllFeedbackCountImpl(int confInstType);
    private native int getFeedbackCountImpl(int confInstType, int feedback);
    private native boolean isFirstTimeUseNonVerbalFeedbackImpl(int confInstType);
    private native boolean sendNonVerbalFeedbackImpl(int confInstType, int feedbackType);
}
