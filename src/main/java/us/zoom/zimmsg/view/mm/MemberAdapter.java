/*
 * Renders a channel preview's member row as a RecyclerView adapter over MemberItem entries with
 * two view types: an avatar for a member and a count for the overflow entry. Each item's overflow
 * check chooses the type. Binding either writes the item's count or resolves its buddy at bind
 * time to build the avatar.
 */
package us.zoom.zimmsg.view.mm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.databinding.ZmChannelPreviewMemberCountItemBinding;
import us.zoom.videomeetings.databinding.ZmChannelPreviewMemberNormalItemBinding;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;

/** The member avatars of a channel preview, followed by a "+N" item for the members not shown. */
public class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_MEMBER = 0;
    private static final int TYPE_MORE = 1;

    private final Context context;
    private final List<MemberItem> items = new ArrayList<>();

    public MemberAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends without clearing, so two calls show both batches. The whole data set is redrawn
     * rather than only the inserted range.
     */
    public void addAll(List<MemberItem> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // An item without a jid is the overflow entry. Its place in the row is wherever the caller
        // added it.
        return items.get(position).isMoreItem() ? TYPE_MORE : TYPE_MEMBER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The view type picks the binding, so a count holder is never bound to a member item.
        if (viewType == TYPE_MORE) {
            return new CountHolder(ZmChannelPreviewMemberCountItemBinding.inflate(inflater, parent, false));
        }
        return new MemberHolder(ZmChannelPreviewMemberNormalItemBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MemberItem item = items.get(position);
        // The count is prefixed with a plus, so an overflow of 12 shows "+12".
        if (holder instanceof CountHolder) {
            ((CountHolder) holder).binding.count.setText("+" + item.getMoreCount());
        } else if (holder instanceof MemberHolder) {
            // getBuddy yields null when the messenger is missing or the jid is unknown, and that
            // null is passed on to build the avatar.
            ZoomBuddy buddy = item.getBuddy();
            ((MemberHolder) holder).binding.avatar.show(ChatAppHelper.getAvatarInfo(buddy));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Each holder keeps its binding, so binds write to the views without looking them up again.
     */
    static class MemberHolder extends RecyclerView.ViewHolder {
        final ZmChannelPreviewMemberNormalItemBinding binding;

        MemberHolder(ZmChannelPreviewMemberNormalItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class CountHolder extends RecyclerView.ViewHolder {
        final ZmChannelPreviewMemberCountItemBinding binding;

        CountHolder(ZmChannelPreviewMemberCountItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
