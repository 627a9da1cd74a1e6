/*
 * Wraps a native Q&A answer behind the public IAnswerItem interface. The question and answer IDs
 * are captured once, at construction. Before reading the wrapped object, each getter asks
 * ZoomMeetingSDKQAHelper to refresh the answer by that stored ID. When no answer is held, the
 * getters return defaults: an empty string for the answer ID, null for other strings, zero for
 * numbers and false for flags.
 */
package us.zoom.internal.impl;

import us.zoom.internal.jni.helper.ZMBQAAnswer;
import us.zoom.internal.jni.helper.ZoomMeetingSDKQAHelper;
import us.zoom.sdk.IAnswerItem;

public class AnswerItemImpl implements IAnswerItem{
    private ZMBQAAnswer answer;
    private String questionId;
    private String answerId;

    /**
     * Leaves every field null, so each getter returns its default.
     */
    public AnswerItemImpl(){
    }

    String getRawAnswerId() {
        return answerId;
    }

    String getRawQuestionId() {
        return questionId;
    }

    /**
     * Drops the answer and its ID, after which the getters return their defaults. The question ID
     * is not cleared and stays readable through getRawQuestionId.
     */
    void release(){
        answer = null;
        answerId = null;
    }

    /**
     * Unlike the other string getters, this one returns an empty string instead of null when no
     * answer is held.
     */
    @Override
    public String getAnswerID() {
        if (answer == null){
            return "";
        }
        ZoomMeetingSDKQAHelper.getInstance().refreshAnswer(answerId);
        return answer.getAnswerID();
    }

    @Override
    public String getQuestionID() {
        if (answer == null){
            return null;
        }
        ZoomMeetingSDKQAHelper.getInstance().refreshAnswer(answerId);
        return answer.getQuestionID();
    }

    @Override
    public String getSenderName() {
        if (answer == null){
            return null;
        }
        ZoomMeetingSDKQAHelper.getInstance().refreshAnswer(answerId);
        return answer.getSenderName();
    }

    @Override
    public int getState() {
        if (answer == null){
            return 0;
        }
        ZoomMeetingSDKQAHelper.getInstance().refreshAnswer(answerId);
        return answer.getState();
    }

    @Override
    public String getText() {
        if (answer == null){
            return null;
        }
        ZoomMeetingSDKQAHelper.getInstance().refreshAnswer(answerId);
        return answer.getText();
    }

    @Override
    public long getTimeStamp() {
        if (answer == null){
            return 0;
        }
        ZoomMeetingSDKQAHelper.getInstance().refreshAnswer(answerId);
        return answer.getTimeStamp();
    }

    @Override
    public boolean isLiveAnswer() {
        if (answer == null){
            return false;
        }
        ZoomMeetingSDKQAHelper.getInstance().refreshAnswer(answerId);
        return answer.isLiveAnswer();
    }

    @Override
    public boolean isPrivate() {
        if (answer == null){
            return false;
        }
        ZoomMeetingSDKQAHelper.getInstance().refreshAnswer(answerId);
        return answer.isPrivate();
    }

    @Override
    public boolean isSenderMyself() {
        if (answer == null){
            return false;
        }
        ZoomMeetingSDKQAHelper.getInstance().refreshAnswer(answerId);
        return answer.isSenderMyself();
    }

    /**
     * A null answer is accepted and leaves both stored IDs null.
     */
    public AnswerItemImpl(ZMBQAAnswer answer){
        this.answer = answer;
        if (answer != null) {
            this.questionId = answer.getQuestionID();
            this.answerId = answer.getAnswerID();
        }
    }
}
