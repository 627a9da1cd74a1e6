package us.zoom.zmsg.view.mm;

import us.zoom.zmsg.tempbean.TemplateButton;

/** Action data of a click on an app shortcut button of a message, from a template card or from the message itself. */
public class AppShortcutData implements MessageItemAction2 {
    private final MessageItem messageItem;
    private final TemplateButton templateButton;
    private final boolean fromTemplate;
    private final int buttonIndex;

    public AppShortcutData(MessageItem messageItem, TemplateButton templateButton, boolean fromTemplate, int buttonIndex) {
        this.messageItem = messageItem;
        this.templateButton = templateButton;
        this.fromTemplate = fromTemplate;
        this.buttonIndex = buttonIndex;
    }

    public MessageItem getMessageItem() {
        return messageItem;
    }

    public TemplateButton getTemplateButton() {
        return templateButton;
    }

    public boolean isFromTemplate() {
        return fromTemplate;
    }

    public int getButtonIndex() {
        return buttonIndex;
    }
}
