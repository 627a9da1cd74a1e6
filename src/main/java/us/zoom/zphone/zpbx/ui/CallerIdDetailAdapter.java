/*
 * Shows caller ID details in a RecyclerView, one row per item with a title above its content. The
 * base adapter holds the item list in mData. onCreateViewHolder inflates the same row layout for
 * every view type, and onBindViewHolder copies the item at the given position into that row.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.videomeetings.R;

public class CallerIdDetailAdapter extends RecyclerAdapterBase<CallerIdDetailItem> {

    public CallerIdDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Only holders this adapter created are bound; any other holder type is left as it is.
        if (holder instanceof DetailViewHolder) {
            CallerIdDetailItem item = mData.get(position);
            ((DetailViewHolder)holder).bindItem(item);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.zm_pbx_callerid_detail_item_layout, parent, false);
        return new DetailViewHolder(v);
    }

    private static class DetailViewHolder extends BaseViewHolder {

        TextView titleView;
        TextView contentView;

        public DetailViewHolder(View itemView) {
            super(itemView);
            // The two text views are looked up once per holder, so each later bind only sets text.
            titleView = itemView.findViewById(R.id.id_caller_title);
            contentView = itemView.findViewById(R.id.id_caller_content);
        }

        public void bindItem(CallerIdDetailItem item) {
            titleView.setText(item.getTitle());
            contentView.setText(item.getContent());
        }
    }
}
