/*
 * Builds link cards through three static factories. Each returns null for null input and otherwise
 * fills only the fields of its own kind, so a template card has no URL or title and a crawled
 * preview has no template or message. The getters read fields back, and only messageItem and
 * appPreviewCard can be changed after creation.
 */
package us.zoom.zmsg.view.mm;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.tempbean.MessageTemplate;

/** One card under a message: a crawled link preview, an unfurled template card or a linked message. */
public class LinkData {
    private String linkUrl;
    private String title;
    private String description;
    private MessageTemplate messageTemplate;
    private MessageItem messageItem;
    private boolean appPreviewCard;

    /** Null when there is no template (the decode failed). */
    @Nullable
    public static LinkData fromTemplate(@Nullable MessageTemplate template, String sessionId, String guid,
                                        MessengerInstance messengerInstance) {
        // sessionId, guid and messengerInstance are not stored; the card keeps only the template
        // itself.
        if (template == null) return null;
        LinkData data = new LinkData();
        data.messageTemplate = template;
        return data;
    }

    @Nullable
    public static LinkData fromLinkMetaInfo(@Nullable IMProtos.CrawlLinkMetaInfo info, String threadId, String guid) {
        if (info == null) return null;
        LinkData data = new LinkData();
        // Copies the three texts out of the crawled info; threadId and guid are not kept.
        data.linkUrl = info.getUrl();
        data.title = info.getTitle();
        data.description = info.getDesc();
        return data;
    }

    @Nullable
    public static LinkData fromMessageItem(@Nullable MessageItem item, String threadId, String guid,
                                           MessengerInstance messengerInstance) {
        if (item == null) return null;
        LinkData data = new LinkData();
        // The linked message is kept by reference, and setMessageItem can replace it later.
        data.messageItem = item;
        return data;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    @Nullable
    public MessageTemplate getMessageTemplate() {
        return messageTemplate;
    }

    @Nullable
    public MessageItem getMessageItem() {
        return messageItem;
    }

    public void setMessageItem(@Nullable MessageItem messageItem) {
        this.messageItem = messageItem;
    }

    /**
     * Written only through this setter; no getter for it appears in this class.
     */
    public void setAppPreviewCard(boolean appPreviewCard) {
        this.appPreviewCard = appPreviewCard;
    }
}
