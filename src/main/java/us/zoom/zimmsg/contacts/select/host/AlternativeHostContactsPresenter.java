/*
 * Shows contacts that can be picked as a meeting's alternative hosts, by adding email-based
 * handling on top of the normal contact data source. initData stores the given host emails and
 * buddy jids, adds the given buddies to the shared data set, and loads remembered host emails from
 * the main service. Each refreshContactList first rebuilds the base list, then adds an item for
 * every remembered email still left in alternativeHostEmails. buildContactItem removes from that
 * set the email of each contact it builds, so those emails get no extra plain-email item. Buddy
 * add and remove events add or drop items by email.
 */
package us.zoom.zimmsg.contacts.select.host;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.buddy.model.IZmBuddyMetaInfo;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.LocaleRegionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.IMainService;
import us.zoom.zimmsg.contacts.MMSelectContactsListItem;
import us.zoom.zimmsg.contacts.PBXContentClickListener;
import us.zoom.zimmsg.contacts.select.ContactSelectConfig;
import us.zoom.zimmsg.contacts.select.MMSelectContactsNormalDataSource;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * AlternativeHostContactsPresenter
 * <p>
 * This class handles the selection of contacts as alternative hosts for a meeting.
 */
public class AlternativeHostContactsPresenter extends MMSelectContactsNormalDataSource {
  /**
   * Remembered host emails from the main service; it stays null when that service is unavailable,
   * and buildContactItem removes entries from it.
   */
  private Set<String> alternativeHostEmails;

  public AlternativeHostContactsPresenter(ContactSelectConfig config,
      MessengerInstance instance) {
    super(config, instance);
  }

  /**
   * Does nothing when the set is null or empty. createAlternativeHostItem returns null for the
   * user's own email and for emails that do not match the filter, so those are skipped; every
   * other item is passed to the base selection update with false.
   */
  private void addHistoryAlternativeHosts() {
    if (CollectionUtils.isEmpty(alternativeHostEmails)) {
      return;
    }

    for (String email : alternativeHostEmails) {
      MMSelectContactsListItem item = createAlternativeHostItem(email);
      if (item != null) {
        item.setAlternativeHost(true);
        updateItemSelection(item, false);
      }
    }
  }

  /**
   * Only the host list, the contacts and the jids are read here. The history load must finish
   * before the next refresh for remembered hosts to show up.
   */
  public void initData(List<String> alternativeHosts, List<String> buddyJids,
      List<IZmBuddyMetaInfo> contacts, List<String> uninviitedContacts,
      boolean isAlternativeHostInvite) {
    // Runs before the history load, and adds the given buddies to dataSet as a side effect.
    emails = filterAndAddEmails(alternativeHosts, contacts);
    this.jids = buddyJids;

    IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
    if (mainService != null) {
      alternativeHostEmails = mainService.loadHistoryEmailsForAlterHosts();
    }
  }

  /**
   * The base lookup is tried first, and the email search is used only when it finds nothing.
   */
  @Override
  protected MMSelectContactsListItem findDataItem(MMSelectContactsListItem mmContactsItem) {
    // Falls back to the data set, looked up by email
    MMSelectContactsListItem itemToAdd = super.findDataItem(mmContactsItem);
    if (itemToAdd == null) {
      return dataSet.findByEmail(mmContactsItem.getEmail());
    }
    return itemToAdd;
  }

  /**
   * Finds the first item whose email matches, ignoring case, and swaps the new item into its slot
   * so the list keeps its order. A false result tells the caller to append the item instead.
   */
  protected boolean replaceExistingItem(MMSelectContactsListItem mmContactsItem) {
    // Matches existing items by email
    List<MMSelectContactsListItem> items = dataSet.getItems();
    for (int i = 0; i < items.size(); i++) {
      MMSelectContactsListItem searchItem = items.get(i);
      if (StringUtils.isSameStringIgnoreCase(mmContactsItem.getEmail(), searchItem.getEmail())) {
        items.set(i, mmContactsItem);
        return true;
      }
    }
    return false;
  }

  /**
   * Builds a host item from an email alone, using the email as both account email and screen name.
   * Returns null for a null email, for the signed-in user's own profile email (case-insensitive),
   * or when a filter is set and the email does not contain it.
   */
  protected MMSelectContactsListItem createAlternativeHostItem(String email) {
    if (email == null) {
      return null;
    }

    ZmBuddyMetaInfo buddyMetaInfo = new ZmBuddyMetaInfo(MessengerModule.getInstance());
    buddyMetaInfo.setAccoutEmail(email);
    buddyMetaInfo.setScreenName(email);

    IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
    if (mainService != null) {
      if (StringUtils.isSameStringIgnoreCase(mainService.getUserProfileEmail(), email)) {
        return null;
      }
    }

    if (getFilterText() != null && !getFilterText().isEmpty()) {
      Locale currentLocale = LocaleRegionUtils.getDisplayLocale();
      String lowerSearchKeyword = getFilterText().toLowerCase(currentLocale);
      String localizedDisplayName = email.toLowerCase(currentLocale);
      String emailLowercase = email.toLowerCase(currentLocale);

      if (!localizedDisplayName.contains(lowerSearchKeyword) && !emailLowercase.contains(
          lowerSearchKeyword)) {
        return null;
      }
    }

    MMSelectContactsListItem newItem = new MMSelectContactsListItem(buddyMetaInfo);

    // When an item with this email as its screen name is already present, notes are shown on both
    // it and the new item.
    MMSelectContactsListItem existingItem = dataSet.getByScreenName(email, 0);

    if (existingItem != null) {
      existingItem.setShowNotes(true);
      newItem.setShowNotes(true);
    }

    // Only the first matching item that is already marked as an alternative host is replaced. The
    // new item is enabled and checked there, so a host chosen earlier stays selected.
    List<MMSelectContactsListItem> items = dataSet.getItems();
    for (int i = 0; i < items.size(); i++) {
      MMSelectContactsListItem item = items.get(i);
      if (item.isAlternativeHost() && StringUtils.isSameStringIgnoreCase(email, item.getEmail())) {
        items.set(i, newItem);
        newItem.setDisable(false);
        newItem.setIsChecked(true);
        break;
      }
    }

    newItem.setAlternativeHost(true);
    return newItem;
  }

  /**
   * Base rebuild first, then the remembered hosts, so buildContactItem has already pruned
   * alternativeHostEmails before it is read.
   */
  @Override
  protected void refreshContactList() {
    super.refreshContactList();
    addHistoryAlternativeHosts();
  }

  /**
   * Keeps the non-empty host emails in their given order. When the main service is missing or the
   * host list is null or empty, it returns an empty list and adds none of the buddies.
   */
  private List<String> filterAndAddEmails(List<String> alternativeHosts,
      List<IZmBuddyMetaInfo> buddies) {
    List<String> filteredEmails = new ArrayList<>();
    IMainService mainService = ServiceBridge.getInstance().getService(IMainService.class);
    if (mainService == null || alternativeHosts == null || alternativeHosts.isEmpty()) {
      return filteredEmails;
    }
    for (String email : alternativeHosts) {
      if (!StringUtils.isEmptyOrNull(email)) {
        filteredEmails.add(email);
      }
    }

    if (buddies == null || buddies.isEmpty()) {
      return filteredEmails;
    }
    // Only ZmBuddyMetaInfo instances become items; other IZmBuddyMetaInfo types are skipped.
    for (IZmBuddyMetaInfo iZmBuddyMetaInfo : buddies) {
      if (iZmBuddyMetaInfo instanceof ZmBuddyMetaInfo) {
        MMSelectContactsListItem mmSelectContactsListItem = new MMSelectContactsListItem(
            (ZmBuddyMetaInfo) iZmBuddyMetaInfo);
        mmSelectContactsListItem.setAlternativeHost(true);
        dataSet.addItem(mmSelectContactsListItem);
      }
    }
    return filteredEmails;
  }

  /**
   * Returns null when the base returns null, when the buddy or its jid is null, or when the item
   * has no address-book entry.
   */
  @Nullable
  @Override
  protected MMSelectContactsListItem buildContactItem(ZoomMessenger zoomMessenger, ZoomBuddy buddy,
      String removePrefixNumber, boolean excludeCloudBuddies, ZoomBuddy pbxBuddy) {
    MMSelectContactsListItem buildContactItem =
        super.buildContactItem(zoomMessenger, buddy, removePrefixNumber, excludeCloudBuddies,
            pbxBuddy);
    if (buildContactItem == null) {
      return null;
    }

    if (buddy == null || buddy.getJid() == null) {
      return null;
    }

    ZmBuddyMetaInfo buddyMeta = buildContactItem.getAddrBookItem();
    if (buddyMeta == null) {
      return null;
    }

    String buddyName = buddyMeta.getJid();
    String email = buildContactItem.getEmail();
    // A missing item email is filled from the buddy, but only when the entry has a jid.
    if (StringUtils.isEmptyOrNull(email) && !StringUtils.isEmptyOrNull(buddyName)) {
      buddyMeta.setAccoutEmail(buddy.getEmail());
      email = buddy.getEmail();
    }

    // Taking the email out of the history set keeps addHistoryAlternativeHosts from adding a
    // second, email-only item for this contact.
    if (!TextUtils.isEmpty(email)) {
      CollectionUtils.removeItem(alternativeHostEmails, email);
    }

    return buildContactItem;
  }


  /**
   * When the filtered list comes out empty, it posts false and keeps a search key built from the
   * current filter.
   */
  @Override
  protected void onFilterChanged(String keyword, String requestId) {
    super.onFilterChanged(keyword, requestId);
    if (adapter != null  && adapter.isListEmpty()) {
      resultLiveData.postValue(false);
      addressBookKey = PBXContentClickListener.buildSearchKey(getFilterText());
    }
  }

  /**
   * Two items count as the same person when either their jids or their emails match exactly, which
   * is case-sensitive here.
   */
  @Override
  protected boolean isSameBuddy(MMSelectContactsListItem item1,
      MMSelectContactsListItem item2) {
    return StringUtils.isSameString(item1.getBuddyJid(), item2.getBuddyJid())
        || StringUtils.isSameString(item1.getEmail(), item2.getEmail());
  }

  /**
   * Added buddies go in checked. Removed buddies are dropped from the data set by email.
   */
  @Override
  protected void onBuddyChanged(ZoomBuddy buddy, boolean isAdded) {
    if (isAdded) {
      addBuddyByEmail(buddy.getEmail(), true);
    } else {
      dataSet.removeByEmail(buddy.getEmail());
    }
  }

  /**
   * Puts the alternative-host item of the email in the data set, in place of an item with the same
   * email, checked as asked.
   */
  private void addBuddyByEmail(String email, boolean checked) {
    MMSelectContactsListItem item = createEmailItem(email);
    if (item == null) {
      return;
    }
    item.setAlternativeHost(true);
    item.setIsChecked(checked);
    if (!replaceExistingItem(item)) {
      dataSet.addItem(item);
    }
  }

  /**
   * Left empty, so the base class's handling on load does not run for this presenter.
   */
  @Override
  protected void onDataLoaded() {
  }
}
