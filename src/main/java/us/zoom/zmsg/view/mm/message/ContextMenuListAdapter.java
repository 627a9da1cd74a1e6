package us.zoom.zmsg.view.mm.message;

import android.content.Context;

import us.zoom.uicommon.model.MenuItem2;
import us.zoom.zmsg.msgapp.MessengerInstance;

/** Context-menu list of the chat screens, tied to the messenger instance the menu acts for. */
public class ContextMenuListAdapter<T extends MenuItem2> extends ReactionMenuAdapter<T> {

    public ContextMenuListAdapter(Context context, MessengerInstance messengerInst) {
        super(context, messengerInst);
    }
}
