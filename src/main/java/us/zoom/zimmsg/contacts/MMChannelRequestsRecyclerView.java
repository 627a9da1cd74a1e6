/*
 * Lists sent channel invitations in a vertical RecyclerView whose private adapter keeps the item
 * list that the outer view edits directly. setSentInvitations replaces the list, and
 * removeInvitation and updateInvitation find an entry by its jid or email. Each change notifies
 * the adapter, and changes to the list size also refresh the optional empty view. A row shows the
 * buddy's screen name when the messenger knows one for that value, else the raw jid or email.
 */
package us.zoom.zimmsg.contacts;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The channel invitations I sent that are still pending, one row each, named by the invitee's
 * screen name or, for someone not known as a buddy, by the jid or email of the invitation.
 */
public class MMChannelRequestsRecyclerView extends RecyclerView {

    /**
     * Created with the view and attached in init, so every constructor ends with this adapter and
     * a linear layout.
     */
    private final InvitationAdapter adapter = new InvitationAdapter();

    @Nullable
    private View emptyView;

    public MMChannelRequestsRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public MMChannelRequestsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MMChannelRequestsRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(adapter);
    }

    /** Shown instead of the list while it has no invitation. */
    public void setEmptyView(@Nullable View emptyView) {
        this.emptyView = emptyView;
        // Applied at once, so an empty view set after the list is filled shows the right state.
        updateEmptyView();
    }

    /** Replaces the whole list; a null list empties it. */
    public void setSentInvitations(@Nullable IMProtos.SentInvitationList invitations) {
        adapter.items.clear();
        if (invitations != null) {
            adapter.items.addAll(invitations.getInvitationListList());
        }
        onItemsChanged();
    }

    public void removeInvitation(@Nullable String userJidOrEmail) {
        // An unknown, null or empty value gives -1 and leaves the list unchanged.
        int index = adapter.indexOf(userJidOrEmail);
        if (index < 0) {
            return;
        }
        adapter.items.remove(index);
        onItemsChanged();
    }

    /** Replaces the invitation with the same jid or email; an unknown one is not added. */
    public void updateInvitation(@Nullable IMProtos.SentInvitation invitation) {
        if (invitation == null) {
            return;
        }
        int index = adapter.indexOf(invitation.getUserJidOrEmail());
        if (index < 0) {
            return;
        }
        adapter.items.set(index, invitation);
        // Only the changed row is rebound; the count is unchanged, so the empty view needs no
        // update.
        adapter.notifyItemChanged(index);
    }

    private void onItemsChanged() {
        // A full refresh, since a replacement or removal can change any position and the count.
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            // Visible only at zero items, for example after setSentInvitations(null) or removing
            // the last invitation.
            emptyView.setVisibility(adapter.getItemCount() == 0 ? VISIBLE : GONE);
        }
    }

    private static class InvitationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<IMProtos.SentInvitation> items = new ArrayList<>();

        int indexOf(@Nullable String userJidOrEmail) {
            // Null or empty never matches, even if an invitation has an empty jid or email.
            if (TextUtils.isEmpty(userJidOrEmail)) {
                return -1;
            }
            for (int i = 0; i < items.size(); i++) {
                // Returns the first match, so with duplicate values only the earliest entry is
                // removed or updated.
                if (StringUtils.isSameString(items.get(i).getUserJidOrEmail(), userJidOrEmail)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_channel_request_item, parent, false);
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            String userJidOrEmail = items.get(position).getUserJidOrEmail();
            // Starts with the raw jid or email and switches only when a buddy with a non-empty
            // screen name is found.
            String name = userJidOrEmail;
            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger != null) {
                ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(userJidOrEmail);
                if (buddy != null && !TextUtils.isEmpty(buddy.getScreenName())) {
                    name = buddy.getScreenName();
                }
            }
            TextView txtScreenName = holder.itemView.findViewById(R.id.txtScreenName);
            // A row layout without txtScreenName is left blank instead of failing.
            if (txtScreenName != null) {
                txtScreenName.setText(name);
            }
        }
    }
}
