/*
 * Copies a link to the selected message through the threads navigator and confirms it with a
 * toast.
 */
package us.zoom.zmsg.message.menu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.core.helper.ResourceHelper;
import us.zoom.uicommon.widget.ZmToast;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.message.MessageModule;
import us.zoom.zmsg.message.core.MessageMenuHandler;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;

public class CopyLinkAction extends MessageModule implements MessageMenuHandler {

    public CopyLinkAction(@Nullable MessageHost host) {
        super(host);
    }

    @Override
    public void populateMenu(@NonNull Fragment fragment, @NonNull MessageMenuItem menuItem,
            @NonNull MessageItem message) {

        // The toast appears only when copyMessageLink returns true; a false result leaves the user
        // with no feedback.
        if (getNavContext().getThreadsNavigator().copyMessageLink(message)) {
            ZmToast.show(
                    ResourceHelper.getString(
                            R.string.zm_msg_link_copied_to_clipboard_91380),
                    1);
        }
    }

    @Override
    public int getMenuType() {
        return 15;
    }
}
