package us.zoom.uicommon.interfaces;

import android.view.View;

/**
 * Callback for a tap on an item of a list or menu, given the item's view and position.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
