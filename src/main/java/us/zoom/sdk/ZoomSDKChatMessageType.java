/*
 * Chat recipients: everyone, all panelists, one panelist, or waiting-room users.
 */
package us.zoom.sdk;

public enum ZoomSDKChatMessageType {
    ZoomSDKChatMessageType_To_All,
    ZoomSDKChatMessageType_To_All_Panelist,
    ZoomSDKChatMessageType_To_Individual_Panelist,
    ZoomSDKChatMessageType_To_WaitingRoomUsers;
}
