package us.zoom.internal.eventtrack;

import java.util.List;

import us.zoom.internal.impl.BOCreatorImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.sdk.BOOption;
import us.zoom.sdk.IBOCreatorEvent;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.PreAssignBODataStatus;

/**
 * BO creator that reports every call and its result code to the SDK bridge.
 */
public class IBOCreatorBridge extends BOCreatorImpl {

   /**
    * Component name sent with every tracked BO creator call.
    */
   private static final String BO_CREATOR_TAG = "IBOCreator";

   /**
    * The handler value is passed unchanged to BOCreatorImpl. This class holds no state beyond its
    * tag.
    */
   public IBOCreatorBridge(long handler)
   {
      super(handler);
   }

   /**
    * Assign a user to a BO.
    */
   @Override
   public boolean assignUserToBO(String bID, String roomID) {
      // The last error code is read after assignUserToBO returns, so it reflects this assignment.
      boolean ret = super.assignUserToBO(bID, roomID);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(BO_CREATOR_TAG, "assignUserToBO", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   /**
    * Create an in-meeting BO.
    */
   @Override
   public String createBO(String boName) {
      // The last error code is read after createBO returns, so it reflects this creation.
      String ret = super.createBO(boName);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(BO_CREATOR_TAG, "createBO", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   /**
    * Create an in-meeting BO room.
    */
   @Override
   public boolean createBreakoutRoom(String name) {
      boolean ret = super.createBreakoutRoom(name);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(BO_CREATOR_TAG, "createBreakoutRoom", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   /**
    * Create a group of BOs.
    */
   @Override
   public MobileRTCSDKError createGroupBO(List<String> arrayList) {
      // The returned enum's ordinal is reported here, not the last error code. A null result
      // throws NullPointerException before the caller sees it.
      MobileRTCSDKError ret = super.createGroupBO(arrayList);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(BO_CREATOR_TAG, "createGroupBO", ret.ordinal());
      return ret;
   }

   /**
    * Create webinar BOs.
    */
   @Override
   public boolean createWebinarBo(List<String> panelistsBOList) {
      boolean ret = super.createWebinarBo(panelistsBOList);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(BO_CREATOR_TAG, "createWebinarBo", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   /**
    * Get BO options.
    */
   @Override
   public BOOption getBOOption() {
      // The last error code reported here is read after the options are fetched. A null BOOption
      // is returned unchanged.
      BOOption ret = super.getBOOption();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(BO_CREATOR_TAG, "getBOOption", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   /**
    * Get web pre-assigned BO data status.
    */
   @Override
   public PreAssignBODataStatus getWebPreAssignBODataStatus() {
      PreAssignBODataStatus ret = super.getWebPreAssignBODataStatus();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(BO_CREATOR_TAG, "getWebPreAssignBODataStatus", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   /**
    * Determine whether web pre-assigned BO is enabled.
    */
   @Override
   public boolean isWebPreAssignBOEnabled() {
      boolean ret = super.isWebPreAssignBOEnabled();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(BO_CREATOR_TAG, "isWebPreAssignBOEnabled", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   /**
    * Remove an in-meeting BO room.
    */
   @Override
   public boolean removeBO(String bID) {
      boolean ret = super.removeBO(bID);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(BO_CREATOR_TAG, "removeBO", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   /**
    * Remove a user from a BO.
    */
   @Override
   public boolean removeUserFromBO(String bID, String roomID) {
      boolean ret = super.removeUserFromBO(bID, roomID);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(BO_CREATOR_TAG, "removeUserFromBO", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   /**
    * Request and use web pre-assigned BO list.
    */
   @Override
   public MobileRTCSDKError requestAndUseWebPreAssignBOList() {
      MobileRTCSDKError ret = super.requestAndUseWebPreAssignBOList();
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(BO_CREATOR_TAG, "requestAndUseWebPreAssignBOList", ret.ordinal());
      return ret;
   }

   /**
    * Set BO options.
    */
   @Override
   public boolean setBOOption(BOOption option) {
      boolean ret = super.setBOOption(option);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(BO_CREATOR_TAG, "setBOOption", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }

   /**
    * Set event listener for BO creation.
    */
   @Override
   public void setEvent(IBOCreatorEvent listener) {
      // Listener registration is forwarded as is and produces no tracking entry.
      super.setEvent(listener);
   }

   /**
    * Update the name of an in-meeting BO room.
    */
   @Override
   public boolean updateBOName(String bID, String newName) {
      boolean ret = super.updateBOName(bID, newName);
      ZoomMeetingSDKBridgeHelper.getInstance().trackApiCall(BO_CREATOR_TAG, "updateBOName", ZoomMeetingSDKLastErrorHelper.getInstance().getLastErrorCode());
      return ret;
   }
}
