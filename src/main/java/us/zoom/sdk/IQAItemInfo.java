/*
 * Read-only view of one Q&A question: text, sender, time, upvotes, its IAnswerItem list, and flags
 * for live answering, answered, dismissed and anonymous.
 */
package us.zoom.sdk;

import java.util.List;

public interface IQAItemInfo {
    boolean amILiveAnswering();
    List<IAnswerItem> getAnswerList();
    String getLiveAnswerName();
    String getQuestionID();
    String getSenderName();
    int getState();
    String getText();
    long getTimeStamp();
    int getUpvoteNum();
    boolean hasLiveAnswers();
    boolean hasTextAnswers();
    boolean isAnonymous();
    boolean isLiveAnswering();
    boolean isMarkedAsAnswered();
    boolean isMarkedAsDismissed();
    boolean isMySelfUpvoted();
    boolean isSenderMyself();
}
