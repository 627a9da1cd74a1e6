package us.zoom.component.sdk.meetingsdk.api.video

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo

/**
 * The gallery's video order as the engine keeps it: the reorder page sets it, the video menu reads
 * whether it may be changed and whether one was set.
 */
interface GalleryOrderApi {
    /** Sets the gallery's order of the conference instance (its handle, from MeetingEntryPoint.getConfInstHandle) to these user node ids. */
    fun setUserOrderList(confInstHandle: Long, nodeIds: List<Long>): Boolean

    fun isReorderDisabled(confInstInfo: ConfInstInfo): Boolean

    /** Whether the gallery follows an order someone set rather than the default one. */
    fun hasCustomOrder(confInstInfo: ConfInstInfo): Boolean
}
