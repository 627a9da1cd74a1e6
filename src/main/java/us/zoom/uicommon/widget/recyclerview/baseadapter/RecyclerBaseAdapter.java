package us.zoom.uicommon.widget.recyclerview.baseadapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the adapters whose item and child-view clicks are reported through the listeners of
 * this package.
 *
 * @param <T> item type
 * @param <VH> view holder type
 */
public abstract class RecyclerBaseAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
}
