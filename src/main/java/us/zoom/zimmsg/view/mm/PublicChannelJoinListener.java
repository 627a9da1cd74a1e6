package us.zoom.zimmsg.view.mm;

/** Actions on a channel picked from a search result: join it or preview it, or open its chat. */
public interface PublicChannelJoinListener {
    void onJoinOrPreview(String channelId, boolean isPublic);

    void onStartChat(String sessionId);
}
