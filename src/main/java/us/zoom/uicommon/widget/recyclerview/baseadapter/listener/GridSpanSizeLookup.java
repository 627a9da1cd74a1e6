package us.zoom.uicommon.widget.recyclerview.baseadapter.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Lets a grid give each item a span size by view type and position.
 */
public interface GridSpanSizeLookup {

    /**
     * @return the span size of the item at the given position
     */
    int getSpanSize(@NonNull GridLayoutManager gridLayoutManager, int viewType, int position);
}
