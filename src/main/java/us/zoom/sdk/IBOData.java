/*
 * Read access to BO data: list the BO IDs, resolve each to an IBOMeeting and look up user names.
 * Updates reach the IBODataEvent given to setEvent.
 */
package us.zoom.sdk;

import java.util.List;

public interface IBOData {
    IBOMeeting getBOMeetingByID(String boId);
    List<String> getBOMeetingIDList();
    String getBOUserName(String userID);
    String getCurrentBoName();
    List<String> getUnassginedUserList();
    boolean isBOUserMyself(String boUserID);
    void setEvent(IBODataEvent listener);
}
