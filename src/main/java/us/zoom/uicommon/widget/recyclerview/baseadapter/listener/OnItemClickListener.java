/*
 * Callback for a click on an adapter item, given the adapter, view and position.
 */
package us.zoom.uicommon.widget.recyclerview.baseadapter.listener;

import android.view.View;

import us.zoom.uicommon.widget.recyclerview.baseadapter.RecyclerBaseAdapter;

public interface OnItemClickListener {

    void onItemClick(RecyclerBaseAdapter<?, ?> adapter, View view, int position);
}
