package us.zoom.zmsg.view.mm;

/** Action data of a template message's jump to a channel. */
public class TemplateJumpParams implements MessageItemAction2 {
    private final String channelId;

    public TemplateJumpParams(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }
}
