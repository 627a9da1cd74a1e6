package us.zoom.zmsg.eventbus;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.zmsg.view.mm.MessageItem;

/** Posted to join a public channel from its preview in a message. */
public class JoinChannelEvent {
    public final MessageItem messageItem;
    public final IMProtos.PrevewGroupInfo previewInfo;

    public JoinChannelEvent(MessageItem messageItem, IMProtos.PrevewGroupInfo previewInfo) {
        this.messageItem = messageItem;
        this.previewInfo = previewInfo;
    }
}
