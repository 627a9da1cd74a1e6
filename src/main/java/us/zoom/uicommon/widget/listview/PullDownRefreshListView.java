/*
 * A ListView that adds nothing to its base. QuickSearchListView builds one in code through the
 * one-argument constructor, and the two-argument constructor serves layout inflation.
 */
package us.zoom.uicommon.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of a {@link QuickSearchListView}.
 */
public class PullDownRefreshListView extends ListView {
    public PullDownRefreshListView(Context context) {
        super(context);
    }

    public PullDownRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
