package us.zoom.zmsg.model;

import java.util.Comparator;

import us.zoom.zmsg.fragment.MMChatInputFragment;

/** Orders the send-a-file menu entries by menu type, so the menu reads the same whatever order they were added in. */
public class ShareItemComparator implements Comparator<MMChatInputFragment.ShareMenuItem> {
    @Override
    public int compare(MMChatInputFragment.ShareMenuItem o1, MMChatInputFragment.ShareMenuItem o2) {
        return Integer.compare(o1.getMenuType(), o2.getMenuType());
    }
}
