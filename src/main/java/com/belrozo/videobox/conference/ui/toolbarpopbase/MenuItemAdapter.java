/*
 * Shows a list of MenuItem2 entries in a RecyclerView, one zm_record_menu_item row each, filling a
 * label, an optional icon and an optional description. Items can be addressed by position or by
 * action value, which getActionPosition resolves by linear scan for removeItems and updateAction.
 * Row clicks go to the base class's mListener, and item ids use hashCode only after
 * setEnableStableIds(true).
 */
package com.belrozo.videobox.conference.ui.toolbarpopbase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.model.MenuItem2;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.videomeetings.R;

public class MenuItemAdapter<T extends MenuItem2> extends RecyclerAdapterBase<T> {
    private boolean mStableIds = false;

    public MenuItemAdapter(Context context) {
        super(context);
    }

    /**
     * Any of the three views may be missing from the row, so each is filled only when found. Each
     * view's enabled state is the negation of isVisible(): an item whose isVisible() is true is
     * drawn disabled.
     */
    private void bindMenuItem(RecyclerAdapterBase.BaseViewHolder baseViewHolder, T t) {
        TextView textView = (TextView) baseViewHolder.itemView.findViewById(R.id.menu_text);
        ImageView imageView = (ImageView) baseViewHolder.itemView.findViewById(R.id.menu_icon);
        TextView textView2 = (TextView) baseViewHolder.itemView.findViewById(R.id.menu_desc);
        if (textView != null) {
            textView.setText(t.getLabel());
            if (t.getTextColor() != 0) {
                textView.setTextColor(t.getTextColor());
            }
            textView.setEnabled(!t.isVisible());
        }
        if (imageView != null) {
            if (t.isCheckable()) {
                // Checkable items take getPosition() as a drawable resource id and fall back to
                // getIcon() when it is -1; other items hide the icon.
                if (t.getPosition() != -1) {
                    imageView.setImageResource(t.getPosition());
                } else if (t.getIcon() != null) {
                    imageView.setImageDrawable(t.getIcon());
                }
                imageView.setEnabled(!t.isVisible());
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
        if (textView2 != null) {
            // The description shows getKey() and is GONE when that is null or empty.
            if (!StringUtils.isEmptyOrNull(t.getKey())) {
                textView2.setText(t.getKey());
                textView2.setEnabled(!t.isVisible());
                textView2.setVisibility(View.VISIBLE);
            } else {
                textView2.setVisibility(View.GONE);
            }
        }
        // The listener is replaced on each bind, and getAdapterPosition() is read at click time,
        // so the reported index follows moves made after binding.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MenuItemAdapter.this.mListener != null) {
                    MenuItemAdapter.this.mListener.onItemClick(view, baseViewHolder.getAdapterPosition());
                }
            }
        });
    }

    protected void bind(RecyclerAdapterBase.BaseViewHolder baseViewHolder, T t) {
        if (baseViewHolder != null && t != null) {
            bindMenuItem(baseViewHolder, t);
        }
    }

    /**
     * Returns the first matching index or -1, skipping null entries; e.g. actions [5, 7, 7] and
     * action 7 give 1.
     */
    public int getActionPosition(int action) {
        int size = getData().size();
        for (int position = 0; position < size; position++) {
            MenuItem2 menuItem2 = (MenuItem2) getItem(position);
            if (menuItem2 != null && menuItem2.getAction() == action) {
                return position;
            }
        }
        return -1;
    }

    public Object getDataAtPosition(int position) {
        if (position >= 0 && position < getData().size()) {
            return getData().get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        if (!this.mStableIds) {
            return super.getItemId(position);
        }
        // Only MenuItem2 entries get hashCode ids, widened to long; null or other entries use the
        // base id.
        Object dataAtPosition = getDataAtPosition(position);
        if (dataAtPosition == null) {
            return super.getItemId(position);
        }
        if (dataAtPosition instanceof MenuItem2) {
            return ((MenuItem2) dataAtPosition).hashCode();
        }
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerAdapterBase.BaseViewHolder baseViewHolder, int position) {
        bind(baseViewHolder, (T) getItem(position));
    }

    @Override
    public RecyclerAdapterBase.BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // This class's getItemViewType returns 0 for every position, so this branch always
        // inflates the row without attaching it to the parent.
        View inflate = viewType == 0 ? LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.zm_record_menu_item, viewGroup, false) : null;
        return new RecyclerAdapterBase.BaseViewHolder(inflate);
    }

    public void removeItems(int[] actions) {
        // The position is looked up afresh for each action, so earlier removals in the loop cannot
        // leave a stale index.
        for (int action : actions) {
            remove(getActionPosition(action));
        }
    }

    @Override
    public void setData(List<T> list) {
        super.setData(list);
    }

    public void setEnableStableIds(boolean enable) {
        this.mStableIds = enable;
    }

    public void updateAction(int action, T t) {
        if (getActionPosition(action) != -1) {
            super.update(getActionPosition(action), t);
        } else {
            super.add(t);
        }
    }

    /** Appends the items after the current ones. */
    public void addAll(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // The range starts at the old size: 3 existing items plus 2 new ones notify start 3, count
        // 2.
        int start = mData.size();
        mData.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }
}
