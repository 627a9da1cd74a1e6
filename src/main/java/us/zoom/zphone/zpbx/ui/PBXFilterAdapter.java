/*
 * Adapts a list of labeled filter options to a ListView, using four row types. getItemViewType
 * classifies each item by its runtime class and flags. getView inflates the matching layout only
 * when no recycled view is supplied, and caches the widgets in a holder stored as the view's tag.
 * Each call then refreshes the label, selection, accessibility text, optional sub-label and
 * trailing icon from the item.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.interfaces.LabeledItem;
import us.zoom.videomeetings.R;
import us.zoom.zphone.ui.CallerIdListItem;
import us.zoom.zphone.ui.ZMListAdapter;
import us.zoom.zphone.zpbx.ui.efax.FaxFilterOption;

public class PBXFilterAdapter<T extends LabeledItem> extends ZMListAdapter<T> {

    /**
     * Values must stay between 0 and getViewTypeCount() - 1 for ListView recycling to work.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_DROPDOWN = 1;
    private static final int VIEW_TYPE_SUBITEM = 2;
    private static final int VIEW_TYPE_FAX = 3;

    public PBXFilterAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        T item = getItem(position);
        // Order matters: an expandable CallerIdListItem is a dropdown even if it has a zpbx item.
        // A non-expandable one without a zpbx item falls through to the later checks.
        if (item instanceof CallerIdListItem) {
            CallerIdListItem listItem = (CallerIdListItem) item;
            if (listItem.isExpandable()) {
                return VIEW_TYPE_DROPDOWN;
            } else if (listItem.hasZpbxItem()) {
                return VIEW_TYPE_SUBITEM;
            }
        }
        if (item instanceof CallFilterItem) {
            if (((CallFilterItem) item).isExpandable()) {
                return VIEW_TYPE_DROPDOWN;
            }
        }
        if (item instanceof FaxFilterOption) {
            return VIEW_TYPE_FAX;
        }
        return VIEW_TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the four type constants. ListView passes getView only recycled views of the same
        // type, so the holder always matches the layout it came from.
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        if (item == null) {
            return null;
        }
        FilterViewHolder viewHolder;
        if (convertView == null) {
            // Plain items and dropdowns share the voicemail filter layout; only sub-items and fax
            // options get their own layouts.
            if (getItemViewType(position) == VIEW_TYPE_SUBITEM) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_pbx_filter_list_sub_item, parent, false);
            } else if (getItemViewType(position) == VIEW_TYPE_FAX) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_pbx_fax_filter_list_item, parent, false);
            } else {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_pbx_voicemail_filter_list_item, parent, false);
            }
            viewHolder = new FilterViewHolder();
            viewHolder.itemView = convertView.findViewById(R.id.itemView);
            viewHolder.labelView = convertView.findViewById(R.id.txtLabel);
            viewHolder.selectIcon = convertView.findViewById(R.id.ivSelect);
            viewHolder.subLabelView = convertView.findViewById(R.id.txtSubLabel);
            // Stored on the view so recycled rows skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FilterViewHolder) convertView.getTag();
        }
        viewHolder.labelView.setText(item.getLabel());
        boolean isSelected = item.isSelected();
        viewHolder.labelView.setSelected(isSelected);
        if (isSelected) {
            // Built from the TextView's text; for example, label "Missed" becomes "Missed, "
            // followed by the localized selected text, so screen readers announce the selection.
            String label = viewHolder.labelView.getText() + ", " + viewHolder.itemView.getResources().getString(R.string.zm_accessibility_icon_item_selected_19247);
            viewHolder.itemView.setContentDescription(label);
        } else {
            viewHolder.itemView.setContentDescription(viewHolder.labelView.getText());
        }
        // getName supplies the optional second line; an empty or null name hides it with GONE.
        if (!StringUtils.isEmptyOrNull(item.getName())) {
            viewHolder.subLabelView.setVisibility(View.VISIBLE);
            viewHolder.subLabelView.setText(item.getName());
        } else {
            viewHolder.subLabelView.setVisibility(View.GONE);
        }
        // Dropdown rows always show a right arrow, whatever their selection state. Other rows show
        // the check icon only when selected, and use INVISIBLE otherwise so the label does not
        // shift.
        if (getItemViewType(position) == VIEW_TYPE_DROPDOWN) {
            viewHolder.selectIcon.setImageResource(R.drawable.zm_ic_v2_arrow_right);
            viewHolder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectIcon.setImageResource(R.drawable.zm_group_type_select);
            viewHolder.selectIcon.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Holds the four widgets found in whichever layout the row was inflated from.
     */
    private static class FilterViewHolder {

        View itemView;
        ImageView selectIcon;
        TextView labelView;
        TextView subLabelView;
    }
}
