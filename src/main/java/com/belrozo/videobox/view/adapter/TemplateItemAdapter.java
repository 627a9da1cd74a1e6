package com.belrozo.videobox.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.TemplateItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmItemSingleChoiceBinding;

/**
 * Rows of meeting templates with a check mark on the picked one. With a screen reader on, each
 * row reads the template name and whether it is selected.
 */
public class TemplateItemAdapter extends RecyclerView.Adapter<TemplateItemAdapter.TemplateViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final boolean screenReaderOn;
    @NonNull
    private final List<TemplateItem> data = new ArrayList<>();
    @Nullable
    private OnItemClickListener onItemClickListener;

    public TemplateItemAdapter(boolean screenReaderOn) {
        this.screenReaderOn = screenReaderOn;
    }

    public void setData(@Nullable List<TemplateItem> templates) {
        data.clear();
        if (templates != null) {
            data.addAll(templates);
        }
        notifyDataSetChanged();
    }

    public void setmOnItemClickListener(@Nullable OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public TemplateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TemplateViewHolder(ZmItemSingleChoiceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TemplateViewHolder holder, int position) {
        TemplateItem item = data.get(position);
        holder.binding.txtTitle.setText(item.getTemplateName());
        holder.binding.imgSelected.setVisibility(item.isSelect() ? View.VISIBLE : View.INVISIBLE);
        holder.binding.divider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        if (screenReaderOn) {
            holder.itemView.setContentDescription(item.getTemplateName() + holder.itemView.getContext().getString(item.isSelect()
                    ? R.string.zm_accessibility_icon_item_selected_19247 : R.string.zm_accessibility_icon_item_unselected_151495));
        }
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class TemplateViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        final ZmItemSingleChoiceBinding binding;

        TemplateViewHolder(@NonNull ZmItemSingleChoiceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
