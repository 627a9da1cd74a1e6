package us.zoom.feature.qa;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import us.zoom.feature.qa.entitys.QaAnswerItem;
import us.zoom.feature.qa.entitys.QaFlagItem;
import us.zoom.feature.qa.entitys.QaHeaderItem;
import us.zoom.feature.qa.entitys.QaItem;
import us.zoom.feature.qa.entitys.QaQuestionItem;
import us.zoom.feature.qa.entitys.QaSectionItem;

/** Q&A list helpers: the question lists and rows of a tab, and the meeting's Q&A settings from the native Q&A component. */
public class ZMQAHelperNew {
    /** Sort type ordering questions by their upvotes (then by time); any other type orders by time. */
    private static final int SORT_BY_UPVOTE = 1;

    private ZMQAHelperNew() {
    }

    /** The questions of a mode, ordered by the sort type; ascending is 1 for oldest/least voted first, -1 for the reverse. */
    public static List<QAQuestion> getQuestions(int questionsMode, int sortType, int ascending) {
        int count = getQuestionCount(questionsMode);
        List<QAQuestion> questions = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            long h = getQuestionAtImpl(questionsMode, i);
            if (h != 0) questions.add(new QAQuestion(h));
        }
        Collections.sort(questions, (a, b) -> {
            int r = sortType == SORT_BY_UPVOTE ? Integer.compare(a.getUpvoteNum(), b.getUpvoteNum()) : 0;
            if (r == 0) r = Long.compare(a.getTimeStamp(), b.getTimeStamp());
            return r * ascending;
        });
        return questions;
    }

    /**
     * The rows of a question list: per question its row (type 1), the live-answer status (2) when it has live answers,
     * its answers (3) when it is expanded, the comment/action area (4) and a divider (5).
     */
    public static List<QaItem> buildItems(int questionsMode, List<QAQuestion> questions, HashMap<String, String> expandedIds) {
        List<QaItem> items = new ArrayList<>();
        if (questions == null) return items;
        for (QAQuestion question : questions) {
            String id = question.getQuestionID();
            if (id == null) continue;
            items.add(new QaQuestionItem(id, question));
            if (question.hasLiveAnswers()) items.add(new QaSectionItem(id + "_live", question));
            int answerCount = question.getAnswerCount();
            boolean expanded = expandedIds != null && expandedIds.containsKey(id);
            if (expanded) {
                for (int i = 0; i < answerCount; i++) items.add(new QaAnswerItem(id + "_" + i, question, i));
            }
            items.add(new QaFlagItem(id + "_action", question, expanded, answerCount));
            items.add(new QaHeaderItem(id + "_divider", question));
        }
        return items;
    }

    /** The width in dp of one of tabCount equal tabs across the screen. */
    public static float getTabWidth(Context context, int tabCount) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return tabCount <= 0 ? 0 : dm.widthPixels / dm.density / tabCount;
    }

    public static boolean hasAnswers(QaAuthor question) {
        return question != null && question.getAnswerCount() > 0;
    }

    public static boolean isLiveAnswerStarted(QaAuthor question) {
        return question != null && question.getLiveAnsweringCount() > 0;
    }

    public static String getAnsweringNames(Context context, QaAuthor question) {
        return question == null ? "" : getAnsweringNamesImpl(question.getQuestionID());
    }

    public static String getTypingUsersText(Context context, QaAuthor question) {
        return question == null ? "" : getTypingUsersTextImpl(question.getQuestionID());
    }

    private static native long getQuestionAtImpl(int questionsMode, int index);

    private static native String getAnsweringNamesImpl(String questionId);

    private static native String getTypingUsersTextImpl(String questionId);

    public static native int getQuestionCount(int questionsMode);

    public static native boolean isSortEnabled();

    public static native boolean isUpvoteEnabled();

    public static native boolean isUpvoteAllowed();

    public static native boolean isCommentAllowed();
}
