package us.zoom.zimmsg.chats.session;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.uicommon.widget.recyclerview.ZMQuickSearchRecyclerView;

/** Session and contact list of the recent-session picker; quick search, empty view and adapter come from the base. */
public class MMSelectRecentSessionsRecyclerView extends ZMQuickSearchRecyclerView {
    public MMSelectRecentSessionsRecyclerView(Context context) {
        super(context);
    }

    public MMSelectRecentSessionsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MMSelectRecentSessionsRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
