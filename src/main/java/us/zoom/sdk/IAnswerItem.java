/*
 * One answer in an IQAItemInfo answer list, linked back to its question by getQuestionID.
 */
package us.zoom.sdk;

public interface IAnswerItem {
    String getAnswerID();
    String getQuestionID();
    String getSenderName();
    int getState();
    String getText();
    long getTimeStamp();
    boolean isLiveAnswer();
    boolean isPrivate();
    boolean isSenderMyself();
}
