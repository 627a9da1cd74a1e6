/*
 * Lists group members as BuddyItemView rows, with an optional footer after the last member.
 * setItems stores the full list in sourceItems, and applyFilter copies the members whose screen
 * name contains the keyword into items. Every position and bind uses items. Each change to the
 * list also updates the empty view. The adapter keeps its attached RecyclerView so onScrollIdle
 * can rebind just the visible rows.
 */
package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.libtools.utils.LocaleRegionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavigationComponent;
import us.zoom.zmsg.view.BuddyItemView;

/**
 * Member rows of a group (mention group, channel or session members): one buddy row per item,
 * narrowed by the filter keyword, an optional footer row at the end, and the empty view shown
 * while no row is left.
 */
public class MentionGroupMembersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both callbacks get the member of the clicked row. A long click is always consumed.
     */
    public interface OnRecyclerViewListener {
        void onItemClick(MMBuddyItem item);

        void onItemLongClick(MMBuddyItem item);
    }

    /**
     * A footer occupies the position just past the last member.
     */
    private static final int TYPE_MEMBER = 0;
    private static final int TYPE_FOOTER = 1;

    @NonNull
    private final Context context;
    @NonNull
    private final MessengerInstance messengerInst;
    @NonNull
    private final NavigationComponent navContext;
    /** Rows show the multi-select check mark (from the item's checked state) instead of the single selected mark. */
    private final boolean multiSelect;
    /**
     * The unfiltered members. items holds the filtered subset and is what getItems returns,
     * without copying.
     */
    @NonNull
    private final List<MMBuddyItem> sourceItems = new ArrayList<>();
    @NonNull
    private final List<MMBuddyItem> items = new ArrayList<>();
    /**
     * Never null. It is compared as given, so it must already be lowercased for matching to ignore
     * case.
     */
    @NonNull
    private String filter = "";
    /**
     * Passed to every row bind, so changing it redraws the whole list.
     */
    @Nullable
    private String selectedBuddyJid;
    /** The list's ui mode, from the page's "uiMode" argument. */
    private int uiMode;
    @Nullable
    private View emptyView;
    @Nullable
    private View footerView;
    /**
     * The footer shows only when this is set and a footer view exists. See hasFooter.
     */
    private boolean footerShown;
    @Nullable
    private OnRecyclerViewListener listener;
    /**
     * Set only while attached, and used by onScrollIdle to find the visible range.
     */
    @Nullable
    private RecyclerView recyclerView;

    public MentionGroupMembersAdapter(@NonNull Context context, @NonNull MessengerInstance messengerInst,
                                      @NonNull NavigationComponent navContext) {
        this(context, messengerInst, navContext, false);
    }

    public MentionGroupMembersAdapter(@NonNull Context context, @NonNull MessengerInstance messengerInst,
                                      @NonNull NavigationComponent navContext, boolean multiSelect) {
        this.context = context;
        this.messengerInst = messengerInst;
        this.navContext = navContext;
        this.multiSelect = multiSelect;
    }

    public void setOnRecyclerViewListener(@Nullable OnRecyclerViewListener listener) {
        this.listener = listener;
    }

    public void setEmptyView(@Nullable View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    public void setFooterView(@Nullable View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    public void showFooter() {
        footerShown = true;
        notifyDataSetChanged();
    }

    public void hideFooter() {
        footerShown = false;
        notifyDataSetChanged();
    }

    public void setUiMode(int uiMode) {
        this.uiMode = uiMode;
    }

    /** The buddy whose row carries the check mark. */
    public void setSelectedBuddyJid(@Nullable String selectedBuddyJid) {
        this.selectedBuddyJid = selectedBuddyJid;
        notifyDataSetChanged();
    }

    /** Replaces the members; the rows are those whose screen name contains the filter keyword. */
    public void setItems(@Nullable List<MMBuddyItem> list) {
        sourceItems.clear();
        if (list != null) {
            sourceItems.addAll(list);
        }
        applyFilter();
    }

    /** Keyword (already trimmed and lowercased by the caller) the screen names must contain; empty keeps every member. */
    public void setFilter(@Nullable String keyword) {
        // Example: the keyword "an" keeps "Dana" and "Anne" only if the caller lowercased it,
        // because the screen names are lowercased before comparing.
        filter = keyword == null ? "" : keyword;
        applyFilter();
    }

    /**
     * Leaves the filter keyword as it is, so a later setItems is filtered again.
     */
    public void clear() {
        sourceItems.clear();
        items.clear();
        notifyDataSetChanged();
        updateEmptyView();
    }

    @NonNull
    public List<MMBuddyItem> getItems() {
        return items;
    }

    /** Jids of all members shown, for a vCard refresh. */
    @NonNull
    public List<String> getBuddyJids() {
        List<String> jids = new ArrayList<>();
        for (MMBuddyItem item : items) {
            // Null items and members without a jid are skipped.
            if (item != null && !StringUtils.isEmptyOrNull(item.getBuddyJid())) {
                jids.add(item.getBuddyJid());
            }
        }
        return jids;
    }

    /** Replaces the member with the same jid (e.g. after its presence or vCard changed); false when it is not listed. */
    public boolean updateItem(@Nullable MMBuddyItem item) {
        // Matching is by jid, so an item without one cannot replace anything.
        if (item == null || item.getBuddyJid() == null) {
            return false;
        }
        // Replaces every source entry with this jid, so a later refilter keeps the new data.
        for (int i = 0; i < sourceItems.size(); i++) {
            MMBuddyItem old = sourceItems.get(i);
            if (old != null && item.getBuddyJid().equals(old.getBuddyJid())) {
                sourceItems.set(i, item);
            }
        }
        // Stops at the first shown match and redraws only that row. A member that is filtered out
        // is still replaced in sourceItems, but the method returns false.
        for (int i = 0; i < items.size(); i++) {
            MMBuddyItem old = items.get(i);
            if (old != null && item.getBuddyJid().equals(old.getBuddyJid())) {
                items.set(i, item);
                notifyItemChanged(i);
                return true;
            }
        }
        return false;
    }

    /** Rebinds the rows on screen once scrolling stops, so they show the buddy data fetched meanwhile. */
    public void onScrollIdle() {
        RecyclerView rv = recyclerView;
        if (rv == null || !(rv.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager llm = (LinearLayoutManager) rv.getLayoutManager();
        int first = llm.findFirstVisibleItemPosition();
        // Clamped to the last member so the footer row is not rebound. Example: rows 3 to 10 are
        // visible with 8 members, so last becomes 7 and rows 3 to 7 are rebound.
        int last = Math.min(llm.findLastVisibleItemPosition(), items.size() - 1);
        // A visible position of -1, meaning no rows, or an empty member list ends here.
        if (first < 0 || last < first) {
            return;
        }
        notifyItemRangeChanged(first, last - first + 1);
    }

    /**
     * Rebuilds items from sourceItems in order and skips null entries, then redraws everything.
     */
    private void applyFilter() {
        items.clear();
        for (MMBuddyItem item : sourceItems) {
            if (item != null && matchesFilter(item)) {
                items.add(item);
            }
        }
        notifyDataSetChanged();
        updateEmptyView();
    }

    private boolean matchesFilter(@NonNull MMBuddyItem item) {
        if (filter.isEmpty()) {
            return true;
        }
        String name = item.getScreenName();
        // A member without a screen name never matches a non-empty keyword. Names are lowercased
        // in the display locale.
        return name != null && name.toLowerCase(LocaleRegionUtils.getDisplayLocale()).contains(filter);
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Both conditions are needed. showFooter without a footer view adds no row.
     */
    private boolean hasFooter() {
        return footerShown && footerView != null;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public int getItemCount() {
        // Example: 5 members with the footer shown gives 6 rows, and the footer is at position 5.
        return items.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the members is the footer. That is only reachable while hasFooter is
        // true.
        return position >= items.size() ? TYPE_FOOTER : TYPE_MEMBER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The footer row is an empty container. The real footer view is placed into it at bind
            // time.
            FrameLayout container = new FrameLayout(context);
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FooterHolder(container);
        }
        BuddyItemView view = new BuddyItemView(context, navContext, messengerInst);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MemberHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The same footer view is moved into whichever container is bound. A view can have only
        // one parent, so it is first removed from its old one.
        if (holder instanceof FooterHolder) {
            FrameLayout container = (FrameLayout) holder.itemView;
            container.removeAllViews();
            View footer = footerView;
            if (footer != null) {
                if (footer.getParent() instanceof ViewGroup) {
                    ((ViewGroup) footer.getParent()).removeView(footer);
                }
                container.addView(footer);
            }
            return;
        }
        final MMBuddyItem item = items.get(position);
        BuddyItemView view = (BuddyItemView) holder.itemView;
        // Without local contact data the row is not bound from the contact. It still gets the
        // list's screen name and the click handlers.
        ZmBuddyMetaInfo meta = item.getLocalContact();
        if (meta != null) {
            view.bindWithChecked(meta, selectedBuddyJid, multiSelect, item.isChecked());
        }
        // The list may name a row differently from its contact (e.g. the own row).
        if (!StringUtils.isEmptyOrNull(item.getScreenName())) {
            view.setScreenName(item.getScreenName());
        }
        // Listeners are set on every bind, so a recycled row reports the member it now shows. The
        // listener field is read at click time.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
        view.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onItemLongClick(item);
            }
            return true;
        });
    }

    private static class MemberHolder extends RecyclerView.ViewHolder {
        MemberHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    private static class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
