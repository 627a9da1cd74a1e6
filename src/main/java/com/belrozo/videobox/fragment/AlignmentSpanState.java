/*
 * Keeps its own copy of the issue mappings and a single checked type, and decides each row's check
 * mark by comparing the row's type with that value, so the choice follows the type rather than the
 * row position. A row tap computes the new checked type, redraws every row and then tells the
 * listener what changed. The list shows no rows until setData is called.
 */
package com.belrozo.videobox.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.databinding.ZmSipDiagnosticsProblemItemBinding;

/**
 * Single-choice list of issue types for a diagnostics report. Tapping the checked row unchecks it;
 * tapping another row checks that one instead. Each change is reported with the row's type.
 */
public class AlignmentSpanState extends RecyclerView.Adapter<AlignmentSpanState.IssueViewHolder> {

    /**
     * Receives checked true with the newly chosen type, or false with the type that was just
     * unchecked.
     */
    public interface Companion {
        void onItemChecked(boolean checked, int type);
    }

    @Nullable
    private final Companion listener;
    @NonNull
    private final List<ZMReportIssueMapping> data = new ArrayList<>();
    /**
     * Rows are matched by type, so two rows carrying the same type show checked together.
     */
    private int checkedType = -1;

    public AlignmentSpanState(@Nullable Companion listener) {
        this.listener = listener;
    }

    /** checkedType is the type shown as chosen, or -1 for none. */
    public void setData(@Nullable List<ZMReportIssueMapping> items, int checkedType) {
        // Clearing and refilling the adapter's own list means later changes to the caller's list
        // do not alter the rows until setData runs again.
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        this.checkedType = checkedType;
        // The whole list is redrawn because both the rows and the checked type may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public IssueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IssueViewHolder(ZmSipDiagnosticsProblemItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IssueViewHolder holder, int position) {
        ZMReportIssueMapping item = data.get(position);
        boolean checked = item.getType() == checkedType;
        holder.binding.tvSelectIssue.setText(item.getStringResId());
        // INVISIBLE rather than GONE keeps the mark's space, so the label does not shift when a
        // row is checked.
        holder.binding.imgSelectIssue.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        holder.binding.getRoot().setSelected(checked);
        // The click reads checkedType when it fires, not when the row was bound. With checkedType
        // 3, tapping the type-3 row sets it to -1 and reports (false, 3); tapping a type-5 row
        // sets it to 5 and reports (true, 5).
        holder.binding.getRoot().setOnClickListener(v -> {
            boolean nowChecked = item.getType() != checkedType;
            checkedType = nowChecked ? item.getType() : -1;
            // Redrawing every row clears the mark on the previously checked row; the state is
            // already updated when the listener runs.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onItemChecked(nowChecked, item.getType());
            }
        });
    }

    /**
     * The holder keeps the row binding so binding a row needs no view lookups.
     */
    static class IssueViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        final ZmSipDiagnosticsProblemItemBinding binding;

        IssueViewHolder(@NonNull ZmSipDiagnosticsProblemItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
