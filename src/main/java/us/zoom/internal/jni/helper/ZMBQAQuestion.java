/*
 * Holds one Q&A question whose private fields Java code cannot set, since no setter or constructor
 * exists here; native code fills them through JNI, and each getter returns one field as it stands.
 */
package us.zoom.internal.jni.helper;

/**
 * A Q&A question as filled from native code; the getters return the fields unchanged.
 */
public class ZMBQAQuestion {
    private String questionID;
    private String text;
    private String senderName;
    /**
     * Raw native state code; getState returns it with no mapping to an enum.
     */
    private int state;
    private long timeStamp;
    private int upvoteNum;
    private boolean anonymous;
    private boolean mySelfUpvoted;
    private boolean liveAnswering;
    /**
     * Shares its name with the method amILiveAnswering, as hasTextAnswers and hasLiveAnswers do
     * below; Java keeps field and method names apart, so both compile.
     */
    private boolean amILiveAnswering;
    private String liveAnswerName;
    /**
     * getAnswerIDs returns this same list object, not a copy, so a caller that changes it changes
     * the question; it stays null if native code never sets it.
     */
    private java.util.List<String> answerIDs;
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

    public String getQuestionID() {
        return questionID;
    }

    public String getText() {
        return text;
    }

    public String getSenderName() {
        return senderName;
    }

    public int getState() {
        return state;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getUpvoteNum() {
        return upvoteNum;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public boolean isMySelfUpvoted() {
        return mySelfUpvoted;
    }

    public boolean isLiveAnswering() {
        return liveAnswering;
    }

    public boolean amILiveAnswering() {
        return amILiveAnswering;
    }

    public String getLiveAnswerName() {
        return liveAnswerName;
    }

    public java.util.List<String> getAnswerIDs() {
        return answerIDs;
    }
}
