/*
 * Indexed access to participants: getUserCount gives the size, and getUserInfoByIndex reads one
 * InMeetingUserInfo by its int index.
 */
package us.zoom.sdk;

public interface InMeetingUserList {
    int getUserCount();
    InMeetingUserInfo getUserInfoByIndex(int index);
}
