/*
 * In-meeting chat operations; most signatures repeat those of ICommonChatService, so one method in
 * an implementation satisfies both declarations.
 */
package us.zoom.module.api.chat;

/** In-meeting chat services. */
public interface IMeetingChatService extends ICommonChatService {
    void appendCardToComposeV2(byte[] arg0);
    void composeText(boolean arg0, String arg1);
    String getChatMessage(String arg0, String arg1);
    String getChatMessageType(String arg0, String arg1);
    /**
     * The return is untyped, so callers cast it to the handler type they expect.
     */
    Object getCustomEmojiHandler();
    String getPreferredLanguage();
    String getZoomMeetPMCChannelID();
    boolean isCustomEmojiEnable();
    void jumpToChatChannel(String arg0, String arg1, String arg2, Object arg3, boolean arg4);
    void jumpToContact(String arg0);
    void registerUI();
}
