package us.zoom.feature.qa;

/** A question of the meeting's Q&A. */
public class QAQuestion extends QaAuthor {

    public QAQuestion(long nativeHandle) {
        super(nativeHandle);
    }
}
