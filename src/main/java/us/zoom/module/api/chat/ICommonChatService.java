/*
 * Chat operations that both the in-meeting and the team chat interfaces extend; the string-keyed
 * lookups return Strings and the other calls return nothing.
 */
package us.zoom.module.api.chat;

/** Chat services common to both processes. */
public interface ICommonChatService {
    void appendCardToComposeV2(byte[] arg0);
    void composeText(boolean arg0, String arg1);
    String getChatContext(String arg0, String arg1, String arg2);
    String getChatMessage(String arg0, String arg1);
    String getChatMessageType(String arg0, String arg1);
    String getPreferredLanguage();
    void jumpToChatChannel(String arg0, String arg1, String arg2, Object arg3, boolean arg4);
    void jumpToContact(String arg0);
    void setChatContext(Object arg0, Object arg1, Object arg2);
}
