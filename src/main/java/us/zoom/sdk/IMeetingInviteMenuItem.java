/*
 * Declares no members and serves only as a type for meeting invite menu items.
 */
package us.zoom.sdk;

public interface IMeetingInviteMenuItem {
}
