package us.zoom.module.api.chat;

/** Chat services common to both processes. */
public interface ICommonChatService {
    void appendCardToComposeV2(byte[] arg0);
    void composeText(boolean arg0, String arg1);
    Object getChatContext(String arg0, String arg1, String arg2);
    Object getChatMessage(String arg0, String arg1);
    Object getChatMessageType(String arg0, String arg1);
    Object getPreferredLanguage();
    void jumpToChatChannel(String arg0, String arg1, String arg2, Object arg3, boolean arg4);
    void jumpToContact(String arg0);
    void setChatContext(Object arg0, Object arg1, Object arg2);
}
