/*
 * Keeps a list of non-null buddy entries and shows each one in a BuddyItemView row of a
 * RecyclerView. setData, clear and updateBuddy change the list and notify the adapter. The
 * attached RecyclerView is held from onAttachedToRecyclerView until onDetachedFromRecyclerView.
 * While it is held and uses a LinearLayoutManager, getJidsToRefresh and onScrollIdle limit their
 * work to the visible range.
 */
package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.view.BuddyItemView;

/** Participants of a meeting chat card: one buddy row per participant. */
public class ParticipantListAdapter extends RecyclerView.Adapter<ParticipantListAdapter.ParticipantHolder> {

    @NonNull
    private final MessengerInstance messengerInst;
    @NonNull
    private final Context context;
    @NonNull
    private final NavigationComponent navContext;
    /**
     * Never holds null entries: setData filters them out and updateBuddy only swaps in a non-null
     * buddy. The jid lookups and the binding rely on this.
     */
    @NonNull
    private final List<ZmBuddyMetaInfo> items = new ArrayList<>();
    /**
     * Non-null only while attached; when it is null, getJidsToRefresh covers every row and
     * onScrollIdle does nothing.
     */
    @Nullable
    private RecyclerView recyclerView;

    public ParticipantListAdapter(@NonNull MessengerInstance messengerInst, @NonNull Context context,
                                  @NonNull NavigationComponent navContext) {
        this.messengerInst = messengerInst;
        this.context = context;
        this.navContext = navContext;
    }

    /** Replaces the participants (null entries are left out); null clears the list. */
    public void setData(@Nullable List<ZmBuddyMetaInfo> list) {
        items.clear();
        if (list != null) {
            for (ZmBuddyMetaInfo buddy : list) {
                if (buddy != null) {
                    items.add(buddy);
                }
            }
        }
        // The whole list is reported as changed because the old and new lists are not compared.
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /** Replaces the participant with the same jid; false when it is not listed. */
    public boolean updateBuddy(@Nullable ZmBuddyMetaInfo buddy) {
        // A buddy without a jid could never match a row, so it is rejected before the search.
        if (buddy == null || buddy.getJid() == null) {
            return false;
        }
        for (int i = 0; i < items.size(); i++) {
            // Only the first row with that jid is replaced; any later row with the same jid keeps
            // its old data.
            if (buddy.getJid().equals(items.get(i).getJid())) {
                items.set(i, buddy);
                notifyItemChanged(i);
                return true;
            }
        }
        return false;
    }

    /** Jids of the rows on screen (all rows while the list is not laid out), for a vCard refresh. */
    @NonNull
    public List<String> getJidsToRefresh() {
        int first = 0;
        int last = items.size() - 1;
        RecyclerView rv = recyclerView;
        if (rv != null && rv.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) rv.getLayoutManager();
            // A negative first position means no rows are laid out yet, so the full range
            // 0..size-1 is kept.
            if (llm.findFirstVisibleItemPosition() >= 0) {
                first = llm.findFirstVisibleItemPosition();
                // The visible last position is clamped to the last item; for example, visible 3..9
                // with 6 items gives rows 3..5.
                last = Math.min(llm.findLastVisibleItemPosition(), last);
            }
        }
        List<String> jids = new ArrayList<>();
        // With no items, last is -1, so the loop never runs and an empty list is returned.
        for (int i = first; i <= last; i++) {
            String jid = items.get(i).getJid();
            if (!StringUtils.isEmptyOrNull(jid)) {
                jids.add(jid);
            }
        }
        return jids;
    }

    /** Rebinds the rows on screen once scrolling stops, so they show the buddy data fetched meanwhile. */
    public void onScrollIdle() {
        RecyclerView rv = recyclerView;
        if (rv == null || !(rv.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager llm = (LinearLayoutManager) rv.getLayoutManager();
        int first = llm.findFirstVisibleItemPosition();
        int last = Math.min(llm.findLastVisibleItemPosition(), items.size() - 1);
        // Returns early when nothing is visible or the clamp leaves an empty range; for example,
        // first 4 with only 3 items gives last 2, which is below 4.
        if (first < 0 || last < first) {
            return;
        }
        // The count is inclusive: positions 2..5 give 5 - 2 + 1 = 4 changed rows.
        notifyItemRangeChanged(first, last - first + 1);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The reference is cleared on detach so the adapter neither keeps the old RecyclerView
        // reachable nor queries its layout manager.
        this.recyclerView = null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ParticipantHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row has the same view type, so viewType is ignored. The layout params make each
        // row full width and as tall as its content.
        BuddyItemView view = new BuddyItemView(context, navContext, messengerInst);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ParticipantHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ParticipantHolder holder, int position) {
        ((BuddyItemView) holder.itemView).bind(items.get(position), false, true, false);
    }

    public static class ParticipantHolder extends RecyclerView.ViewHolder {
        ParticipantHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
