package com.belrozo.videobox;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.entity.AnswerItem;
import com.belrozo.videobox.entity.AnsweredCountItem;
import com.belrozo.videobox.entity.EditableItem;
import com.belrozo.videobox.entity.GroupItem;
import com.belrozo.videobox.entity.HeaderItem;
import com.belrozo.videobox.entity.ListItem;
import com.belrozo.videobox.entity.SubtitleItem;
import com.belrozo.videobox.entity.TextItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

/**
 * The rows of the polling screens, read from PollingManager: the polling list, the questions of a
 * polling to answer, and the result lists of the host and of an attendee.
 */
public class PollingDataProvider {

    private PollingDataProvider() {
    }

    /** One row per polling of the meeting: its name, its kind (poll or quiz) and its id. */
    @NonNull
    public static List<SubtitleItem> getPollingItems() {
        List<SubtitleItem> items = new ArrayList<>();
        Context context = ZmBaseApplication.getAppContext();
        PollingManager manager = PollingManager.getInstance();
        int count = manager.getPollingCount();
        for (int i = 0; i < count; i++) {
            PollingInfo info = manager.getPollingAt(i);
            if (info == null) {
                continue;
            }
            String kind = context == null ? null : context.getString(
                    info.getPollingType() == 3 ? R.string.zm_msg_quiz_233656 : R.string.zm_msg_polling_233656);
            // Random order and one question at a time (the more-actions sheet) only matter with several questions.
            items.add(new SubtitleItem(StringUtils.safeString(info.getPollingName()), kind, info.getPollingId(),
                    info.getQuestionCount() > 1));
        }
        return items;
    }

    /** The meeting's polling documents: the title of each is the polling's id, the subtitle its name. */
    @NonNull
    public static List<SubtitleItem> getPollingDocs() {
        List<SubtitleItem> docs = new ArrayList<>();
        PollingManager manager = PollingManager.getInstance();
        int count = manager.getPollingCount();
        for (int i = 0; i < count; i++) {
            PollingInfo info = manager.getPollingAt(i);
            if (info != null) {
                docs.add(new SubtitleItem(info.getPollingId(), info.getPollingName()));
            }
        }
        return docs;
    }

    /**
     * One item per question to answer: the question's text as title, its id as subtitle, my answer
     * so far as text, its index as rank; required marks every question as one that needs an answer.
     */
    @NonNull
    public static List<EditableItem> getPollingItems(@NonNull PollingInfo pollingInfo, boolean required) {
        ArrayList<EditableItem> items = new ArrayList<>();
        int count = pollingInfo.getQuestionCount();
        for (int i = 0; i < count; i++) {
            Question question = pollingInfo.getQuestionAt(i);
            if (question == null) {
                continue;
            }
            items.add(new EditableItem(StringUtils.safeString(question.getQuestionText()), getMyAnswer(question),
                    null, question.getQuestionId(), true, question.getAnswerCount(), i, required));
        }
        return items;
    }

    /** The host's results with the correct answers shown as the show-to-all setting says. */
    @NonNull
    public static List<ListItem> buildHostItems(@NonNull Context context, @NonNull PollingInfo pollingInfo) {
        return buildHostItemsWithAnswers(context, pollingInfo, ConfHelper2.isShowCorrectAnswerToAll());
    }

    /**
     * The host's results: per question its text, then each answer with its share of the votes (a
     * typed-answer question: how many answered); with correctAnswers, a quiz's right answers too.
     */
    @NonNull
    public static List<ListItem> buildHostItemsWithAnswers(@NonNull Context context, @NonNull PollingInfo pollingInfo,
                                                           boolean correctAnswers) {
        List<ListItem> items = new ArrayList<>();
        int count = pollingInfo.getQuestionCount();
        for (int i = 0; i < count; i++) {
            Question question = pollingInfo.getQuestionAt(i);
            if (question == null) {
                continue;
            }
            items.add(new HeaderItem(StringUtils.safeString(question.getQuestionText()), null, question.getQuestionId(), i));
            addVotes(items, question);
            if (correctAnswers && pollingInfo.getPollingType() == 3) {
                addCorrectAnswers(context, items, question);
            }
        }
        return items;
    }

    /**
     * An attendee's results: per question its text, the votes as shared, my own answer, and a quiz's
     * right answers when the host shows them to all.
     */
    @NonNull
    public static List<ListItem> buildAttendeeItems(@NonNull Context context, @NonNull PollingInfo pollingInfo) {
        List<ListItem> items = new ArrayList<>();
        boolean showCorrect = pollingInfo.getPollingType() == 3 && ConfHelper2.isShowCorrectAnswerToAll();
        int count = pollingInfo.getQuestionCount();
        for (int i = 0; i < count; i++) {
            Question question = pollingInfo.getQuestionAt(i);
            if (question == null) {
                continue;
            }
            items.add(new HeaderItem(StringUtils.safeString(question.getQuestionText()), null, question.getQuestionId(), i));
            addVotes(items, question);
            String mine = getMyAnswer(question);
            if (!StringUtils.isEmptyOrNull(mine)) {
                AnswerItem answerItem = new AnswerItem(context.getString(R.string.zm_msg_polling_my_answer_e, mine),
                        question.getAnswerCount() > 0 ? question.getAnswerAt(0) : null, question.getQuestionId(), i);
                items.add(answerItem);
            }
            if (showCorrect) {
                addCorrectAnswers(context, items, question);
            }
        }
        return items;
    }

    private static void addVotes(@NonNull List<ListItem> items, @NonNull Question question) {
        if (question.isTextQuestion()) {
            items.add(new AnsweredCountItem(question));
            return;
        }
        int total = question.getAnsweredCount();
        int answerCount = question.getAnswerCount();
        for (int j = 0; j < answerCount; j++) {
            Answer2 answer = question.getAnswerAt(j);
            if (answer == null) {
                continue;
            }
            int votes = answer.getSelectedCount();
            int percent = total > 0 ? votes * 100 / total : 0;
            items.add(new GroupItem(StringUtils.safeString(answer.getAnswerText()), answer, question.getQuestionId(),
                    String.format("%d%%", percent), percent, total));
        }
    }

    private static void addCorrectAnswers(@NonNull Context context, @NonNull List<ListItem> items,
                                          @NonNull Question question) {
        int rightCount = question.getRightAnswerCount();
        if (rightCount == 0) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (int j = 0; j < rightCount; j++) {
            Answer2 right = question.getRightAnswerAt(j);
            if (right == null) {
                continue;
            }
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(StringUtils.safeString(right.getAnswerText()));
        }
        items.add(new TextItem(context.getString(R.string.zm_msg_polling_correct_answers_e, text.toString()), null,
                question.getQuestionId()));
    }

    /** My answer to the question as text: the answer I typed, or the answers I picked. */
    @NonNull
    public static String getMyAnswer(@NonNull Question question) {
        StringBuilder text = new StringBuilder();
        int answerCount = question.getAnswerCount();
        for (int j = 0; j < answerCount; j++) {
            Answer2 answer = question.getAnswerAt(j);
            if (answer == null) {
                continue;
            }
            String part = question.isTextQuestion() ? answer.getTextAnswer()
                    : (answer.isChecked() ? answer.getAnswerText() : null);
            if (StringUtils.isEmptyOrNull(part)) {
                continue;
            }
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(part);
        }
        return text.toString();
    }
}
