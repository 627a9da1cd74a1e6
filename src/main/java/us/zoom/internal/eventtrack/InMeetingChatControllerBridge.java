/*
 * Wraps each chat-controller operation so that it runs the inherited implementation first and then
 * sends one tracking record to the singleton ZoomMeetingSDKBridgeHelper, tagged with the
 * controller name and the method name. The code in that record comes from one of three places.
 * Methods returning MobileRTCSDKError report the ordinal of the value they return. The privilege
 * getters report the ordinal of the privilege enum they return. All others read
 * ZoomMeetingSDKLastErrorHelper after the inherited call. Results go back to the caller exactly as
 * the superclass produced them.
 */
package us.zoom.internal.eventtrack;

import java.util.List;

import us.zoom.internal.impl.InMeetingChatControllerImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.InMeetingChatController;
import us.zoom.sdk.InMeetingChatMessage;
import us.zoom.sdk.MobileRTCSDKError;

/**
 * Chat controller that reports every call and its result code to the SDK bridge.
 */
public class InMeetingChatControllerBridge extends InMeetingChatControllerImpl{

   /**
    * Passed as the first argument of every trackApiCall in this class, so all records from this
    * controller share one tag while the second argument names the method. The class declares no
    * constructor, so it is built through the implicit no-argument constructor, which relies on
    * InMeetingChatControllerImpl having one.
    */
   private static final String CHAT_CONTROLLER_TAG = "InMeetingChatController";

   /**
    * Allow attendee to send messages.
    */
   @Override
   public boolean allowAttendeeChat(InMeetingChatController.MobileRTCWebinarChatPrivilege chatPrivilege) {
      // The inherited call must run before the last error code is read on the next line; reading
      // it first would report whatever code an earlier SDK call left behind.
      boolean ret = super.allowAttendeeChat(chatPrivilege);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CHAT_CONTROLLER_TAG, "allowAttendeeChat", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   /**
    * Change the privilege of meeting chat for attendee.
    */
   @Override
   public boolean changeAttendeeChatPrivilege(InMeetingChatController.MobileRTCMeetingChatPrivilege chatPrivilege) {
      // Same order as allowAttendeeChat: delegate first, so the last error code read afterwards
      // belongs to this privilege change.
      boolean ret = super.changeAttendeeChatPrivilege(chatPrivilege);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CHAT_CONTROLLER_TAG, "changeAttendeeChatPrivilege", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   /**
    * Delete a chat message.
    */
   @Override
   public MobileRTCSDKError deleteChatMessage(String msgID) {
      // For MobileRTCSDKError results the returned value itself is the code, so no last-error
      // lookup is needed here.
      MobileRTCSDKError ret = super.deleteChatMessage(msgID);
      // ordinal() is the constant's zero-based position in the MobileRTCSDKError declaration, so
      // the reported number follows enum order; for example, the third declared constant reports
      // 2.
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CHAT_CONTROLLER_TAG, "deleteChatMessage", ret.ordinal());
      return ret;
   }

   /**
    * Get the IDs of all chat messages.
    */
   @Override
   public List<String> getAllChatMessageID() {
      // The list is not reported; only the last error code after the lookup goes to the bridge, so
      // an empty list and a full one differ in the record only by that code.
      List<String> ret = super.getAllChatMessageID();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CHAT_CONTROLLER_TAG, "getAllChatMessageID", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   /**
    * Get content of chat legal notice explained.
    */
   @Override
   public String getChatLegalNoticesExplained() {
      String ret = super.getChatLegalNoticesExplained();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CHAT_CONTROLLER_TAG, "getChatLegalNoticesExplained", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   /**
    * Get content of chat legal notice prompt.
    */
   @Override
   public String getChatLegalNoticesPrompt() {
      String ret = super.getChatLegalNoticesPrompt();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CHAT_CONTROLLER_TAG, "getChatLegalNoticesPrompt", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   /**
    * Get chat message by message ID.
    */
   @Override
   public InMeetingChatMessage getChatMessageById(String msgID) {
      // Neither msgID nor the returned message is passed to the bridge; the record holds only the
      // last error code read after the lookup.
      InMeetingChatMessage ret = super.getChatMessageById(msgID);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CHAT_CONTROLLER_TAG, "getChatMessageById", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   /**
    * Get the max size in file transfer process
    */
   @Override
   public long getMaxTransferFileSize() {
      // The size limit is returned to the caller but is not part of the record, which carries the
      // last error code as in the other getters.
      long ret = super.getMaxTransferFileSize();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CHAT_CONTROLLER_TAG, "getMaxTransferFileSize", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   /**
    * Get the meeting attendee chat privilege.
    */
   @Override
   public InMeetingChatController.MobileRTCMeetingChatPrivilege getMeetingAttendeeChatPrivilege() {
      InMeetingChatController.MobileRTCMeetingChatPrivilege ret = super.getMeetingAttendeeChatPrivilege();
      // The code sent here is the ordinal of the returned meeting privilege rather than an error
      // code, so it ranges from 0 to the number of MobileRTCMeetingChatPrivilege constants minus
      // one.
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CHAT_CONTROLLER_TAG, "getMeetingAttendeeChatPrivilege", ret.ordinal());
      return ret;
   }

   /**
    * Get the webinar panelist chat privilege.
    */
   @Override
   public InMeetingChatController.MobileRTCWebinarPanelistChatPrivilege getPanelistChatPrivilege() {
      InMeetingChatController.MobileRTCWebinarPanelistChatPrivilege ret = super.getPanelistChatPrivilege();
      // Like the meeting privilege getter, this reports the position of the returned
      // MobileRTCWebinarPanelistChatPrivilege constant as the code.
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CHAT_CONTROLLER_TAG, "getPanelistChatPrivilege", ret.ordinal());
      return ret;
   }

   /**
    * Get share meeting chat started legal notice content.
    */
   @Override
   public String getShareMeetingChatStartedLegalNoticeContent() {
      String ret = super.getShareMeetingChatStartedLegalNoticeContent();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CHAT_CONTROLLER_TAG, "getShareMeetingChatStartedLegalNoticeContent", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   /**
    * Get share meeting chat stopped legal notice content.
    */
   @Override
   public String getShareMeetingChatStoppedLegalNoticeContent() {
      String ret = super.getShareMeetingChatStoppedLegalNoticeContent();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CHAT_CONTROLLER_TAG, "getShareMeetingChatStoppedLegalNoticeContent", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   /**
    * Get the allow-list of transferable file types.
    */
   @Override
   public String getTransferFileTypeAllowList() {
      String ret = super.getTransferFileTypeAllowList();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CHAT_CONTROLLER_TAG, "getTransferFileTypeAllowList", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   /**
    * Get the webinar attendee chat privilege.
    */
   @Override
   public InMeetingChatController.MobileRTCWebinarChatPrivilege getWebinarAttendeeChatPrivilege() {
      InMeetingChatController.MobileRTCWebinarChatPrivilege ret = super.getWebinarAttendeeChatPrivilege();
      // Reports the ordinal of the returned MobileRTCWebinarChatPrivilege, the same enum type that
      // allowAttendeeChat takes as input.
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CHAT_CONTROLLER_TAG, "getWebinarAttendeeChatPrivilege", ret.ordinal());
      return ret;
   }

   /**
    * Query whether chat is disabled
    */
   @Override
   public boolean isChatDisabled() {
      // The boolean answer is not sent to the bridge; the record carries whatever last error code
      // stands after the query returns.
      boolean ret = super.isChatDisabled();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CHAT_CONTROLLER_TAG, "isChatDisabled", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   /**
    * Query whether a chat message can be deleted.
    */
   @Override
   public boolean isChatMessageCanBeDeleted(String msgID) {
      boolean ret = super.isChatMessageCanBeDeleted(msgID);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CHAT_CONTROLLER_TAG, "isChatMessageCanBeDeleted", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   /**
    * Query whether transfer file is enabled
    */
   @Override
   public boolean isFileTransferEnable() {
      boolean ret = super.isFileTransferEnable();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CHAT_CONTROLLER_TAG, "isFileTransferEnable", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   /**
    * Query whether meeting chat legal notice is available.
    */
   @Override
   public boolean isMeetingChatLegalNoticeAvailable() {
      boolean ret = super.isMeetingChatLegalNoticeAvailable();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CHAT_CONTROLLER_TAG, "isMeetingChatLegalNoticeAvailable", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   /**
    * Query whether private chat is disabled
    */
   @Override
   public boolean isPrivateChatDisabled() {
      boolean ret = super.isPrivateChatDisabled();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CHAT_CONTROLLER_TAG, "isPrivateChatDisabled", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   /**
    * Query whether share meeting chat legal notice is available
    */
   @Override
   public boolean isShareMeetingChatLegalNoticeAvailable() {
      boolean ret = super.isShareMeetingChatLegalNoticeAvailable();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CHAT_CONTROLLER_TAG, "isShareMeetingChatLegalNoticeAvailable", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   /**
    * Send a chat message.
    */
   @Override
   public MobileRTCSDKError sendChatMsgTo(InMeetingChatMessage chatMsg) {
      // The send outcome reaches the record as the ordinal of the returned error, while the
      // message content is not passed to the bridge.
      MobileRTCSDKError ret = super.sendChatMsgTo(chatMsg);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CHAT_CONTROLLER_TAG, "sendChatMsgTo", ret.ordinal());
      return ret;
   }

   /**
    * Set the webinar panelist chat privilege.
    */
   @Override
   public MobileRTCSDKError setPanelistChatPrivilege(
           InMeetingChatController.MobileRTCWebinarPanelistChatPrivilege privilege) {
      // The privilege argument stays out of the record; only the ordinal of the resulting error
      // code is reported.
      MobileRTCSDKError ret = super.setPanelistChatPrivilege(privilege);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CHAT_CONTROLLER_TAG, "setPanelistChatPrivilege", ret.ordinal());
      return ret;
   }

   /**
    * Transfer a file to one user.
    */
   @Override
   public MobileRTCSDKError transferFile(String path, long nodeID) {
      // path and nodeID stay out of the record; the transfer outcome is reported as the ordinal of
      // the returned error.
      MobileRTCSDKError ret = super.transferFile(path, nodeID);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CHAT_CONTROLLER_TAG, "transferFile", ret.ordinal());
      return ret;
   }

   /**
    * Transfer a file to all users.
    */
   @Override
   public MobileRTCSDKError transferFileToAll(String path) {
      // The method name in the record is transferFileToAll, which keeps it apart from single-user
      // transfers in the bridge's records.
      MobileRTCSDKError ret = super.transferFileToAll(path);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(CHAT_CONTROLLER_TAG, "transferFileToAll", ret.ordinal());
      return ret;
   }


}
