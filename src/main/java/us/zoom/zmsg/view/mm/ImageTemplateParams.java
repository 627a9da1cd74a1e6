/*
 * Immutable action data for a click on a template message's image. The constructor fixes all seven
 * values and the getters return them unchanged, so a handler can find the session, message and
 * template of the clicked image and decide whether to open it.
 */
package us.zoom.zmsg.view.mm;

/** Action data of a click on an image of a template message. */
public class ImageTemplateParams implements MessageItemAction2 {
    private final String sessionId;
    private final String messageId;
    private final String templateId;
    private final String imageUrl;
    private final String fileName;
    /**
     * Position of the clicked image within the template, stored exactly as given with no range
     * check.
     */
    private final int imageIndex;
    /**
     * Only carried here; nothing in this class enforces it, so the receiving handler must read it
     * before opening a viewer.
     */
    private final boolean viewImageEnabled;

    public ImageTemplateParams(String sessionId, String messageId, String templateId, String imageUrl,
                               String fileName, int imageIndex, boolean viewImageEnabled) {
        this.sessionId = sessionId;
        this.messageId = messageId;
        this.templateId = templateId;
        this.imageUrl = imageUrl;
        this.fileName = fileName;
        this.imageIndex = imageIndex;
        this.viewImageEnabled = viewImageEnabled;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public int getImageIndex() {
        return imageIndex;
    }

    public boolean isViewImageEnabled() {
        return viewImageEnabled;
    }
}
