/*
 * Keeps running sets of call-history ids reported as synced (latest, past, updated) or deleted, so
 * they can be applied later in one pass. A sync report removes its ids from the deleted set, and a
 * deletion removes its ids from all three synced sets. Each id therefore ends up on whichever side
 * was reported last.
 */
package us.zoom.zphone.zpbx.ui

import us.zoom.core.helper.Logger2

/**
 * Accumulates the ids of call-history items reported as synced or deleted.
 */
internal class PbxCallHistorySyncCache {
    /**
     * The three synced sets are LinkedHashSets, so iteration follows first insertion; DeletedData
     * keeps no order.
     */
    var LatestData: HashSet<String?> = LinkedHashSet<String?>()
    var PastData: HashSet<String?> = LinkedHashSet<String?>()
    var UpdateData: HashSet<String?> = LinkedHashSet<String?>()
    var DeletedData: HashSet<String?> = HashSet<String?>()

    fun clear() {
        clearDeletedData()
        clearSyncedItems()
    }

    /** Forget pending deletions. */
    private fun clearDeletedData() {
        DeletedData.clear()
    }

    /** Forget the synced items. */
    private fun clearSyncedItems() {
        LatestData.clear()
        PastData.clear()
        UpdateData.clear()
    }

    /**
     * A null list is skipped without touching the other sets.
     */
    fun onCallHistoryAllSyncToCache(
        latest_data: MutableList<String?>?,
        past_data: MutableList<String?>?,
        update_data: MutableList<String?>?
    ) {
        Logger2.e(TAG, "onMoreCallHistorySyncToCache")
        if (latest_data != null) {
            for (obj in latest_data) {
                DeletedData.remove(obj)
            }
            LatestData.addAll(latest_data)
        }
        if (past_data != null) {
            for (obj in past_data) {
                DeletedData.remove(obj)
            }
            PastData.addAll(past_data)
        }
        if (update_data != null) {
            for (obj in update_data) {
                DeletedData.remove(obj)
            }
            UpdateData.addAll(update_data)
        }
    }

    /**
     * Example: syncing latest [a, b] and then calling onDeleted([a]) leaves LatestData {b} and
     * DeletedData {a}. A later sync of [a] moves it back.
     */
    fun onDeleted(delete_data: MutableList<String?>) {
        Logger2.e(TAG, "onDeleted")
        DeletedData.addAll(delete_data)
        LatestData.removeAll(delete_data)
        PastData.removeAll(delete_data)
        UpdateData.removeAll(delete_data)
    }

    companion object {
        private const val TAG = "PBXCallHistorySyncCache"
    }
}
