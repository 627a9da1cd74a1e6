package us.zoom.zmsg.message.menu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.File;

import us.zoom.libtools.utils.FileUtils;
import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.message.MessageModule;
import us.zoom.zmsg.message.core.MessageMenuHandler;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MessageMenuItem;

/**
 * Menu action that opens a message's downloaded file with another app, the one the system picks for its type
 * ("open with app", menu type 57); nothing happens while the file is not on the device.
 */
public class DefaultActionMenuItem extends MessageModule implements MessageMenuHandler {

    public DefaultActionMenuItem(@Nullable MessageHost host) {
        super(host);
    }

    @Override
    public void populateMenu(@NonNull Fragment fragment, @NonNull MessageMenuItem menuItem, @NonNull MessageItem message) {
        String path = FileUtils.getPath(message.fileLocation);
        if (FileUtils.exists(path)) {
            getNavContext().getFileNavigator().openWithOtherApp(fragment.getActivity(), new File(path));
        }
    }

    @Override
    public int getMenuType() {
        return 57;
    }
}
