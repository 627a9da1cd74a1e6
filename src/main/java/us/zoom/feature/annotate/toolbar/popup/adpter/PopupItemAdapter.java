/*
 * Binds ToolbarItem entries to icon cells and marks as selected the cell whose value equals
 * currentValue; the showColor flag chooses which ShapeIconView setter receives the icon resource.
 */
package us.zoom.feature.annotate.toolbar.popup.adpter;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;

import us.zoom.feature.annotate.toolbar.icon.ShapeIconView;
import us.zoom.feature.annotate.toolbar.popup.model.ToolbarItem;
import us.zoom.uicommon.widget.recyclerview.ZMBaseRecyclerViewAdapter;
import us.zoom.uicommon.widget.recyclerview.ZMViewHolder;
import us.zoom.videomeetings.R;

public class PopupItemAdapter extends ZMBaseRecyclerViewAdapter<ToolbarItem, ZMViewHolder> {

    protected boolean showColor;
    /**
     * Starts at -1, so no cell is selected until a value is set, unless an item's own value is -1.
     */
    protected int currentValue = -1;

    public PopupItemAdapter(@NonNull List<ToolbarItem> data) {
        this(data, false);
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
        // Selection is drawn in convert, so every row must be rebound when it changes.
        notifyDataSetChanged();
    }

    public PopupItemAdapter(@NonNull List<ToolbarItem> data, boolean showColor) {
        super(R.layout.zm_anno_menu_popup_common_item, data);
        this.showColor = showColor;
    }

    @Override
    protected void convert(ZMViewHolder vh, ToolbarItem model) {
        if (model == null) {
            return;
        }
        ShapeIconView iconView = vh.itemView.findViewById(R.id.ivItem);
        if (iconView != null) {
            if (model.isHidden()) {
                // INVISIBLE, not GONE, keeps the hidden item's grid cell so the other icons stay
                // in place, and the cleared description keeps it from being announced.
                iconView.setVisibility(View.INVISIBLE);
                iconView.setContentDescription(null);
            } else {
                iconView.setVisibility(View.VISIBLE);
                if (showColor) {
                    iconView.setShowColor(model.getIconResId());
                } else {
                    iconView.setBaseDrawableResId(model.getIconResId());
                }
                iconView.setContentDescription(vh.itemView.getContext().getString(model.getDescResId()));
            }
        }
        // Set for every item, hidden ones included, because recycled view holders may still carry
        // a previous row's state.
        vh.itemView.setSelected(model.getValue() == currentValue);
    }

}
