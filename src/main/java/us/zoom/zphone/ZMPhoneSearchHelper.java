/*
 * Maps phone numbers and jids to buddy records, address-book contacts and cloud contacts, so
 * callers can show a name or buddy details for a number. Lookups go through layers in a fixed
 * order: a jid-keyed buddy cache filled by profile and web-search callbacks, a per-number result
 * cache with a jid-to-numbers index, the messenger's number search, the contact cache and
 * CloudContactSearchHelper. Messenger and contact-cache events evict stale entries and collect the
 * affected numbers. A main-looper Handler batches those numbers before handing them to each
 * NumberUpdateListener. Events only arrive between registerListeners and unregisterListeners, and
 * all state lives in the one shared instance.
 */
package us.zoom.zphone;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.belrozo.videobox.ptapp.PTAppProtos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import us.zoom.business.buddy.BuddyManager;
import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.business.buddy.model.ContactsCacheListener;
import us.zoom.business.buddy.model.ZmContact;
import us.zoom.business.utils.ZmPhoneUtils;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.Logger2;
import us.zoom.core.interfaces.ZmMarker;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.AppUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.CountryCodeUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.utils.DateTimeUtils;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.model.pbx.AdditionalNumber;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.jnibean.ICloudSIPCallNumber;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddySearchData;
import us.zoom.zmsg.ptapp.mm.ContactCloudSIP;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.utils.pbx.PbxUtils;

/**
 * Only one instance exists. It is created eagerly and returned by getInstance, and the private
 * constructor keeps it that way.
 */
public class ZMPhoneSearchHelper {
    private static final String TAG = "ZMPhoneSearchHelper";

    /**
     * Message codes for the main-looper handler. WHAT_NOTIFY_BUDDY flushes the numbers gathered by
     * cacheBuddyInfo, and WHAT_NOTIFY_NUMBERS delivers the batched set to listeners.
     */
    private static final int WHAT_NOTIFY_BUDDY = 100;
    private static final int WHAT_NOTIFY_NUMBERS = 101;

    /**
     * Buddy-cache lifetime in milliseconds: 43200 * 1000 = 43,200,000 ms, or twelve hours. It is
     * compared against the System.currentTimeMillis stamps set in cacheBuddyInfo.
     */
    private static final long CACHE_EXPIRE_TIME = 43200L * 1000L;

    private static final ZMPhoneSearchHelper INSTANCE = new ZMPhoneSearchHelper();


    /**
     * Resolved results keyed by the number string exactly as passed to cacheSearchResult. Only
     * cacheSearchResult writes entries here. Entries are removed when the buddy or contact behind
     * them changes.
     */
    private HashMap<String, SearchResult> searchResultsByNumber = new HashMap<>();
    /**
     * Despite the name, this map is keyed by jid. Each value is the set of numbers whose cached
     * result is bound to that jid, so a change to one buddy can evict all of its numbers at once.
     * Eviction paths remove the jid key and each listed number from searchResultsByNumber
     * together.
     */
    private HashMap<String, HashSet<String>> jidsByNumber = new HashMap<>();


    /**
     * Buddy records keyed by jid, each with the time it was stored. cacheBuddyInfo fills it from
     * profile replies and web search results. getBuddyFromWebSearchCache reads it by key, and
     * getBuddyByNumberFromCache scans it.
     */
    private HashMap<String, BuddyCacheEntry> buddyCache = new HashMap<>();
    /**
     * Outstanding profile requests, mapping each request id to the number or jid that was asked
     * for. The values double as a dedupe set for new requests, and the reply callback ignores ids
     * that are not found here.
     */
    private HashMap<String, String> aadRequestNumbers = new HashMap<>();
    /**
     * Numbers touched by cacheBuddyInfo since the last WHAT_NOTIFY_BUDDY flush.
     */
    private HashSet<String> pendingBuddyNumbers = new HashSet<>();

    /**
     * Holds the registered NumberUpdateListener instances. doNotifyNumberUpdated casts every entry
     * back to that type.
     */
    private ListenerRegistry listenerList = new ListenerRegistry();

    private ZMPhoneSearchHelper() {
    }

    /**
     * Registers a listener after first removing the same instance if it is already present, so a
     * repeated call does not register it twice. A null listener is ignored.
     */
    public void addListener(NumberUpdateListener listener) {
        if (listener == null) {
            return;
        }

        ZmMarker[] listeners = listenerList.getAll();
        for (int i = 0; i < listeners.length; i++) {
            ZmMarker listener2 = listeners[i];
            if (listener2 == listener) {
                removeListener((NumberUpdateListener) listener2);
            }
        }
        listenerList.add(listener);
    }

    public void removeListener(NumberUpdateListener listener) {
        listenerList.remove(listener);
    }

    /**
     * Returns the trimmed display name of the address-book contact matched to the number. It
     * returns null when there is no contact or the contact's name is empty. findSearchResult uses
     * it to judge whether a cached result still agrees with the address book.
     */
    private String getDisplayNameFromPabByNumber(String number) {
        Logger2.info(TAG, "[getDisplayNameFromPABByNumber] number:%s", number);
        ZmContact contact = getContactFromPabByNumber(number);
        if (contact != null
                && !StringUtils.isEmptyOrNull(contact.displayName)) {
            Logger2.info(TAG, "[getDisplayNameFromPABByNumber] contact.hasPhoneNumber(%s),displayName:%s", number, contact.displayName);
            return contact.displayName.trim();
        }
        return null;
    }

    /**
     * Normalizes the number with ZmPhoneUtils and asks BuddyManager for the first matching
     * contact. Any exception from either step is logged and turned into null, so callers only need
     * a null check.
     */
    private ZmContact getFirstContactByPhoneNumber(String number) {
        try {
            String normalizedNumber = ZmPhoneUtils.normalizePhoneNumber(number);
            return BuddyManager.getInstance().getContactByPhoneNumber(normalizedNumber);
        } catch (Exception e) {
            Logger2.error(TAG, e, "getFirstContactByPhoneNumberFromCache:%s", e.getMessage());
        }
        return null;
    }

    /**
     * True when the number equals the signed-in user's extension, company number or any of its
     * direct numbers, compared with StringUtils.isSameString. Each step needs its source to be
     * present. Without a messenger, a self buddy or a cloud SIP number record, the answer is
     * false.
     */
    private boolean isSelfNumber(String number) {
        String extension = null;
        boolean bRet = false;
        ICloudSIPCallNumber cloudSipCallNumber;
        ZoomMessenger zoomMessenger = CmmSIPCallManager.getZoomMessenger();
        if (zoomMessenger != null) {
            ZoomBuddy myBuddy = zoomMessenger.getMyself();
            if (myBuddy != null) {
                cloudSipCallNumber = ZoomBuddy.getCloudSIPCallNumber(myBuddy);
                if (cloudSipCallNumber != null) {
                    extension = cloudSipCallNumber.getExtension();
                    if (StringUtils.isSameString(number, extension)) {
                        bRet = true;
                    } else {
                        String companyNumber = cloudSipCallNumber.getCompanyNumber();
                        if (StringUtils.isSameString(number, companyNumber)) {
                            bRet = true;
                        } else {
                            List<String> numbers = cloudSipCallNumber.getDirectNumber();
                            if (numbers != null) {
                                for (String curNumber : numbers) {
                                    if (StringUtils.isSameString(number, curNumber)) {
                                        bRet = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return bRet;
    }

    /**
     * Subscribes to contact-cache changes, messenger UI events and the cloud contact helper. Until
     * this runs, nothing evicts cached results or announces changed numbers.
     */
    public void registerListeners() {
        BuddyManager.getInstance().addListener(contactsCacheListener);
        MessengerModule.getInstance().getMessengerUIListenerMgr().addListener(messengerUIListener);
        CloudContactSearchHelper.INSTANCE.registerListener();
    }

    /**
     * Reverses registerListeners. After this, events no longer evict cached entries, so stored
     * results stay as they are until clearCache or an explicit removal.
     */
    public void unregisterListeners() {
        BuddyManager.getInstance().removeListener(contactsCacheListener);
        MessengerModule.getInstance().getMessengerUIListenerMgr().removeListener(messengerUIListener);
        CloudContactSearchHelper.INSTANCE.unregisterListener();
    }

    /**
     * Looks the number up in the buddy cache and, on a miss, starts a profile request by number. A
     * first call for an uncached number therefore returns null. Once the reply is cached,
     * listeners hear about the number and a later call can find it.
     */
    public ZmBuddyMetaInfo getBuddyMetaInfoByNumber(String number) {
        return getBuddyByNumberFromCache(number, true);
    }

    /**
     * Tries three sources in order and returns the first non-empty, trimmed screen name: the buddy
     * cache, then the buddy helper called with false, then the messenger's buddy for the jid. A
     * miss in the first step also starts a profile request for the jid.
     */
    public String getScreenNameByJid(String jid) {
        if (StringUtils.isEmptyOrNull(jid)) {
            return null;
        }
        String screenName = null;
        ZMPhoneSearchHelper searchHelper = ZMPhoneSearchHelper.getInstance();
        ZmBuddyMetaInfo buddyMetaInfo = searchHelper.getBuddyFromWebSearchCache(jid);
        if (buddyMetaInfo != null) {
            screenName = buddyMetaInfo.getScreenName();
        }
        if (!StringUtils.isEmptyOrNull(screenName)) {
            return screenName.trim();
        }
        ZmBuddyMetaInfo addrBookItem = MessengerModule.getInstance().getBuddyHelper().getBuddyByJid(jid, false);
        if (addrBookItem != null) {
            screenName = addrBookItem.getScreenName();
        }
        if (!StringUtils.isEmptyOrNull(screenName)) {
            return screenName.trim();
        }
        ZoomMessenger zoomMessenger = CmmSIPCallManager.getZoomMessenger();
        if (zoomMessenger != null) {
            // The messenger buddy query is only made on the main thread. Other threads get null
            // here even if the buddy exists.
            if (!AppUtils.isOnMainThread()) {
                return null;
            }
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(jid);
            if (buddy != null) {
                screenName = buddy.getScreenName();
            }
        }
        if (!StringUtils.isEmptyOrNull(screenName)) {
            return screenName.trim();
        }
        return null;
    }


    /**
     * A cached buddy record plus the millisecond timestamp it was stored at. cacheBuddyInfo stamps
     * it with System.currentTimeMillis.
     */
    public static class BuddyCacheEntry {
        private ZmBuddyMetaInfo buddyInfo;
        private long cacheTime;

        public BuddyCacheEntry(ZmBuddyMetaInfo buddyInfo, long cacheTime) {
            this.buddyInfo = buddyInfo;
            this.cacheTime = cacheTime;
        }

        public ZmBuddyMetaInfo getBuddyInfo() {
            return buddyInfo;
        }

        public long getCacheTime() {
            return cacheTime;
        }

        public void setBuddyInfo(ZmBuddyMetaInfo buddyInfo) {
            this.buddyInfo = buddyInfo;
        }

        public void setCacheTime(long cacheTime) {
            this.cacheTime = cacheTime;
        }

        /**
         * A cacheTime of 0 is treated as never expiring, so such an entry stays until it is
         * removed explicitly or the cache is cleared.
         */
        public boolean isExpired(long expireTime) {
            if (cacheTime == 0) {
                return false;
            }
            // expireTime is added directly to the stored millisecond timestamp. An entry cached at
            // t with CACHE_EXPIRE_TIME expires 43200 seconds later.
            return DateTimeUtils.isPast(cacheTime + expireTime);
        }
    }

    /**
     * Receives batched sets of numbers whose resolved name or buddy may have changed.
     * doNotifyNumberUpdated calls it from the main-looper handler.
     */
    public interface NumberUpdateListener extends ZmMarker {
        void onNumbersUpdated(Set<String> numbers);
    }

    /**
     * Records which lookup path produced a SearchResult.
     */
    public enum MatchedItemType {
        WEB_SEARCH,
        BUDDY_SYNC_BY_JID,
        BUDDY_SDK_BY_JID,
        BUDDY_LOCAL_SEARCH_BY_NUMBER,
        PAB_BY_NUMBER,
        CLOUD_CONTACT_BY_NUMBER;

        /**
         * True for the four search-derived kinds. The two jid-based buddy lookups,
         * BUDDY_SYNC_BY_JID and BUDDY_SDK_BY_JID, return false.
         */
        public static boolean isSearchType(MatchedItemType type) {
            return type == WEB_SEARCH
                    || type == BUDDY_LOCAL_SEARCH_BY_NUMBER
                    || type == PAB_BY_NUMBER
                    || type == CLOUD_CONTACT_BY_NUMBER;
        }

    }

    /**
     * Uses the number itself as the buddy-cache key, so it only finds entries stored under that
     * exact string. A miss also calls requestAadContactWebSearchByJid with the number, which does
     * nothing unless the messenger reports the number as an AAD contact.
     */
    public String getScreenNameByNumber(String number) {
        if (StringUtils.isEmptyOrNull(number)) {
            return null;
        }

        ZmBuddyMetaInfo buddyMetaInfo = getBuddyFromWebSearchCache(number);
        return buddyMetaInfo != null ? buddyMetaInfo.getScreenName() : null;
    }

    /**
     * Resolves by jid only, and an empty jid returns null before any lookup. The missing number
     * becomes an empty string through safeString further down.
     */
    public ZmBuddyMetaInfo getBuddyMetaInfoByJid(String jid) {
        if (StringUtils.isEmptyOrNull(jid)) {
            return null;
        }
        return getBuddyMetaInfoByJidOrNumber(jid, null);
    }

    /**
     * Resolves by number only. With a null jid, searchMatchedItem normalizes the number and goes
     * through getSearchResult with false, which can reach searchByNumber.
     */
    public ZmBuddyMetaInfo getIMAddrBookItemByNumber(String phoneNumber) {
        Logger2.info(TAG, "[getIMAddrBookItemByNumber] phoneNumber:%s", phoneNumber);
        if (StringUtils.isEmptyOrNull(phoneNumber)) {
            return null;
        }

        return getBuddyMetaInfoByJidOrNumber(null, phoneNumber);
    }

    /**
     * When PbxUtils does not classify the input as a phone number, it is reformatted with the
     * device's country code before the contact lookup. Otherwise it is used as given. The returned
     * contact may still have an empty display name.
     */
    public ZmContact getContactFromPabByNumber(String number) {
        Logger2.info(TAG, "[getContactFromPABByNumber] number:%s", number);
        boolean isPbx = PbxUtils.isPhoneNumber(number);
        if (!isPbx) {
            String cc = PbxUtils.formatPhoneNumber(number,
                    CountryCodeUtils.getCountryCode(ZmBaseApplication.getInstance()), "", false);
            number = cc;
        }
        ZmContact contact = getFirstContactByPhoneNumber(number);

        if (contact != null && !StringUtils.isEmptyOrNull(contact.displayName)) {
            Logger2.info(TAG, "[getContactFromPABByNumber] number:%s,displayName:%s", number, contact.displayName);
        } else {
            Logger2.info(TAG, "[getContactFromPABByNumber] number:%s,No contact", number);
        }

        return contact;
    }

    /**
     * Goes through searchMatchedItem with a null jid and localOnly false, so a miss in the caches
     * can trigger searchByNumber and cache its result. Only a valid result's jid is returned. That
     * jid is still null when the match came only from an address-book contact.
     */
    public String getJidByNumber(String number) {
        if (StringUtils.isEmptyOrNull(number)) {
            return null;
        }
        SearchResult matchedItem = ZMPhoneSearchHelper.getInstance().searchMatchedItem(null, number, false);
        if (matchedItem != null && matchedItem.isValid()) {
            return matchedItem.getJid();
        }
        return null;
    }

    /**
     * Queries the messenger with item caching enabled and returns the selected buddy's jid. It
     * returns null for an empty number or when there is no match.
     */
    public String getZoomBuddyJidByNumber(String peerNumber) {
        Logger2.info(TAG, "[getZoomBuddyByNumber], peerNumber:%s", peerNumber);
        if (!StringUtils.isEmptyOrNull(peerNumber)) {
            PTAppProtos.NumberMatchedBuddyItem item = searchZoomBuddyByNumber(peerNumber, true);
            if (item != null) {
                return item.getJid();
            }
        }
        return null;
    }

    /**
     * Drops every cached number result bound to the jid and the jid's buddy-cache entry, then
     * schedules a notification for those numbers. A jid with no bound numbers loses only its buddy
     * entry, and nothing is announced.
     */
    public void removeBuddyCache(String jid) {
        if (StringUtils.isEmptyOrNull(jid)) {
            return;
        }
        HashSet<String> numbers = jidsByNumber.get(jid);
        if (!CollectionUtils.isEmpty(numbers)) {
            jidsByNumber.remove(jid);
            for (String number : numbers) {
                searchResultsByNumber.remove(number);
            }
        }
        buddyCache.remove(jid);


        if (!CollectionUtils.isEmpty(numbers)) {
            notifyNumberUpdated(numbers);
        }
    }

    public static ZMPhoneSearchHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Asks the messenger for buddies matching the number and picks one by matched type. Types 1
     * and 5 share a slot, types 2, 3 and 4 each have their own, and only the first item per slot
     * is kept. The first item seen for a jid fills the primary slots. Later items for the same
     * jid, and any item of an excluded buddy, fill the fallback slots. The preference order
     * depends on CmmSIPCallManager's PBX and SIP-phone flags. If nothing is chosen, the first list
     * item is returned.
     */
    public PTAppProtos.NumberMatchedBuddyItem searchZoomBuddyByNumber(String peerNumber, boolean enableItemCache) {
        Logger2.info(TAG, "[searchZoomBuddyByNumber], peerNumber:%s", peerNumber);
        if (!StringUtils.isEmptyOrNull(peerNumber)) {
            // Everything from the first @ onwards is dropped, so "12345@x" is searched as "12345".
            int atPos = peerNumber.indexOf("@");
            if (atPos > -1) {
                peerNumber = peerNumber.substring(0, atPos);
            }

            boolean enableSipPhone = false;
            boolean enablePBX = false;

            CmmSIPCallManager sipCall = CmmSIPCallManager.getInstance();
            ZoomMessenger zoomMessenger = CmmSIPCallManager.getZoomMessenger();
            if (zoomMessenger != null) {
                enablePBX = sipCall.isCloudPBXEnabled2();
                enableSipPhone = sipCall.isSipPhoneEnabled();
                String searchNumber;
                // With PBX enabled, a number that PbxUtils does not see as normalized is
                // normalized first. The final log line reports this searched form, not the
                // caller's input.
                if (enablePBX && !PbxUtils.isNormalizedNumber(peerNumber)) {
                    searchNumber = PbxUtils.normalizeNumber(peerNumber);
                } else {
                    searchNumber = peerNumber;
                }

                PTAppProtos.NumberMatchedBuddyItemList items = zoomMessenger.getBuddyWithNumber(searchNumber, enableItemCache);
                // Jids already handled once. Every item's jid is added after it is sorted,
                // including excluded ones, so a second item for the same jid always lands in a
                // fallback slot.
                Set<String> processedJids = new HashSet<>();
                Logger2.info(TAG, "[searchZoomBuddyByNumber],count:%d", items != null ? items.getItemListCount() : -100);
                PTAppProtos.NumberMatchedBuddyItem selectedItem = null;
                if (items != null && items.getItemListCount() > 0) {
                    int count = items.getItemListCount();
                    PTAppProtos.NumberMatchedBuddyItem itemForPBX3 = null;
                    PTAppProtos.NumberMatchedBuddyItem itemForPBX4 = null;
                    PTAppProtos.NumberMatchedBuddyItem itemForPBX5 = null;

                    PTAppProtos.NumberMatchedBuddyItem itemDuplicated3 = null;
                    PTAppProtos.NumberMatchedBuddyItem itemDuplicated4 = null;
                    PTAppProtos.NumberMatchedBuddyItem itemDuplicated5 = null;

                    PTAppProtos.NumberMatchedBuddyItem itemForSIP2 = null;
                    PTAppProtos.NumberMatchedBuddyItem itemDuplicatedForSIP2 = null;

                    for (int i = 0; i < count; i++) {
                        PTAppProtos.NumberMatchedBuddyItem item = items.getItemList(i);
                        if (item == null)
                            continue;
                        Logger2.info(TAG, "[searchZoomBuddyByNumber],i:%d, jid:%s, type:%d", i, item.getJid(), item.getMatchedType());
                        String jid = item.getJid();
                        // items of already seen or excluded buddies only serve as fallbacks
                        if (processedJids.contains(jid) || PbxUtils.isExcludedBuddy(zoomMessenger, jid)) {
                            switch (item.getMatchedType()) {
                                case 1:
                                case 5:
                                    if (itemDuplicated5 == null) {
                                        itemDuplicated5 = item;
                                    }
                                    break;
                                case 2:
                                    if (itemDuplicatedForSIP2 == null) {
                                        itemDuplicatedForSIP2 = item;
                                    }
                                    break;
                                case 3:
                                    if (itemDuplicated3 == null) {
                                        itemDuplicated3 = item;
                                    }
                                    break;
                                case 4:
                                    if (itemDuplicated4 == null) {
                                        itemDuplicated4 = item;
                                    }
                                    break;
                            }
                        } else {
                            switch (item.getMatchedType()) {
                                case 1:
                                case 5:
                                    if (itemForPBX5 == null) {
                                        itemForPBX5 = item;
                                    }
                                    break;
                                case 2:
                                    if (itemForSIP2 == null) {
                                        itemForSIP2 = item;
                                    }
                                    break;
                                case 3:
                                    if (itemForPBX3 == null) {
                                        itemForPBX3 = item;
                                    }
                                    break;
                                case 4:
                                    if (itemForPBX4 == null) {
                                        itemForPBX4 = item;
                                    }
                                    break;

                            }
                        }
                        processedJids.add(jid);
                    }

                    // Worked example with PBX enabled and items (A, type 3), (A, type 4), (B, type
                    // 5). A/3 fills primary slot 3, A/4 goes to fallback slot 4 because A was
                    // already seen, and B/5 fills primary slot 5. Primary slot 4 is empty, so A/3
                    // wins over the fallback A/4. Type 2 items are never picked on this branch
                    // except through the index-0 fallback.
                    if (enablePBX) {
                        if (itemForPBX4 != null) {
                            selectedItem = itemForPBX4;
                        } else if (itemForPBX3 != null) {
                            selectedItem = itemForPBX3;
                        } else if (itemForPBX5 != null) {
                            selectedItem = itemForPBX5;
                        } else if (itemDuplicated4 != null) {
                            selectedItem = itemDuplicated4;
                        } else if (itemDuplicated3 != null) {
                            selectedItem = itemDuplicated3;
                        } else if (itemDuplicated5 != null) {
                            selectedItem = itemDuplicated5;
                        }
                    } else {
                        // Without PBX, only type 2 items are considered, and only when SIP phone
                        // is enabled. With neither flag set, every non-empty list falls through to
                        // index 0.
                        if (enableSipPhone) {
                            if (itemForSIP2 != null) {
                                selectedItem = itemForSIP2;
                            } else if (itemDuplicatedForSIP2 != null) {
                                selectedItem = itemDuplicatedForSIP2;
                            }
                        }
                    }

                    // The index-0 fallback does not repeat the exclusion check, so it returns
                    // whatever item the messenger listed first.
                    if (selectedItem == null && items.getItemListCount() > 0) {
                        selectedItem = items.getItemList(0);
                    }
                }
                Logger2.info(TAG, "[searchZoomBuddyByNumber], peerNumber:%s, selectedItem:%s", searchNumber, selectedItem != null ? selectedItem.getJid() : "no NumberMatchedBuddyItem");
                return selectedItem;
            }
        }
        return null;
    }

    /**
     * Runs on the main looper, so every listener call from doNotifyNumberUpdated happens on the
     * main thread, whichever thread queued the numbers.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case WHAT_NOTIFY_BUDDY:
                    // The buddy numbers are copied and cleared before forwarding, so numbers
                    // cached after this point form a new batch. The forward goes through
                    // notifyNumberUpdated, which adds a second 1500 ms wait. A buddy cached at t
                    // therefore reaches listeners no sooner than about t + 3000 ms.
                    HashSet<String> pendingNumbers = new HashSet<>(pendingBuddyNumbers);
                    pendingBuddyNumbers.clear();
                    notifyNumberUpdated(pendingNumbers);
                    break;
                case WHAT_NOTIFY_NUMBERS:
                    // Listeners get a copy, so clearing the shared set afterwards does not change
                    // what they were given.
                    doNotifyNumberUpdated(new HashSet<>(pendingNotifyNumbers));
                    pendingNotifyNumbers.clear();
                    break;
            }
        }
    };

    /**
     * Numbers waiting for the next WHAT_NOTIFY_NUMBERS delivery. notifyNumberUpdated fills it and
     * the handler empties it.
     */
    private Set<String> pendingNotifyNumbers = new HashSet<>();

    /**
     * Batches by a fixed window rather than restarting the timer. The first call after a delivery
     * schedules one message 1500 ms out, and later calls only add numbers to it. Calls at t,
     * t+1000 and t+2000 ms yield one delivery at t+1500 carrying the first two sets, and another
     * at t+3500 carrying the third. Null or empty input is ignored.
     */
    public void notifyNumberUpdated(Set<String> numbers) {
        Logger2.info(TAG, "[notifyNumberUpdated]number size:%s", numbers != null ? numbers.size() : 0);
        if (CollectionUtils.isEmpty(numbers)) {
            return;
        }
        pendingNotifyNumbers.addAll(numbers);

        if (handler.hasMessages(WHAT_NOTIFY_NUMBERS)) {
            return;
        }

        handler.sendEmptyMessageDelayed(WHAT_NOTIFY_NUMBERS, 1500);
    }

    /**
     * Passes localOnly straight to findSearchResult with cached set to false. True stops before
     * the searchByNumber step, while false lets a miss or a name mismatch run it.
     */
    public String getDisplayNameByNumber(String number, boolean localOnly) {
        SearchResult result = findSearchResult(number, localOnly, false);
        return result == null ? null : result.getDisplayName();
    }

    /**
     * Forwards allowRemoteSearch unchanged as findSearchResult's localOnly argument, with cached
     * set to false.
     */
    public SearchResult getSearchResult(String number, boolean allowRemoteSearch) {
        return findSearchResult(number, allowRemoteSearch, false);
    }

    /**
     * Registered with BuddyManager by registerListeners, and called when the address-book contact
     * cache changes.
     */
    private ContactsCacheListener contactsCacheListener = new ContactsCacheListener() {
        @Override
        public void onContactsCacheUpdated() {
            Logger2.info(TAG, "[onContactsCacheUpdated]");
            // Only results backed by an address book contact are dropped, since buddy matches do
            // not depend on the contacts cache. The other numbers looked up here are announced as
            // well, so their displayed names can refresh.
            Set<String> numbers = new HashSet<>();
            // Iterates over a copy of the values because entries are removed from the map inside
            // the loop. Removing while iterating the map directly would throw
            // ConcurrentModificationException.
            List<SearchResult> searchResults = new ArrayList<>(searchResultsByNumber.values());
            for (SearchResult searchResult : searchResults) {
                if (searchResult.getContact() != null) {
                    searchResultsByNumber.remove(searchResult.getNumber());
                    numbers.add(searchResult.getNumber());
                }
            }
            List<String> allRecentCallNumber = new ArrayList<>(searchResultsByNumber.keySet());
            if (allRecentCallNumber != null && !allRecentCallNumber.isEmpty()) {
                numbers.addAll(allRecentCallNumber);
            }
            notifyNumberUpdated(numbers);
        }
    };

    /** The name shown for a contact group (a VIP group), or the fallback when it has none. */
    public String getGroupDisplayName(String groupName, String fallback) {
        return StringUtils.isEmptyOrNull(groupName) ? fallback : groupName;
    }

    /**
     * Registered with the messenger UI listener manager by registerListeners. Its callbacks evict
     * cache entries or store new buddy records, and schedule notifications for the affected
     * numbers.
     */
    private SimpleZoomMessengerUIListener messengerUIListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void Indicate_BuddyAccountStatusChange(String jid, int status) {
            super.Indicate_BuddyAccountStatusChange(jid, status);
            // A buddy whose status PbxUtils reports as not in the directory is dropped from both
            // caches, and its bound numbers are announced.
            boolean isNotInDirectory = PbxUtils.isNotInDirectory(status);
            if (isNotInDirectory) {
                removeBuddyCache(jid);
            }
        }

        // Handles replies to requests started by requestAadContactWebSearchByNumber or
        // requestAadContactWebSearchByJid. Replies with unknown ids are ignored, which also covers
        // requests sent before clearCache. Every other path removes the id, so a later request for
        // the same number or jid is no longer blocked by the containsValue check.
        @Override
        public void Notify_RequestAADContactProfileDone(String reqId, boolean success, ZmBuddyMetaInfo simpleContactInfo, boolean isInAADContact) {
            if (!aadRequestNumbers.containsKey(reqId)) {
                return;
            }

            if (!success || simpleContactInfo == null) {
                aadRequestNumbers.remove(reqId);
                return;
            }


            ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                aadRequestNumbers.remove(reqId);
                return;
            }

            if (!zoomMessenger.isAADContact(simpleContactInfo.getJid())) {
                aadRequestNumbers.remove(reqId);
                return;
            }
            // When the reply sets isInAADContact, the jid's cached record is removed. Otherwise
            // the returned record is cached and its numbers are queued for notification.
            if (isInAADContact) {
                buddyCache.remove(simpleContactInfo.getJid());
                aadRequestNumbers.remove(reqId);
            } else {
                cacheBuddyInfo(simpleContactInfo);
                aadRequestNumbers.remove(reqId);
            }
        }

        // Treats calleeId as a number key. If a result is cached for it, every number bound to the
        // same jid is evicted and announced together. calleeId itself is announced even when
        // nothing was cached. For example, with jid J bound to 1001 and 1002, an update for 1001
        // evicts and announces both.
        @Override
        public void onIndicateBuddyInfoUpdated(String calleeId) {
            super.onIndicateBuddyInfoUpdated(calleeId);
            Logger2.info(TAG, "[onIndicateBuddyInfoUpdated]phoneNumber:%s", calleeId);
            Set<String> numbers = new HashSet<>();
            numbers.add(calleeId);
            SearchResult searchResult;
            searchResult = searchResultsByNumber.get(calleeId);
            if (searchResult != null) {
                PTAppProtos.NumberMatchedBuddyItem matchedItem = searchResult.getNumberMatchedItem();
                // An empty or blank jid skips the sibling eviction, and only calleeId's own entry
                // is removed.
                if (matchedItem != null && !StringUtils.isEmptyOrSpace(matchedItem.getJid())) {
                    Set<String> sameJidNumber = jidsByNumber.get(matchedItem.getJid());
                    if (!CollectionUtils.isEmpty(sameJidNumber)) {
                        numbers.addAll(sameJidNumber);
                        for (String number : sameJidNumber) {
                            searchResultsByNumber.remove(number);
                        }
                    }
                    jidsByNumber.remove(matchedItem.getJid());
                }
                searchResultsByNumber.remove(calleeId);
            }
            notifyNumberUpdated(numbers);
        }

        // If numbers are bound to the jid, those results are evicted. Otherwise, with PBX enabled,
        // the buddy's PBX numbers are looked up, and each cached result for them is removed along
        // with the jid binding it carried. The evicted numbers are announced. When none are found
        // the set is null or empty, and notifyNumberUpdated returns at once.
        @Override
        public void onIndicateInfoUpdatedWithJID(String jid) {
            super.onIndicateInfoUpdatedWithJID(jid);
            Logger2.info(TAG, "[onIndicateInfoUpdatedWithJID]jid::%s", jid);

            HashSet<String> sameJidNumber = jidsByNumber.get(jid);
            if (!CollectionUtils.isEmpty(sameJidNumber)) {
                jidsByNumber.remove(jid);
                for (String number : sameJidNumber) {
                    searchResultsByNumber.remove(number);
                }
            } else {
                CmmSIPCallManager sipCallMgr = CmmSIPCallManager.getInstance();
                sameJidNumber = null;
                if (sipCallMgr.isCloudPBXEnabled2()) {
                    ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                    if (zoomMessenger != null) {
                        ZmBuddyMetaInfo buddyMetaInfo = MessengerModule.getInstance().getBuddyHelper().getBuddyByJid(jid);
                        if (buddyMetaInfo != null) {
                            IBuddyExtendInfo buddyExtendInfo = buddyMetaInfo.getBuddyExtendInfo();
                            if (buddyExtendInfo != null) {
                                sameJidNumber = buddyExtendInfo.getPhoneCallNumbersForPBX();
                            }
                            if (!CollectionUtils.isEmpty(sameJidNumber)) {
                                for (String number : sameJidNumber) {
                                    SearchResult searchResult = searchResultsByNumber.get(number);
                                    if (searchResult != null) {
                                        String bindJid = searchResult.getJid();
                                        if (!StringUtils.isEmptyOrNull(bindJid)) {
                                            jidsByNumber.remove(bindJid);
                                        }
                                    }
                                    searchResultsByNumber.remove(number);
                                }
                            }
                        }
                    }
                }
            }
            notifyNumberUpdated(sameJidNumber);
        }

        // Only acts with PBX enabled. Jids that already have bound numbers are skipped. For the
        // rest, the buddy's PBX numbers are announced without evicting anything from the caches.
        @Override
        public void onIndicateInfoUpdatedWithJIDs(List<String> jids) {
            super.onIndicateInfoUpdatedWithJIDs(jids);
            Logger2.info(TAG, "[onIndicateInfoUpdatedWithJIDs]jids count::%s", jids.size());
            if (!CollectionUtils.isEmpty(jids)) {
                CmmSIPCallManager sipCallMgr = CmmSIPCallManager.getInstance();
                if (sipCallMgr.isCloudPBXEnabled2()) {
                    Set<String> numbers = new HashSet<>();
                    ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                    if (zoomMessenger != null) {
                        ZmBuddyMetaInfo buddyMetaInfo = null;
                        boolean onMainThread = AppUtils.isOnMainThread();
                        for (String jid : jids) {
                            if (jidsByNumber.get(jid) != null) {
                                continue;
                            }

                            buddyMetaInfo = MessengerModule.getInstance().getBuddyHelper().getBuddyByJid(jid, onMainThread);
                            if (buddyMetaInfo != null) {
                                IBuddyExtendInfo buddyExtendInfo = buddyMetaInfo.getBuddyExtendInfo();
                                if (buddyExtendInfo != null) {
                                    numbers.addAll(buddyExtendInfo.getPhoneCallNumbersForPBX());
                                }
                            }
                        }
                    }
                    notifyNumberUpdated(numbers);
                }
            }
        }

        // Only a zero reqRet is processed, and phoneNumber is only checked for emptiness. Every
        // buddy in the messenger's current search data is cached, except null entries and buddies
        // not in the directory. Each cacheBuddyInfo call restarts the 1500 ms buddy flush timer,
        // so one pass over the results ends in a single batched notification.
        @Override
        public void onWebSearchByphoneNumber(String phoneNumber, String param1, String param2, int reqRet) {
            Logger2.info(TAG, "[onWebSearchByphoneNumber]phoneNumber:%s", phoneNumber);
            if (reqRet != 0) {
                return;
            }
            if (StringUtils.isEmptyOrNull(phoneNumber)) {
                return;
            }

            ZoomMessenger zoomMessenger = CmmSIPCallManager.getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }

            ZoomBuddySearchData buddySearchData = zoomMessenger.getBuddySearchData();
            if (buddySearchData != null && buddySearchData.getBuddyCount() > 0) {
                int buddyCount = buddySearchData.getBuddyCount();
                for (int i = 0; i < buddyCount; i++) {
                    ZoomBuddy buddy = buddySearchData.getBuddyAt(i);
                    if (buddy == null || PbxUtils.isNotInDirectory(buddy.getAccountStatus())) {
                        continue;
                    }
                    ZmBuddyMetaInfo addrBookItem = ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance());
                    cacheBuddyInfo(addrBookItem);
                }
            }
        }
    };

    /**
     * The result of resolving one number, backed by up to three sources: a buddy match, an
     * address-book contact and a cloud contact. The getters choose among them in a fixed order.
     * The contact's name beats the buddy's screen name, while the buddy jid beats the cloud
     * contact's jid.
     */
    public static class SearchResult {
        private String number;
        private PTAppProtos.NumberMatchedBuddyItem numberMatchedItem;
        private ZmContact contact;
        private CloudContactSearchHelper.MatchedItem cloudContact = null;
        private MatchedItemType matchedItemType;

        public SearchResult(String number, MatchedItemType type) {
            this.number = number;
            this.matchedItemType = type;
        }

        public void setNumberMatchedItem(PTAppProtos.NumberMatchedBuddyItem numberMatchedItem) {
            this.numberMatchedItem = numberMatchedItem;
        }

        /**
         * Returns the address-book name first, then getScreenName2, or null when neither has text.
         */
        public String getDisplayName() {
            String displayName = getContactDisplayName();
            if (!StringUtils.isEmptyOrNull(displayName)) {
                return displayName;
            }
            return getScreenName2();
        }

        public boolean hasDisplayName() {
            return !StringUtils.isEmptyOrNull(getDisplayName());
        }

        public PTAppProtos.NumberMatchedBuddyItem getNumberMatchedItem() {
            return numberMatchedItem;
        }

        public String getNumber() {
            return number;
        }

        /**
         * Maps the buddy match's type to a coarse source: types 1, 3 and 5 give 2, while types 2
         * and 4 give 1. Any other type, including the 0 set on items built from a jid, gives 0
         * even if a cloud contact is attached. A cloud contact gives 2 only when there is no buddy
         * match.
         */
        public int getSourceType() {
            if (numberMatchedItem != null) {
                switch (numberMatchedItem.getMatchedType()) {
                    case 1:
                    case 3:
                    case 5:
                        return 2;
                    case 2:
                    case 4:
                        return 1;
                }
            } else if (this.cloudContact != null) {
                return 2;
            }
            return 0;
        }

        public ZmContact getContact() {
            return contact;
        }

        public String getContactDisplayName() {
            if (contact != null
                    && !StringUtils.isEmptyOrNull(contact.displayName)) {
                return contact.displayName.trim();
            }
            return null;
        }

        /**
         * Returns the buddy match's jid when it is non-empty, otherwise the cloud contact's jid
         * when it has a feed. Results backed only by a contact have no jid.
         */
        public String getJid() {
            if (numberMatchedItem != null) {
                String jid = numberMatchedItem.getJid();
                if (!TextUtils.isEmpty(jid)) {
                    return jid;
                }
            }
            if (this.cloudContact != null && this.cloudContact.hasFeed()
                    && this.cloudContact.getFeed() != null) {
                return this.cloudContact.getJid();
            }
            return null;
        }

        /**
         * Tries, in order: the buddy helper for the matched jid (with isOnMainThread as its flag),
         * the buddy cache, a record built from the contact, and the cloud contact's record. A
         * buddy match whose jid resolves nowhere falls through to the contact or the cloud
         * contact.
         */
        public ZmBuddyMetaInfo getBuddyMetaInfo() {
            if (numberMatchedItem != null) {
                String jid = numberMatchedItem.getJid();
                if (!StringUtils.isEmptyOrNull(jid)) {
                    ZmBuddyMetaInfo buddyMetaInfo = MessengerModule.getInstance().getBuddyHelper().getBuddyByJid(jid, AppUtils.isOnMainThread());
                    if (buddyMetaInfo == null) {
                        buddyMetaInfo = ZMPhoneSearchHelper.getInstance().getBuddyFromWebSearchCache(jid);
                    }
                    if (buddyMetaInfo != null) {
                        return buddyMetaInfo;
                    }
                }
            }

            if (contact != null) {
                return ZmBuddyMetaInfo.fromContact(contact, MessengerModule.getInstance());
            }
            if (this.cloudContact != null && this.cloudContact.hasFeed()) {
                return this.cloudContact.getBuddyMetaInfo();
            }
            return null;
        }

        /**
         * Only results with a buddy match or a cloud contact have a screen name, so results backed
         * only by a contact return null here. The jid path goes through getScreenNameByJid, which
         * may start a profile request. The cloud contact's own screen name is the fallback.
         */
        public String getScreenName2() {
            String screenName = null;
            if (numberMatchedItem != null || this.cloudContact != null) {
                String jid = getJid();
                if (jid != null) {
                    screenName = ZMPhoneSearchHelper.getInstance().getScreenNameByJid(jid);
                }
                if (StringUtils.isEmptyOrNull(screenName)) {
                    if (this.cloudContact != null && this.cloudContact.hasFeed()
                            && this.cloudContact.getBuddyMetaInfo() != null) {
                        return this.cloudContact.getBuddyMetaInfo().getScreenName();
                    }
                }
            }
            return screenName;
        }

        /**
         * A buddy match is enough even if its jid is empty. A contact counts unless it is
         * ZmContact.invalidInstance(), and a cloud contact counts only when it has a feed.
         */
        public boolean isValid() {
            if (numberMatchedItem != null) {
                return true;

            }
            if (contact != null && contact != ZmContact.invalidInstance()) {
                return true;
            }
            if (this.cloudContact != null && this.cloudContact.hasFeed()) {
                return true;
            }
            return false;
        }

        /**
         * For a buddy match, the block flag comes from the first record found: the buddy cache,
         * then the buddy helper, then the messenger buddy (main thread only). A record found
         * without extended info counts as not blocked and returns at once, so the cloud contact
         * check is skipped.
         */
        public boolean isPhoneCallBlocked() {
            if (numberMatchedItem != null) {
                String jid = getJid();
                ZmBuddyMetaInfo buddyMetaInfo = ZMPhoneSearchHelper.getInstance().getBuddyFromWebSearchCache(jid);
                if (buddyMetaInfo == null) {
                    buddyMetaInfo = MessengerModule.getInstance().getBuddyHelper().getBuddyByJid(jid, false);
                }
                if (buddyMetaInfo != null) {
                    IBuddyExtendInfo buddyExtendInfo = buddyMetaInfo.getBuddyExtendInfo();
                    return buddyExtendInfo != null && buddyExtendInfo.isPhoneCallBlockedByIB();
                } else {
                    if (AppUtils.isOnMainThread()) {
                        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                        if (zoomMessenger != null) {
                            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(jid);
                            if (buddy != null) {
                                return buddy.isPhoneCallBlockedByIB();
                            }
                        }
                    }
                }
            }

            if (this.cloudContact != null && this.cloudContact.hasFeed()
                    && this.cloudContact.getBuddyMetaInfo() != null) {
                IBuddyExtendInfo buddyExtendInfo = this.cloudContact.getBuddyMetaInfo().getBuddyExtendInfo();
                return buddyExtendInfo != null && buddyExtendInfo.isPhoneCallBlockedByIB();
            }
            return false;
        }


        public boolean isSearchType2() {
            return MatchedItemType.isSearchType(matchedItemType);
        }

        public CloudContactSearchHelper.MatchedItem getCloudContact() {
            return cloudContact;
        }

        public void setCloudContact(CloudContactSearchHelper.MatchedItem cloudContact) {
            this.cloudContact = cloudContact;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setContact(ZmContact contact) {
            this.contact = contact;
        }
    }

    /**
     * A jid-keyed read of the buddy cache that returns null when there is no messenger instance. A
     * miss starts a profile request for the jid. An expired entry is removed and requested again,
     * but its old record is still returned for this call.
     */
    public ZmBuddyMetaInfo getBuddyFromWebSearchCache(String jid) {
        Logger2.info(TAG, "[getBuddyFromWebSearchCache]jid:%s", jid);
        if (StringUtils.isEmptyOrNull(jid)) {
            return null;
        }
        ZoomMessenger zoomMessenger = CmmSIPCallManager.getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        BuddyCacheEntry cacheEntry = buddyCache.get(jid);
        if (cacheEntry == null) {
            requestAadContactWebSearchByJid(jid);
            return null;
        }
        if (cacheEntry.isExpired(CACHE_EXPIRE_TIME)) {
            buddyCache.remove(jid);
            requestAadContactWebSearchByJid(jid);
        }
        return cacheEntry.getBuddyInfo();
    }

    /**
     * Sends at most one outstanding profile request per number, so a number already waiting in
     * aadRequestNumbers is skipped. The returned request id is stored so the reply callback can
     * match it. A null or empty id is not tracked.
     */
    public void requestAadContactWebSearchByNumber(String number) {
        Logger2.info(TAG, "[doAADContactWebSearchByNumber]number:%s", number);
        if (StringUtils.isEmptyOrNull(number)) {
            return;
        }
        if (aadRequestNumbers.containsValue(number)) {
            return;
        }
        ZoomMessenger zoomMessenger = CmmSIPCallManager.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        String id = zoomMessenger.requestAADContactProfile("", number);
        if (!StringUtils.isEmptyOrNull(id)) {
            aadRequestNumbers.put(id, number);
        }
    }

    /**
     * Clears the result cache, the jid index, the buddy cache, the queued buddy numbers and the
     * request tracking, then the cloud contact helper's cache. Replies to requests sent before
     * this are ignored because their ids are gone. Numbers already queued for listeners and any
     * scheduled handler messages are left in place.
     */
    public void clearCache() {
        searchResultsByNumber.clear();
        jidsByNumber.clear();
        buddyCache.clear();
        pendingBuddyNumbers.clear();
        aadRequestNumbers.clear();

        CloudContactSearchHelper.INSTANCE.clearCache();
    }

    /**
     * Delivers one set to every registered listener. The cast holds for every registration made
     * through addListener, which only accepts NumberUpdateListener.
     */
    private void doNotifyNumberUpdated(Set<String> numbers) {
        Logger2.info(TAG, "[doNotifyNumberUpdated]number size:%s", numbers != null ? numbers.size() : 0);
        ZmMarker[] listeners = listenerList.getAll();
        if (listeners != null) {
            for (ZmMarker listener : listeners) {
                NumberUpdateListener numberUpdateListener = (NumberUpdateListener) listener;
                numberUpdateListener.onNumbersUpdated(numbers);
            }
        }
    }

    /**
     * Returns a name only for valid results. allowRemoteSearch reaches findSearchResult as its
     * localOnly argument through getSearchResult.
     */
    public String getDisplayNameWithCache(String number, boolean allowRemoteSearch) {
        Logger2.info(TAG, "[getDisplayNameWithCache] %s,%b", number, allowRemoteSearch);
        SearchResult result = getSearchResult(number, allowRemoteSearch);
        if (result != null && result.isValid()) {
            return result.getDisplayName();
        }
        return null;
    }

    /**
     * Without a jid, the number is normalized and resolved through getSearchResult. With a jid,
     * sources are tried in order: an address-book contact with a name when PbxUtils classifies the
     * number as a phone number, then the buddy cache, then the buddy helper, then the messenger
     * buddy on the main thread, then the cloud contact for the number. Returns null when every
     * source fails.
     */
    public SearchResult searchMatchedItem(String jid, String number, boolean localOnly) {
        if (StringUtils.isEmptyOrNull(jid)) {
            return getSearchResult(ZmPhoneUtils.normalizePhoneNumber(number), localOnly);
        }

        if (PbxUtils.isPhoneNumber(number)) {
            ZmContact contact = getFirstContactByPhoneNumber(number);
            if (contact != null
                    && !StringUtils.isEmptyOrNull(contact.displayName)) {
                SearchResult result = new SearchResult(number,MatchedItemType.PAB_BY_NUMBER);
                result.setContact(contact);
                return result;
            }
        }

        MatchedItemType matchedItemType = MatchedItemType.WEB_SEARCH;

        // The type starts as WEB_SEARCH for a buddy-cache hit and switches to BUDDY_SYNC_BY_JID
        // when the buddy helper is consulted. The helper's flag is true only when localOnly is
        // false and this is the main thread.
        ZmBuddyMetaInfo record = getBuddyFromWebSearchCache(jid);
        if (record == null) {
            record = MessengerModule.getInstance().getBuddyHelper().getBuddyByJid(jid, !localOnly && AppUtils.isOnMainThread());
            matchedItemType = MatchedItemType.BUDDY_SYNC_BY_JID;
        }

        String screenName = record == null ? null : record.getScreenName();
        // A screen name that is empty or identical to the jid counts as missing, and sends the
        // search on to the messenger buddy and the cloud contact.
        if (StringUtils.isEmptyOrNull(screenName) || StringUtils.isSameString(screenName, jid)) {
            if (AppUtils.isOnMainThread()) {
                ZoomBuddy buddy = null;
                ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                if (zoomMessenger != null) {
                    buddy = zoomMessenger.getBuddyWithJID(jid);
                }
                if (buddy != null) {
                    screenName = buddy.getScreenName();
                }

                if (!StringUtils.isEmptyOrNull(screenName)) {
                    // The messenger buddy's name wins whenever it is non-empty, even if it equals
                    // the jid.
                    SearchResult result = new SearchResult(number, MatchedItemType.BUDDY_SDK_BY_JID);
                    result.setNumberMatchedItem(PTAppProtos.NumberMatchedBuddyItem.newBuilder().setJid(jid).setMatchedType(0).build());
                    return result;
                }
            }

            // Cloud contacts are only consulted when no usable name was found. This check uses
            // isEqualLoosely rather than the isSameString used above.
            if (StringUtils.isEmptyOrNull(screenName) || StringUtils.isEqualLoosely(screenName, jid)) {
                CloudContactSearchHelper.MatchedItem cloudContact = CloudContactSearchHelper.INSTANCE.getMatch(number, localOnly);
                if (cloudContact != null && cloudContact.hasFeed()) {
                    SearchResult result = new SearchResult(number, MatchedItemType.CLOUD_CONTACT_BY_NUMBER);
                    result.setCloudContact(cloudContact);
                    return result;
                }
            }
        } else {
            // Reached when the record has a usable name. The synthetic matched item of type 0
            // carries the record's own jid, and matchedItemType shows whether the record came from
            // the buddy cache or the buddy helper.
            SearchResult result = new SearchResult(number, matchedItemType);
            result.setNumberMatchedItem(PTAppProtos.NumberMatchedBuddyItem.newBuilder().setJid(record.getJid()).setMatchedType(0).build());
            return result;
        }
        return null;

    }

    /**
     * Stores the record under its jid with the current time and queues its numbers for
     * notification. It queues the buddy phone number, plus the PBX numbers when PBX is enabled or
     * the SIP number otherwise. WHAT_NOTIFY_BUDDY is removed and posted again each time, so a
     * burst of calls yields one flush 1500 ms after the last call. Returns false only for null
     * input.
     */
    public boolean cacheBuddyInfo(ZmBuddyMetaInfo address) {
        if (address == null) {
            return false;
        }
        IBuddyExtendInfo buddyExtendInfo = address.getBuddyExtendInfo();
        if (buddyExtendInfo != null) {
            String buddyNumber = buddyExtendInfo.getBuddyPhoneNumber();
            if (!StringUtils.isEmptyOrNull(buddyNumber)) {
                pendingBuddyNumbers.add(buddyNumber);
            }
            if (CmmSIPCallManager.getInstance().isCloudPBXEnabled2()) {
                pendingBuddyNumbers.addAll(buddyExtendInfo.getPhoneCallNumbersForPBX());
            } else {
                String number = buddyExtendInfo.getSipPhoneNumber();
                pendingBuddyNumbers.add(number);
            }
        }
        buddyCache.put(address.getJid(), new BuddyCacheEntry(address, System.currentTimeMillis()));

        handler.removeMessages(WHAT_NOTIFY_BUDDY);
        handler.sendEmptyMessageDelayed(WHAT_NOTIFY_BUDDY, 1500);
        return true;
    }

    /**
     * Scans every cached record linearly and returns the first one that owns the number, in
     * HashMap iteration order, so if two records share a number either may come back. Records
     * whose properties are not initialized are only examined on the main thread. Numbers are
     * matched exactly against the buddy number, SIP number, extension and direct numbers, and with
     * isEqualLoosely against profile additional numbers.
     */
    public ZmBuddyMetaInfo getBuddyByNumberFromCache(String phoneNumber, boolean enableRemoteSearch) {
        if (StringUtils.isEmptyOrNull(phoneNumber)) {
            return null;
        }
        ZmBuddyMetaInfo buddyMetaInfo;
        for (BuddyCacheEntry cacheEntry : buddyCache.values()) {
            buddyMetaInfo = cacheEntry.getBuddyInfo();
            if (buddyMetaInfo != null && (buddyMetaInfo.isPropertyInit() || AppUtils.isOnMainThread())) {
                IBuddyExtendInfo buddyExtendInfo = buddyMetaInfo.getBuddyExtendInfo();
                if (buddyExtendInfo != null) {
                    String buddyPhoneNumber = buddyExtendInfo.getBuddyPhoneNumber();
                    if (StringUtils.isSameString(phoneNumber, buddyPhoneNumber)) {
                        return buddyMetaInfo;
                    }

                    String sipPhoneNumber = buddyExtendInfo.getSipPhoneNumber();
                    if (StringUtils.isSameString(phoneNumber, sipPhoneNumber)) {
                        return buddyMetaInfo;
                    }

                    // Extension and direct numbers are only checked when the call-number object is
                    // a ContactCloudSIP.
                    Object accountObj = buddyExtendInfo.getICloudSIPCallNumberObj();
                    if (accountObj instanceof ContactCloudSIP) {
                        // match extension
                        String buddyExtension = buddyExtendInfo.getExtensionNumber();
                        if (StringUtils.isSameString(buddyExtension, phoneNumber)) {
                            return buddyMetaInfo;
                        }
                        List<String> numbers = ((ContactCloudSIP) accountObj).getDirectNumber();
                        if (numbers != null) {
                            for (String number : numbers) {
                                if (StringUtils.isSameString(number, phoneNumber)) {
                                    return buddyMetaInfo;
                                }
                            }
                        }
                    }

                    // Additional numbers come as an untyped list, and elements that are not
                    // AdditionalNumber are skipped.
                    if (buddyExtendInfo.hasAdditionalNumbers()) {
                        Object profileAdditionalNumbersObj = buddyExtendInfo.getProfileAdditionalNumbersObj();
                        if (profileAdditionalNumbersObj != null && profileAdditionalNumbersObj instanceof List<?>) {
                            List<?> additionalNumbers = (List<?>) profileAdditionalNumbersObj;
                            for (Object object : additionalNumbers) {
                                if(!(object instanceof AdditionalNumber)){
                                    continue;
                                }
                                AdditionalNumber an = (AdditionalNumber) object;
                                if (StringUtils.isEqualLoosely(phoneNumber, an.getPhoneNumber())) {
                                    return buddyMetaInfo;
                                }
                            }
                        }
                    }
                }
            }
        }

        // A remote lookup is requested only after the whole cache misses. findSearchResult passes
        // false here, so its lookups never send requests.
        if (enableRemoteSearch) {
            requestAadContactWebSearchByNumber(phoneNumber);
        }
        return null;
    }

    /**
     * Strips any @ suffix, then tries the buddy match and the address-book contact in an order set
     * by PbxUtils.isPhoneNumber: contact first for phone numbers, buddy first for other inputs.
     * The second source runs only when the first finds nothing. localOnly is passed on as the
     * messenger's item-cache flag. Returns null unless the result is valid.
     */
    public SearchResult searchByNumber(String number, boolean localOnly) {
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        Logger2.info(TAG, "[searchByNumber] number:%s", number);
        SearchResult result = null;
        int atPos = number.indexOf("@");
        if (atPos > -1) {
            number = number.substring(0, atPos);
        }
        result = new SearchResult(number, MatchedItemType.BUDDY_LOCAL_SEARCH_BY_NUMBER);

        if (!PbxUtils.isPhoneNumber(number)) {
            PTAppProtos.NumberMatchedBuddyItem matchedBuddyItem = searchZoomBuddyByNumber(number, localOnly);
            result.setNumberMatchedItem(matchedBuddyItem);
            if (matchedBuddyItem == null) {
                result.setContact(getContactFromPabByNumber(number));
            }
        } else {
            ZmContact contact = getContactFromPabByNumber(number);
            result.setContact(contact);
            if (contact == null) {
                result.setNumberMatchedItem(searchZoomBuddyByNumber(number, localOnly));
            }
        }

        return result.isValid() ? result : null;
    }

    /**
     * Works like requestAadContactWebSearchByNumber but for a jid, and only for jids the messenger
     * reports as AAD contacts. Numbers and jids share aadRequestNumbers, so the dedupe check spans
     * both.
     */
    public void requestAadContactWebSearchByJid(String jid) {
        Logger2.info(TAG, "[doAADContactWebSearchByJid]jid:%s", jid);
        if (StringUtils.isEmptyOrNull(jid)) {
            return;
        }
        if (aadRequestNumbers.containsValue(jid)) {
            return;
        }
        ZoomMessenger zoomMessenger = CmmSIPCallManager.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (!zoomMessenger.isAADContact(jid)) {
            return;
        }

        String id = zoomMessenger.requestAADContactProfile(jid, "");
        if (!StringUtils.isEmptyOrNull(id)) {
            aadRequestNumbers.put(id, jid);
        }
    }

    /**
     * Delegates with localOnly false, so a miss can reach searchByNumber.
     */
    public ZmBuddyMetaInfo getBuddyMetaInfoByJidOrNumber(String jid, String phoneNumber) {
        return getBuddyMetaInfoInternal(jid, phoneNumber, false);
    }

    /**
     * A null phone number becomes empty through safeString before searchMatchedItem runs. Only a
     * valid result's buddy record is returned.
     */
    public ZmBuddyMetaInfo getBuddyMetaInfoInternal(String jid, String phoneNumber, boolean localOnly) {
        SearchResult searchResult = searchMatchedItem(jid, StringUtils.safeString(phoneNumber), localOnly);
        if (searchResult != null && searchResult.isValid()) {
            return searchResult.getBuddyMetaInfo();
        }
        return null;
    }

    /**
     * Builds a result in stages. A buddy-cache record owning the number becomes a WEB_SEARCH
     * result, and otherwise the per-number cache is used. A cloud contact with a feed then
     * replaces whatever was found. Unless localOnly is set, a missing result, or one whose display
     * name differs from the address-book name, triggers searchByNumber with the cached flag. Its
     * result replaces the earlier one even when null, and in that case a second cloud lookup is
     * tried.
     */
    public SearchResult findSearchResult(String number, boolean localOnly, boolean cached) {
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        SearchResult searchResult = null;

        String pabDisplayName = getDisplayNameFromPabByNumber(number);

        SearchResult finalResult = null;
        ZmBuddyMetaInfo buddyInfo = ZMPhoneSearchHelper.getInstance().getBuddyByNumberFromCache(number, false);
        if (buddyInfo != null) {
            finalResult = new SearchResult(number, MatchedItemType.WEB_SEARCH);
            if (!StringUtils.isEmptyOrNull(buddyInfo.getJid())) {
                finalResult.setNumberMatchedItem(PTAppProtos.NumberMatchedBuddyItem.newBuilder().setJid(buddyInfo.getJid()).setMatchedType(0).build());
            }
        }

        // The buddy-cache result is invalid only when the cached record had an empty jid, because
        // the result then carries no matched item.
        if (finalResult == null || !finalResult.isValid()) {
            finalResult = searchResultsByNumber.get(number);

        }

        // This cloud lookup passes true and the retry below passes false. Both are accepted only
        // when the match has a feed.
        CloudContactSearchHelper.MatchedItem matchedItem = CloudContactSearchHelper.INSTANCE.getMatch(number, true);
        if (matchedItem != null && matchedItem.hasFeed()) {
            finalResult = new SearchResult(number, MatchedItemType.CLOUD_CONTACT_BY_NUMBER);
            finalResult.setCloudContact(matchedItem);
        }
        // Example: the address book names the number "Ann" but the cached result shows "Bob". The
        // names differ, so a fresh search runs and its result replaces the cached one. With no
        // address-book name, an existing result is kept.
        if (!localOnly && (finalResult == null
                || (pabDisplayName != null &&
                !StringUtils.isSameString(finalResult.getDisplayName(), pabDisplayName)))) {
            searchResult = getInstance().searchByNumber(number, cached);
            if (searchResult != null && searchResult.isValid()) {
                cacheSearchResult(number, searchResult);
            }
            finalResult = searchResult;
            if (finalResult == null) {
                matchedItem = CloudContactSearchHelper.INSTANCE.getMatch(number, false);
                if (matchedItem != null && matchedItem.hasFeed()) {
                    finalResult = new SearchResult(number, MatchedItemType.CLOUD_CONTACT_BY_NUMBER);
                    finalResult.setCloudContact(matchedItem);
                }
            }
        }
        return finalResult;
    }

    /**
     * Records the result under the number. When the result has a buddy match, the number is also
     * added to the set for that match's jid, so jid-based evictions can find it.
     */
    private void cacheSearchResult(String number, SearchResult searchResult) {
        PTAppProtos.NumberMatchedBuddyItem matchedBuddyItem = searchResult.getNumberMatchedItem();
        if (matchedBuddyItem != null) {
            HashSet<String> numbers = jidsByNumber.get(matchedBuddyItem.getJid());
            if (numbers == null) {
                numbers = new HashSet<>();
                jidsByNumber.put(matchedBuddyItem.getJid(), numbers);
            }
            numbers.add(number);
        }
        searchResultsByNumber.put(number, searchResult);
    }


    /**
     * For one buddy, evicts every number bound to its jid. Then, for each of its PBX numbers, it
     * unbinds the jid of any cached result, removes that result and caches a new WEB_SEARCH result
     * pointing at this buddy's jid. The new results are valid and cached only when the buddy has a
     * non-empty jid. Returns every number touched, or null for null input.
     */
    private HashSet<String> removeBuddyNumbersFromCache(ZmBuddyMetaInfo buddyInfo) {
        if (buddyInfo == null) {
            return null;
        }

        HashSet<String> removedNumbers = new HashSet<>();

        String jid2 = buddyInfo.getJid();
        HashSet<String> pbxNumbers = this.jidsByNumber.get(jid2);
        if (!CollectionUtils.isEmpty(pbxNumbers)) {
            this.jidsByNumber.remove(jid2);
            for (String number : pbxNumbers) {
                this.searchResultsByNumber.remove(number);
            }
            removedNumbers.addAll(pbxNumbers);
        }

        IBuddyExtendInfo buddyExtendInfo = buddyInfo.getBuddyExtendInfo();
        HashSet<String> pbxNumbers2 = null;
        if (buddyExtendInfo != null) {
            pbxNumbers2 = buddyExtendInfo.getPhoneCallNumbersForPBX();
        }
        if (!CollectionUtils.isEmpty(pbxNumbers2)) {
            removedNumbers.addAll(pbxNumbers2);
            for (String number : pbxNumbers2) {
                SearchResult sr = ZMPhoneSearchHelper.getInstance().searchResultsByNumber.get(number);
                if (sr != null) {
                    String jid = sr.getJid();
                    if (!StringUtils.isEmptyOrNull(jid)) {
                        ZMPhoneSearchHelper.getInstance().jidsByNumber.remove(jid);
                    }
                }
                this.searchResultsByNumber.remove(number);

                SearchResult result = new SearchResult(number, MatchedItemType.WEB_SEARCH);
                if (!StringUtils.isEmptyOrNull(jid2)) {
                    result.setNumberMatchedItem(PTAppProtos.NumberMatchedBuddyItem.newBuilder().setJid(jid2).setMatchedType(0).build());
                }
                if (result.isValid()) {
                    cacheSearchResult(number, result);
                }
            }
        }

        return removedNumbers;
    }

    /**
     * Deduplicates the jids through a HashSet, which also loses their order. Each non-empty jid is
     * added to the messenger's local buddy list with buddy type 8, then one call requests vCard
     * refreshes for the whole deduplicated list. Does nothing without a messenger.
     */
    public void addBuddiesToLocal(List<String> jids) {
        if (CollectionUtils.isEmpty(jids)) {
            return;
        }

        List<String> duplicateJids = new ArrayList<>(jids);
        duplicateJids = new ArrayList<>(new HashSet<>(duplicateJids));

        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        for (String jid : duplicateJids) {
            if (!StringUtils.isEmptyOrNull(jid)) {
                zoomMessenger.addBuddyToLocal(PTAppProtos.BuddyDataItemProto.newBuilder().setJid(jid).setBuddyType(8).build());
            }
        }
        zoomMessenger.refreshBuddyVCards(duplicateJids);
    }

    /**
     * Single-jid form of addBuddiesToLocal, using the same buddy type and followed by one vCard
     * refresh.
     */
    public void addBuddyToLocal(String jid) {
        if (StringUtils.isEmptyOrNull(jid)) {
            return;
        }

        ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        zoomMessenger.addBuddyToLocal(PTAppProtos.BuddyDataItemProto.newBuilder().setJid(jid).setBuddyType(8).build());
        zoomMessenger.refreshBuddyVCard(jid);
    }

    public String getDisplayName(String jid, String number) {
        return getDisplayNameInternal(jid, number, false);
    }

    /**
     * Returns only a name, using the same source order as searchMatchedItem, with two differences:
     * the buddy helper is always called with false, and a name equal to the jid is only rejected
     * at the end. When no buddy source gives a usable name, the cloud contact's display name is
     * returned, and it may itself be null.
     */
    public String getDisplayNameInternal(String jid, String number, boolean localOnly) {
        if (StringUtils.isEmptyOrNull(jid)) {
            // Without a jid, the name comes from getDisplayNameWithCache, which passes localOnly
            // down as findSearchResult's localOnly.
            return getDisplayNameWithCache(ZmPhoneUtils.normalizePhoneNumber(number), localOnly);
        }

        // isPbx holds PbxUtils.isPhoneNumber, so the address-book name is checked first only for
        // inputs that helper classifies as phone numbers.
        boolean isPbx = PbxUtils.isPhoneNumber(number);
        if (isPbx) {
            ZmContact contact = getFirstContactByPhoneNumber(number);
            if (contact != null
                    && !StringUtils.isEmptyOrNull(contact.displayName)) {
                return contact.displayName.trim();
            }
        }

        ZmBuddyMetaInfo record = getBuddyFromWebSearchCache(jid);
        if (record == null) {
            record = MessengerModule.getInstance().getBuddyHelper().getBuddyByJid(jid, false);
        }
        String screenName = record == null ? null : record.getScreenName();
        if (StringUtils.isEmptyOrNull(screenName)) {
            if (AppUtils.isOnMainThread()) {
                ZoomBuddy buddy = null;
                ZoomMessenger zoomMessenger = MessengerModule.getInstance().getZoomMessenger();
                if (zoomMessenger != null) {
                    buddy = zoomMessenger.getBuddyWithJID(jid);
                }
                if (buddy != null) {
                    screenName = buddy.getScreenName();
                }
            }
        }
        if (StringUtils.isEmptyOrNull(screenName) || StringUtils.isEqualLoosely(screenName, jid)) {
            screenName = CloudContactSearchHelper.INSTANCE.getDisplayName(number, localOnly);
        }
        return screenName;
    }

}
