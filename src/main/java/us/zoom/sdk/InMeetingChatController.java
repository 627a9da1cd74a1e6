/*
 * Meeting chat control: send and delete messages, look them up by ID, set attendee and panelist
 * chat privileges, transfer files to one user or to all, and read legal notice texts. Meetings and
 * webinars use separate privilege enums: changeAttendeeChatPrivilege takes the meeting one and
 * allowAttendeeChat takes the webinar one. Checks such as isChatMessageCanBeDeleted,
 * isFileTransferEnable and isChatDisabled sit beside the matching actions.
 */
package us.zoom.sdk;

import java.util.List;

public interface InMeetingChatController {
    boolean allowAttendeeChat(InMeetingChatController.MobileRTCWebinarChatPrivilege mobileRTCWebinarChatPrivilege);
    boolean changeAttendeeChatPrivilege(InMeetingChatController.MobileRTCMeetingChatPrivilege mobileRTCMeetingChatPrivilege);
    MobileRTCSDKError deleteChatMessage(String messageId);
    /**
     * IDs here are the kind that getChatMessageById, isChatMessageCanBeDeleted and
     * deleteChatMessage take.
     */
    List<String> getAllChatMessageID();
    String getChatLegalNoticesExplained();
    String getChatLegalNoticesPrompt();
    InMeetingChatMessage getChatMessageById(String id);
    /**
     * Returned as a long; it belongs with transferFile and transferFileToAll.
     */
    long getMaxTransferFileSize();
    InMeetingChatController.MobileRTCMeetingChatPrivilege getMeetingAttendeeChatPrivilege();
    MobileRTCWebinarPanelistChatPrivilege getPanelistChatPrivilege();
    String getShareMeetingChatStartedLegalNoticeContent();
    String getShareMeetingChatStoppedLegalNoticeContent();
    /**
     * The allowed file types come back as a single string, not a list.
     */
    String getTransferFileTypeAllowList();
    MobileRTCWebinarChatPrivilege getWebinarAttendeeChatPrivilege();
    boolean isChatDisabled();
    boolean isChatMessageCanBeDeleted(String msgId);
    boolean isFileTransferEnable();
    boolean isMeetingChatLegalNoticeAvailable();
    boolean isPrivateChatDisabled();
    boolean isShareMeetingChatLegalNoticeAvailable();
    MobileRTCSDKError sendChatMsgTo(InMeetingChatMessage inMeetingChatMessage);
    MobileRTCSDKError setPanelistChatPrivilege(MobileRTCWebinarPanelistChatPrivilege mobileRTCWebinarPanelistChatPrivilege);
    MobileRTCSDKError transferFile(String filePath, long userId);
    MobileRTCSDKError transferFileToAll(String filePath);

    /**
     * Attendee chat levels in a meeting, from No_One to Everyone_Publicly_And_Privately, plus
     * Host_Only and Invalid.
     */
    public enum MobileRTCMeetingChatPrivilege {
        Everyone_Publicly,
        Everyone_Publicly_And_Privately,
        Host_Only,
        Invalid,
        No_One;
    }

    /**
     * Attendee chat levels in a webinar, plus Invalid.
     */
    public enum MobileRTCWebinarChatPrivilege {
        All_Panelists,
        All_Panelists_And_Attendees,
        Invalid,
        No_One;
    }

    /**
     * Panelist chat privilege: everyone or all panelists only.
     */
    public enum MobileRTCWebinarPanelistChatPrivilege {
        ChatPrivilege_All,
        ChatPrivilege_AllPanelist;
    }
}
