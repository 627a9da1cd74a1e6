/*
 * Section-based RecyclerView adapter for the contact picker, with row clicks left to subclasses
 * through onItemClick. getItemViewType maps each row to a type from its flags,
 * createDataViewHolder builds a matching holder, and bindViewHolder dispatches on holder class and
 * stored type to a bind method. Rows are changed by copying the current data, editing the copy,
 * and passing it to setData without sections. Jids of bound contact rows are collected so their
 * vCards can be refreshed in one call.
 */
package us.zoom.zimmsg.contacts.select.comm;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function1;

import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.uicommon.widget.recyclerview.RecyclerAdapterBase.BaseViewHolder;
import us.zoom.uicommon.widget.recyclerview.SectionDataAdapter;
import us.zoom.uicommon.widget.recyclerview.ZMSectionAdapter;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMSelectContactsListItem;
import us.zoom.zimmsg.contacts.MMSelectContactsListItemView;
import us.zoom.zimmsg.contacts.select.ContactSelectConfig;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.view.mm.MMSelectGroupsListItem;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MMBuddyItem;

public abstract class SelectContactsAdapter extends SectionDataAdapter<MMBuddyItem> {

    /**
     * getItemViewType, createDataViewHolder and bindViewHolder must agree on these values;
     * TYPE_CONTACT_VIEW covers rows that are not MMSelectContactsListItem, such as groups.
     */
    private static final int TYPE_CONTACT = 0;
    private static final int TYPE_CONTACT_VIEW = 1;
    private static final int TYPE_ADD_EXTERNAL = 2;
    private static final int TYPE_NO_MATCHES = 3;
    private static final int TYPE_ALMOST_THERE = 4;
    private static final int TYPE_PENDING_EMAIL = 5;

    /**
     * Section key that bindSection compares against to show the star icon and the starred-list
     * accessibility text.
     */
    private static final String STARRED_SECTION_TAG = "!";

    // Jids of bound contacts, used to refresh their vCards
    private final List<String> buddyJids = new ArrayList<>();
    protected final ContactSelectConfig config;
    private final Context context;
    /**
     * 0 binds contact rows with the encryption flag set, 1 aligns the buddy icon when
     * config.alignBuddyIcon is set, and any other value sets neither.
     */
    private int viewMode = 0;

    public SelectContactsAdapter(Context context, ContactSelectConfig config) {
        super(context);
        this.context = context;
        this.config = config;
        setOptionEnabled(false);
        // Every data-row click is forwarded to the subclass with its position and item.
        setOnDataClickListener(new ZMSectionAdapter.OnDataClickListener<MMBuddyItem>() {
            @Override
            public void onDataClick(BaseViewHolder holder, View view, int position, MMBuddyItem buddyItem) {
                onItemClick(view, position, buddyItem);
            }
        });
    }

    /**
     * A single layout serves all four placeholder types; the add-external button's accessibility
     * label joins two strings with a comma.
     */
    private View inflateAddContactView() {
        View view = View.inflate(getContext(), R.layout.zm_mm_select_add_new_contact_item, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        View tmp = view.findViewById(R.id.add_external_user_layout);
        if (tmp != null) {
            StringBuilder builder = new StringBuilder(getContext().getString(R.string.zm_mm_share_invite_link_add_an_external_contact_459929));
            builder.append(", ").append(getContext().getString(R.string.zm_mm_share_invite_link_invite_as_a_new_member_459929));
            tmp.setContentDescription(getContext().getString(R.string.zm_accessibility_button_99142, builder.toString()));
        }
        return view;
    }

    /**
     * Used for non-contact rows; unlike createContactItemView it sets no layout params and starts
     * with an empty item, check box shown and presence hidden.
     */
    private View createContactView() {
        MMSelectContactsListItemView view = new MMSelectContactsListItemView(getContext());
        view.setHidePresencePanel(true);
        view.setCheckVisible(true);
        view.setItem(null, false);
        return view;
    }

    private View createContactItemView() {
        MMSelectContactsListItemView view = new MMSelectContactsListItemView(getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Stores the view type so bindViewHolder binds a contact only when it equals TYPE_CONTACT.
     */
    public static class TypedViewHolder extends BaseViewHolder {
        private final int viewType;

        public TypedViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
        }
    }

    private static class HeaderViewHolder extends BaseViewHolder {
        private final ImageView headerIcon;
        private final TextView headerText;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            headerIcon = itemView.findViewById(R.id.starredIcon);
            headerText = itemView.findViewById(R.id.txtHeader);
        }

        /**
         * The non-starred branch clears the description so a recycled holder does not keep the
         * starred label.
         */
        private void bindSection(ZMSectionAdapter.SectionInfo d) {
            if (d == null) {
                return;
            }
            headerText.setText(d.getTitle());
            if (TextUtils.equals(STARRED_SECTION_TAG, d.getKey())) {
                headerIcon.setVisibility(View.VISIBLE);
                itemView.setContentDescription(itemView.getContext().getString(R.string.zm_starred_list_head_txt_65147));
            } else {
                headerIcon.setVisibility(View.GONE);
                itemView.setContentDescription(null);
            }
        }
    }

    private static class PlaceholderViewHolder extends BaseViewHolder {
        private final @Nullable View addExternalLayout;
        private final @Nullable TextView holderText;
        private final int viewType;

        private PlaceholderViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            addExternalLayout = itemView.findViewById(R.id.add_external_user_layout);
            holderText = itemView.findViewById(R.id.txt_holder);
        }

        private void showAddExternalLayout() {
            if (addExternalLayout != null) {
                addExternalLayout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Also hides the add-external layout, so bindAddExternal must call showAddExternalLayout
         * after this, or recycled holders would keep it hidden.
         */
        private void setPlaceholder(int resDrawable, int resText) {
            if (holderText != null) {
                Drawable d = ContextCompat.getDrawable(holderText.getContext(), resDrawable);
                holderText.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
                holderText.setText(resText);
            }
            if (addExternalLayout != null) {
                addExternalLayout.setVisibility(View.GONE);
            }
        }
    }

    private void bindNoMatches(PlaceholderViewHolder holder, MMSelectContactsListItem item) {
        if (item == null) {
            return;
        }
        holder.setPlaceholder(R.drawable.ic_im_question_icon, R.string.zm_mm_share_invite_link_no_matches_found_459929);
        holder.itemView.setOnClickListener(null);
    }

    /**
     * Called to start a new collection of jids for refreshBuddyVCards.
     */
    public void clearBuddyJids() {
        if (CollectionUtils.isEmpty(buddyJids)) return;
        buddyJids.clear();
    }

    public void refreshList() {
        refreshAllData();
    }

    /** Rebinds the rows that show the given item. */
    public void refreshItem(MMSelectContactsListItem item) {
        // Compared by identity, so an equal but different instance is not refreshed; every
        // position, headers included, is checked.
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemAtPosition(i) == item) {
                notifyItemChanged(i);
            }
        }
    }

    /** Rebinds the rows whose contact the predicate accepts. */
    public void notifyItemsChanged(@NonNull Function1<? super MMBuddyItem, Boolean> predicate) {
        for (int i = 0; i < getItemCount(); i++) {
            Object item = getItemAtPosition(i);
            // A predicate that returns false or null leaves the row alone.
            if (item instanceof MMBuddyItem && Boolean.TRUE.equals(predicate.invoke((MMBuddyItem) item))) {
                notifyItemChanged(i);
            }
        }
    }

    /** The contact row at an adapter position; null for headers, footers and other rows. */
    @Nullable
    public MMSelectContactsListItem getItem(int position) {
        Object item = getItemAtPosition(position);
        return item instanceof MMSelectContactsListItem ? (MMSelectContactsListItem) item : null;
    }

    @Nullable
    public MMSelectContactsListItem getItemByJid(@Nullable String jid) {
        // Searches data rows only and returns the first match; a null jid matches a row whose jid
        // is null, since TextUtils.equals treats two nulls as equal.
        for (int i = 0; i < getDataCount(); i++) {
            MMBuddyItem item = getDataItem(i);
            if (item instanceof MMSelectContactsListItem && TextUtils.equals(jid, item.getBuddyJid())) {
                return (MMSelectContactsListItem) item;
            }
        }
        return null;
    }

    public boolean isListEmpty() {
        return getDataCount() == 0;
    }

    /** Empties the rows (the list is shown without sections afterwards, as setContactList does). */
    public void clear() {
        setData(null, null);
    }

    public void addItem(@NonNull MMSelectContactsListItem item) {
        // Passing null sections to setData drops any sectioning the list had.
        List<MMBuddyItem> items = copyData();
        items.add(item);
        setData(items, null);
    }

    /** Puts the item in place of the row with the same item id, or appends it when there is none. */
    public void addOrReplaceItem(@NonNull MMSelectContactsListItem item) {
        List<MMBuddyItem> items = copyData();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null && TextUtils.equals(items.get(i).getItemId(), item.getItemId())) {
                // Only the first row with that id is replaced.
                items.set(i, item);
                setData(items, null);
                return;
            }
        }
        items.add(item);
        setData(items, null);
    }

    /** Drops every row with the given item id; nothing changes when there is none. */
    public void removeItemById(@Nullable String itemId) {
        List<MMBuddyItem> items = copyData();
        boolean removed = false;
        for (Iterator<MMBuddyItem> iterator = items.iterator(); iterator.hasNext(); ) {
            MMBuddyItem item = iterator.next();
            if (item != null && TextUtils.equals(item.getItemId(), itemId)) {
                iterator.remove();
                removed = true;
            }
        }
        // setData is skipped when nothing was removed, so the list is not rebuilt needlessly.
        if (removed) {
            setData(items, null);
        }
    }

    /**
     * A separate list, so edits do not reach the adapter until setData is called.
     */
    private List<MMBuddyItem> copyData() {
        List<MMBuddyItem> items = new ArrayList<>();
        for (int i = 0; i < getDataCount(); i++) {
            items.add(getDataItem(i));
        }
        return items;
    }

    /**
     * Sends every jid bound since the last clearBuddyJids; nothing is sent when none were bound or
     * the messenger is missing.
     */
    public void refreshBuddyVCards() {
        if (CollectionUtils.isEmpty(buddyJids)) {
            return;
        }
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        zoomMessenger.refreshBuddyVCards(buddyJids);
    }

    @Override
    public BaseViewHolder createHeaderViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.zm_quick_search_list_items_header, viewGroup, false);
        return new HeaderViewHolder(view);
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    @Override
    public int getItemViewType(MMBuddyItem item, int position) {
        if (item instanceof MMSelectContactsListItem) {
            MMSelectContactsListItem selectItem = (MMSelectContactsListItem) item;
            if (selectItem.isNoMatches()) {
                return TYPE_NO_MATCHES;
            }
            if (selectItem.isAlmostThere()) {
                return TYPE_ALMOST_THERE;
            }
            if (item.isNeedToShowAddExternalUserLayout()) {
                return TYPE_ADD_EXTERNAL;
            }
            if (selectItem.isPendingEmailContact()) {
                return TYPE_PENDING_EMAIL;
            }
            return TYPE_CONTACT;
        }
        return TYPE_CONTACT_VIEW;
    }

    @Override
    public BaseViewHolder createDataViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_CONTACT_VIEW) {
            return new BaseViewHolder(createContactView());
        }
        if (viewType == TYPE_ADD_EXTERNAL ||
                viewType == TYPE_NO_MATCHES ||
                viewType == TYPE_ALMOST_THERE ||
                viewType == TYPE_PENDING_EMAIL) {
            return new PlaceholderViewHolder(inflateAddContactView(), viewType);
        }
        return new TypedViewHolder(createContactItemView(), viewType);
    }

    @Override
    public void bindViewHolder(BaseViewHolder viewHolder, int position, MMBuddyItem item) {
        if (viewHolder instanceof TypedViewHolder) {
            TypedViewHolder holder = (TypedViewHolder) viewHolder;
            if (item instanceof MMSelectContactsListItem) {
                if (holder.viewType == TYPE_CONTACT) {
                    bindContactItem((MMSelectContactsListItemView) viewHolder.itemView, (MMSelectContactsListItem) item);
                }
            }
        } else if (item instanceof MMSelectGroupsListItem) {
            bindGroupItem((MMSelectContactsListItemView) viewHolder.itemView, (MMSelectGroupsListItem) item);
        } else if (viewHolder instanceof PlaceholderViewHolder) {
            PlaceholderViewHolder holder = (PlaceholderViewHolder) viewHolder;
            if (item instanceof MMSelectContactsListItem) {
                if (holder.viewType == TYPE_ADD_EXTERNAL) {
                    bindAddExternal(holder, (MMSelectContactsListItem) item, position);
                } else if (holder.viewType == TYPE_NO_MATCHES) {
                    bindNoMatches(holder, (MMSelectContactsListItem) item);
                } else if (holder.viewType == TYPE_ALMOST_THERE) {
                    bindAlmostThere(holder, (MMSelectContactsListItem) item);
                } else if (holder.viewType == TYPE_PENDING_EMAIL) {
                    bindPendingEmail(holder, (MMSelectContactsListItem) item);
                }
            }
        }
    }

    private void bindPendingEmail(PlaceholderViewHolder holder, MMSelectContactsListItem item) {
        if (item == null) {
            return;
        }
        holder.setPlaceholder(R.drawable.zm_mm_email_not_found_holder, R.string.zm_description_contact_request_pending);
        holder.itemView.setOnClickListener(null);
    }

    private void bindAddExternal(PlaceholderViewHolder holder, MMSelectContactsListItem item, int position) {
        // The listener captures item and position at bind time and sets the share-link flag before
        // onItemClick so the subclass can tell this click apart; the row itself stays unclickable.
        holder.setPlaceholder(R.drawable.zm_mm_email_not_found_holder, R.string.zm_mm_share_invite_link_no_matches_are_found_in_your_zoom_contacts_459929);
        holder.showAddExternalLayout();
        View add = holder.itemView.findViewById(R.id.add_external_user_layout);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setClickedOnAddExternalContactShareLink(true);
                onItemClick(v, position, item);
            }
        });
        holder.itemView.setOnClickListener(null);
    }

    private void bindAlmostThere(PlaceholderViewHolder holder, MMSelectContactsListItem item) {
        if (item == null) {
            return;
        }
        holder.setPlaceholder(R.drawable.zm_mm_email_not_found_holder, R.string.zm_mm_share_invite_link_almost_there_enter_complete_email_459929);
        holder.itemView.setOnClickListener(null);
    }

    @Override
    public void bindHeader(BaseViewHolder viewHolder, int position, ZMSectionAdapter.SectionInfo header) {
        if (viewHolder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) (viewHolder)).bindSection(header);
        }
    }

    protected abstract void onItemClick(View itemView, int position, MMBuddyItem item);

    /**
     * Removing and re-adding keeps one entry per jid however often the row is rebound, with the
     * most recently bound jid at the end.
     */
    private void bindContactItem(MMSelectContactsListItemView view, MMSelectContactsListItem item) {
        if (item == null) {
            return;
        }
        buddyJids.remove(item.getBuddyJid());
        buddyJids.add(item.getBuddyJid());

        bindContactView(view, item, viewMode == 0, viewMode == 1 && config.alignBuddyIcon);
    }

    /**
     * Protected so subclasses can change how a contact row is drawn; the three false flags are
     * fixed for every row.
     */
    protected void bindContactView(MMSelectContactsListItemView view, MMSelectContactsListItem item, boolean isDataEncrypt, boolean isAlignBuddyIcon) {
        item.bindView(view, isDataEncrypt, isAlignBuddyIcon, false, false, false, config.itemDisplayOption, config.itemDisplayExtra);
    }

    /**
     * The general shared-space channel name gets its localized label with the screen name in
     * parentheses. For the avatar: public, open or general rooms get the room icon and other rooms
     * the private one, recurring PMC groups get their own icon, and everything else gets the group
     * icon.
     */
    protected void bindGroupItem(MMSelectContactsListItemView view, MMSelectGroupsListItem item) {
        if (item == null) {
            return;
        }
        view.setCheckDisabled(item.isDisable());
        view.setChecked(item.isChecked());
        view.setmE2eFlag(item);

        if (item.isGeneralSharedSpaceChannel()) {
            view.setScreenName(getContext().getString(R.string.zm_shared_spaces_general_channel_636397) + " (" + item.getScreenName() + ")");
        } else {
            view.setScreenName(item.getScreenName());
        }

        if (item.isRoom()) {
            if (item.isPublic() || item.isOpenSharedSpaceChannel() || item.isGeneralSharedSpaceChannel()) {
                view.setAvatar(R.drawable.zm_ic_avatar_room);
            } else {
                view.setAvatar(R.drawable.zm_ic_avatar_private_room);
            }
        } else if (item.isPMCGroup()) {
            if (item.isPMCRecurring()) {
                view.setAvatar(R.drawable.zm_ic_pmc_recurring);
            } else {
                view.setAvatar(R.drawable.zm_ic_pmc);
            }
        } else {
            view.setAvatar(R.drawable.zm_ic_avatar_group);
        }

        view.setFolderInfo(item.isFolderMode(), item.getFolderId(), item.getItemId());
        view.setIconsAndLabels(item);
    }
}
