/*
 * Adapter over the mData list inherited from RecyclerAdapterBase, where each row is a MenuItem2.
 * The action id lookup drives updateAction and removeItems. Each bind writes the label, an
 * optional text color and the icon into a zm_context_menu_item row, and attaches the base click
 * listener.
 */
package us.zoom.uicommon.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.uicommon.model.MenuItem2;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.videomeetings.R;

/**
 * Menu rows (label and icon) of an action sheet; items can also be found, replaced and removed by
 * their action id.
 */
public class ListAdapter2<T extends MenuItem2> extends RecyclerAdapterBase<T> {

    public ListAdapter2(Context context) {
        super(context);
    }

    public void addAll(@Nullable List<? extends T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // New rows go after the existing ones, and only the range starting at the old size is
        // notified.
        int start = mData.size();
        mData.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    /** Position of the first item with this action, or -1. */
    public int getActionPosition(int action) {
        // Linear scan that skips null items. When several items share an action, only the first is
        // found.
        for (int i = 0; i < mData.size(); i++) {
            T item = mData.get(i);
            if (item != null && item.getAction() == action) {
                return i;
            }
        }
        return -1;
    }

    @Nullable
    public T getDataAtPosition(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** Replaces the item with this action; an action not in the list is appended. */
    public void updateAction(int action, T item) {
        int position = getActionPosition(action);
        if (position != -1) {
            update(position, item);
        } else {
            add(item);
        }
    }

    public void removeItems(int[] actions) {
        for (int action : actions) {
            // Each action's position is looked up again, since every removal shifts the later
            // rows.
            remove(getActionPosition(action));
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_context_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        bind(holder, getItem(position));
        bindClickListener(holder);
    }

    protected void bind(BaseViewHolder holder, T item) {
        if (holder == null || item == null) {
            return;
        }
        TextView textView = holder.itemView.findViewById(R.id.menu_text);
        if (textView != null) {
            textView.setText(item.getLabel());
            // A color of 0 means no override.
            if (item.getTextColor() != 0) {
                textView.setTextColor(item.getTextColor());
            }
        }
        ImageView iconView = holder.itemView.findViewById(R.id.menu_icon);
        if (iconView != null) {
            Drawable icon = item.getIcon();
            // The drawable is set even when null, clearing a recycled row's old icon, and the view
            // is then hidden.
            iconView.setImageDrawable(icon);
            iconView.setVisibility(icon != null ? View.VISIBLE : View.GONE);
        }
    }
}
