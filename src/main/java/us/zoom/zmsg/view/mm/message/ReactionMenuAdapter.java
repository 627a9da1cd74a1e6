package us.zoom.zmsg.view.mm.message;

import android.content.Context;

import us.zoom.uicommon.adapter.ContextMenuAdapter;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Menu list of ReactionContextMenuDialog, tied to the messenger instance the menu acts for; the dialog tells it
 * whether its rows take the start margin (held; no row binding here applies it yet) and asks it whether the emoji
 * sample strip is shown above them.
 */
public class ReactionMenuAdapter<T extends MenuItem2> extends ContextMenuAdapter<T> {
    protected final MessengerInstance messengerInst;
    protected boolean startMarginEnabled;

    public ReactionMenuAdapter(Context context, MessengerInstance messengerInst) {
        super(context);
        this.messengerInst = messengerInst;
    }

    public void setStartMarginEnabled(boolean startMarginEnabled) {
        this.startMarginEnabled = startMarginEnabled;
    }

    /**
     * Whether the dialog shows the emoji sample strip above these rows. The dialog notes the answer depends on the
     * adapter's data, but no rule for it is shown; the two menus here (chat topic, chat-app shortcuts, the latter
     * with the sample switched off) show no strip.
     */
    public boolean shouldShowEmojiSample() {
        return false;
    }
}
