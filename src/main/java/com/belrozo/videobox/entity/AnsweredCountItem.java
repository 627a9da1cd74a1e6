/*
 * A list row of type 26 that shows how many answers a question has received.
 */
package com.belrozo.videobox.entity;

import com.belrozo.videobox.Answer2;
import com.belrozo.videobox.Question;

public class AnsweredCountItem extends ListItem {
    private Question question;

    public AnsweredCountItem(Question question) {
        this((String) null, (Answer2) null);
        this.question = question;
    }

    public int getAnsweredCount() {
        // Read from the question on each call, so it follows later changes; rows built without a
        // question report 0.
        return this.question == null ? 0 : this.question.getAnsweredCount();
    }

    public AnsweredCountItem(String title) {
        this(title, (Answer2) null);
    }

    public AnsweredCountItem(String title, Answer2 owner) {
        this(title, owner, (String) null);
    }

    public AnsweredCountItem(String title, Answer2 owner, String subtitle) {
        super(title, owner, subtitle);
        this.itemType = 26;
    }
}
