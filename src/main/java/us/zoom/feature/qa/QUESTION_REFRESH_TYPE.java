package us.zoom.feature.qa;

/** What happened to a question, so a tab can refresh only what changed. */
public enum QUESTION_REFRESH_TYPE {
    none,
    add,
    reopen,
    dismiss,
    delete,
    remove
}
