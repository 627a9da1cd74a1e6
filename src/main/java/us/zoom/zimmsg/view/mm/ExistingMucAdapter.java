/*
 * The adapter keeps its own list of ExistingMucItem rows, which setItems replaces wholesale before
 * redrawing every row. Each bind fills in the name, message and time from the item and picks a
 * group icon from the item's MMZoomGroup. A single click listener is shared by all rows, so the
 * session id stored as the tag is how the listener tells rows apart.
 */
package us.zoom.zimmsg.view.mm;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.view.AvatarView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ExistingMucItemBinding;
import us.zoom.zmsg.view.mm.MMZoomGroup;

/**
 * The group chats that already hold the picked members. A row shows the chat topic (else the
 * session name), its last message and time; a tap reaches the listener with the session id as
 * the view's tag.
 */
public class ExistingMucAdapter extends RecyclerView.Adapter<ExistingMucAdapter.ViewHolder> {
    private final List<ExistingMucItem> items = new ArrayList<>();
    @Nullable
    private final View.OnClickListener listener;

    public ExistingMucAdapter(@Nullable View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live list, not a copy; changing it without a notify call leaves the shown rows
     * out of step.
     */
    public List<ExistingMucItem> getItems() {
        return items;
    }

    public void setItems(@Nullable List<ExistingMucItem> list) {
        // Copying into the adapter's own list means later changes to the caller's list don't reach
        // the adapter; a null list empties it.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ExistingMucItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ExistingMucItem item = items.get(position);
        ExistingMucItemBinding binding = holder.binding;
        binding.mucName.setText(TextUtils.isEmpty(item.groupName) ? item.sessionName : item.groupName);
        binding.txtMessage.setText(item.subTitle);
        binding.txtTime.setText(item.time);
        // The avatar shows a drawable resource chosen by getAvatarRes rather than a loaded image.
        binding.avatarView.setAvatar(new AvatarView.AvatarInfo(0, true).setResource(getAvatarRes(item.group), null));
        // The tag is rewritten on each bind because holders are recycled; without it, a reused row
        // would report the previous session's id.
        holder.itemView.setTag(item.sessionId);
        holder.itemView.setOnClickListener(listener);
    }

    // The same icons as the group rows of the session pickers.
    private static int getAvatarRes(@Nullable MMZoomGroup group) {
        // The checks run in order and the first match wins: a broadcast group gets the
        // announcement icon even if it is also a room, and isZccChannel is tested before the
        // public or private split. A group that matches none of them, or a null group, gets the
        // plain group icon.
        if (group == null) {
            return R.drawable.zm_ic_avatar_group;
        }
        if (group.isBroadcast()) {
            return R.drawable.zm_ic_announcement;
        }
        if (group.isRoom()) {
            if (group.isZccChannel()) {
                return R.drawable.zm_ic_avatar_zcc_channel;
            }
            return group.isPublic() || group.isGeneralSharedSpaceChannel() || group.isOpenSharedSpaceChannel()
                    ? R.drawable.zm_ic_avatar_room : R.drawable.zm_ic_avatar_private_room;
        }
        if (group.isPMCGroup()) {
            return R.drawable.zm_ic_pmc;
        }
        return R.drawable.zm_ic_avatar_group;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ExistingMucItemBinding binding;

        ViewHolder(ExistingMucItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
