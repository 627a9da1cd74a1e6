package us.zoom.zmsg.view.mm;

/**
 * Actions a chat panel hands to its action listener. Holds only the custom-emoji setting and add
 * clicks that ZmMeetChatEmojiPanelView sends.
 */
public enum ChatItemAction {
    CustomEmojiSetting,
    CustomEmojiAdd,
}
