package us.zoom.zmsg.view.mm.message.menus;

import java.util.List;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments;

/** Base of the message menus: subclasses add their items in buildMenuItems; the shared items are added here. */
public abstract class MessageMenuBase<T extends MessageMenu.MenuItemParam> implements MessageMenu<MessageMenuItem> {
    protected final T param;

    public MessageMenuBase(T param) {
        this.param = param;
    }

    public T getParam() {
        return param;
    }

    public ZMActivity getActivity() {
        return param.getActivity();
    }

    public MessageItem getMessage() {
        return param.getMessage();
    }

    @Override
    public void fill(List<MessageMenuItem> items, MenuItemArguments args) {
        buildMenuItems(items, args);
    }

    protected abstract void buildMenuItems(List<MessageMenuItem> items, MenuItemArguments args);

    /** Adds the delete item (action 72, handled by DeleteMessageAction); callers add it for own and admin deletes alike. */
    protected void addDeleteItem(List<MessageMenuItem> items, ZMActivity activity, boolean isDeleteable) {
        items.add(new MessageMenuItem(activity.getString(R.string.zm_lbl_delete), 72));
    }

    /** Adds the deep-link item (action 3, DeepLinkAction) of the message. */
    protected void addDeepLinkItems(List<MessageMenuItem> items, MenuItemArguments args, ZMActivity activity, boolean isExtEnabled) {
        items.add(new MessageMenuItem(activity.getString(R.string.zm_mm_copy_link_68764), 3));
    }
}
