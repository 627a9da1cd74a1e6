package us.zoom.meeting.sharesource.helper

import us.zoom.meeting.sharesource.data.ShareSourceType
import us.zoom.meeting.sharesource.data.ShareTypeParcel

/**
 * Keeps a cached share source list and the current selection. List, highest-priority and selection
 * changes are reported to listeners added through ShareSourceListenerRegistry.
 */
interface ShareSourceSubscriptionHandlerApi : ShareSourceListenerRegistry {

    /**
      * Update Share source list.
     */
    fun onShareSourceTypeChanged(reason: ShareSourceType)

    /**
     * Synchronize the information of the share source.
     */
    fun synchronizeSpecificShareSource(info: ShareTypeParcel)

    /**
     * Check if a share session has been completed IsSharing will be queried only when the corresponding instance type cannot be found in the cache
      */
    fun isShareSessionCompleted(instanceType: Int): Boolean

    /**
     * update Info cache selected.
     */
    fun setSelectedInfo(info: ShareTypeParcel?)

    /**
     * Reset the entire instance.
     */
    fun reset()

    /**
     * Notify listeners that the share source should be switched automatically.
     */
    fun notifyRequiredAutoChanged(newInfo: ShareTypeParcel?)

    /**
     * Get ShareTypeParcel by instanceType and shareSourceId from shareSourceList.
     */
    fun findShareSourceInfo(instanceType: Int, shareSourceId: Long): ShareTypeParcel?

    /**
     * judge whether the parameter ShareTypeParcel is persent in memory cache shareSourceList.
     */
    fun isSubscriptionInfoValid(info: ShareTypeParcel): Boolean

    /**
     * get current selected ShareTypeParcel from cache.
     */
    fun getSelectedInfo(): ShareTypeParcel?
}
