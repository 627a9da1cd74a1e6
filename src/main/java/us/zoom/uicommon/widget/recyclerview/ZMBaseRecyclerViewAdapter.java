package us.zoom.uicommon.widget.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter of rows of one layout: subclasses fill each row in convert. The adapter keeps its own
 * copy of the items it is given; a click on a row goes to the {@link OnItemClickListener}.
 */
public abstract class ZMBaseRecyclerViewAdapter<T, VH extends ZMViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener {
        void onItemClick(@NonNull ZMBaseRecyclerViewAdapter<?, ?> adapter, @NonNull View view, int position);
    }

    @LayoutRes
    private final int layoutResId;
    @NonNull
    private List<T> data;
    @Nullable
    private OnItemClickListener onItemClickListener;

    public ZMBaseRecyclerViewAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
    }

    protected abstract void convert(VH holder, T item);

    @NonNull
    public List<T> getData() {
        return data;
    }

    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** Shows the given items instead of the current ones. */
    public void setNewData(@Nullable List<T> newData) {
        data = newData == null ? new ArrayList<>() : new ArrayList<>(newData);
        notifyDataSetChanged();
    }

    /** Replaces the items in the adapter's own list with the given ones. */
    public void replaceData(@Nullable Collection<? extends T> newData) {
        data.clear();
        if (newData != null) {
            data.addAll(newData);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /** The holder of a new row; subclasses with their own holder type override it. */
    @NonNull
    @SuppressWarnings("unchecked")
    protected VH createViewHolder(@NonNull View view) {
        return (VH) new ZMViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(this, v, pos);
            }
        });
        convert(holder, data.get(position));
    }
}
