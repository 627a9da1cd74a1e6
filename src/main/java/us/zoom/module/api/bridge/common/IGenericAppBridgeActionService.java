package us.zoom.module.api.bridge.common;

import java.util.HashMap;
import java.util.Map;

import us.zoom.bridge.template.IZmService;
import us.zoom.module.api.bridge.interfaces.AppBridgeActionHandler;

/**
 * A generic service for processing bridge actions.
 * Declare methods in {@link AppBridgeActionHandler} to handle actions
 * that come from the web.
 */
public interface IGenericAppBridgeActionService extends IZmService, AppBridgeActionHandler {

  /*******AddressBook call status********/
  /**
   * Notify that the contact availability alert is added.
   * @param jid The singleton jid of the contact
   * @param availability Whether the contact is available to call
   */
  void notifyAddAvailableAlert(String jid, boolean availability);

  /**
   * Notify that the contact availability alert is removed.
   * @param jid The singleton jid of the contact
   * @param availability Whether the contact is available to call
   */
  void notifyRemoveAvailableAlert(String jid, boolean availability);

  /*******Folder related********/
  /**
   * Notify the result of creating a folder.
   * @param requestId The request ID.
   * @param message The error message
   * @param error The error code when failed to create the folder.
   */
  void notifyCreateFolder(String requestId, String message, int error);

  /**
   * Notify the result of moving members in a folder.
   * @param requestId The request ID.
   * @param error The error code when failed to move the members.
   */
  void notifyMoveMembersInFolder(String requestId, int error);

  /**
   * Notify the result of deleting members from a folder.
   * @param requestId The request ID.
   * @param message The error message
   * @param error The error code when failed to delete the members.
   */
  void notifyDeleteMembersFromFolder(String requestId, String message, int error);

  /**
   * Notify that the member role in a channel is modified.
   * @param type The type of the role
   */
  void notifyModifyMemberRoleInChannel(int type);

  /**
   * Interface fields are implicitly public static final, so this is a single map shared by every
   * implementation and caller. The reference can never be reassigned, but the contents can change,
   * so adding, removing or clearing entries affects every user of this interface at once. Both
   * keys and values are strings.
   */
  Map<String, String> folderActionMap = new HashMap<>();
}
