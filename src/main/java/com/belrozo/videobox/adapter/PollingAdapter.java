package com.belrozo.videobox.adapter;

import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.PollingItemListener;
import com.belrozo.videobox.entity.SubtitleItem;

import java.util.List;

import us.zoom.uicommon.widget.recyclerview.ZMBaseRecyclerViewAdapter;
import us.zoom.uicommon.widget.recyclerview.ZMViewHolder;
import us.zoom.videomeetings.R;

/**
 * The rows of the polling list (ZmBasePollingListFragment): one zm_polling_list_item per poll, its title and
 * subtitle in the two text views and its selection on the radio button. Taps on the row and on the radio
 * button go to the PollingItemListener with the row's item; the listener tells them apart by the view's id.
 * With accessibility on, the list (which holds needA11y) asks for stable ids: an item's id is its identity
 * (items have no equals).
 */
public class PollingAdapter extends ZMBaseRecyclerViewAdapter<SubtitleItem, ZMViewHolder> {

    @Nullable
    private PollingItemListener listener;

    public PollingAdapter(@Nullable List<SubtitleItem> data, boolean needA11y) {
        super(R.layout.zm_polling_list_item, data);
    }

    public void setListener(@Nullable PollingItemListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        SubtitleItem item = getItem(position);
        return item == null ? super.getItemId(position) : System.identityHashCode(item);
    }

    @Override
    protected void convert(ZMViewHolder holder, SubtitleItem item) {
        holder.setText(R.id.polling_item_title, item.getTitle());
        holder.setText(R.id.polling_item_type, item.getSubtitle());
        CompoundButton checked = holder.getViewOrNull(R.id.polling_item_checked);
        if (checked != null) {
            checked.setChecked(item.isSelected());
            checked.setOnClickListener(v -> onRowViewClick(v, item));
        }
        holder.itemView.setOnClickListener(v -> onRowViewClick(v, item));
    }

    private void onRowViewClick(@NonNull View view, @NonNull SubtitleItem item) {
        if (listener != null) {
            listener.onItemClick(view, item);
        }
    }
}
