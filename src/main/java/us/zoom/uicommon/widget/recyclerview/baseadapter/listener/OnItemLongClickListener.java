/*
 * Callback for a long click on an adapter item, given adapter, view and position, returning a
 * boolean.
 */
package us.zoom.uicommon.widget.recyclerview.baseadapter.listener;

import android.view.View;

import us.zoom.uicommon.widget.recyclerview.baseadapter.RecyclerBaseAdapter;

public interface OnItemLongClickListener {

    boolean onItemLongClick(RecyclerBaseAdapter<?, ?> adapter, View view, int position);
}
