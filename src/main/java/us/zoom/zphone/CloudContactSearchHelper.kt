/*
 * Looks up cloud integration contacts by phone number and caches each result, including misses, in
 * a process-wide map keyed by the exact number string. getMatch answers from the cache first;
 * otherwise it asks the contacts integration engine and stores a sentinel empty feed when nothing
 * matches, so later lookups skip the engine. Once registerListener has run, load, create and
 * update events replace the feeds of numbers already cached. Delete events drop entries whose
 * folder ID equals the request ID. In each case the affected numbers are then reported to
 * ZMPhoneSearchHelper. The map is a plain HashMap with no locking.
 */
package us.zoom.zphone

import com.belrozo.videobox.ptapp.IMProtos.CmmIntegrationContactFeed
import com.belrozo.videobox.ptapp.IMProtos.CmmIntegrationContactFeedList

import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.Logger2
import us.zoom.libtools.utils.StringUtils
import us.zoom.module.api.IMainService
import us.zoom.zcontacts.ZmContactApp
import us.zoom.zcontacts.ptapp.ContactsIntegrationServiceHelperUI
import us.zoom.zcontacts.ptapp.ContactsIntegrationServiceHelperUI.ContactsUIListener
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.model.ZmBuddyMetaInfo

object CloudContactSearchHelper {
    private const val TAG = "CloudContactNumberSearchHelper"
    private val cache: MutableMap<String, MatchedItem> = HashMap<String, MatchedItem>()
    /**
     * Marks a number that had no match; hasFeed treats it as absent, so a cached miss yields null
     * without asking the engine again.
     */
    private val EMPTY_FEED = CmmIntegrationContactFeed.newBuilder().build()
    private var regionCode: String? = null

    /**
     * The region code is read once, when the object is first used, and stays null if IMainService
     * is unavailable; getDisplayName passes it to name formatting.
     */
    init {
        val iMainService = ServiceBridge.getInstance().getService(IMainService::class.java)
        if (iMainService != null) {
            regionCode = iMainService.regionCodeForNameFormating
        }
    }

    private val contactListener: ContactsUIListener = object : ContactsUIListener() {
        override fun onSdkLoaded() {
            super.onSdkLoaded()
        }

        override fun onContactsLoaded(
            errorCode: Int,
            contacts: CmmIntegrationContactFeedList?
        ) {
            super.onContactsLoaded(errorCode, contacts)
            // Only error code 1 refreshes the cache here, while the update and create callbacks
            // below refresh whatever their error code is.
            if (errorCode == 1) {
                refreshMatches(contacts)
            }
        }

        override fun onContactDeleted(errorCode: Int, reqId: String) {
            super.onContactDeleted(errorCode, reqId)
            if (cache.isEmpty()) {
                return
            }
            val removedKey: MutableSet<String> = HashSet<String>()
            val iterator: MutableIterator<Map.Entry<String, MatchedItem>> =
                cache.entries.iterator()
            while (iterator.hasNext()) {
                val entry: Map.Entry<String, Any> = iterator.next()
                val key = entry.key
                val matchedItem = entry.value as MatchedItem
                if (matchedItem.hasFeed()) {
                    val feed = matchedItem.feed
                    // Entries holding EMPTY_FEED fail hasFeed, so they are never removed by a
                    // delete event.
                    if (StringUtils.isSameString(
                            feed?.folderID,
                            reqId
                        )
                    ) {
                        removedKey.add(key)
                        // Removing through the iterator lets entries be dropped while the map is
                        // being walked.
                        iterator.remove()
                    }
                }
            }
            if (removedKey.isNotEmpty()) {
                ZMPhoneSearchHelper.getInstance().notifyNumberUpdated(removedKey)
            }
        }

        override fun onContactsUpdated(errorCode: Int, betchId: String, contacts: CmmIntegrationContactFeedList?) {
            super.onContactsUpdated(errorCode, betchId, contacts)
            refreshMatches(contacts)
        }

        override fun onContactsCreated(errorCode: Int, betchId: String, contacts: CmmIntegrationContactFeedList?) {
            super.onContactsCreated(errorCode, betchId, contacts)
            refreshMatches(contacts)
        }

    }

    private fun fetchMatch(num: String): MatchedItem? {
        Logger2.e(TAG, "[search],number:%s", num)
        // When the engine is unavailable this returns null and getMatch caches nothing, so the
        // number is looked up again next time.
        val engine = ZmContactApp.getInstance().getContactsIntegrationServiceHelper() ?: return null
        val feeds = engine.getContactFeeds(num)
        if (feeds != null && feeds.infosCount > 0) {
            // Only the first feed is kept when several contacts share the number.
            val feed = feeds.getInfos(0)
            return MatchedItem(num).apply {
                this.feed = feed
            }
        }
        return MatchedItem(num).apply {
            this.feed = EMPTY_FEED
        }
    }

    /**
     * register cloud contact update listener
     */
    fun registerListener() {
        ContactsIntegrationServiceHelperUI.getInstance().addListener(contactListener)
    }

    /**
     * cancel the cloud contact update listener
     */
    fun unregisterListener() {
        ContactsIntegrationServiceHelperUI.getInstance().removeListener(contactListener)
    }

    @JvmOverloads
    fun getDisplayName(number: String?, onlyCache: Boolean = false): String? {
        val item = getMatch(number, onlyCache)
        return if (item != null && item.hasFeed()) {
            item.getDisplayName()
        } else {
            null
        }
    }

    @JvmOverloads
    fun getBuddyMetaInfo(number: String?, onlyCache: Boolean = false): ZmBuddyMetaInfo? {
        val item = getMatch(number, onlyCache)
        return if (item != null && item.hasFeed()) {
            item.getBuddyMetaInfo()
        } else {
            null
        }
    }

    @JvmOverloads
    fun getMatch(number: String?, onlyCache: Boolean = false): MatchedItem? {
        if (number == null) {
            return null
        }
        val item = cache[number]
        if (item != null) {
            return item
        }
        // With onlyCache true, an uncached number returns null without touching the engine.
        if (onlyCache) {
            return null
        }
        val fetched = fetchMatch(number)
        if (fetched != null) {
            cache[number] = fetched
        }
        return fetched
    }

    fun clearCache() {
        cache.clear()
    }

    private fun refreshMatches(contacts: CmmIntegrationContactFeedList?) {
        // Only numbers already cached get their feed replaced; numbers first seen in this event
        // are not added. Every number in the event is still reported, whether cached or not.
        if (cache.isEmpty()) {
            return
        }
        val refreshedNumbers: HashSet<String> = HashSet<String>()
        contacts?.infosList?.forEach { feed ->
            if (feed.phoneNumbersCount > 0) {
                feed.phoneNumbersList.forEach {
                    refreshedNumbers.add(it.number)
                    // If a number appears in several feeds, the feed listed last wins.
                    cache[it.number]?.feed = feed
                }
            }
            if (feed.customizedNumbersCount > 0) {
                feed.customizedNumbersList.forEach {
                    refreshedNumbers.add(it.number)
                    cache[it.number]?.feed = feed
                }
            }
        }
        if (refreshedNumbers.isNotEmpty()) {
            ZMPhoneSearchHelper.getInstance().notifyNumberUpdated(refreshedNumbers)
        }
    }

    /**
     * Returns the first non-empty value of buddy JID, then user ID; otherwise it returns the
     * folder ID as is, even if empty. A null contact gives null.
     */
    fun resolveIdentifier(contact: CmmIntegrationContactFeed?): String? {
        val buddyJID: String? = contact?.buddyJID
        if (!StringUtils.isEmptyOrNull(buddyJID)) {
            return buddyJID
        }

        val userID: String? = contact?.userID
        if (!StringUtils.isEmptyOrNull(userID)) {
            return userID
        }

        return contact?.folderID
    }

    data class MatchedItem(
        val number: String
    ) {
        private var metaInfo: ZmBuddyMetaInfo? = null
        var feed: CmmIntegrationContactFeed? = null

        fun getDisplayName(): String? {
            if (!hasFeed()) return null
            val f = feed ?: return null
            val mRegionCode = regionCode
            return StringUtils.formatPersonName(
                f.firstName,
                f.lastName,
                mRegionCode
            )
        }

        fun getBuddyMetaInfo(): ZmBuddyMetaInfo? {
            // Meta info is built once from the feed current at that moment and reused after that.
            if (metaInfo != null) {
                return metaInfo
            }
            if (!hasFeed()) {
                return null
            }
            metaInfo =
                feed?.let { ZmBuddyMetaInfo.fromCloudContactInfo(it, MessengerModule.getInstance()) }
            return metaInfo
        }

        fun getJid(): String? {
            // Once meta info exists its JID is used; otherwise the identifier comes from the feed
            // through resolveIdentifier.
            if (metaInfo != null) {
                return metaInfo?.jid
            }
            if (!hasFeed()) {
                return null
            }
            return resolveIdentifier(feed)
        }

        fun hasFeed(): Boolean {
            // Protobuf equality compares content, so any feed equal to the empty default counts as
            // absent.
            return feed != null && feed != EMPTY_FEED
        }
    }

}
