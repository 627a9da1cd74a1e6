package us.zoom.module.api.chat;

/** An entry of a chat search result list, as the search comparators order it. */
public interface ChatItem {
    String getDisplayName();

    boolean isMyself();

    default boolean isContact() {
        return false;
    }

    /** Found in the local data rather than by the chat server. */
    default boolean isLocalSearch() {
        return false;
    }
}
