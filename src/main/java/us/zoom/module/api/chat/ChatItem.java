package us.zoom.module.api.chat;

/** An entry of a chat search result list, as the search comparators order it. */
public interface ChatItem {
    String getDisplayName();

    boolean isMyself();

    boolean isContact();

    /** Found in the local data rather than by the chat server. */
    boolean isLocalSearch();
}
