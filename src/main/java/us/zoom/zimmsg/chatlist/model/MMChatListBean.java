/*
 * Chat list row model that wraps a ChatListItem. It always reports the default sort mode, and its
 * text form shows the wrapped data and the dirty flag.
 */
package us.zoom.zimmsg.chatlist.model;

import us.zoom.uicommon.widget.recyclerview.SortMode;
import us.zoom.zimmsg.chatlist.MMChatListBeanBase;
import us.zoom.zmsg.view.mm.ChatListItem;

public class MMChatListBean extends MMChatListBeanBase {

    public MMChatListBean(ChatListItem data) {
        super(data);
    }

    @Override
    public SortMode getSortMode() {
        // Fixed value; sorting mode does not depend on the wrapped item.
        return SortMode.SORT_DEFAULT;
    }

    @Override
    public String toString() {
        return "MMChatListBean{" +
                "data=" + getData() +
                ", dirty=" + isDirty() +
                '}';
    }

}
