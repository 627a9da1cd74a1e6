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
            if (mListener != null) mListener.onItemClick(v, holder.getAdapterPosition());
        });
        holder.itemView.setOnLongClickListener(v -> mListener != null && mListener.onItemLongClick(v, holder.getAdapterPosition()));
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
        return mData;
    }

    public void setData(List<T> data) {
        mData.clear();
        if (data != null) mData.addAll(data);
        notifyDataSetChanged();
    }

    public void add(T item) {
        mData.add(item);
        notifyItemInserted(mData.size() - 1);
    }

    public void update(int position, T item) {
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
}
