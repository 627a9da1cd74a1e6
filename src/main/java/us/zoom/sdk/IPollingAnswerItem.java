/*
 * One poll answer, located by its poll, question, sub-question and answer IDs.
 */
package us.zoom.sdk;

public interface IPollingAnswerItem {
    String getPollingID();
    String getPollingQuestionID();
    String getPollingSubQuestionID();
    String getPollingAnswerID();
}
