package us.zoom.zmsg.view.mm.message.menus;

import java.util.List;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.menus.entity.MenuItemArguments;

/** A context menu of a message: fills the item list for the given arguments. */
public interface MessageMenu<T> {

    void fill(List<T> items, MenuItemArguments args);

    /** What a menu is built for: the message, the activity showing it and an extra value of the caller. */
    class MenuItemParam {
        protected final MessageItem message;
        protected final ZMActivity activity;
        protected final Object ext;

        public MenuItemParam(MessageItem message, ZMActivity activity, Object ext) {
            this.message = message;
            this.activity = activity;
            this.ext = ext;
        }

        public MessageItem getMessage() {
            return message;
        }

        public ZMActivity getActivity() {
            return activity;
        }

        public Object getExt() {
            return ext;
        }
    }
}
