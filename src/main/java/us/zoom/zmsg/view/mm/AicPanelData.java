package us.zoom.zmsg.view.mm;

import com.belrozo.videobox.ptapp.ZMsgProtos;

/** Action data of a pick in a meeting card's AI Companion menu: the chosen setting and the card's message. */
public class AicPanelData implements MessageItemAction2 {
    private final ZMsgProtos.AICConfSetting aicSetting;
    private final MessageItem messageItem;

    public AicPanelData(ZMsgProtos.AICConfSetting aicSetting, MessageItem messageItem) {
        this.aicSetting = aicSetting;
        this.messageItem = messageItem;
    }

    public ZMsgProtos.AICConfSetting getAicSetting() {
        return aicSetting;
    }

    public MessageItem getMessageItem() {
        return messageItem;
    }
}
