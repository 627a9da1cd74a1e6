package com.belrozo.videobox.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.mm.MemberItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.ChatAppHelper;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact;

/**
 * Rows of the phone-message member search: one row per member the page's native search gave
 * (avatar, name and number, in the conversation member row layout), and the empty view shown while
 * no row is left. A tapped row goes to the listener.
 */
public class MemberListAdapter extends RecyclerView.Adapter<MemberListAdapter.MemberHolder> {

    public interface MemberSelectListener {
        void onMemberSelected(MemberItem item);

        void onMemberChanged(MemberItem item);
    }

    @Nullable
    private final Context context;
    @NonNull
    private final List<MemberItem> items = new ArrayList<>();
    /** The list's ui mode, from the page's "uiMode" argument. */
    private int uiMode;
    @Nullable
    private String selectedBuddyJid;
    @Nullable
    private View emptyView;
    @Nullable
    private MemberSelectListener listener;

    public MemberListAdapter(@Nullable Context context) {
        this.context = context;
    }

    public void setUiMode(int uiMode) {
        this.uiMode = uiMode;
    }

    /** The member chosen when the page was opened. */
    public void setSelectedBuddyJid(@Nullable String selectedBuddyJid) {
        this.selectedBuddyJid = selectedBuddyJid;
    }

    public void setEmptyView(@Nullable View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    public void setOnRecyclerViewListener(@Nullable MemberSelectListener listener) {
        this.listener = listener;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
        updateEmptyView();
    }

    /** Replaces the members; null leaves the list empty. */
    public void setMembers(@Nullable List<MemberItem> members) {
        items.clear();
        if (members != null) {
            for (MemberItem item : members) {
                if (item != null) {
                    items.add(item);
                }
            }
        }
        notifyDataSetChanged();
        updateEmptyView();
    }

    /**
     * The page's new keyword. The page reloads the members from its native search for this keyword
     * right after (clear, then setMembers, each refreshing the list), so nothing is narrowed or
     * refreshed here.
     */
    public void filter(@Nullable String keyword) {
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public MemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context ctx = context != null ? context : parent.getContext();
        View view = LayoutInflater.from(ctx).inflate(R.layout.zm_pbx_sms_conversation_member_item, parent, false);
        return new MemberHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MemberHolder holder, int position) {
        final MemberItem item = items.get(position);
        PBXMessageContact contact = item.getContact();
        if (contact != null) {
            ZmBuddyMetaInfo buddy = contact.getItem();
            if (holder.avatarView != null) {
                if (buddy != null) {
                    holder.avatarView.setAvatarInfo(ChatAppHelper.getAvatarInfo(buddy));
                } else {
                    holder.avatarView.setDefaultAvatar(0, true);
                }
            }
            if (holder.screenNameView != null) {
                holder.screenNameView.setText(contact.getScreenName());
            }
            if (holder.numberView != null) {
                holder.numberView.setText(contact.getDisplayPhoneNumber());
            }
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMemberSelected(item);
            }
        });
    }

    public static class MemberHolder extends RecyclerView.ViewHolder {
        @Nullable
        final AvatarView avatarView;
        @Nullable
        final TextView screenNameView;
        @Nullable
        final TextView numberView;

        MemberHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatarView);
            screenNameView = itemView.findViewById(R.id.txtScreenName);
            numberView = itemView.findViewById(R.id.txtCustomMessage);
        }
    }
}
