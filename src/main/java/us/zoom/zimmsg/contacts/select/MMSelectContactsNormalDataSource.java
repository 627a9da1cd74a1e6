/*
 * Builds the list of selectable contacts for a contact picker and keeps it in step with
 * asynchronous search replies. refreshContactList picks one load path: members of the group in
 * groupJid, members of a shared space, all buddies with a channel-membership query for large
 * groups, or cached local search results plus a new local search when a filter text is set. Each
 * search sender stores its request id in a field, and the matching response method compares the
 * incoming id with that field, clears it and merges the results into the adapter through
 * buildContactItem. Two SearchCache instances hold built items by jid for one keyword, and
 * markSelectedItems checks and disables rows whose ids appear in channelUserIds or in
 * channelMemberCache. Progress is reported through resultLiveData, resetLiveData and the loading
 * LiveData of the base class.
 */
package us.zoom.zimmsg.contacts.select;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import us.zoom.business.buddy.BuddyManager;
import us.zoom.core.helper.Logger2;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.LocaleRegionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zcontacts.ZmContactApp;
import us.zoom.zcontacts.ptapp.ABContactsHelper;
import us.zoom.zimmsg.contacts.ContactSearchHelper;
import us.zoom.zimmsg.contacts.MMSelectContactsListItem;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddySearchData;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.mgr.SearchMgr;
import us.zoom.zmsg.ptapp.mgr.SharedSpaceHelper;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ChatMessageUtils;
import us.zoom.zmsg.util.ChatSessionHelper;
import us.zoom.zmsg.view.invite.InviteOptions;
import us.zoom.zmsg.view.mm.MMBuddyItem;

/**
 * 普通联系人选择列表的数据源，负责准备数据
 *
 * 加载数据时调用 {@link #refreshContactList()}
 */
public class MMSelectContactsNormalDataSource extends BaseContactsLoader {
    /**
     * Also forms part of the client tag sent with server buddy searches in searchBuddyByKey.
     */
    private static final String LOG_TAG = "MMSelectContactsNormalDataSource";

    /**
     * 最大限制
     */
    private static final int MAX_SELECTED_COUNT = 250;
    /**
     * 大群时最多加载的数量
     */
    private static final int PARTIAL_LIMIT = 20;

    /**
     * Posted true only by onFilterChanged when no group is set, just before reload, so observers
     * learn that the list is being rebuilt from scratch.
     */
    private final MutableLiveData<Boolean> resetLiveData = new MutableLiveData<>();

    /**
     * Every post in this class is false. A post marks that search results or a phone, email or jid
     * fallback item were merged into the adapter.
     */
    @NonNull
    protected final MutableLiveData<Boolean> resultLiveData = new MutableLiveData<>();
    /**
     * 全局的通讯录key
     */
    protected String addressBookKey = null;
    /**
     * 无进度条的搜索请求id
     */
    @Nullable
    private String noProgressSearchReqId = null;
    /**
     * Id of the local search sent by searchBuddyWithProgress. handleSearchByKeyResult clears it,
     * and onLocalSearchResponse routes a reply here only while it still matches.
     */
    @Nullable
    private String searchByKeyReqId = null;
    /**
     * 群聊相关,用来查询哪些用户在群聊里
     */
    @Nullable
    private String channelUsersReqId = null;
    /**
     * 用于查询本地联系人的请求
     */
    @Nullable
    private String localSearchReqId = null;
    /**
     * 用于查询频道联系人的请求
     */
    @Nullable
    private String channelMemberSearchReqId = null;
    /**
     * 用于查询联系人资料的请求
     */
    @Nullable
    protected String buddySearchReqId = null;
    /**
     * 被IB列表屏蔽的回调
     */
    @Nullable
    private BlockedByIBListener blockedByIBListener = null;
    /**
     * 按关键字缓存的搜索结果
     */
    private final SearchCache localSearchCache = new SearchCache();

    /**
     * 群聊含有的联系人id列表
     */
    @NonNull
    private final List<String> channelUserIds = new ArrayList<>();
    /**
     * 按关键字缓存从服务器查询到的channel成员
     */
    @NonNull
    private final Map<String, List<String>> channelMemberCache = new HashMap<>();

    /**
     * 无进度条的缓存
     */
    @NonNull
    private final SearchCache noProgressCache = new SearchCache();

    /**
     * Snapshot of getSelectedCount() taken when a group list loads with an empty filter. Non-group
     * loads reset it to 0, and isAllLoaded compares the current count against it.
     */
    private int lastSelectedCount = 0;

    /**
     * Source of the messenger, the search manager and the contact helper. Methods fetch these
     * again on every call and return early when they are null.
     */
    protected final MessengerInstance msgApp;

    /**
     * Only stores the config and the messenger instance. Loading starts later, through
     * loadContacts.
     */
    public MMSelectContactsNormalDataSource(@NonNull ContactSelectConfig config, @NonNull MessengerInstance msgApp) {
        super(config);
        this.msgApp = msgApp;
    }

    /**
     * Sends a new local search for the current filter and, in the meantime, replays whatever
     * localSearchCache holds when it was filled for the same keyword. Cached jids without a built
     * item get one built here with the stored addressBookKey. Only buddies that can chat are
     * added, and the loop stops once the adapter holds MAX_SELECTED_COUNT (250) rows.
     * resultLiveData is posted once at least one cached jid resolved to a buddy and an item.
     */
    private void loadLocalSearchResults(@NonNull ZoomMessenger zoomMessenger, @NonNull ZoomBuddy myself) {
        boolean hasChanged = false;
        SearchMgr searchMgr = msgApp.getSearchMgr();
        if (searchMgr != null) {
            // The reply reaches applyLocalSearchResults through onLocalSearchResponse. When the
            // search manager is missing, the previous request id stays in place.
            localSearchReqId = sendLocalSearchRequest(searchMgr, getFilterText());
        }
        Logger2.info(LOG_TAG, "local search contacts mLocalSearchReqID: " + localSearchReqId + ", key: " + getFilterText());
        // The cache is valid only for the keyword it was filled for. handleSearchByKeyResult sets
        // that keyword, and onFilterChanged clears it when no group is set.
        if (StringUtils.isSameString(localSearchCache.keyword, getFilterText())) {
            for (String jid : localSearchCache.getKeys()) {
                ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(jid);
                if (buddy == null) {
                    continue;
                }

                MMSelectContactsListItem item = localSearchCache.getItem(jid);
                if (item == null) {
                    item = buildContactItem(zoomMessenger, buddy, addressBookKey, true, myself);
                }
                if (item == null) {
                    continue;
                }
                if (buddy.isContactCanChat()) {
                    adapter.addOrReplaceItem(item);
                    if (adapter.getItemCount() >= MAX_SELECTED_COUNT) {
                        break;
                    }
                }
                // Set for every resolved item, including one skipped because its buddy cannot
                // chat.
                hasChanged = true;
            }

            if (hasChanged) {
                resultLiveData.postValue(false);
            }
        }
    }

    @Nullable
    private String loadAddressBookKey(boolean forceInit) {
        if (ABContactsHelper.isAddressBookEnabled()) {
            BuddyManager buddyManager = BuddyManager.getInstance();
            if (forceInit && !buddyManager.isInitialized()) {
                buddyManager.initialize();
            }

            ABContactsHelper helper = ZmContactApp.getInstance().getABContactsHelper();
            if (helper != null) {
                String key = helper.getAddressBookKey();
                if (forceInit) {
                    this.addressBookKey = key;
                }

                return key;
            }

            return null;
        }

        return null;
    }

    /**
     * 带进度条的联系人搜索
     */
    private void searchBuddyWithProgress(String key) {
        if (!StringUtils.isSameString(key, getFilterText())) {
            return;
        }

        SearchMgr searchMgr = msgApp.getSearchMgr();
        if (searchMgr == null) {
            return;
        }
        searchByKeyReqId = sendLocalSearchRequest(searchMgr, key);
        Logger2.info(LOG_TAG, "search buddy, mSearchByKeyReqID: " + searchByKeyReqId + ", key: " + key);
        if (StringUtils.isEmptyOrNull(searchByKeyReqId)) {
            handleSearchByKeyResult(null);
        }
    }

    /**
     * 无进度条的联系人搜索
     */
    private void searchBuddyWithoutProgress(String key) {
        if (!StringUtils.isSameString(key, getFilterText())) {
            return;
        }

        ZoomMessenger zm = msgApp.getZoomMessenger();
        if (zm == null) {
            return;
        }
        SearchMgr searchMgr = msgApp.getSearchMgr();
        if (searchMgr == null) {
            return;
        }

        // clear() also nulls the keyword, so the keyword must be assigned after it.
        noProgressCache.clear();
        noProgressCache.keyword = key;
        noProgressSearchReqId = sendLocalSearchRequest(searchMgr, key);
        Logger2.info(LOG_TAG, "search buddy without process dialog, mSearchByKeyNoProgressReqID: " + noProgressSearchReqId + ", key: " + key);
        if (StringUtils.isEmptyOrNull(noProgressSearchReqId)) {
            applySearchResults(null);
        }
    }

    /**
     * Used for large groups when a filter is set. expandedIds serves as the channel id. A server
     * search is sent only when channelMemberCache has no list for the current filter text.
     * Otherwise the cached list is applied again through markSelectedItems.
     * onChannelMemberSearchResponse fills the cache from the reply.
     */
    private void requestChannelMemberSearch() {
        if (CollectionUtils.isEmpty(channelMemberCache.get(getFilterText()))) {
            SearchMgr searchMgr = msgApp.getSearchMgr();
            if (searchMgr == null) {
                return;
            }

            // The spinner is switched off in onChannelMemberSearchResponse once a reply with this
            // request id arrives, whatever its result code.
            searchLoadingLiveData.postValue(true);
            channelMemberSearchReqId = sendChannelMemberSearch(searchMgr, getFilterText(), expandedIds);
        } else {
            markSelectedItems();
        }
    }

    public void applySearchResults(@Nullable List<String> localResults) {
        ZoomMessenger zoomMessenger = msgApp.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return;
        }

        // Clearing the id makes onLocalSearchResponse ignore any later reply carrying the same id.
        noProgressSearchReqId = null;

        Set<String> keys = new HashSet<>();
        if (localResults != null) {
            keys.addAll(localResults);
        }
        ZoomBuddySearchData buddyData = zoomMessenger.getBuddySearchData();

        String curGroupId;
        boolean isGroup;
        // groupJid wins over expandedIds. An unknown group keeps its id but counts as not a group;
        // an unknown session gives no id at all.
        if (groupJid != null) {
            ZoomGroup group = zoomMessenger.getGroupById(groupJid);
            if (group != null) {
                curGroupId = groupJid;
                isGroup = group.isRoom();
            } else {
                curGroupId = groupJid;
                isGroup = false;
            }
        } else if (expandedIds != null) {
            ZoomChatSession session = zoomMessenger.getSessionById(expandedIds);
            if (session != null) {
                curGroupId = expandedIds;
                isGroup = session.isGroup();
            } else {
                curGroupId = null;
                isGroup = false;
            }
        } else {
            curGroupId = null;
            isGroup = false;
        }

        // Decides whether the invite fallbacks below may offer a link, based on the resolved
        // session, searchAllowed and the config's invite-link flag.
        boolean isShared = ChatSessionHelper.canShareInviteLink(msgApp, curGroupId, isGroup, searchAllowed, config.isInviteLinkEnabled);
        if (buddyData != null && buddyData.getBuddyCount() > 0) {
            String newKey = loadAddressBookKey(false);
            List<String> searchBuddyKeys = applyBuddySearchData(zoomMessenger, myself, buddyData, noProgressCache, newKey);
            if (searchBuddyKeys != null) {
                keys.addAll(searchBuddyKeys);
            }

            applySearchItems(keys, zoomMessenger, myself,noProgressCache, newKey);
        } else if (searchAllowed && StringUtils.isPhoneNumber(getFilterText())) {
            MMSelectContactsListItem item = createPhoneItem(getFilterText());
            if (item != null) {
                addSearchResult(item);
            }

            resultLiveData.postValue(false);
        } else if (isShared && !StringUtils.isEmptyOrNull(getFilterText()) && getFilterText().contains("@") && InviteOptions.isAvailable(MessengerModule.getInstance())) {
            MMSelectContactsListItem item = createEmailItem(getFilterText());
            if (item != null) {
                addSearchResult(item);
            }

            resultLiveData.postValue(false);
        } else if (isShared && !StringUtils.isEmptyOrNull(getFilterText()) && InviteOptions.isAvailable(MessengerModule.getInstance())) {
            MMSelectContactsListItem item = createJidItem(getFilterText());
            if (item != null) {
                addSearchResult(item);
            }

            resultLiveData.postValue(false);
        }
    }

    // 点击 搜索结果的回调
    @Override
    protected void onSelectedJid(String jid) {
        if (adapter.getItemByJid(jid) == null) {
            return;
        }

        ZoomMessenger zoomMessenger = msgApp.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(jid);
        if (buddy == null) {
            return;
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return;
        }

        // 有群组时，只处理群里的成员
        if (!StringUtils.isEmptyOrNull(this.groupJid)) {
            ZoomGroup group = zoomMessenger.getGroupById(this.groupJid);
            if (group == null) {
                return;
            }

            // Linear scan over the group's members. The cost grows with group size, and a null
            // member slot is skipped.
            int buddyCount = group.getBuddyCount();
            int index = 0;
            boolean isValid = false;
            while (index < buddyCount) {
                ZoomBuddy item = group.getBuddyAt(index);
                if (item != null && StringUtils.isSameString(jid, item.getJid())) {
                    isValid = true;
                    break;
                }

                ++index;
            }

            if (!isValid) {
                return;
            }
        }

        onJidChanged(buddy.getJid(), false);
        boolean isGroup = !TextUtils.isEmpty(groupJid);
        MMSelectContactsListItem item = buildContactItem(zoomMessenger,buddy, loadAddressBookKey(false), isGroup, myself);
        if (item != null) {
            // A hook that is empty in this class. fromSearch is true here and false in
            // applySearchItems.
            onBuddyChanged(buddy, true);
            if (StringUtils.isEmptyOrNull(getFilterText())) {
                updateItemSelection(item, true);
            } else {
                // 只判断了 screenName和email
                boolean matched = false;
                Locale locale = LocaleRegionUtils.getDisplayLocale();
                String screenName = item.getScreenName();
                String email = item.getEmail();
                if (screenName != null && screenName.toLowerCase(locale).contains(getFilterText())) {
                    matched = true;
                }

                if (email != null && email.toLowerCase(locale).contains(getFilterText())) {
                    matched = true;
                }

                if (matched) {
                    updateItemSelection(item, true);
                }
            }
        }
    }

    @Override
    protected void loadContacts() {
        // Must run before refreshContactList so the addressBookKey field used by buildContactItem is
        // up to date.
        loadAddressBookKey(true);
        refreshContactList();
        // Runs even when refreshContactList returned early because the messenger or the user's own
        // buddy was unavailable.
        notifyLoaded();
    }

    /**
     * The group path loads the group members and then either starts a server buddy search for the
     * filter or records the selection count for isAllLoaded. Other paths reset lastSelectedCount
     * to 0. They then load shared-space members, or all buddies with an empty filter, or cached
     * local search results with a filter. Large groups also query channel membership.
     */
    protected void refreshContactList() {
        ZoomMessenger messenger = msgApp.getZoomMessenger();
        if (messenger == null) {
            return;
        }

        ZoomBuddy myself = messenger.getMyself();
        if (myself == null) {
            return;
        }

        // 优先判断群组
        if (!StringUtils.isEmptyOrNull(groupJid)) {
            loadGroupBuddyCards(messenger, myself);
            if (!StringUtils.isEmptyOrNull(getFilterText())) {
                // The reply arrives in onBuddyKeySearchResponse, which continues with a local
                // search for the same key.
                searchByKey(getFilterText());
            } else {
                lastSelectedCount = getSelectedCount();
            }
            return;
        }

        // 其他情况
        lastSelectedCount = 0;
        if (ChatMessageUtils.isSharedSpaceGroup(messenger, expandedIds)) {
            addSharedSpaceMembers(messenger, expandedIds, getFilterText());
        } else {
            // isLargeGroup is judged on expandedIds, the same id that markSelectedItems and the
            // channel queries use.
            boolean isLargeGroup = MessengerModule.getInstance().isLargeGroup(expandedIds);
            // 关键字为空时加载所有联系人
            if (StringUtils.isEmptyOrNull(getFilterText())) {
                addAllBuddies(messenger, myself, isLargeGroup);
                // 大群，查找某个channel的成员
                if (isLargeGroup) {
                    // Must follow addAllBuddies, because it asks about exactly the ids already in
                    // the adapter, at most PARTIAL_LIMIT (20) for a large group.
                    requestChannelMembers(messenger);
                }
            } else {
                // 有关键字时本地搜索
                loadLocalSearchResults(messenger, myself);
                if (isLargeGroup) {
                    requestChannelMemberSearch();
                }
            }
        }
    }

    /**
     * The listener fires each time a search result is dropped because isBlockedByIB holds, unless
     * config.ignoreBlockedByIB is set.
     */
    public void setOnBlockedByIBListener(@Nullable BlockedByIBListener listener) {
        blockedByIBListener = listener;
    }

    public LiveData<Boolean> getResultLiveData() {
        return resultLiveData;
    }

    public LiveData<Boolean> getResetLiveData() {
        return resetLiveData;
    }

    /**
     * True when no group is set, or no filter is set, or the selection count has not moved since
     * the last snapshot. Example: group set, filter "ab", snapshot 3. A current count of 3 gives
     * true, and 4 gives false.
     */
    public boolean isAllLoaded() {
        return StringUtils.isEmptyOrNull(groupJid) || StringUtils.isEmptyOrNull(getFilterText()) || lastSelectedCount == getSelectedCount();
    }

    /**
     * Returns null unless expandedIds names a large group. It walks every adapter row and checks
     * and disables rows whose id is in channelUserIds or in the channelMemberCache list for the
     * current filter. A row that is already both disabled and checked is left out, so the returned
     * set holds only rows that changed. onChannelUsersResponse relies on this to refresh just
     * those rows.
     */
    public Set<MMSelectContactsListItem> markSelectedItems() {
        if (!MessengerModule.getInstance().isLargeGroup(expandedIds)) {
            return null;
        }

        Set<MMSelectContactsListItem> selectedItems = new HashSet<>();
        for (int i = 0 ; i < adapter.getItemCount(); ++i) {
            MMSelectContactsListItem item = adapter.getItem(i);
            // 先跳过null 和 item id 为空的item
            if (item == null || item.getItemId() == null) {
                continue;
            }

            // channelUserIds 里有这个 item
            // 已经禁用并选中的item，不再加入 selectedItems
            if (channelUserIds.contains(item.getItemId())) {
                if (!item.isDisable() || !item.isChecked()) {
                    selectedItems.add(item);
                    item.setDisable(true);
                    item.setIsChecked(true);
                }
            }

            // 获得当前关键字对应的channel中的所有user
            if (!StringUtils.isEmptyOrNull(getFilterText())) {
                // The cache is keyed by filter text, so a list fetched for "ab" is not used while
                // the filter is "abc".
                List<String> list = channelMemberCache.get(getFilterText());
                // 用户id在这个列表中，那么设置为禁用并选中这个item，加入 selectedItems
                if (!CollectionUtils.isEmpty(list) && list.contains(item.getItemId())) {
                    if (!item.isDisable() || !item.isChecked()) {
                        selectedItems.add(item);
                        item.setDisable(true);
                        item.setIsChecked(true);
                    }
                }
            }
        }

        return selectedItems;
    }

    /**
     * 加载共享空间的成员
     */
    private void addSharedSpaceMembers(@NonNull ZoomMessenger zoomMessenger, @NonNull String sessionId,
                                       @Nullable String key) {
        List<MMBuddyItem> memberList = new ArrayList<>();
        ZoomGroup group;
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }

        group = zoomMessenger.getGroupById(sessionId);
        if (null == group) {
            return;
        }

        String shardSpaceId = group.getSharedSpaceId();

        // Null when the user's own buddy is unavailable. In that case the self match in the filter
        // below never succeeds.
        String myJid = zoomMessenger.getMyself() == null ? null : zoomMessenger.getMyself().getJid();

        SharedSpaceHelper helper = zoomMessenger.getSharedSpaceHelper();
        if (shardSpaceId == null || helper == null) {
            return;
        }
        List<String> members = helper.getAllMembers(shardSpaceId);
        if (members != null) {
            for (String iter : members) {
                ZoomBuddy bd = zoomMessenger.getBuddyWithJID(iter);
                if (null == bd) {
                    continue;
                }
                ZmBuddyMetaInfo buddyInfo = ZmBuddyMetaInfo.fromZoomBuddy(bd, MessengerModule.getInstance());
                // 过滤组织外的联系人
                boolean sameOrgFilter = (zoomMessenger.isMyContact(iter) || zoomMessenger.isRealSameOrg(iter) || StringUtils.isSameString(myJid, iter));
                if (sameOrgFilter && buddyInfo != null) {
                    memberList.add(new MMSelectContactsListItem(buddyInfo));
                }
            }
        }

        // Cleared only after every early return has been passed, so a failed lookup keeps the
        // previous list visible.
        adapter.clear();

        List<MMBuddyItem> allItems = ChatMessageUtils.filterSharedSpaceMembers(MessengerModule.getInstance(), memberList, sessionId, MessengerModule.getInstance().isISameOrgWithAdmin(sessionId));
        List<MMSelectContactsListItem> selectedList = buildGroupItems(zoomMessenger, group, allItems);
        if (StringUtils.isEmptyOrNull(key)) {
            for (MMSelectContactsListItem item : selectedList) {
                adapter.addItem(item);
            }
        } else {
            for (MMSelectContactsListItem item : selectedList) {
                if (getFilterText() != null && item.getScreenName() != null
                        // 只判断了名字
                    && item.getScreenName().toLowerCase().contains(getFilterText().toLowerCase())) {
                    adapter.addItem(item);
                }
            }
        }
    }

    /**
     * @param requestResult 查询请求返回的id列表
     */
    private void handleSearchByKeyResult(@Nullable List<String> requestResult) {
        ZoomMessenger zoomMessenger = msgApp.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return;
        }

        searchByKeyReqId = null;

        Set<String> keys = new HashSet<>();
        if (requestResult != null) {
            keys.addAll(requestResult);
        }

        ZoomBuddySearchData buddyData = zoomMessenger.getBuddySearchData();
        // Tagging the keyword lets loadLocalSearchResults and isContactFiltered trust the cached
        // entries. The cache is not cleared here, so entries from earlier keys stay until
        // onFilterChanged clears it.
        localSearchCache.keyword = getFilterText();

        String newKey = loadAddressBookKey(false);
        List<String> searchBuddyKeys = applyBuddySearchData(zoomMessenger, myself, buddyData, localSearchCache, newKey);
        if (searchBuddyKeys != null) {
            keys.addAll(searchBuddyKeys);
        }

        if (keys.isEmpty()) {
            if (StringUtils.isPhoneNumber(getFilterText())) {
                MMSelectContactsListItem item = createPhoneItem(getFilterText());
                if (item != null) {
                    addSearchResult(item);
                }
                resultLiveData.postValue(false);
            }
        } else {
            applySearchItems(keys, zoomMessenger, myself, localSearchCache, newKey);
        }
    }

    /**
     * 将 MMBuddyItem转换为 MMSelectContactsListItem，群里已有的成员设为选中并禁用
     * @param selectedGroup 要查询的群
     * @param items 要转换的子项数据
     */
    private List<MMSelectContactsListItem> buildGroupItems(@NonNull ZoomMessenger zoomMessenger, @NonNull ZoomGroup selectedGroup, List<MMBuddyItem> items) {
        List<MMSelectContactsListItem> buddyList = new ArrayList<>();
        for (int i = 0; i < items.size(); ++i) {
            MMBuddyItem item = items.get(i);
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(item.getItemId());
            if (buddy != null) {
                ZmBuddyMetaInfo buddyInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance());
                MMSelectContactsListItem newItem = new MMSelectContactsListItem(buddyInfo);
                if (selectedGroup.isJidInGroup(item.getItemId())) {
                    newItem.setIsChecked(true);
                    newItem.setDisable(true);
                }

                buddyList.add(newItem);
            }
        }

        return buddyList;
    }

    /**
     * Items without address-book info or that are bots are never added. isBuddy picks
     * addSelected over a plain adapter add.
     */
    protected void updateItemSelection(@NonNull MMSelectContactsListItem item, boolean isBuddy) {
        ZmBuddyMetaInfo buddyInfo = item.getAddrBookItem();
        // 不是机器人，才能继续
        if (buddyInfo != null && !buddyInfo.isMioBot()) {
            if (isBuddy) {
                addSelected(item);
            } else {
                adapter.addItem(item);
            }
        }
    }

    /**
     * Returns true, meaning filter out, for any buddy whose email is in config.excludedEmails.
     * Otherwise a buddy is filtered when it is not the user, has a non-empty jid, is not a
     * contact, and has a contact id below 0, unless localSearchCache holds it for the current
     * filter. Example: a non-contact with contact id -1 found by the current search and cached is
     * kept. The same buddy after the filter changes is filtered.
     */
    @Override
    protected boolean isContactFiltered(@NonNull ZoomMessenger zoomMessenger, @Nullable String jid, @NonNull ZoomBuddy buddy,
                                        @NonNull ZmBuddyMetaInfo buddyInfo, boolean isSelf) {
        boolean filted = !isSelf && !StringUtils.isEmptyOrNull(jid) && !zoomMessenger.isMyContact(jid) && buddyInfo.getContactId() < 0
                // 本地搜索缓存不是当前关键字，或缓存里没有这个buddy
            && (!StringUtils.isSameString(localSearchCache.keyword, getFilterText())
                || localSearchCache.getItem(buddy.getJid()) == null);
        return !StringUtils.containsString(this.config.excludedEmails, buddy.getEmail()) ? filted : true;
    }

    /**
     * 加载群里可选的联系人
     */
    private void loadGroupBuddyCards(@NonNull ZoomMessenger messenger, @NonNull ZoomBuddy myself) {
        ZoomGroup group = messenger.getGroupById(groupJid);
        if (group == null) {
            return;
        }

        String myJid = myself.getJid();
        List<String> buddiesInGroup = new ArrayList<>();
        int groupBuddyCount = group.getBuddyCount();
        for (int i = 0; i < groupBuddyCount; ++i) {
            ZoomBuddy buddy = group.getBuddyAt(i);
            if (buddy == null) {
                Logger2.error(LOG_TAG, "getBuddyAt returns null, index=%d", i);
            } else if ((config.includeMyself || !StringUtils.isSameString(buddy.getJid(), myJid))
                && !StringUtils.containsString(config.excludedEmails, buddy.getEmail())
                && isSelectableBuddy(buddy, false, false)) {
                buddiesInGroup.add(buddy.getJid());
                MMSelectContactsListItem item = buildContactItem(messenger, buddy,
                        addressBookKey,
                        true, myself);
                if (item != null) {
                    updateItemSelection(item, false);
                }
            }
        }

        messenger.refreshBuddyVCards(buddiesInGroup);
    }

    /**
     * Room devices, audit robots and personal contacts are never selectable. compat additionally
     * rejects pending buddies, and isContact requires that the buddy can chat. Callers pass
     * (false,false) for group members, (true,true) for the full list and (true,false) for local
     * search results.
     */
    private boolean isSelectableBuddy(@Nullable ZoomBuddy fbuddy, boolean compat, boolean isContact) {
        if (fbuddy == null) {
            return false;
        } else if (fbuddy.getIsRoomDevice() || fbuddy.isAuditRobot() || fbuddy.isPersonalContact()) {
            return false;
        } else if (compat && fbuddy.isPending()) {
            return false;
        } else {
            return !isContact || fbuddy.isContactCanChat();
        }
    }

    /**
     * 加载所有联系人
     */
    private void addAllBuddies(@NonNull ZoomMessenger zoomMessenger, @NonNull ZoomBuddy myself, boolean isLargeGroup) {
        for (int i = 0; i < zoomMessenger.getBuddyCount(); ++i) {
            ZoomBuddy buddy = zoomMessenger.getBuddyAt(i);
            if (isSelectableBuddy(buddy, true, true)) {
                MMSelectContactsListItem item = buildContactItem(zoomMessenger, buddy, addressBookKey, false, myself);
                if (item != null) {
                    updateItemSelection(item, false);
                }

                if (adapter.getItemCount() >= MAX_SELECTED_COUNT) {
                    return;
                }

                if (isLargeGroup && adapter.getItemCount() >= PARTIAL_LIMIT) {
                    return;
                }
            }
        }
    }

    /**
     * 请求channel上的所有联系人
     */
    private void requestChannelMembers(@NonNull ZoomMessenger zoomMessenger) {
        if (CollectionUtils.isEmpty(this.channelUserIds)) {
            channelUsersLoadingLiveData.postValue(true);
            List<String> userIds = new ArrayList<>();
            for (int i = 0; i < adapter.getItemCount(); ++i) {
                MMBuddyItem item = adapter.getItem(i);
                if (item != null && item.getItemId() != null) {
                    userIds.add(item.getItemId());
                }
            }
            this.channelUsersReqId = zoomMessenger.queryIfUsersInChannelRequest(this.expandedIds, userIds);
        } else {
            markSelectedItems();
        }
    }

    /**
     * 发起搜索请求
     * @param searchMgr 搜索服务
     * @param searchkey 搜索关键字
     * @return 返回的是用于搜索请求的 requestId
     */
    private String sendLocalSearchRequest(@NonNull SearchMgr searchMgr, @NonNull String searchkey) {
        IMProtos.LocalSearchContactFilter.Builder filter = IMProtos.LocalSearchContactFilter.newBuilder();
        filter.setKeyWord(searchkey);
        filter.setMaxCount(500L);
        filter.setNeedSearchBuddy(true);
        return searchMgr.localSearchContact(filter.build());
    }

    /**
     * 给定 keyword哪些人在某个频道下
     */
    private String sendChannelMemberSearch(@NonNull SearchMgr searchMgr, @NonNull String searchkey, @NonNull String channelId) {
        IMProtos.ChannelMemberSearchFilter.Builder builder = IMProtos.ChannelMemberSearchFilter.newBuilder();
        builder.setKeyWord(searchkey);
        builder.setChannelId(channelId);
        builder.setPageNum(1);
        builder.setPageSize(500);
        String requestId = searchMgr.searchChannelMember(builder.build());
        Logger2.info(LOG_TAG, "sendChannelMemberSearchRequest: " + requestId + ", key: " + searchkey + ", channelId: " + channelId);
        return requestId;
    }

    /**
     * Routes a local search reply by request id to one of three handlers. Replies with an empty
     * id, a null result or an id that matches no pending field are dropped, which discards answers
     * to searches that were superseded.
     */
    public void onLocalSearchResponse(@Nullable String requestId, @Nullable List<String> result) {
        if (!StringUtils.isEmptyOrNull(requestId)) {
            if (result != null) {
                Logger2.info(LOG_TAG, "onLocalSearchContactResponse: " + requestId + ", key: " + getFilterText()
                        + ", mLocalSearchReqID: " + this.localSearchReqId + ", mSearchByKeyNoProgressReqID: " + this.noProgressSearchReqId + ", mSearchByKeyReqID: " + this.searchByKeyReqId + ", result: " + result.size());
                // 按请求id分发到对应的处理
                if (StringUtils.isSameString(requestId, this.localSearchReqId)) {
                    applyLocalSearchResults(result);
                } else if (StringUtils.isSameString(requestId, this.noProgressSearchReqId)) {
                    applySearchResults(result);
                } else if (StringUtils.isSameString(requestId, this.searchByKeyReqId)) {
                    handleSearchByKeyResult(result);
                }
            }
        }
    }

    /**
     * Handles the reply of the search started by loadLocalSearchResults. It first starts a server
     * buddy search, whose reply arrives in onBuddyKeySearchResponse and later updates the list
     * with server data. Each selectable result is marked as local. A result that isBlockedByIB is
     * reported to the listener and removed; otherwise it is added only when the contact helper
     * reports it as selectable. Loading stops at 250 rows, and the list is then marked and
     * reported as loaded.
     */
    private void applyLocalSearchResults(@NonNull List<String> localResults) {
        ZoomMessenger zoomMessenger = msgApp.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return;
        }

        this.localSearchReqId = null;
        this.buddySearchReqId = ContactSearchHelper.startBuddySearch(getFilterText());

        for (String jid : localResults) {
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(jid);
            if (buddy != null && buddy.getJid() != null && isSelectableBuddy(buddy, true, false)) {
                MMSelectContactsListItem item = buildContactItem(zoomMessenger, buddy, this.addressBookKey, true, myself);
                if (item != null) {
                    item.setSearchLocal(true);
                    if (!this.config.ignoreBlockedByIB && item.isBlockedByIB(MessengerModule.getInstance())) {
                        if (blockedByIBListener != null) {
                            blockedByIBListener.onBlockedByIB();
                        }

                        this.adapter.removeItemById(item.getItemId());
                    } else if (this.msgApp.getContactHelper().getBuddyInfo(item.getBuddyJid(), false).isSelectable()) {
                        this.adapter.addOrReplaceItem(item);
                    }
                }

                if (adapter.getItemCount() >= MAX_SELECTED_COUNT) {
                    break;
                }
            }
        }

        this.markSelectedItems();
        this.notifyLoaded();
    }

    @Nullable
    private List<String> applyBuddySearchData(@NonNull ZoomMessenger zoomMessenger, @NonNull ZoomBuddy myself, @Nullable ZoomBuddySearchData buddyData, @NonNull SearchCache cache, @Nullable String newKey) {
        if (buddyData == null) {
            return null;
        }

        String searchKey = buddyData.getSearchKey();
        if (searchKey == null) {
            return null;
        }
        List<String> buddiesToPresence = new ArrayList<>();
        for (int i = 0; i < buddyData.getBuddyCount(); ++i) {
            ZoomBuddy buddy = buddyData.getBuddyAt(i);
            if (buddy != null) {
                String buddyJid = buddy.getJid();
                buddiesToPresence.add(buddyJid);
                MMSelectContactsListItem item = buildContactItem(zoomMessenger, buddy, newKey, true, myself);
                if (item != null && buddyJid != null) {
                    cache.putItem(buddyJid, item);
                }
            }
        }

        zoomMessenger.getBuddiesPresence(buddiesToPresence, false);
        return buddiesToPresence;
    }

    /**
     * 把搜索返回的 keys 加入列表
     */
    private void applySearchItems(@NonNull Set<String> keys, @NonNull ZoomMessenger zoomMessenger, @NonNull ZoomBuddy myself, @NonNull SearchCache cache, @Nullable String newKey) {
        for (String jid : keys) {
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(jid);
            if (buddy != null && !buddy.isPending() && buddy.isContactCanChat()) {
                MMSelectContactsListItem addressBookItem = cache.getItem(jid);
                if (addressBookItem == null) {
                    addressBookItem = buildContactItem(zoomMessenger, buddy, newKey, true, myself);
                }

                if (addressBookItem == null) {
                    continue;
                }

                addressBookItem.setSearchLocal(false);
                onBuddyChanged(buddy, false);

                if (!config.ignoreBlockedByIB && addressBookItem.isBlockedByIB(MessengerModule.getInstance())) {
                    if (blockedByIBListener != null) {
                        blockedByIBListener.onBlockedByIB();
                    }

                    adapter.removeItemById(addressBookItem.getItemId());
                } else if (msgApp.getContactHelper().getBuddyInfo(addressBookItem.getBuddyJid(), false).isSelectable()) {
                    adapter.addOrReplaceItem(addressBookItem);
                }

                if (adapter.getItemCount() >= MAX_SELECTED_COUNT) {
                    break;
                }
            }
        }

        markSelectedItems();
        this.notifyLoaded();
        this.resultLiveData.postValue(false);
    }

    /**
     * 请求服务器去查找联系人
     * @return true：请求已发出；false：请求未发出
     */
    public boolean searchBuddyByKey(@NonNull ZoomMessenger zoomMessenger, @NonNull String keyword) {
        buddySearchReqId = zoomMessenger.searchBuddyByKeyV2(keyword, "IMClient_" + LOG_TAG, false);
        Logger2.info(LOG_TAG, "searchBuddyByKeyV2: " + buddySearchReqId + ", key: " + keyword);
        return !StringUtils.isEmptyOrNull(buddySearchReqId);
    }

    /**
     * 查询到用户的请求的回调
     */
    public void onBuddyKeySearchResponse(String reqId, final String searchKey, final int code, boolean showProgress) {
        Logger2.info(LOG_TAG, "onSearchBuddyByKeyV2Response: " + reqId + ", key: " + searchKey + ", result: " + code);
        if (!StringUtils.isSameString(reqId, buddySearchReqId)) {
            return;
        }

        buddySearchReqId = null;
        if (showProgress) {
            searchLoadingLiveData.postValue(false);
            searchBuddyWithProgress(searchKey);
        } else {
            searchBuddyWithoutProgress(searchKey);
        }
    }

    /**
     * Does nothing when the key is null or the messenger is unavailable. An empty key is still
     * sent.
     */
    private void searchByKey(@Nullable String key) {
        ZoomMessenger zoomMessenger = msgApp.getZoomMessenger();
        if (zoomMessenger != null && key != null) {
            searchBuddyByKey(zoomMessenger, key);
        }
    }

    /**
     * 当查找到channel的member后的回调处理
     */
    public void onChannelMemberSearchResponse(final String reqId, final int result, @Nullable IMProtos.ChannelMemberSearchResponse response) {
        if (StringUtils.isSameString(reqId, channelMemberSearchReqId)) {
            searchLoadingLiveData.postValue(false);
        }

        if (result != 0) {
            return;
        }
        if (response != null && !StringUtils.isEmptyOrNull(reqId) && StringUtils.isSameString(reqId, channelMemberSearchReqId)) {
            List<IMProtos.ChannelMemberSearchResult> members = response.getMembersList();
            if (CollectionUtils.isEmpty(members)) {
                return;
            }
            // 从服务器中搜索到的成员列表
            List<String> jids = new ArrayList<>();

            for(IMProtos.ChannelMemberSearchResult member : members) {
                jids.add(member.getJid());
            }

            if (StringUtils.isEmptyOrNull(groupJid)) {
                channelMemberCache.put(getFilterText(), jids);
                markSelectedItems();
            } else {
                // The clear happens before the messenger check, so an unavailable messenger leaves
                // the list empty.
                adapter.clear();
                ZoomMessenger zoomMessenger = msgApp.getZoomMessenger();
                if (zoomMessenger == null) {
                    return;
                }

                String newKey = loadAddressBookKey(false);
                for(String jid : jids) {
                    ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(jid);
                    if (buddy == null) {
                        continue;
                    }

                    MMSelectContactsListItem item = buildContactItem(zoomMessenger, buddy, newKey, true, zoomMessenger.getMyself());
                    if (item != null) {
                        updateItemSelection(item, false);
                    }
                }

                notifyLoaded();
            }
        }
    }

    /**
     * Without a group, a key change drops the local search cache, posts a reset and reloads
     * everything. The base passes the new key first (oldKey here) and the previous one second.
     * With a group, "ab" to "abc" does not reload; it goes to the large-group or address-book
     * branch instead. "abc" to "ab" reloads, because "ab" does not contain "abc".
     */
    @Override
    protected void onFilterChanged(String oldKey, String newKey) {
        // 先判断群组id
        if (StringUtils.isEmptyOrNull(groupJid)) {
            // Cached items belong to the previous keyword, and isContactFiltered would otherwise
            // keep non-contacts found for it.
            localSearchCache.clear();
            resetLiveData.postValue(true);
            reload();
        } else if (!StringUtils.isEmptyOrNull(oldKey)) {
            // oldKey 不包含 newKey 时，重新加载联系人
            if (!StringUtils.isEmptyOrNull(newKey) && !oldKey.contains(newKey)) {
                reload();
            } else if (MessengerModule.getInstance().isLargeGroup(groupJid)) {
                SearchMgr searchMgr = MessengerModule.getInstance().getSearchMgr();
                if (searchMgr != null) {
                    // 向服务器搜索频道成员
                    channelMemberSearchReqId = sendChannelMemberSearch(searchMgr, getFilterText(), groupJid);
                    // The list stays empty until onChannelMemberSearchResponse refills it from the
                    // server reply.
                    adapter.clear();
                    notifyLoaded();
                    searchLoadingLiveData.postValue(true);
                }
            } else {
                // 直接搜索通讯录
                searchByKey(oldKey);
                notifyLoaded();
            }
        } else {
            // Reached when the first key is empty. reload rebuilds the full group list through
            // refreshContactList.
            searchByKey(oldKey);
            reload();
        }
    }

    /**
     * Ignores failed replies, empty lists and replies to other requests. It replaces
     * channelUserIds with the returned ids, so later calls to requestChannelMembers stop querying.
     * It then refreshes only the rows that markSelectedItems reports as changed.
     */
    public void onChannelUsersResponse(int result, String action, List<String> inChannelUsers) {
        if (result != 0) {
            return;
        }

        if (CollectionUtils.isEmpty(inChannelUsers)) {
            return;
        }

        if (StringUtils.isSameString(action, channelUsersReqId)) {
            channelUserIds.clear();
            channelUserIds.addAll(inChannelUsers);

            Set<MMSelectContactsListItem> selectedItems = markSelectedItems();
            if (CollectionUtils.isEmpty(selectedItems)) {
                return;
            }
            if (adapter != null) {
                // The predicate limits the refresh to rows whose checked and disabled state was
                // just set.
                adapter.notifyItemsChanged(new Function1<MMBuddyItem, Boolean>() {
                    @Override
                    public Boolean invoke(MMBuddyItem item) {
                        return selectedItems.contains(item);
                    }
                });
            }
        }
    }

    /**
     * Holds built items by jid together with the keyword they were built for. Readers compare the
     * keyword with the current filter before trusting the entries. clear resets both.
     */
    static class SearchCache {
        String keyword;
        Map<String, MMSelectContactsListItem> itemsByJid = new HashMap<>();

        public MMSelectContactsListItem getItem(String jid) {
            return itemsByJid.get(jid);
        }

        /**
         * Returns the map's live key view, not a copy, so the map must not be changed while the
         * keys are iterated.
         */
        public Set<String> getKeys() {
            return itemsByJid.keySet();
        }

        public void putItem(String jid, MMSelectContactsListItem item) {
            itemsByJid.put(jid, item);
        }

        public void clear() {
            keyword = null;
            itemsByJid.clear();
        }
    }

    /**
     * Hook that is empty in this class. It is called with true when a search result is picked and
     * with false for each buddy applied from a search.
     */
    protected void onBuddyChanged(@NonNull ZoomBuddy buddy, boolean fromSearch) {

    }

}
