/*
 * Adapter whose row layouts are chosen by each item's getItemType, looked up in the layouts
 * registered through addItemType. onCreateViewHolder inflates that layout, links the holder back
 * to this adapter for child clicks, and wires long clicks. onBindViewHolder hands each item to the
 * subclass's convert. The data list is held by reference, so setNewData or any outside change to
 * it needs a notify to show.
 */
package us.zoom.uicommon.widget.recyclerview;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.widget.recyclerview.baseadapter.RecyclerBaseAdapter;
import us.zoom.uicommon.widget.recyclerview.baseadapter.listener.OnItemChildClickListener;
import us.zoom.uicommon.widget.recyclerview.baseadapter.listener.OnItemLongClickListener;

/**
 * A list adapter whose rows are laid out by item type: subclasses register a layout per type with addItemType and
 * bind each row in convert. The adapter has no header rows. mContext is the list's context once a row was created.
 */
public abstract class BaseMultiItemRecyclerAdapter<T extends MultiItemEntity, VH extends BaseRecyclerViewHolder>
        extends RecyclerBaseAdapter<T, VH> {
    /**
     * Null until the first row is created, then set to the RecyclerView's context.
     */
    protected Context mContext;
    @NonNull
    private List<T> mData;
    /**
     * SparseIntArray.get returns 0 for a type that was never registered, and 0 is not a layout
     * resource.
     */
    private final SparseIntArray layoutResIds = new SparseIntArray();
    @Nullable
    private OnItemChildClickListener onItemChildClickListener;
    @Nullable
    private OnItemLongClickListener onItemLongClickListener;

    public BaseMultiItemRecyclerAdapter(@Nullable List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
    }

    /**
     * Registering the same type again replaces its layout.
     */
    protected void addItemType(int type, @LayoutRes int layoutResId) {
        layoutResIds.put(type, layoutResId);
    }

    @NonNull
    public List<T> getData() {
        return mData;
    }

    public void setNewData(@Nullable List<T> data) {
        // A null list becomes a new empty list, so getData never returns null.
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @Nullable
    public T getItem(int position) {
        // Positions out of range give null rather than throwing.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public int getHeaderLayoutCount() {
        return 0;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public void setOnItemLongClickListener(@Nullable OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    /**
     * Package-private so that BaseRecyclerViewHolder can forward child clicks here; nothing
     * happens without a listener.
     */
    void onItemChildClick(@NonNull View view, int position) {
        if (onItemChildClickListener != null) onItemChildClickListener.onItemChildClick(this, view, position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        T item = getItem(position);
        // Only a position out of range gives a null item, which maps to type 0.
        return item == null ? 0 : item.getItemType();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(layoutResIds.get(viewType), parent, false);
        // The unchecked cast builds a plain BaseRecyclerViewHolder for every view type.
        VH holder = (VH) new BaseRecyclerViewHolder(view);
        // Without this link, the holder's addOnClickListener would have no adapter to report child
        // clicks to.
        holder.setAdapter(this);
        view.setOnLongClickListener(v -> {
            // The position is read at click time, so it follows inserts and moves. During removal
            // it is NO_POSITION, and the click is then left unconsumed.
            int position = holder.getBindingAdapterPosition();
            return onItemLongClickListener != null && position != RecyclerView.NO_POSITION
                    && onItemLongClickListener.onItemLongClick(this, v, position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Hands convert the item at this position.
        convert(holder, getItem(position));
    }

    protected abstract void convert(@NonNull VH holder, T item);
}
