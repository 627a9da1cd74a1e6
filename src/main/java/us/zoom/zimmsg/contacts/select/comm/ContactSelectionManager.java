/*
 * Keeps the state of a contact picker: the rows the list can show (dataSet), the rows the user has
 * picked (selectedItems), and the jids and emails handed back from an earlier selection. Selection
 * changes update a row's checked flag and selectedItems, then refresh the adapter and notify the
 * SelectionListener. Placeholder rows and an external-email row are built from the typed search
 * key. Whether a buddy passes is decided from the config flags and from the buddy's and user's org
 * relation to the owner of groupJid.
 */
package us.zoom.zimmsg.contacts.select.comm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import us.zoom.business.buddy.BuddyNameUtils;
import us.zoom.bridge.ServiceBridge;
import us.zoom.business.buddy.model.IZmBuddyMetaInfo;
import us.zoom.core.helper.ResourceHelper;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.LocaleRegionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.contacts.MMSelectContactsListItem;
import us.zoom.zimmsg.contacts.select.ContactSelectConfig;
import us.zoom.zimmsg.contacts.select.MMSelectContactsDataSet;
import us.zoom.zimmsg.contacts.select.SelectionListener;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.ZmMessengerHelper;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.BuddyItemComparator;
import us.zoom.zmsg.view.ExternalUserHelper;

public abstract class ContactSelectionManager {

    /**
     * Rows here and rows in selectedItems need not be the same instances (restoreItems creates new
     * ones), so the two lists are matched by item id or by buddy jid.
     */
    protected final MMSelectContactsDataSet dataSet = new MMSelectContactsDataSet();
    public final ContactSelectConfig config;
    /**
     * Kept in comparator order by sortSelected after addSelected and restoreSelection; selectAll
     * appends in data-set order without sorting.
     */
    protected List<MMSelectContactsListItem> selectedItems = new ArrayList<>();
    /**
     * jids and emails are replaced by reference in restoreSelection and can become null there;
     * getJidCount and clearJids check for that.
     */
    protected List<String> jids = new ArrayList<>();
    protected List<String> emails = new ArrayList<>();
    protected String groupJid;
    protected boolean searchAllowed = true;
    protected SelectContactsAdapter adapter;
    protected SelectionListener selectionListener;

    public ContactSelectionManager(ContactSelectConfig config) {
        this.config = config;
    }

    public void setAdapter(SelectContactsAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Disabled rows stay both selected and checked, so locked preselections survive; null entries
     * in selectedItems are also kept. Only the bulk onSelectionChanged is fired, with no per-item
     * onItemCheckedChanged.
     */
    public void clearSelection() {
        for (Iterator<MMSelectContactsListItem> iterator = selectedItems.iterator(); iterator.hasNext(); ) {
            MMSelectContactsListItem item =  iterator.next();
            if (item != null && !item.isDisable()) {
                iterator.remove();
            }
        }
        for (int i = 0; i < dataSet.size(); i++) {
            MMSelectContactsListItem item =  dataSet.getAt(i);
            if (item == null || item.isDisable()) {
                continue;
            }
            if (item.isChecked()) {
                item.setIsChecked(false);
            }
        }

        if (adapter != null) {
            adapter.refreshList();
        }

        if (selectionListener != null) {
            selectionListener.onSelectionChanged();
        }
    }

    /**
     * Returns true only when the flag actually changed, so a caller can rerun a search just on a
     * real change; canShowBuddy reads this flag.
     */
    public boolean setSearchAllowed(boolean searchAllowed) {
        if (this.searchAllowed == searchAllowed) return false;
        this.searchAllowed = searchAllowed;
        return true;
    }

    public int getDataSize() {
        return dataSet.size();
    }

    public void setGroupJid(String groupJid) {
        this.groupJid = groupJid;
    }

    /**
     * This is the live list, not a copy; changes made through it skip the listener.
     */
    public List<MMSelectContactsListItem> getSelectedItems() {
        return selectedItems;
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    /**
     * Null rows are skipped but disabled ones are not, so one disabled unchecked row makes this
     * false. An empty list gives false, while a list of only nulls gives true.
     */
    public boolean isAllChecked() {
        List<MMSelectContactsListItem> items = getDataItems();
        if (items.isEmpty()) return false;

        for (MMSelectContactsListItem item : items) {
            if (item == null) continue;
            if (!item.isChecked()) return false;
        }
        return true;
    }

    public void selectAll() {
        for (int i = 0; i < dataSet.size(); i++) {
            MMSelectContactsListItem item = dataSet.getAt(i);
            // Already checked rows are skipped so they are not added to selectedItems a second
            // time.
            if (item == null || item.isDisable() || item.isChecked()) {
                continue;
            }
            item.setIsChecked(true);
            selectedItems.add(item);
        }

        if (adapter != null) {
            adapter.refreshList();
        }
        if (selectionListener != null) {
            selectionListener.onSelectionChanged();
        }
    }

    protected void sortSelected() {
        Collections.sort(selectedItems, new BuddyItemComparator(LocaleRegionUtils.getDisplayLocale()));
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * The item must be non-null. A selected entry with the same buddy jid is replaced in place and
     * the method returns with no listener call and no re-sort; otherwise the item is appended,
     * reported as checked, and the list is sorted.
     */
    public void addSelected(MMSelectContactsListItem item) {
        item.setIsChecked(true);

        for (int i = selectedItems.size() - 1; i >= 0; i--) {
            if (isSameBuddy(item, selectedItems.get(i))) {
                selectedItems.set(i, item);
                return;
            }
        }

        selectedItems.add(item);
        if (selectionListener != null) {
            selectionListener.onItemCheckedChanged(true, item);
        }
        sortSelected();
    }

    /**
     * The data row is found by item id because the passed item may be a different instance; only
     * that row is unchecked and rebound. onSelectionChanged fires even when nothing was selected.
     */
    public void deselect(MMSelectContactsListItem item) {
        if (item == null) {
            return;
        }
        MMSelectContactsListItem dataItem = findDataItem(item);
        if (dataItem != null) {
            dataItem.setIsChecked(false);
            if (adapter != null) {
                adapter.refreshItem(dataItem);
            }
        }

        removeFromSelected(item);
        if (selectionListener != null) {
            selectionListener.onSelectionChanged();
        }
    }

    public int getJidCount() {
        return jids != null? jids.size(): 0;
    }

    public List<MMSelectContactsListItem> getDataItems() {
        return dataSet.getItems();
    }

    /**
     * Scans from the end and removes at most one entry, the last one with the same buddy jid; the
     * listener gets the passed item, not the removed one.
     */
    public void removeFromSelected(MMSelectContactsListItem item) {
        for (int i = selectedItems.size() - 1; i >= 0; i--) {
            if (!isSameBuddy(item, selectedItems.get(i))) {
                continue;
            }
            selectedItems.remove(i);
            if (selectionListener != null) {
                selectionListener.onItemCheckedChanged(false, item);
            }
            break;
        }
    }

    /**
     * These placeholder rows carry no buddy; an empty or null key yields null so callers can add
     * the row conditionally, and the key text itself is not stored.
     */
    protected MMSelectContactsListItem createNoMatchesItem(String key) {
        if (!StringUtils.isEmptyOrNull(key)) {
                MMSelectContactsListItem item = new MMSelectContactsListItem(null);
            item.setNoMatches(true);
            return item;
        }
        return null;
    }

    protected MMSelectContactsListItem createPendingEmailItem(String key) {
        if (!StringUtils.isEmptyOrNull(key)) {
            MMSelectContactsListItem item = new MMSelectContactsListItem(null);
            item.setPendingEmailContact(true);
            return item;
        }
        return null;
    }

    /**
     * Identity is by buddy jid alone, so two rows with different item ids but the same jid count
     * as one buddy.
     */
    protected boolean isSameBuddy(MMSelectContactsListItem item1, MMSelectContactsListItem item2) {
        return StringUtils.isSameString(item1.getBuddyJid(), item2.getBuddyJid());
    }

    protected MMSelectContactsListItem createAlmostThereItem(String key) {
        if (!StringUtils.isEmptyOrNull(key)) {
            MMSelectContactsListItem item = new MMSelectContactsListItem(null);
            item.setAlmostThere(true);
            return item;
        }
        return null;
    }

    /**
     * Without a group: add- and invite-external modes give false; otherwise true only for an
     * external buddy when external users are not allowed for this search (for example sameOrgOnly
     * set), and false for any internal buddy. With a group: the buddy's org relation to the owner
     * goes to canSelectItem and isAddAllowed, and true results if either accepts.
     */
    protected boolean canShowBuddy(ZmBuddyMetaInfo buddyMetaInfo, String buddyJid) {
        boolean isIn = false;

        if (StringUtils.isEmptyOrNull(groupJid)) {
            if (config.addExternalMode || config.inviteExternalMode) return false;

            // Only external users are affected, unless external users are allowed for this search
            if (buddyMetaInfo.isExternalUser()
                    && !(!config.sameOrgOnly && searchAllowed && config.allowExternal && !config.externalRestricted)) {
                isIn = true;
            }
        } else {
            isIn = MessengerModule.getInstance().isSomeOneSameOrgWithOwner(buddyJid, groupJid);
            if (!(canSelectItem(isIn) || isAddAllowed(isIn))) {
                isIn = false;
            } else {
                isIn = true;
            }
        }
        return isIn;
    }

    protected MMSelectContactsListItem findDataItem(MMSelectContactsListItem item) {
        return dataSet.findByItemId(item.getItemId());
    }

    /**
     * Hook that subclasses can override; it runs only when a full external-email row is built, not
     * for the pending-email placeholder or any null return.
     */
    protected void onExternalEmailItemCreated() {}

    protected MMSelectContactsListItem createExternalEmailItem(String key) {
        if (StringUtils.isEmptyOrNull(key)) {
            return null;
        }
        String email = key.trim();
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }

        if (!zoomMessenger.isAllowAddPendingContactToRoom() || zoomMessenger.isAddContactDisable()) {
            return null;
        }

        // External emails pass in invite- or add-external mode, or when allowExternal is set and
        // externalRestricted is not.
        if (!(config.inviteExternalMode || config.addExternalMode || (config.allowExternal && !config.externalRestricted))) {
            return null;
        }

        if (config.sameOrgOnly) {
            return null;
        }

        if (config.isChannel) {
            if (groupJid != null && !MessengerModule.getInstance().isChannelOwnerOrSubAdmin(groupJid)) {
                return null;
            }
        }
        ZmBuddyMetaInfo buddyMetaInfo = new ZmBuddyMetaInfo(MessengerModule.getInstance());
        buddyMetaInfo.setAccoutEmail(email);
        buddyMetaInfo.setScreenName(email);
        buddyMetaInfo.setmIsExtendEmailContact(true);
        buddyMetaInfo.setJid(BuddyNameUtils.getJidFromEmail(email));
        IMainService mainService = ServiceBridge.getInstance()
                .getService(IMainService.class);
        if (mainService != null) {
            // The user's own email is never offered
            if (StringUtils.isSameString(mainService.getUserProfileEmail(), email)) {
                return null;
            }
        }

        // Already a pending member of the channel: a pending-email placeholder is shown instead of
        // an addable row.
        if (buddyMetaInfo.getIsChannelPendingMember(groupJid)) {
            return this.createPendingEmailItem(email);
        }
        MMSelectContactsListItem item = new MMSelectContactsListItem(buddyMetaInfo);

        item.setNeedToShowAddExternalUserLayout(ExternalUserHelper.Companion.shouldShowAddExternalUserLayout(MessengerModule.getInstance()));
        item.setNote(ResourceHelper.getString(R.string.zm_mm_lbl_pending_email_note_218927));
        item.setShowNotes(true);
        onExternalEmailItemCreated();
        return item;
    }

    /**
     * sameOrgOnly: true only for buddies outside the owner's org. Channel: false with no groupJid,
     * when the user is owner or sub-admin, or when the buddy is in the org. Otherwise: false if
     * allowAnyOrg, the user shares the owner's org, or the buddy is in it; true in every remaining
     * case.
     */
    private boolean isAddAllowed(boolean isInOrg) {
        boolean isIn = true;

        if (config.sameOrgOnly) {
            isIn = !isInOrg;
        } else if (config.isChannel) {
            if (StringUtils.isEmptyOrNull(groupJid)
                    || MessengerModule.getInstance().isChannelOwnerOrSubAdmin(groupJid)
                    || isInOrg) {
                isIn = false;
            }
        } else {
            if (config.allowAnyOrg
                    || MessengerModule.getInstance().amISameOrgWithOwner(groupJid)
                    || isInOrg) {
                isIn = false;
            }
        }

        return isIn;
    }

    /**
     * Clears in place; since restoreSelection stores the caller's lists by reference, the caller's
     * lists are emptied too.
     */
    public void clearJids() {
        if (jids != null) {
            jids.clear();
        }

        if (emails != null) {
            emails.clear();
        }
    }

    /**
     * jids is assigned first because restoreItems reads this.jids; emails is stored afterwards and
     * not used here. Restored rows are appended without checking for entries already selected.
     */
    public void restoreSelection(List<String> buddyJids,
                                 List<String> emails,
                                 List<IZmBuddyMetaInfo> inputBuddyJids,
                                 List<String> buddyIds,
                                 boolean isEmail) {
        this.jids = buddyJids;

        restoreItems(buddyIds, inputBuddyJids, isEmail);
        sortSelected();
        this.emails = emails;
    }

    /**
     * Both loops pass the index so each id can fall back to the inputBuddyJids entry at the same
     * position; when either skip flag is set nothing is restored, though the caller still stores
     * jids.
     */
    private void restoreItems(List<String> buddyIds, List<IZmBuddyMetaInfo> inputBuddyJids, boolean isEmail) {
        if (config.skipPreselection || config.skipSavedSelection) return;

        // These buddies are only reported to the listener, not added to the selection
        if (!CollectionUtils.isEmpty(buddyIds)) {
            for (int i = 0; i < buddyIds.size(); i++) {
                ZmBuddyMetaInfo buddyInfo = findBuddy(inputBuddyJids, isEmail, i, buddyIds.get(i));
                if (buddyInfo == null) {
                    continue;
                }
                MMSelectContactsListItem item = new MMSelectContactsListItem(buddyInfo);
                item.setIsChecked(true);
                if (selectionListener != null) {
                    selectionListener.onItemCheckedChanged(true, item);
                }
            }
        }

        if (!CollectionUtils.isEmpty(jids)) {
            for (int i = 0; i < jids.size(); i++) {
                ZmBuddyMetaInfo buddyInfo = findBuddy(inputBuddyJids, isEmail, i, jids.get(i));
                if (buddyInfo == null) continue;
                selectedItems.add(new MMSelectContactsListItem(buddyInfo));
            }
        }
    }

    /**
     * With no messenger, false. Same account as the group owner: false unless external is
     * restricted or not allowed. Same org as the owner: false for externalPolicy 0 or 1. Any other
     * user: false for externalPolicy 0. Past these, true only for buddies outside the org.
     */
    private boolean canSelectItem(boolean isInOrg) {
        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) return false;

        if (ZmMessengerHelper.amISameAccountWithGroupOwner(zoomMessenger, groupJid)) {
            if (!(config.externalRestricted || !config.allowExternal)) return false;
        } else if (MessengerModule.getInstance().amISameOrgWithOwner(groupJid)) {
            if (config.externalPolicy == 0 || config.externalPolicy == 1) {
                return false;
            }
        } else if (config.externalPolicy == 0) {
            return false;
        }

        return !isInOrg;
    }

    /**
     * buddyJid holds an email when isEmail is set; the index fallback applies to email lookups
     * only, so a jid that is not found gives null.
     */
    private ZmBuddyMetaInfo findBuddy(List<IZmBuddyMetaInfo> inputBuddyJids, boolean isEmail, int i, String buddyJid) {
        ZmBuddyMetaInfo buddy = null;
        if (isEmail) {
            buddy = MessengerModule.getInstance().getBuddyRepository()
                    .getBuddyByEmail(buddyJid);
        } else {
            buddy = MessengerModule.getInstance().getBuddyRepository()
                    .getBuddyByJid(buddyJid);
        }
        // Fall back to the passed-in buddy at the same index
        if (buddy == null && isEmail) {
            buddy = getBuddyAt(i, inputBuddyJids);
        }
        return buddy;
    }

    /**
     * Null for an empty list, an index out of range, or an entry that is not a ZmBuddyMetaInfo.
     */
    private ZmBuddyMetaInfo getBuddyAt(int index, List<IZmBuddyMetaInfo> subList) {
        if (CollectionUtils.isEmpty(subList)) {
            return null;
        }
        if (index < 0 || index >= subList.size()) {
            return null;
        }
        IZmBuddyMetaInfo buddyMetaInfo = subList.get(index);
        return (buddyMetaInfo instanceof ZmBuddyMetaInfo) ? ((ZmBuddyMetaInfo) buddyMetaInfo) : null;
    }
}
