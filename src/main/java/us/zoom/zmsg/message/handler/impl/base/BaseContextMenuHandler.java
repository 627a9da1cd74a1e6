package us.zoom.zmsg.message.handler.impl.base;

import androidx.annotation.Nullable;

import us.zoom.zmsg.message.MessageHost;
import us.zoom.zmsg.message.MessageModule;
import us.zoom.zmsg.view.BaseContextMenuDialog;

/**
 * Message handler that shows one context menu at a time: subclasses keep the dialog they show in
 * contextMenuDialog, and dismissContextMenu closes it.
 */
public abstract class BaseContextMenuHandler extends MessageModule {
    @Nullable
    protected BaseContextMenuDialog contextMenuDialog;

    public BaseContextMenuHandler(MessageHost host) {
        super(host);
    }

    public void dismissContextMenu() {
        if (contextMenuDialog != null) {
            contextMenuDialog.dismiss();
            contextMenuDialog = null;
        }
    }
}
