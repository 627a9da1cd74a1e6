/*
 * Binds selectable contacts into a sectioned list whose optional header is an "everyone" row and
 * whose footer holds a "view more" button. setContactList decides from search mode and keyword
 * whether the header is present, makes sure the footer exists, then passes the rows to the base
 * adapter. Header, everyone-row, footer and item clicks are forwarded to one
 * SearchAdapterListener. prefetchEmails, driven by the recycler view, asks the messenger to
 * refresh vCards for rows around the screen that have a JID but no email. setSearchMode and
 * setSearchKeyword should run before setContactList and updateViewMoreVisibility, since both read
 * those fields.
 */
package us.zoom.zimmsg.contacts.select;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.Logger2;
import us.zoom.core.helper.ResourceHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase.BaseViewHolder;
import us.zoom.uicommon.widget.recyclerview.SectionItem;
import us.zoom.uicommon.widget.recyclerview.ZMSectionAdapter;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMSelectContactsListItem;
import us.zoom.zimmsg.contacts.MMSelectContactsListItemView;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMBuddyItem;

public class SelectContactsAdapter extends us.zoom.zimmsg.contacts.select.comm.SelectContactsAdapter {

    private static final String TAG = "MMSelectContactsAdapter";

    /**
     * The recycler view supplies the visible positions that prefetchEmails reads.
     */
    public SelectContactsAdapter(Context context, ContactSelectConfig config, @NonNull MMSelectContactsRecyclerView recyclerView) {
        super(context, config);
        this.recyclerView = recyclerView;
        setOnHeaderClickListener(new ZMSectionAdapter.OnSectionClickListener<SectionItem>() {
            @Override
            public void onSectionClick(@Nullable BaseViewHolder holder, View view, int position, SectionItem tag) {
                // The header and the everyone row report the same onHeaderClicked event.
                if (listener != null) {
                    listener.onHeaderClicked();
                }
            }
        });
        setOnFooterClickListener(new ZMSectionAdapter.OnSectionClickListener<SectionItem>() {
            @Override
            public void onSectionClick(@Nullable BaseViewHolder holder, View view, int position, SectionItem tag) {
                onFooterClicked(holder);
            }
        });

    }

    @NonNull
    protected View createEveryoneItemView() {
        MMSelectContactsListItemView itemView = new MMSelectContactsListItemView(getContext());
        itemView.setHidePresencePanel(true);
        itemView.setCheckVisible(false);
        itemView.setContactsDesc(ResourceHelper.getString(R.string.zm_lbl_notify_everyone_59554));
        // No contact is bound; the row shows only the fixed text and group avatar set around this
        // call.
        itemView.setItem(null, false);
        itemView.setScreenName(ResourceHelper.getString(R.string.zm_lbl_select_everyone));
        itemView.setAvatar(R.drawable.zm_ic_avatar_group);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onHeaderClicked();
                }
            }
        });
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return itemView;
    }

    public int getVisibleItemCount() {
        int visibleItemCount = getDataCount();
        // Counts the everyone row, which setContactList adds under the same condition of search
        // mode with an empty keyword; for example 5 data rows give 6.
        if (searchMode && StringUtils.isEmptyOrNull(searchKeyword)) {
            return visibleItemCount + 1;
        }
        return visibleItemCount;
    }

    public boolean isListEmpty() {
        return getVisibleItemCount() == 0;
    }

    public void prefetchEmails() {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        // Skipped when the messenger is missing or its connection is not good, so no request is
        // sent.
        if (zoomMessenger == null || !zoomMessenger.isConnectionGood()) {
            return;
        }
        int fi = this.recyclerView.getFirstVisiblePosition();
        int li = this.recyclerView.getLastVisiblePosition();
        // -1 means the recycler view has no visible row.
        if (fi == -1 || li == -1) {
            Logger2.warn(TAG, "try prefetch email but there is no visible item");
            return;
        }
        int cc = li - fi + 1;
        if (cc <= 0) {
            Logger2.warn(TAG, "try prefetch email but the list is empty");
            return;
        }
        // the multiple of one screen amount
        int mo = 1;
        // The window reaches one screen above and below. Example: rows 10 to 19 visible give cc
        // 10, start 0 after clamping, end 29 unless getPositionCount is smaller; end is exclusive.
        int start = fi - (mo * cc);
        if (start < 0) {
            start = 0;
        }
        int end = li + (mo * cc);
        if (end > getPositionCount()) {
            end = getPositionCount();
        }
        Logger2.info(TAG, "try prefetch email from " + start + " to " + end);
        List<String> jids = new ArrayList<>();
        int temp = start;
        while (temp < end) {
            // Positions include header and footer, so only MMSelectContactsListItem rows are
            // checked.
            Object itemAtPosition = getItemAtPosition(temp);
            if (itemAtPosition instanceof MMSelectContactsListItem) {
                MMSelectContactsListItem item = (MMSelectContactsListItem) itemAtPosition;
                if (TextUtils.isEmpty(item.getEmail())
                        && !TextUtils.isEmpty(item.getBuddyJid())) {
                    // Only rows with a JID and no email yet are requested; an empty list is still
                    // passed on.
                    jids.add(item.getBuddyJid());
                }
            }
            temp++;
        }
        zoomMessenger.refreshBuddyVCards(jids);
    }

    public void updateViewMoreVisibility() {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null || !zoomMessenger.isConnectionGood()) {
            return;
        }
        int minCharCount = MessengerModule.getInstance().getFilterMinLengthForWebSearch();
        // Shown when the keyword has at least minCharCount characters, for example with 3, "ab"
        // hides and "abc" shows; when offline the method returns first and the button keeps its
        // state.
        if (StringUtils.isEmptyOrNull(searchKeyword)
                || searchKeyword.length() < minCharCount) {
            setViewMoreVisible(false);
        } else {
            setViewMoreVisible(true);
        }
    }

    @Override
    public BaseViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(getContext(), R.layout.zm_search_view_more, null);
        // Kept so setViewMoreVisible can reach the button; before the footer exists, visibility
        // calls do nothing.
        viewMoreHolder = new SearchMoreViewHolder(itemView);
        return viewMoreHolder;
    }

    public static final int DEFAULT_LIMIT = 100;

    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
    }

    public final MutableLiveData<Integer> countLiveData = new MutableLiveData<>();

    public void setSearchKeyword(@Nullable String keyword) {
        searchKeyword = keyword;
    }

    public void setViewMoreVisible(boolean visible) {
        if (viewMoreHolder == null) {
            return;
        }
        if (visible) {
            viewMoreHolder.viewMoreButton.setVisibility(View.VISIBLE);
        } else {
            viewMoreHolder.viewMoreButton.setVisibility(View.GONE);
        }
    }

    public interface SearchAdapterListener {
        void onHeaderClicked();

        void onItemClicked(View v, int position, MMBuddyItem buddy);

        void onViewMoreClicked();
    }

    private SearchMoreViewHolder viewMoreHolder;

    private static class SearchMoreViewHolder extends BaseViewHolder {

        private final View viewMoreButton;

        public SearchMoreViewHolder(View itemView) {
            super(itemView);
            viewMoreButton = itemView.findViewById(R.id.btnSearchMore);
            // The button starts hidden until updateViewMoreVisibility shows it.
            viewMoreButton.setVisibility(View.GONE);
        }
    }

    /**
     * Fixed instances, so addHeader, removeHeader and addFooter always act on the same objects.
     */
    private final SectionItem headerItem = new EmptySectionItem();
    private final SectionItem footerItem = new EmptySectionItem();

    @Override
    public BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return new TypedViewHolder(createEveryoneItemView(), viewType);
    }

    protected boolean searchMode = false;

    protected String searchKeyword;

    public void setContactList(List<MMSelectContactsListItem> list) {
        // update everyone
        if (searchMode &&
                StringUtils.isEmptyOrNull(searchKeyword)) {
            // Added only when no header exists, so repeated calls do not stack everyone rows.
            if (getHeaderCount() <= 0) {
                addHeader(headerItem);
            }
        } else {
            removeHeader(headerItem);
        }

        // The footer is added once and kept for every later list.
        if (getFooterCount() <= 0) {
            addFooter(footerItem);
        }
        // list must not be null, since its size is read here before setData.
        Logger2.debug(TAG, "setContactList: list = [" + list.size() + "]");
        setData(list, null);
    }

    @Override
    protected void onItemClick(View v, int position, MMBuddyItem item) {
        if (listener != null) {
            listener.onItemClicked(v, position, item);
        }
    }

    private void onFooterClicked(BaseViewHolder holder) {
        // After notifying the listener the button is hidden; updateViewMoreVisibility can show it
        // again.
        if (holder instanceof SearchMoreViewHolder) {
            if (listener != null) {
                listener.onViewMoreClicked();
            }
            ((SearchMoreViewHolder) holder).viewMoreButton.setVisibility(View.GONE);
        }
    }

    @Nullable
    private SearchAdapterListener listener = null;

    public void setOnClickListener(SearchAdapterListener listener) {
        this.listener = listener;
    }


    private final MMSelectContactsRecyclerView recyclerView;

    /**
     * Has no members; it serves only as the header and footer placeholder.
     */
    private static class EmptySectionItem implements SectionItem {

    }
}
