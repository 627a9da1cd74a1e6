package us.zoom.zmsg.model;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.ZMsgProtos;

/** A message of a meeting-chat card: from the local cache (native side) or from a sync reply. */
public class MCCMessageItem {
    public ZMsgProtos.MCCMessageInfo messageInfo;

    @NonNull
    public static MCCMessageItem fromMessageInfo(@NonNull ZMsgProtos.MCCMessageInfo info) {
        MCCMessageItem item = new MCCMessageItem();
        item.messageInfo = info;
        return item;
    }
}
