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

import us.zoom.uicommon.model.ContextMenuItem;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.videomeetings.R;

/**
 * Rows of a context menu: an icon and a label per item; clicks go to the
 * {@link RecyclerAdapterBase.OnRecyclerViewListener}.
 */
public class ContextMenuAdapter<T extends MenuItem2> extends RecyclerAdapterBase<T> {

    public ContextMenuAdapter(Context context) {
        super(context);
    }

    public void addAll(@Nullable List<? extends T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = mData.size();
        mData.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    /**
     * Expands or collapses the item at position: its sub-items are inserted right after it when
     * expanding and removed again when collapsing. Items without sub-items are left as they are.
     */
    @SuppressWarnings("unchecked")
    public void toggleExpand(int position) {
        T item = getItem(position);
        if (item == null) {
            return;
        }
        List<MenuItem2> subItems = item.getSubItems();
        if (subItems == null || subItems.isEmpty()) {
            return;
        }
        boolean expand = !item.isExpanded();
        item.setExpanded(expand);
        int start = position + 1;
        if (expand) {
            mData.addAll(start, (List<? extends T>) (List<?>) subItems);
            notifyItemRangeInserted(start, subItems.size());
        } else {
            int end = Math.min(start + subItems.size(), mData.size());
            mData.subList(start, end).clear();
            notifyItemRangeRemoved(start, end - start);
        }
        notifyItemChanged(position);
    }

    /**
     * Text shown for the item instead of its label; null keeps the label.
     */
    @Nullable
    protected String getItemText(@Nullable Object item) {
        return null;
    }

    /**
     * Secondary text of the item (its subtitle); null when it has none.
     */
    @Nullable
    protected String getItemDescription(@NonNull Object item) {
        return null;
    }

    /**
     * Key of the item (a chat app shortcut's key); null when it has none.
     */
    @Nullable
    protected String getItemKey(@Nullable Object item) {
        return null;
    }

    /**
     * Path of the chat app's icon for the item; null when it has none.
     */
    @Nullable
    protected String getIconPath(@Nullable Object chatAppInfo) {
        return null;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_context_menu_item, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        bind(holder, getItem(position));
    }

    protected void bind(@NonNull BaseViewHolder holder, @Nullable T item) {
        if (item == null) {
            return;
        }
        TextView textView = holder.itemView.findViewById(R.id.menu_text);
        if (textView != null) {
            String text = getItemText(item);
            textView.setText(text != null ? text : item.getLabel());
            if (item.getTextColor() != 0) {
                textView.setTextColor(item.getTextColor());
            }
            if (item.getGravity() != 0) {
                textView.setGravity(item.getGravity());
            }
        }
        TextView descView = holder.itemView.findViewById(R.id.menu_desc);
        if (descView != null) {
            String desc = getItemDescription(item);
            descView.setText(desc);
            descView.setVisibility(desc != null ? View.VISIBLE : View.GONE);
        }
        ImageView iconView = holder.itemView.findViewById(R.id.menu_icon);
        if (iconView != null) {
            Drawable icon = item.getIcon();
            if (icon != null) {
                iconView.setImageDrawable(icon);
                iconView.setVisibility(View.VISIBLE);
            } else if (item instanceof ContextMenuItem && ((ContextMenuItem) item).getIconRes() != 0) {
                iconView.setImageResource(((ContextMenuItem) item).getIconRes());
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }
        }
        bindClickListener(holder);
    }
}
