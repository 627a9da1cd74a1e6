package us.zoom.zimmsg.teamchat.external.def;

/**
 * Page keys for internal pages in Contacts feature.
 */
public class ContactsPageKeys {
    /**
     * Key of the contacts page.
     */
    public static final String pageContacts = "page_contacts";
    /**
     * Key of the contact requests page.
     */
    public static final String pageContactsRequests = "page_contacts_requests";
    /**
     * Key of the chat invites page.
     */
    public static final String pageChatInvites = "page_chat_invites";
}
