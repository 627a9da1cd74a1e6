/*
 * Declares no members and serves only as a type for poll answer result items.
 */
package us.zoom.sdk;

public interface IPollingAnswerResultItem {
}
