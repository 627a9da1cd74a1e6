/*
 * Callback for long clicks on a child view of an adapter item, returning a boolean result.
 */
package us.zoom.uicommon.widget.recyclerview.baseadapter.listener;

import android.view.View;

import us.zoom.uicommon.widget.recyclerview.baseadapter.RecyclerBaseAdapter;

public interface OnItemChildLongClickListener {

    boolean onItemChildLongClick(RecyclerBaseAdapter<?, ?> adapter, View view, int position);
}
