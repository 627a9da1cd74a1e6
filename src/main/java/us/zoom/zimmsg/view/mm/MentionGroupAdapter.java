/*
 * Shows mention groups in a RecyclerView from a list the adapter owns. setData replaces that whole
 * list and forces a full rebind. Each bound row shows the group name after "@" and its member
 * count. A tap on a row hands that group's id to the listener set at the moment of the tap, if
 * there is one.
 */
package us.zoom.zimmsg.view.mm;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.databinding.ZmMmMentionGroupListItemBinding;

/** The mention groups of a chat: name and member count; a tap reports the group's id. */
public class MentionGroupAdapter extends RecyclerView.Adapter<MentionGroupAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onMentionGroupClick(@NonNull String mentionGroupId);
    }

    /**
     * This is the adapter's own list. setData copies entries into it, so later changes to the
     * caller's list show only after setData is called again.
     */
    private final List<IMProtos.MentionGroupInfo> groups = new ArrayList<>();
    @Nullable
    private OnItemClickListener listener;

    /**
     * The click lambda reads this field when a row is tapped, not when the row is bound. A
     * listener set or cleared later therefore takes effect on rows already shown, and a null
     * listener makes taps do nothing.
     */
    public void setOnClickListener(@Nullable OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(@Nullable List<IMProtos.MentionGroupInfo> data) {
        groups.clear();
        if (data != null) {
            groups.addAll(data);
        }
        // Every row is rebound, because the new list can differ from the old one in any way and no
        // diff is computed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ZmMmMentionGroupListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        IMProtos.MentionGroupInfo info = groups.get(position);
        // For example, a group named "design" shows as "@design".
        holder.binding.txtMentionGroupName.setText("@" + info.getName());
        holder.binding.txtMentionGroupMemberCount.setText(String.valueOf(info.getCount()));
        // Each bind replaces the row's previous click handler. A recycled row therefore reports
        // the id captured in info for the group now at this position.
        holder.binding.layoutMentionGroup.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMentionGroupClick(info.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ZmMmMentionGroupListItemBinding binding;

        ViewHolder(ZmMmMentionGroupListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
