/*
 * A list row for an answer option that keeps its own expanded flag in place of the base one and
 * checks the owner's answer against a question's right answers.
 */
package com.belrozo.videobox.entity;

import com.belrozo.videobox.Answer2;
import com.belrozo.videobox.PollingInfo;
import com.belrozo.videobox.Question;
import us.zoom.libtools.utils.StringUtils;

public class AnswerItem extends ListItem {
    boolean expanded3 = false;

    public AnswerItem(String title) {
        this(title, (Answer2) null);
    }

    @Override
    public void setExpanded(boolean newExpanded) {
        this.expanded3 = newExpanded;
    }

    @Override
    public boolean isExpanded() {
        return this.expanded3;
    }

    public AnswerItem(String title, Answer2 owner) {
        this(title, owner, (String) null);
    }

    public boolean isAnswerCorrect(PollingInfo pollingInfo) {
        // The subtitle is used as the question id. The result is true only when the row is
        // expanded, has an owner, and the owner's answer text equals a right answer's text under
        // the question's case sensitivity. No right answers, or a null right answer reached before
        // a match, gives false.
        Question question = pollingInfo.getQuestionById(this.getSubtitle());
        if (question != null && this.getOwner() != null) {

            int correctAnswercount = question.getRightAnswerCount();
            if (correctAnswercount == 0) {
                return false;
            }

            for (int i = 0; i < correctAnswercount; ++i) {
                Answer2 correctOptionAnswer = question.getRightAnswerAt(i);
                if (correctOptionAnswer == null) {
                    return false;
                }
                String ownerAnswerText = this.getOwner().getAnswerText();
                String correctTextAnswer = correctOptionAnswer.getTextAnswer();
                if (this.expanded3 && StringUtils.isSameString(this.getOwner().getAnswerText(), correctOptionAnswer.getAnswerText(), question.isCaseSensitive())) {
                    return true;
                }
            }

        }
        return false;
    }

    public AnswerItem(String title, Answer2 owner, String subtitle) {
        this(title, owner, subtitle, 0);
    }

    public AnswerItem(String title, Answer2 owner, String subtitle, int index) {
        super(title, owner, subtitle);
        // Type 0; the index argument is kept in count.
        this.itemType = 0;
        this.count = index;
    }
}
