package us.zoom.uicommon.interfaces;

import android.view.View;

/**
 * Receives a tap on a context menu row.
 */
public interface OnContextMenuClickListener {
    void onItemClick(View view, int position);
}
