/*
 * Hands the ChatAppInfo attached to a selected menu item to the subclass's executeWithCount, with
 * the app's version passed as the count. The fragment and message arguments are not used here.
 */
package us.zoom.zmsg.message.menu;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import us.zoom.zmsg.chatapp.model.ChatAppInfo;
import us.zoom.zmsg.message.core.MessageMenuHandler;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;

public abstract class BaseCountedMenuAction implements MessageMenuHandler {

    @Override
    public void populateMenu(@NonNull Fragment fragment, @NonNull MessageMenuItem menuItem,
            @NonNull MessageItem message) {

        if (menuItem == null) {
            return;
        }

        Object data = menuItem.getData();
        // Menu items whose data is not a ChatAppInfo, null data included, do nothing; for a
        // version of 3 the count passed on is 3.
        if (data instanceof ChatAppInfo) {
            ChatAppInfo chatAppInfo = (ChatAppInfo) data;
            // a version of 0 is treated as 1
            int version = chatAppInfo.getVersion() == 0 ? 1 : chatAppInfo.getVersion();
            executeWithCount(chatAppInfo, version);
        }

    }

    /**
     * Receives a count that is at least 1 whenever the stored version is 0 or positive.
     */
    protected abstract void executeWithCount(@NonNull ChatAppInfo chatAppInfo, int count);

    @Override
    public int getMenuType() {
        return 81;
    }

}
