package us.zoom.zimmsg.chatlist;

import us.zoom.uicommon.widget.recyclerview.SortMode;
import us.zoom.zmsg.view.mm.ChatListItem;

/** A chat list row's bean: the chat item it wraps, whether it is dirty, and how it sorts. */
public abstract class MMChatListBeanBase {
    private final ChatListItem data;
    private boolean dirty;

    public MMChatListBeanBase(ChatListItem data) {
        this.data = data;
    }

    public ChatListItem getData() {
        return data;
    }

    public boolean isDirty() {
        return dirty;
    }

    public abstract SortMode getSortMode();
}
