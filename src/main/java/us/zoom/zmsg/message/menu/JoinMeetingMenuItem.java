/*
 * Reads only the message's url: a null or empty url makes the action do nothing, and any other url
 * goes straight to the app-wide meeting service.
 */
package us.zoom.zmsg.message.menu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import us.zoom.business.common.AppConfigHolder;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.message.MessageModule;
import us.zoom.zmsg.message.core.MessageMenuHandler;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;

/** Menu action that joins the meeting a link message points to (menu type 78), through the meeting service. */
public class JoinMeetingMenuItem extends MessageModule implements MessageMenuHandler {

    public JoinMeetingMenuItem(@Nullable MessageHost host) {
        super(host);
    }

    @Override
    public void populateMenu(@NonNull Fragment fragment, @NonNull MessageMenuItem menuItem, @NonNull MessageItem message) {
        // Messages without a link stop here, so the meeting service never receives a null or empty
        // URL.
        if (!StringUtils.isEmptyOrNull(message.url)) {
            AppConfigHolder.getInstance().getMeetingService().joinMeetingByURL(message.url, true);
        }
    }

    @Override
    public int getMenuType() {
        return 78;
    }
}
