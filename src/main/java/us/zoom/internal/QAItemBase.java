/*
 * Exposes one native Q&A question record through IQAItemInfo. Each getter reads straight through
 * to the stored ZMBQAQuestion. With no record, whether from the no-argument constructor or after
 * release, getters return null, false or 0 and getAnswerList returns an empty list. Answers are
 * not held here; they are looked up by id through the ZoomMeetingSDKQAHelper singleton each time.
 */
package us.zoom.internal;

import java.util.ArrayList;
import java.util.List;

import us.zoom.internal.impl.AnswerItemImpl;
import us.zoom.internal.jni.helper.ZMBQAAnswer;
import us.zoom.internal.jni.helper.ZMBQAQuestion;
import us.zoom.internal.jni.helper.ZoomMeetingSDKQAHelper;
import us.zoom.sdk.IAnswerItem;
import us.zoom.sdk.IQAItemInfo;

/** One Q&amp;A question over its native record; a released item answers like an empty one. */
public class QAItemBase implements IQAItemInfo {
    /**
     * Null when built with the no-argument constructor or after release; every getter checks it
     * before use.
     */
    private ZMBQAQuestion question;

    public QAItemBase() {
    }

    public QAItemBase(ZMBQAQuestion question) {
        this.question = question;
    }

    /**
     * Drops only this object's reference to the record. Later calls return defaults, and nothing
     * is done to the native record itself.
     */
    public void release() {
        question = null;
    }

    @Override
    public boolean amILiveAnswering() {
        return question != null && question.amILiveAnswering();
    }

    /** The question's answers, read from native code. */
    @Override
    public List<IAnswerItem> getAnswerList() {
        List<IAnswerItem> answers = new ArrayList<>();
        // Ids are resolved one by one, and ids with no answer are skipped. For example, three ids
        // with one unknown give a list of two. The result is never null, and a new list is built
        // on every call.
        List<String> ids = question != null ? question.getAnswerIDs() : null;
        if (ids != null) {
            for (String id : ids) {
                ZMBQAAnswer answer = ZoomMeetingSDKQAHelper.getInstance().getAnswer(id);
                if (answer != null) {
                    answers.add(new AnswerItemImpl(answer));
                }
            }
        }
        return answers;
    }

    @Override
    public String getLiveAnswerName() {
        return question != null ? question.getLiveAnswerName() : null;
    }

    @Override
    public String getQuestionID() {
        return question != null ? question.getQuestionID() : null;
    }

    @Override
    public String getSenderName() {
        return question != null ? question.getSenderName() : null;
    }

    @Override
    public int getState() {
        // With no record this returns 0, the same default as getTimeStamp and getUpvoteNum.
        return question != null ? question.getState() : 0;
    }

    @Override
    public String getText() {
        return question != null ? question.getText() : null;
    }

    @Override
    public long getTimeStamp() {
        return question != null ? question.getTimeStamp() : 0;
    }

    @Override
    public int getUpvoteNum() {
        return question != null ? question.getUpvoteNum() : 0;
    }

    @Override
    public boolean hasLiveAnswers() {
        return question != null && question.hasLiveAnswers();
    }

    @Override
    public boolean hasTextAnswers() {
        return question != null && question.hasTextAnswers();
    }

    @Override
    public boolean isAnonymous() {
        return question != null && question.isAnonymous();
    }

    @Override
    public boolean isLiveAnswering() {
        return question != null && question.isLiveAnswering();
    }

    @Override
    public boolean isMarkedAsAnswered() {
        return question != null && question.isMarkedAsAnswered();
    }

    @Override
    public boolean isMarkedAsDismissed() {
        return question != null && question.isMarkedAsDismissed();
    }

    @Override
    public boolean isMySelfUpvoted() {
        return question != null && question.isMySelfUpvoted();
    }

    @Override
    public boolean isSenderMyself() {
        return question != null && question.isSenderMyself();
    }
}
