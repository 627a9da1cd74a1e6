package us.zoom.feature.qa;

/** The question lists of the Q&A tabs; the ordinal is the mode number the native Q&A component counts by. */
public enum QAQuestionsMode {
    MODE_ATTENDEE_ALL_QUESTIONS,
    MODE_ATTENDEE_MY_QUESTIONS,
    MODE_OPEN_QUESTIONS,
    MODE_ANSWERED_QUESTIONS,
    MODE_DISMISSED_QUESTIONS
}
