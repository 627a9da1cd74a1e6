package us.zoom.zmsg.view.mm;

import android.content.Context;

import androidx.annotation.Nullable;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.view.adapter.BaseMessageAdapter;

/**
 * Message list of one thread: the thread root shown on top, then its comments. Subclasses adjust
 * how the root is presented in updateRootItem.
 */
public class MMCommentsAdapter extends BaseMessageAdapter {
    private static final String TAG = "MMCommentsAdapter";

    protected final Context context;
    @Nullable
    protected MessageItem rootItem;

    public MMCommentsAdapter(Context context, String sessionId, MessengerInstance messengerInst, NavigationComponent navContext) {
        super(context);
        this.context = context;
        setSessionId(sessionId);
        setMessageApp(messengerInst);
        setNavigation(navContext);
    }

    protected String getTag() {
        return TAG;
    }

    /** Adjusts rootItem before it is shown; the root is shown as it is by default. */
    protected void updateRootItem() {
    }

    protected void refresh() {
        notifyDataSetChanged();
    }
}
