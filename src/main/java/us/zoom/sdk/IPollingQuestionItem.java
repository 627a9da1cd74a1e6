/*
 * Declares no members and serves only as a type for poll question items.
 */
package us.zoom.sdk;

public interface IPollingQuestionItem {
}
