/*
 * An immutable bundle of the identifiers and values of a template message action. It is filled
 * once in the constructor and returned unchanged by its getters to the handler that receives it as
 * a MessageItemAction2.
 */
package us.zoom.zmsg.view.mm;

/** Action data of a template message's edit, select or page-change action. */
public class TemplateEditParams implements MessageItemAction2 {
    private final String messageId;
    private final String templateId;
    private final String eventId;
    private final String actionValue;
    private final String editValue;
    /**
     * No range is enforced here; code that indexes with it must check bounds itself.
     */
    private final int pageIndex;

    public TemplateEditParams(String messageId, String templateId, String eventId, String actionValue,
                              String editValue, int pageIndex) {
        this.messageId = messageId;
        this.templateId = templateId;
        this.eventId = eventId;
        this.actionValue = actionValue;
        this.editValue = editValue;
        this.pageIndex = pageIndex;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getActionValue() {
        return actionValue;
    }

    public String getEditValue() {
        return editValue;
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
