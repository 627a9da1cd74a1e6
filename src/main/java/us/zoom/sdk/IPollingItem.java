/*
 * Declares no members and serves only as a type for poll items.
 */
package us.zoom.sdk;

public interface IPollingItem {
}
