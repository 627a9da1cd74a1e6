/*
 * Callback for clicks on a child view of an item, given the adapter and position.
 */
package us.zoom.uicommon.widget.recyclerview.baseadapter.listener;

import android.view.View;

import us.zoom.uicommon.widget.recyclerview.baseadapter.RecyclerBaseAdapter;

public interface OnItemChildClickListener {

    void onItemChildClick(RecyclerBaseAdapter<?, ?> adapter, View view, int position);
}
