/*
 * Lists selectable caller IDs and sends taps to a listener supplied by the caller. Each row shows
 * a label, an optional name, a selection tick and an info button. The adapter itself is the click
 * listener for every row and every info button: binding stores the row's item as the tag of both
 * views, and onClick reads that tag back. It then calls onInfoClick or onItemClick depending on
 * which view was tapped. Whether info buttons may appear at all is read from a feature option
 * once, when the adapter is built.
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
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.videomeetings.R;
import us.zoom.zphone.PbxFeatureOptions;
import us.zoom.zphone.ui.CallerIdItem;
import us.zoom.zphone.server.SipLineManager;

public class CallerIdListAdapter extends RecyclerAdapterBase<CallerIdItem> implements View.OnClickListener {
    private final OnCallerItemClickListener listener;
    /**
     * Fixed for the adapter's lifetime, so a change to the feature option only takes effect in a
     * new adapter.
     */
    private final boolean showInfoButton;

    public CallerIdListAdapter(Context context, OnCallerItemClickListener listener) {
        super(context);
        this.listener = listener;
        showInfoButton = PbxFeatureOptions.isPbxFeature212();
    }

    @Override
    public void onClick(View v) {
        // Taps are told apart by view id. A view whose tag is not a CallerIdItem, such as one that
        // was never bound, is ignored.
        if (v.getId() == R.id.ivInfo) {
            Object tag = v.getTag();
            if (tag instanceof CallerIdItem) {
                listener.onInfoClick((CallerIdItem) tag);
            }
        } else if (v.getId() == R.id.callerItemLayout) {
            Object tag = v.getTag();
            if (tag instanceof CallerIdItem) {
                listener.onItemClick((CallerIdItem) tag, true);
            }
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            CallerIdItem item = mData.get(position);
            ((ItemViewHolder)holder).bindItem(item);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.zm_pbx_callerid_list_item, parent, false);
        return new ItemViewHolder(v);
    }

    private class ItemViewHolder extends BaseViewHolder {
        View callerItemLayout;
        TextView labelText;
        TextView subLabelText;
        ImageView selectIcon;
        ImageView infoButton;
        TextView extensionText;

        public ItemViewHolder(View view) {
            super(view);
            // The whole inflated row is the item layout, so its root id must be callerItemLayout
            // for onClick to recognise a row tap.
            callerItemLayout = view;
            callerItemLayout.setOnClickListener(CallerIdListAdapter.this);
            labelText = view.findViewById(R.id.txtLabel);
            subLabelText = view.findViewById(R.id.txtSubLabel);
            selectIcon = view.findViewById(R.id.ivSelect);
            infoButton = view.findViewById(R.id.ivInfo);
            infoButton.setOnClickListener(CallerIdListAdapter.this);
            extensionText = view.findViewById(R.id.txtExtension);
        }

        public void bindItem(CallerIdItem item) {
            // Tags are set again on every bind because holders are recycled, so a tap always
            // reports the item currently shown.
            callerItemLayout.setTag(item);
            labelText.setText(item.getLabel());
            infoButton.setTag(item);
            // Special items never get an info button, and no item gets one when the feature option
            // is off.
            if (item.isSpecial() || !showInfoButton) {
                infoButton.setVisibility(View.GONE);
            } else {
                infoButton.setVisibility(View.VISIBLE);
                // Announce the info button only if icon is visible
                String accessibility = itemView.getContext().getString(
                        R.string.zm_accessibility_icon_caller_info_tag_932747,
                        item.getLabel());
                infoButton.setContentDescription(accessibility);
            }

            // The sub-label is emptied as well as hidden, so a recycled row keeps no earlier name
            // or description.
            if (StringUtils.isEmptyOrNull(item.getName())) {
                subLabelText.setVisibility(View.GONE);
                subLabelText.setText("");
                subLabelText.setContentDescription("");
            } else {
                subLabelText.setVisibility(View.VISIBLE);
                subLabelText.setText(item.getName());
                // The spoken description is the name split into single characters and joined with
                // a comma separator; for example "Ann" becomes "A,n,n".
                subLabelText.setContentDescription(StringUtils.join(item.getName().split(""), ","));
            }

            // Each item's own enabled state is applied only when the line manager reports support.
            // Otherwise every view is set enabled, which also clears a disabled state left on a
            // recycled holder by an earlier bind.
            if (SipLineManager.getInstance().isSupported()) {
                boolean enabled = item.isEnabled();
                callerItemLayout.setEnabled(enabled);
                labelText.setEnabled(enabled);
                subLabelText.setEnabled(enabled);
                infoButton.setEnabled(enabled);
            } else {
                callerItemLayout.setEnabled(true);
                labelText.setEnabled(true);
                subLabelText.setEnabled(true);
                infoButton.setEnabled(true);
            }

            boolean isSelected = item.isSelected();
            // INVISIBLE rather than GONE keeps the space of the tick, so selected and unselected
            // rows share one layout.
            selectIcon.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
            labelText.setSelected(isSelected);
            subLabelText.setSelected(isSelected);
        }
    }

    public interface OnCallerItemClickListener {
        void onInfoClick(CallerIdItem item);

        void onItemClick(CallerIdItem item, boolean con);
    }
}
