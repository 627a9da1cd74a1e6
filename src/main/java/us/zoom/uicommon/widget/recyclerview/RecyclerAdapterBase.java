/*
 * Keeps its own list of items, mData, and routes row clicks to a single OnRecyclerViewListener
 * through bindClickListener. There are two families of edit methods. add, update, remove, clear
 * and setData always notify the view. addItem, removeItem, updateItem, setItems and clearItems
 * notify only after setAutoNotify(true). Binding fetches the item for the position and goes to the
 * item-taking overloads; when payloads are present it takes the partial path, which by default
 * falls back to a full bind.
 */
package us.zoom.uicommon.widget.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items (mData) whose rows report clicks and long clicks to one
 * OnRecyclerViewListener, once a subclass binds them with bindClickListener.
 */
public abstract class RecyclerAdapterBase<T> extends RecyclerView.Adapter<RecyclerAdapterBase.BaseViewHolder> {
    protected Context mContext;
    @NonNull
    protected List<T> mData = new ArrayList<>();
    @Nullable
    protected OnRecyclerViewListener mListener;

    public RecyclerAdapterBase(Context context) {
        mContext = context;
    }

    public interface OnRecyclerViewListener {
        void onItemClick(View view, int position);

        /**
         * Returning false leaves a long click unconsumed, so listeners that only handle clicks
         * need not implement this.
         */
        default boolean onItemLongClick(View view, int position) {
            return false;
        }
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class SimpleViewHolder extends BaseViewHolder {
        public SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setOnRecyclerViewListener(@Nullable OnRecyclerViewListener listener) {
        mListener = listener;
    }

    /** Sends the row's clicks and long clicks, with its adapter position, to the listener. */
    protected void bindClickListener(@NonNull BaseViewHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at click time and ignores NO_POSITION, which a row has while it
            // is being removed.
            int position = holder.getAdapterPosition();
            if (mListener != null && position != RecyclerView.NO_POSITION) mListener.onItemClick(v, position);
        });
        // Without a listener the long click returns false and is not consumed.
        holder.itemView.setOnLongClickListener(v -> mListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION
                && mListener.onItemLongClick(v, holder.getAdapterPosition()));
    }

    public boolean hasHeader() {
        return false;
    }

    public boolean hasFooter() {
        return false;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @NonNull
    public List<T> getData() {
        // The live list: changing it directly needs a notify call to show on screen.
        return mData;
    }

    public void setData(List<T> data) {
        mData.clear();
        // A null list just empties the adapter.
        if (data != null) mData.addAll(data);
        notifyDataSetChanged();
    }

    public void add(T item) {
        mData.add(item);
        // The new item's index is the old size. With 3 items, for example, the added one is
        // announced at index 3.
        notifyItemInserted(mData.size() - 1);
    }

    public void update(int position, T item) {
        // Positions out of range are ignored without notifying.
        if (position < 0 || position >= mData.size()) return;
        mData.set(position, item);
        notifyItemChanged(position);
    }

    public void remove(int position) {
        if (position < 0 || position >= mData.size()) return;
        mData.remove(position);
        notifyItemRemoved(position);
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    /** Redraws the rows from the items held; subclasses that build rows rebuild them first. */
    public void refreshItems() {
        notifyDataSetChanged();
    }

    /**
     * Off by default, so the *Item methods change only the data until the caller notifies.
     */
    private boolean mAutoNotify;

    /** When on, addItem/removeItem/updateItem/setItems/clearItems notify the view themselves. */
    public void setAutoNotify(boolean autoNotify) {
        mAutoNotify = autoNotify;
    }

    public int getDataCount() {
        return mData.size();
    }

    @Nullable
    public T getItemByHolder(@NonNull BaseViewHolder holder) {
        // A holder no longer bound has position NO_POSITION (-1), which gives null.
        return getItem(holder.getAdapterPosition());
    }

    /** Replaces the items; onSet runs once they stand. */
    public void setItems(@Nullable List<T> items, @Nullable Runnable onSet) {
        mData.clear();
        if (items != null) mData.addAll(items);
        if (mAutoNotify) notifyDataSetChanged();
        // onSet runs after any notify, so it sees the new items already in place.
        if (onSet != null) onSet.run();
    }

    public void clearItems() {
        mData.clear();
        if (mAutoNotify) notifyDataSetChanged();
    }

    public void addItem(T item) {
        mData.add(item);
        if (mAutoNotify) notifyItemInserted(mData.size() - 1);
    }

    public void removeItem(T item) {
        // indexOf matches by equals, and only the first equal item is removed.
        int index = mData.indexOf(item);
        if (index < 0) return;
        mData.remove(index);
        if (mAutoNotify) notifyItemRemoved(index);
    }

    public void updateItem(T item, @Nullable Object payload) {
        // The stored item is not replaced; this only notifies the row holding an equal item and
        // passes the payload to the partial bind.
        int index = mData.indexOf(item);
        if (index >= 0 && mAutoNotify) notifyItemChanged(index, payload);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        T item = getItem(position);
        // A null item (position out of range) skips the bind.
        if (item != null) onBindViewHolder(holder, position, item);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        T item = getItem(position);
        // With no payloads this does a full bind through the position-only overload.
        if (payloads.isEmpty() || item == null) onBindViewHolder(holder, position);
        else onBindViewHolder(holder, position, item, payloads);
    }

    /** Binds a row's item; subclasses that bind by position override onBindViewHolder(holder, position) instead. */
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull T item) {
    }

    /** Partial bind with the payloads of updateItem; a full bind unless overridden. */
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull T item, @NonNull List<Object> payloads) {
        // Falls back to a full bind, which fetches the item again through getItem.
        onBindViewHolder(holder, position);
    }
}
