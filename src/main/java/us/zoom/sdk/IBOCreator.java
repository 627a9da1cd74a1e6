/*
 * Builds and edits the BO layout: creating, renaming and removing BOs, assigning or removing
 * users, setting options and loading web pre-assigned lists. Responses reach the IBOCreatorEvent
 * given to setEvent.
 */
package us.zoom.sdk;

import java.util.List;

public interface IBOCreator {
    boolean assignUserToBO(String boId, String userId);
    /**
     * Returns a BO ID string, the same kind of value the other methods here take as boId.
     */
    String createBO(String boName);
    boolean createBreakoutRoom(String roomName);
    MobileRTCSDKError createGroupBO(List<String> groupUserName);
    boolean createWebinarBo(List<String> groupUserName);
    BOOption getBOOption();
    PreAssignBODataStatus getWebPreAssignBODataStatus();
    boolean isWebPreAssignBOEnabled();
    boolean removeBO(String boId);
    boolean removeUserFromBO(String boId, String userId);
    MobileRTCSDKError requestAndUseWebPreAssignBOList();
    boolean setBOOption(BOOption boOption);
    void setEvent(IBOCreatorEvent event);
    boolean updateBOName(String boId, String newName);
}
