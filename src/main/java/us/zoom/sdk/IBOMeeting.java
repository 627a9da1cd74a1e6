/*
 * One BO: its ID, name, user list and each user's status.
 */
package us.zoom.sdk;

import java.util.List;

public interface IBOMeeting {
    BOCtrlUserStatus getBOUserStatus(String boUserID);
    String getBoId();
    String getBoName();
    List<String> getBoUserList();
}
