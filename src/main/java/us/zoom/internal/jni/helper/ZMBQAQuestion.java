package us.zoom.internal.jni.helper;

/**
 * A Q&A question as filled from native code; the getters return the fields unchanged.
 */
public class ZMBQAQuestion {
    private boolean markedAsAnswered;
    private boolean markedAsDismissed;
    private boolean senderMyself;
    private boolean hasTextAnswers;
    private boolean hasLiveAnswers;

    public boolean isMarkedAsAnswered() {
        return markedAsAnswered;
    }

    public boolean isMarkedAsDismissed() {
        return markedAsDismissed;
    }

    public boolean isSenderMyself() {
        return senderMyself;
    }

    public boolean hasTextAnswers() {
        return hasTextAnswers;
    }

    public boolean hasLiveAnswers() {
        return hasLiveAnswers;
    }
}
