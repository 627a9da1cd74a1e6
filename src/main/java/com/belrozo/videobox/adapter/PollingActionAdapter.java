package com.belrozo.videobox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrozo.videobox.entity.ItemInfo;

import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.videomeetings.R;

/**
 * The rows of the polling "more actions" sheet (zm_polling_more_action_item): each shows the
 * item's name and checked state, greyed out when the item is disabled and left out when it is
 * hidden. Row clicks go to the listener set on the adapter.
 */
public class PollingActionAdapter<T extends ItemInfo> extends RecyclerAdapterBase<T> {

    public PollingActionAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_polling_more_action_item, parent, false);
        BaseViewHolder holder = new BaseViewHolder(view);
        bindClickListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull T item) {
        View itemView = holder.itemView;
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params != null) {
            params.height = item.isHidden() ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(params);
        }
        if (item.isHidden()) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        itemView.setEnabled(item.isEnabled());
        TextView nameView = itemView.findViewById(R.id.actionName);
        if (nameView != null) {
            nameView.setText(item.getName());
            nameView.setEnabled(item.isEnabled());
        }
        CheckBox checker = itemView.findViewById(R.id.actionChecker);
        if (checker != null) {
            checker.setChecked(item.isChecked());
            checker.setEnabled(item.isEnabled());
        }
    }
}
