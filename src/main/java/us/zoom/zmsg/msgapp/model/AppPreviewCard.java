package us.zoom.zmsg.msgapp.model;

import java.util.List;

/** The link and chat-app previews sent along with a text message. */
public class AppPreviewCard {
    private final boolean hasLinkPreview;
    private final List<?> linkPreviews;
    private List<?> chatAppPreviews;

    public AppPreviewCard(boolean hasLinkPreview, List<?> linkPreviews) {
        this.hasLinkPreview = hasLinkPreview;
        this.linkPreviews = linkPreviews;
    }

    public void setChatAppPreviews(List<?> chatAppPreviews) {
        this.chatAppPreviews = chatAppPreviews;
    }
}
