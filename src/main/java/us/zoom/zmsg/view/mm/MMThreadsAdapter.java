package us.zoom.zmsg.view.mm;

import android.content.Context;

import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.view.adapter.BaseMessageAdapter;

/**
 * Message list of a session's threads. Subclasses decide which items are added, when two senders
 * are the same and when rows merge.
 */
public class MMThreadsAdapter extends BaseMessageAdapter {
    private static final String TAG = "MMThreadsAdapter";

    protected final Context context;
    /** The shown items (the adapter's data list). */
    protected final List<MessageItem> items;
    protected final MessengerInstance messengerInst;

    public MMThreadsAdapter(Context context, String sessionId, MessengerInstance messengerInst, NavigationComponent navContext) {
        super(context);
        this.context = context;
        this.items = mData;
        this.messengerInst = messengerInst;
        setSessionId(sessionId);
        setMessageApp(messengerInst);
        setNavigation(navContext);
    }

    protected String getTag() {
        return TAG;
    }

    /** Two items come from the same sender when their jids match. */
    protected boolean isSameSender(MessageItem first, MessageItem second) {
        if (first == null || second == null) {
            return false;
        }
        return StringUtils.isSameString(first.senderJid, second.senderJid);
    }

    /** Adds a loaded item to the list; subclasses filter which items are shown. */
    protected void addMessageItem(MessageItem messageItem) {
        addItem(messageItem, true);
    }

    /** Appends the item, telling the list of the insertion when notify is set. */
    public void addItem(MessageItem messageItem, boolean notify) {
        if (messageItem == null) {
            return;
        }
        items.add(messageItem);
        if (notify) {
            notifyItemInserted(items.size() - 1);
        }
    }

    /** Redraws the rows whose file transfer state may have changed. */
    public void refreshFileItems() {
        notifyDataSetChanged();
    }

    /** Whether the current item is drawn merged into the previous one; subclasses decide. */
    public boolean canMergeItems(String sessionId, MessageItem currentItem, MessageItem prevItem) {
        return false;
    }
}
