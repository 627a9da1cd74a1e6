/*
 * Holds the action and event name strings of the deep-link bridge and groups the action names into
 * lists that AppBridgeCenter registers with ChatDeepLinkHandler. Action values start with DLAct_
 * and event values with DLEv_, and only action names appear in the lists. The lists from
 * Arrays.asList are fixed-size. ALL_ACTIONS is a mutable ArrayList filled in a static block from
 * four of them.
 */
package us.zoom.zmsg.appbridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeepLinkActions {
    /**
     * AppBridgeCenter looks handlers up by the exact action string it receives, so the string
     * values, not the constant names, must match. All five here belong to MAIN_UI_ACTIONS.
     */
    public static final String ACTION_CURRENT_TAB = "DLAct_CurrentTab";
    public static final String ACTION_GET_ACTIVE_SESSION_VISIBLE_MESSAGES = "DLAct_GetActiveSessionVisibleMessages";
    public static final String ACTION_JUMP_MESSAGE = "DLAct_JumpMessage";
    public static final String ACTION_CHAT = "DLAct_Chat";
    public static final String ACTION_APP_LOAD_FINISHED = "DLAct_AppLoadFinished";

    /**
     * Every name here except ACTION_JUMP_TO_CHAT goes in MAIN_UI_ACTIONS; that one is listed in
     * CHAT_ACTIONS.
     */
    public static final String ACTION_SEND_MESSAGE_TO_OTHER_APP = "DLAct_SendMessageToOtherApp";
    public static final String ACTION_JUMP_TO_CHAT = "DLAct_JumpToChat";
    public static final String ACTION_IS_AI_COMPANION_PLUS_ENABLED = "DLAct_IsAICompanionPlusEnabled";
    public static final String ACTION_CLOSE_PANEL = "DLAct_ClosePanel";
    public static final String ACTION_SHOW_MOBILE_PTAIC = "DLAct_ShowMobilePTAIC";

    /**
     * Both are registered through MENU_ACTIONS.
     */
    public static final String ACTION_SHOW_MENU_CARD = "DLAct_ShowMenuCard";
    public static final String ACTION_OPEN_MESSAGE_TRANSLATION_ON_CHAT_SETTINGS = "DLAct_OpenMessageTranslationOnChatSettings";

    /**
     * Registered by registerUIActions only through DOCUMENT_VIEW_ACTIONS, so each is registered
     * once.
     */
    public static final String ACTION_NOTIFY_DOCUMENT_VIEW_SESSION_EXPIRATION = "DLAct_NotifyDocumentViewSessionExpiration";
    public static final String ACTION_NOTIFY_DOCUMENT_VIEW_JS_PAGE_LOAD_SUCCESS = "DLAct_NotifyDocumentViewJSPageLoadSuccess";

    /**
     * The four DLAct_ names here make up SEARCH_ACTIONS, and the DLEv_ event declared among them
     * is in no list.
     */
    public static final String ACTION_CLOSE_SEARCH_APP = "DLAct_CloseSearchApp";
    public static final String EVENT_CLOSE_SEARCH_APP = "DLEv_CloseSearchApp";
    public static final String ACTION_ADD_TO_EMOJI = "DLAct_AddToEmoji";
    public static final String ACTION_SHARE_FILE = "DLAct_ShareFile";
    public static final String ACTION_SEARCH_APP_FINISH_LOAD = "DLAct_SearchAppFinishLoad";

    /**
     * The names in this block that are listed go in CHAT_ACTIONS, which orders them differently
     * from their declarations.
     */
    public static final String ACTION_JUMP_TO_MESSAGE = "DLAct_JumpToMessage";
    public static final String ACTION_ON_PROFILE_CARD_BUTTON_EVENT = "DLAct_OnProfileCardButtonEvent";
    public static final String ACTION_MEET = "DLAct_Meet";
    public static final String ACTION_OPEN_URL = "DLAct_OpenURL";
    public static final String ACTION_OPEN_FILE = "DLAct_OpenFile";
    public static final String ACTION_PHONE = "DLAct_Phone";
    public static final String ACTION_GET_PHONE_STATUS = "DLAct_GetPhoneStatus";
    public static final String ACTION_STAR_SESSION = "DLAct_StarSession";
    public static final String ACTION_UNSTAR_SESSION = "DLAct_UnstarSession";
    public static final String ACTION_MUTE_CHAT = "DLAct_MuteChat";
    public static final String ACTION_UNMUTE_CHAT = "DLAct_UnMuteChat";
    public static final String ACTION_COPY_LINK = "DLAct_CopyLink";
    public static final String ACTION_LEAVE_CHANNEL = "DLAct_LeaveChannel";
    public static final String ACTION_DELETE_CHANNEL = "DLAct_DeleteChannel";
    public static final String ACTION_CLEAR_CHAT_HISTORY = "DLAct_ClearChatHistory";
    public static final String ACTION_CHANNEL_PREVIEW_PAGE = "DLAct_ChannelPreviewPage";
    /**
     * These seven, down to ACTION_INVITE_BY_PHONE, appear in no list, so registerUIActions does
     * not register them.
     */
    public static final String ACTION_ADD_AVAILABLE_ALERT_BUDDY = "DLAct_AddAvailableAlertBuddy";
    public static final String ACTION_REMOVE_AVAILABLE_ALERT_BUDDY = "DLAct_RemoveAvailableAlertBuddy";
    public static final String ACTION_DELETE_MEMBERS_FROM_FOLDER = "DLAct_DeleteMembersFromFolder";
    public static final String ACTION_CREATE_FOLDER = "DLAct_CreateFolder";
    public static final String ACTION_MOVE_MEMBERS_IN_FOLDER = "DLAct_MoveMembersInFolder";
    public static final String ACTION_MODIFY_MEMBER_ROLE_IN_CHANNEL = "DLAct_ModifyMemberRoleInChannel";
    public static final String ACTION_INVITE_BY_PHONE = "DLAct_InviteByPhone";
    /**
     * From here to ACTION_SHOW_EVENT_CARD the names are listed in CHAT_ACTIONS again.
     */
    public static final String ACTION_OPEN_WHITEBOARD = "DLAct_OpenWhiteboard";
    public static final String ACTION_COPY_WHITEBOARD_LINK = "DLAct_CopyWhiteboardLink";
    public static final String ACTION_COPY_FILE = "DLAct_CopyFile";
    public static final String ACTION_OPEN_NOTES = "DLAct_OpenNotes";
    public static final String ACTION_JUMP_SHARED_SPACE_GENERAL_CHANNEL = "DLAct_JumpSharedSpaceGeneralChannel";
    public static final String ACTION_SHOW_EVENT_CARD = "DLAct_ShowEventCard";


    /**
     * No event name appears in any list or anywhere in AppBridgeCenter, which only logs incoming
     * events.
     */
    public static final String EVENT_DEEPLINK = "DLEv_Deeplink";
    public static final String EVENT_RECEIVE_MESSAGE_FROM_OTHER_APP = "DLEv_RecieveMessageFromOtherApp";
    public static final String EVENT_CHAT = "DLEv_Chat";

    /**
     * Several events share a suffix with an action, such as EVENT_CURRENT_TAB and
     * ACTION_CURRENT_TAB. Their values differ only in the DLEv_ versus DLAct_ prefix.
     */
    public static final String EVENT_GET_ACTIVE_SESSION_VISIBLE_MESSAGES = "DLEv_GetActiveSessionVisibleMessages";
    public static final String EVENT_JUMP_MESSAGE = "DLEv_JumpMessage";
    public static final String EVENT_CURRENT_TAB = "DLEv_CurrentTab";
    public static final String EVENT_GET_PHONE_STATUS = "DLEv_GetPhoneStatus";
    public static final String EVENT_OPEN_URL = "DLEv_OpenURL";

    public static final String EVENT_NTF_ADD_AVAILABLE_ALERT = "DLEv_Ntf_AddAvailableAlert";
    public static final String EVENT_NTF_REMOVE_AVAILABLE_ALERT = "DLEv_Ntf_RemoveAvailableAlert";
    public static final String EVENT_NTF_OPEN_TEAM_CHAT_SESSION = "DLEv_Ntf_OpenTeamChatSession";
    public static final String EVENT_MENU_CARD_SELECTED = "DLEv_MenuCardSelected";
    public static final String EVENT_COMMON_TRANSMIT = "DLEv_CommonTransmit";
    public static final String EVENT_CONNECT_ACCOUNT_STATUS_CHANGED = "DLEv_ConnectAccountStatusChanged";
    public static final String EVENT_IS_AI_COMPANION_PLUS_ENABLED = "DLEv_IsAICompanionPlusEnabled";
    public static final String EVENT_ON_AI_COMPANION_PLUS_UPDATE = "DLEv_OnAICompanionPlusUpdate";

    /**
     * These share their suffixes with the folder, member-role, whiteboard-link, shared-space and
     * copy-file action names declared above.
     */
    public static final String EVENT_DELETE_MEMBERS_FROM_FOLDER = "DLEv_DeleteMembersFromFolder";
    public static final String EVENT_CREATE_FOLDER = "DLEv_CreateFolder";
    public static final String EVENT_MOVE_MEMBERS_IN_FOLDER = "DLEv_MoveMembersInFolder";
    public static final String EVENT_MODIFY_MEMBER_ROLE_IN_CHANNEL = "DLEv_ModifyMemberRoleInChannel";
    public static final String EVENT_COPY_WHITEBOARD_LINK = "DLEv_CopyWhiteboardLink";
    public static final String EVENT_JUMP_SHARED_SPACE_GENERAL_CHANNEL = "DLEv_JumpSharedSpaceGeneralChannel";
    public static final String EVENT_COPY_FILE = "DLEv_CopyFile";

    /**
     * Nine names, registered first by registerUIActions and again through ALL_ACTIONS.
     */
    public static final List<String> MAIN_UI_ACTIONS = Arrays.asList(
            ACTION_CURRENT_TAB,
            ACTION_GET_ACTIVE_SESSION_VISIBLE_MESSAGES,
            ACTION_JUMP_MESSAGE,
            ACTION_CHAT,
            ACTION_APP_LOAD_FINISHED,
            ACTION_SEND_MESSAGE_TO_OTHER_APP,
            ACTION_IS_AI_COMPANION_PLUS_ENABLED,
            ACTION_CLOSE_PANEL,
            ACTION_SHOW_MOBILE_PTAIC
    );
    /**
     * Two names, also copied into ALL_ACTIONS.
     */
    public static final List<String> MENU_ACTIONS = Arrays.asList(
            ACTION_SHOW_MENU_CARD,
            ACTION_OPEN_MESSAGE_TRANSLATION_ON_CHAT_SETTINGS
    );
    public static final List<String> DOCUMENT_VIEW_ACTIONS = Arrays.asList(
            ACTION_NOTIFY_DOCUMENT_VIEW_SESSION_EXPIRATION,
            ACTION_NOTIFY_DOCUMENT_VIEW_JS_PAGE_LOAD_SUCCESS
    );
    public static final List<String> SEARCH_ACTIONS = Arrays.asList(
            ACTION_CLOSE_SEARCH_APP,
            ACTION_ADD_TO_EMOJI,
            ACTION_SHARE_FILE,
            ACTION_SEARCH_APP_FINISH_LOAD
    );
    /**
     * Holds ACTION_JUMP_TO_MESSAGE, while the different string ACTION_JUMP_MESSAGE is in
     * MAIN_UI_ACTIONS. Twenty-three names.
     */
    public static final List<String> CHAT_ACTIONS = Arrays.asList(
            ACTION_JUMP_TO_CHAT,
            ACTION_JUMP_TO_MESSAGE,
            ACTION_ON_PROFILE_CARD_BUTTON_EVENT,
            ACTION_MEET,
            ACTION_OPEN_URL,
            ACTION_OPEN_FILE,
            ACTION_PHONE,
            ACTION_GET_PHONE_STATUS,
            ACTION_STAR_SESSION,
            ACTION_UNSTAR_SESSION,
            ACTION_MUTE_CHAT,
            ACTION_UNMUTE_CHAT,
            ACTION_COPY_LINK,
            ACTION_LEAVE_CHANNEL,
            ACTION_DELETE_CHANNEL,
            ACTION_CLEAR_CHAT_HISTORY,
            ACTION_CHANNEL_PREVIEW_PAGE,
            ACTION_OPEN_WHITEBOARD,
            ACTION_COPY_WHITEBOARD_LINK,
            ACTION_COPY_FILE,
            ACTION_OPEN_NOTES,
            ACTION_SHOW_EVENT_CARD,
            ACTION_JUMP_SHARED_SPACE_GENERAL_CHANNEL
    );
    // Document view actions are not part of this list
    public static final List<String> ALL_ACTIONS = new ArrayList<>();
    static {
        // Static initializers run in text order, so this block sees the lists above already built;
        // placed above them it would pass null to addAll. Example: 9 + 2 + 4 + 23 gives 38 names.
        ALL_ACTIONS.addAll(MAIN_UI_ACTIONS);
        ALL_ACTIONS.addAll(MENU_ACTIONS);
        ALL_ACTIONS.addAll(SEARCH_ACTIONS);
        ALL_ACTIONS.addAll(CHAT_ACTIONS);
    }
}
