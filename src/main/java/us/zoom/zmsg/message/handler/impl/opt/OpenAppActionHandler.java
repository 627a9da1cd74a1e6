/*
 * Launches the app named in an open-app message action, passing its parameter along. This happens
 * only when the action has a non-empty app id and the fragment is still present.
 */
package us.zoom.zmsg.message.handler.impl.opt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.message.MessageModule;
import us.zoom.zmsg.message.handler.itf.opt.AudioHandler;
import us.zoom.zmsg.view.mm.MessageItemAction;
import us.zoom.zmsg.view.mm.OpenAppActionData;
import us.zoom.zmsg.view.mm.message.AbsMessageView;

public abstract class OpenAppActionHandler extends MessageModule implements AudioHandler {

    public OpenAppActionHandler(MessageHost host) {
        super(host);
    }

    @Override
    public boolean handleAction(@NonNull Fragment fragment, @Nullable AbsMessageView.MessageActionListener listener, @Nullable MessageItemAction messageItemAction, OpenAppActionData data) {

        // data and its app info must be non-null for this action; an empty app id makes it a
        // no-op.
        if (messageItemAction == MessageItemAction.MessageItemClickOpenAppAction && !StringUtils.isEmptyOrNull(data.getAppInfo().getAppId())) {
            if (getFragment() != null) {
                data.getModule().getChatAppLauncher().launchLauncherApp(getFragment(), data.getAppInfo().getAppId(), data.getAppInfo().getParam());
            }
        }
        // Returns false on every path.
        return false;
    }

    @NonNull
    @Override
    public List<MessageItemAction> getActions() {
        return Collections.singletonList(MessageItemAction.MessageItemClickOpenAppAction);
    }
}
