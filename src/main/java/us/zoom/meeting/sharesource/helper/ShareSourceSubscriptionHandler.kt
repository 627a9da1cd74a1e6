/*
 * Keeps a cached list of subscribable share sources, the externally selected entry and the list's
 * first entry, and reports changes to registered listeners. onShareSourceTypeChanged rebuilds the
 * list from the whiteboard controller, drops entries that fail the session or type checks, and
 * stores the result. Setters fire callbacks only on real changes. After each rebuild, listeners
 * are asked to auto-select if the selected entry has vanished. synchronizeSpecificShareSource
 * mutes notifications during a rebuild and then re-delivers the net changes.
 */
package us.zoom.meeting.sharesource.helper

import us.zoom.core.helper.Logger2
import us.zoom.meeting.sharesource.ShareSourceMgr
import us.zoom.meeting.sharesource.data.ShareSourceData
import us.zoom.meeting.sharesource.data.ShareSourceType
import us.zoom.meeting.sharesource.data.ShareSubscriptionList
import us.zoom.meeting.sharesource.data.ShareTypeParcel
import us.zoom.share.base.ShareBaseSingleton

/**
 * This class is a helper for handling the subscription status of the share source.
 */
class ShareSourceSubscriptionHandler : ShareSourceSubscriptionHandlerApi {

    /**
     * Assigning an equal value does nothing; a different value notifies listeners and recomputes
     * highestPriorityShareSource, so a rebuild that yields null clears it.
     */
    private var shareSourceList: ShareSubscriptionList? = null
        private set(value) {
            if (field != value) {
                field = value
                onShareSourceListChanged(newList = value)
            }
        }

    private var selectedInfo: ShareTypeParcel? = null

    /**
     * Taken from the list's first entry in onShareSourceListChanged; a rebuild that keeps the same
     * first entry sends no onHighestPriorityChanged.
     */
    private var highestPriorityShareSource: ShareTypeParcel? = null
        set(value) {
            if (field != value) {
                field = value
                notifyChanged(listeners) { onHighestPriorityChanged(value) }
            }
        }

    private val listeners = mutableListOf<ShareSourceChangedListener>()

    private val synchronizeInfoLocker by lazy(LazyThreadSafetyMode.NONE) {
        ShareSourceInfoLocker()
    }

    /**
     * Holds instance types whose session has reported sharing; only positive answers are stored,
     * and reset() clears them.
     */
    private val completedInstanceTypes = mutableSetOf<Int>()

    /**
     * Notifies listeners that the share source should be switched to [newInfo].
     */
    override fun notifyRequiredAutoChanged(newInfo: ShareTypeParcel?) {
        Logger2.info(LOG_TAG, "[notifyShareSourceRequiredAutoChanged]")
        // A request to switch to the entry that is already selected is logged as misuse and sends
        // nothing.
        if (selectedInfo != newInfo) {
            notifyChanged(listeners) { onRequiredAutoChanged(newInfo) }
        } else Logger2.error(
            LOG_TAG,
            "[notifyShareSourceRequiredAutoChanged] WRONG USAGE"
        )
    }

    /**
     * Find a share source in the list by the instance type and id
     *
     * @param instanceType instance type of share source
     * @param shareSourceId id of share source
     *
     * @return ShareTypeParcel or null
     */
    override fun findShareSourceInfo(
        instanceType: Int,
        shareSourceId: Long
    ): ShareTypeParcel? {
        // Both instance type and id must match; the result is null when the list is null or has no
        // match.
        return shareSourceList?.items?.find {
            it.shareTypeValue.instanceType == instanceType && it.shareTypeValue.shareSourceId == shareSourceId
        }
    }

    /**
     * Check whether share source is still valid.
     *
     * @param info share source
     * @return result
     */
    override fun isSubscriptionInfoValid(info: ShareTypeParcel): Boolean {
        // Relies on ShareTypeParcel equality, so an entry is valid only if an equal value is in
        // the current list; a null list counts as invalid.
        val valid = shareSourceList?.items?.contains(info) ?: false
        Logger2.info(LOG_TAG, "[isShareSubscriptionInfoValid] info:$info, validation:$valid")
        return valid
    }

    /**
     * Returns the currently selected [ShareTypeParcel].
     *
     * @return The selected [ShareTypeParcel] if available, null otherwise.
     */
    override fun getSelectedInfo(): ShareTypeParcel? = selectedInfo

    override fun unregisterListener(listener: ShareSourceChangedListener) {
        Logger2.info(LOG_TAG, "[unregistShareSourceChangedListener] listener@${listener.hashCode()}")
        listeners.remove(listener)
    }

    override fun setSelectedInfo(info: ShareTypeParcel?) {
        selectedInfo = info
    }

    /**
     * Handle the share source changed event.
     *
     * @param newList The new share source list.
     */
    private fun onShareSourceListChanged(newList: ShareSubscriptionList?) {
        Logger2.info(LOG_TAG, "[onShareSourceListChanged] new list:$newList")
        notifyChanged(listeners) { onShareSourceListChanged(newList) }
        highestPriorityShareSource = newList?.getFirstOrNull()
    }

    /**
     * Retrieve the complete share list, verify it, and eliminate the invalid.
     *
     * @param instanceType instance type of share source
     * @return The valid list, or null if share session is not completed or no valid item remains.
     */
    private fun getValidShareSubscriptionList(instanceType: Int): ShareSubscriptionList? {
        // Returns null rather than an empty list, both when the session is incomplete and when
        // nothing survives filtering, so callers can treat null as nothing usable and fall back.
        val isShareSessionCompleted = isShareSessionCompleted(instanceType)
        if(!isShareSessionCompleted) {
            Logger2.error(LOG_TAG, "[getValidShareSubscriptionList] share session not completed!")
            return null
        }
        Logger2.info(LOG_TAG, "[getValidShareSubscriptionList] inst type:$instanceType")
        val validationList = mutableListOf<ShareTypeParcel>()
        ShareBaseSingleton.di.whiteboardController.getShareSourceBriefInfoList(instanceType)?.let { shareList ->
            shareList.infosList?.forEach { shareInfo ->
                val shareType = when (shareInfo.category) {
                    1 -> ShareSourceData.NormalShare(
                        instanceType,
                        shareInfo.shareSourceId,
                        shareInfo.presenterId
                    )

                    2 -> ShareSourceData.DirectShare(
                        instanceType,
                        shareInfo.shareSourceId,
                        shareInfo.presenterId
                    )

                    3 -> ShareSourceData.ApplicationShare(
                        instanceType,
                        shareInfo.shareSourceId,
                        shareInfo.presenterId
                    )

                    else -> {
                        Logger2.error(
                            LOG_TAG,
                            "[getValidShareSubscriptionList] wrong category:${shareInfo.category}"
                        )
                        null
                    }
                }

                // If the shareType is in an invalid state, it has been filtered out.
                shareType?.let {
                    // Entries with an unknown category became null above and are skipped here,
                    // along with those that isValidShareType rejects.
                    if (isValidShareType(it)) validationList.add(ShareTypeParcel(it))
                }
            }
        }
        // Example: infos with categories 1 and 4 give a one-item list holding the NormalShare;
        // infos with only category 4 give null.
        return validationList.takeIf { it.isNotEmpty() }?.let { ShareSubscriptionList(it) }
    }

    override fun onShareSourceTypeChanged(reason: ShareSourceType) {
        var newList: ShareSubscriptionList?
        val shareBase = ShareBaseSingleton
        // With multi-share on, the sharing conference type is tried first; if it is null or its
        // list comes back null, the conference instance type is used instead.
        if (shareBase.di.pollController.isMultiShareEnabled()) {
            newList = shareBase.di.pollController.getSharingConfType()?.let {
                getValidShareSubscriptionList(instanceType = it.toInt())
            }
            if (newList == null) newList = getValidShareSubscriptionList(instanceType = shareBase.di.pollController.getConfInstType())
        } else newList = getValidShareSubscriptionList(instanceType = shareBase.di.pollController.getConfInstType())

        Logger2.info(
            LOG_TAG,
            "[refreshShareSourceList] reason:$reason, new list:$newList"
        )
        shareSourceList = newList

        // Runs after the list is stored, so the check sees the fresh list and the recomputed
        // highest entry.
        checkCurrentSelectedShareSource()
    }

    private fun checkCurrentSelectedShareSource() {
        // If nothing is selected, no check is made. If the selected entry is missing from the
        // list, onAutoSelected is sent with the current highest entry, which is null when the list
        // is null.
        selectedInfo?.let { instance ->
            if (shareSourceList?.items?.contains(instance) ?: false) {
                Logger2.info(LOG_TAG, "[checkCurrentSelectedShareSource] valid")
            } else {
                Logger2.warn(LOG_TAG, "[checkCurrentSelectedShareSource] invalid, should select new one")
                notifyChanged(
                    listeners = listeners,
                    block = { onAutoSelected(highestPriorityShareSource = highestPriorityShareSource)}
                )
            }
        }
    }

    override fun isShareSessionCompleted(instanceType: Int): Boolean {
        val completedCache = completedInstanceTypes.contains(instanceType)
        if (completedCache) {
            Logger2.debug(LOG_TAG, "[isShareSessionCompleted] share session is already completed, inst type:$instanceType")
            return true
        }

        val result = ShareSourceMgr.api?.isSharing(instanceType) ?: false
        if(result) Logger2.info(LOG_TAG, "[isShareSessionCompleted] share session is completed")
        else Logger2.error(LOG_TAG, "[isShareSessionCompleted] share session is not completed")

        // Only true is cached, so a false result queries the api again on the next call.
        if(result) completedInstanceTypes.add(instanceType)
        return result
    }

    /**
     * Synchronize the information of the share source.
     */
    override fun synchronizeSpecificShareSource(info: ShareTypeParcel) {
        if (selectedInfo == info) return

        // Listener notifications are dropped while this refresh runs. List and highest priority
        // changes are delivered once it has finished.
        val oldList = shareSourceList
        val oldHighest = highestPriorityShareSource
        // While locked, notifyChanged drops every callback the rebuild raises, including
        // onAutoSelected from checkCurrentSelectedShareSource; that callback is not sent again
        // afterwards.
        synchronizeInfoLocker.runLocked {
            onShareSourceTypeChanged(ShareSourceType.SyncSpecificShareSource)
        }
        val syncedList = shareSourceList
        val syncedHighest = highestPriorityShareSource
        // Comparing snapshots taken before and after the rebuild sends at most one list callback
        // and one highest-priority callback, and only for values that changed.
        if (syncedList != oldList) notifyChanged(listeners) { onShareSourceListChanged(syncedList) }
        if (syncedHighest != oldHighest) notifyChanged(listeners) { onHighestPriorityChanged(syncedHighest) }

        // Existence protection
        if (selectedInfo == info) {
            Logger2.error(LOG_TAG, "[synchronizeSpecificShareSource] process error!")
            return
        }

        // The switch is requested only if info is in the refreshed list; notifyRequiredAutoChanged
        // then checks again that it differs from the selection.
        if (isSubscriptionInfoValid(info)) notifyRequiredAutoChanged(newInfo = info)
    }

     /**
      * Reset the entire instance.
      */
    override fun reset() {
        Logger2.info(LOG_TAG, "[resetShareSourceSubscriptionHelper]")
        shareSourceList = null
        highestPriorityShareSource = null
        selectedInfo = null
        completedInstanceTypes.clear()
    }

    /**
     * Duplicates are not checked, so registering the same listener twice delivers each callback
     * twice.
     */
    override fun registerListener(listener: ShareSourceChangedListener) {
        Logger2.info(LOG_TAG, "[registShareSourceChangedListener] listener@${listener.hashCode()}")
        listeners.add(listener)
    }
    
    /**
     * Notify all listeners with the given action, unless the info is locked.
     */
    private fun notifyChanged(
        listeners: List<ShareSourceChangedListener>,
        block: ShareSourceChangedListener.() -> Unit
    ) {
        // Suppression depends on the locker's flag at the moment of the call, so notifications
        // raised after runLocked returns go through.
        if (synchronizeInfoLocker.isLocked()) {
            Logger2.warn(LOG_TAG, "[notifyChanged] info is locked ")
            return
        }
        for (listener in listeners) {
            listener.block()
        }
    }

    /**
     * NormalShare is always accepted. DirectShare is rejected when shouldBlockWebWb is true or
     * when its instance type differs from the conference instance type. ApplicationShare is
     * rejected only on that instance mismatch. Example: when multi-share reads a sharing
     * conference type that differs from the conference instance type, only its NormalShare entries
     * survive.
     */
    private fun isValidShareType(shareType: ShareSourceData): Boolean {
        if (shareType is ShareSourceData.DirectShare) {
            val shouldBlockWebWb = ShareSourceMgr.api?.shouldBlockWebWb() ?: false
            val isFromOtherConfInstance = shareType.instanceType != ShareBaseSingleton.di.pollController.getConfInstType()

            if (shouldBlockWebWb || isFromOtherConfInstance) {
                Logger2.debug(LOG_TAG, "[isValidShareType] should block white board in special case shouldBlockWebWb=$shouldBlockWebWb isFromOtherConfInstance=$isFromOtherConfInstance")
                return false
            }
        } else if (shareType is ShareSourceData.ApplicationShare) {
            val isFromOtherConfInstance = shareType.instanceType != ShareBaseSingleton.di.pollController.getConfInstType()

            if (isFromOtherConfInstance) {
                Logger2.debug(LOG_TAG, "[isValidShareType] should block docs in special case isFromOtherConfInstance=$isFromOtherConfInstance")
                return false
            }
        }
        return true
    }

    companion object {
        private const val LOG_TAG = "ShareSourceSubscriptionHelper"
    }
}
