/*
 * Binds classification picker rows from a mixed list of protocol classification infos and the
 * empty entry. The adapter holds the selected id and the may-operate flag, and setting either
 * redraws all rows. Each bind compares the row's id with the selection to show the check mark, and
 * enables or disables the row by the flag.
 */
package us.zoom.zimmsg.view.mm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase;
import us.zoom.videomeetings.databinding.ZmClassificationLabelItemBinding;

/**
 * Rows of the classification level picker: the classification levels (IMProtos.ChatClassificationInfo) and the
 * "no classification" entry (EmptyClassificationItem). The selected level carries the check mark; rows can be picked
 * only when the user may change the group's classification.
 */
public class MMClassificationLevelAdapter extends RecyclerAdapterBase<Object> {

    /** The entry that clears a group's classification (an empty classification id). */
    public static class EmptyClassificationItem {
    }

    @Nullable
    private String selectedClassificationId;
    /**
     * Defaults to false, so every row is bound disabled until the caller sets the flag.
     */
    private boolean groupIsOperate;

    public MMClassificationLevelAdapter(Context context) {
        super(context);
    }

    public void setSelectedClassificationId(@Nullable String selectedClassificationId) {
        this.selectedClassificationId = selectedClassificationId;
        notifyDataSetChanged();
    }

    public void setGroupIsOperate(boolean groupIsOperate) {
        this.groupIsOperate = groupIsOperate;
        notifyDataSetChanged();
    }

    public void addAll(@NonNull List<Object> items) {
        // Appends after the current rows and notifies only the inserted range. With 3 rows and 2
        // new items, positions 3 and 4 are reported as inserted.
        int start = mData.size();
        mData.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ZmClassificationLabelItemBinding binding =
                ZmClassificationLabelItemBinding.inflate(LayoutInflater.from(mContext), parent, false);
        BaseViewHolder holder = new BaseViewHolder(binding.getRoot());
        // The click listener is wired once per created holder, not on every bind.
        bindClickListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull Object item) {
        ZmClassificationLabelItemBinding binding = ZmClassificationLabelItemBinding.bind(holder.itemView);
        // Any item that is not a classification info, the empty entry included, binds with an
        // empty id and an empty name.
        String id = "";
        String name = "";
        if (item instanceof IMProtos.ChatClassificationInfo) {
            IMProtos.ChatClassificationInfo info = (IMProtos.ChatClassificationInfo) item;
            id = info.getId();
            name = info.getName();
        }
        binding.txtLevelTitle.setText(name);
        binding.txtLevelDesc.setVisibility(View.GONE);
        binding.txtLevelTag.setVisibility(View.GONE);
        // The selection is normalised before the comparison. The no-classification row, whose id
        // is empty, is checked when nothing is selected, and a level row is checked only when its
        // id equals the selection.
        boolean selected = StringUtils.isSameString(StringUtils.safeString(selectedClassificationId), id);
        // INVISIBLE rather than GONE keeps the mark's space, so the titles line up between checked
        // and unchecked rows.
        binding.imgSelected.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        // Disabling the row view greys it out but leaves the bound content as it is.
        holder.itemView.setEnabled(groupIsOperate);
    }
}
