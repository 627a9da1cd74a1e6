/*
 * Holds one Q&A answer in private fields that have no setter or constructor here, so Java code
 * cannot change them and native code sets them through JNI field access; the getters expose them
 * one to one.
 */
package us.zoom.internal.jni.helper;

/**
 * A Q&A answer as filled from native code; the getters return the fields unchanged.
 */
public class ZMBQAAnswer {
    private String answerID;
    private String questionID;
    private String senderName;
    /**
     * Raw native state code, returned by getState without mapping to any enum.
     */
    private int state;
    private String text;
    private long timeStamp;
    private boolean liveAnswer;
    private boolean isPrivate;
    private boolean senderMyself;

    public String getAnswerID() {
        return answerID;
    }

    public String getQuestionID() {
        return questionID;
    }

    public String getSenderName() {
        return senderName;
    }

    public int getState() {
        return state;
    }

    public String getText() {
        return text;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public boolean isLiveAnswer() {
        return liveAnswer;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public boolean isSenderMyself() {
        return senderMyself;
    }
}
